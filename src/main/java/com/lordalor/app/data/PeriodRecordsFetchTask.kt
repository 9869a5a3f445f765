/*
 * Deletes one period record, by key, through the sync service.
 */
package com.lordalor.app.data

private class PeriodRecordsFetchTask(
    private val key: String,
) {
    suspend operator fun invoke() {
        SyncService.deleteChild("period-records", key)
    }
}
