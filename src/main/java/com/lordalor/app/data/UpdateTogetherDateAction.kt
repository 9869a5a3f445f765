/*
 * Builds a deferred PATCH to couple/profile whose body is the formatted together date,
 * round-tripped through JSON text to obtain a JsonElement, tagged with a fixed key.
 */
package com.lordalor.app.data

import java.time.LocalDate
import kotlinx.serialization.json.JsonElement

fun updateTogetherDateAction(id: String, date: LocalDate): suspend () -> Unit = {
    val json = APIClient.json
    val patch = SyncService.TogetherDatePatch(SyncService.formatDate(date))
    SyncService.sendRequest(
        "couple/profile",
        "PATCH",
        json.decodeFromString(
            JsonElement.serializer(),
            json.encodeToString(SyncService.TogetherDatePatch.serializer(), patch)
        ),
        "couple/profile#togetherDate"
    )
}
