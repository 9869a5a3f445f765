package com.lordalor.app.data

import kotlinx.serialization.json.b_2

private suspend fun coupleEventUploadCoroutine(row: SyncService.CoupleEventRow) {
    // The encoding matches anniversary uploads; only the queued path differs.
    SyncService.instance.queuedWrite(
        path = "events",
        method = "POST",
        body = APIClient.json.c(b_2.Companion.serializer(), APIClient.json.b(SyncService.CoupleEventRow.serializer(), row),),
        null,
    )
}
