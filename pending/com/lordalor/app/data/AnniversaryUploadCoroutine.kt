package com.lordalor.app.data

import kotlinx.serialization.json.b_2

private suspend fun anniversaryUploadCoroutine(row: SyncService.AnniversaryRow) {
    // The row is serialised twice, first into an intermediate value and then into the request
    // body.
    SyncService.instance.queuedWrite(
        path = "anniversaries",
        method = "POST",
        body = APIClient.json.c(b_2.Companion.serializer(), APIClient.json.b(SyncService.AnniversaryRow.serializer(), row),),
        null,
    )
}
