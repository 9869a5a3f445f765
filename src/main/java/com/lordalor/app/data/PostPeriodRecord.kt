/*
 * Queues a POST of one period record row to period-records through SyncService.queuedWrite.
 */
package com.lordalor.app.data

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

class PostPeriodRecord(
    private val row: SyncService.PeriodRecordRow
) {
    suspend operator fun invoke() {
        // Passes null as the last argument, whereas the profile patches pass a field-specific
        // string.
        SyncService.queuedWrite(
            "period-records",
            "POST",
            APIClient.json.decodeFromString<JsonElement>(APIClient.json.encodeToString(row)),
            null
        )
    }
}
