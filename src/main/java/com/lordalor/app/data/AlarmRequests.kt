package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Sync blocks handed to CategoryRefresher.launchSync; each sends one change through the write queue.

/** PATCHes an edited alarm. */
class PatchAlarmRequest(val alarm: SyncService.AlarmWriteBody, continuation: Continuation<*>? = null) : suspend () -> Unit {
    override suspend fun invoke() = SyncService.patchAlarm(alarm)
}

/** PATCHes an edited schedule row to schedules/{id}. */
class SchedulePatchCoroutine(private val row: SyncService.ScheduleRow) : suspend () -> Unit {
    override suspend fun invoke() = SyncService.queuedWrite(
        "schedules/${row.id}", "PATCH", APIClient.json.encodeToString(SyncService.ScheduleRow.serializer(), row), null,
    )
}

/** Sends a bucket item's new title and emoji. */
class BucketUpdateTask(private val item: BucketItem, continuation: Continuation<*>? = null) : suspend () -> Unit {
    override suspend fun invoke() = SyncService.patchBucketFields(item)
}

/** Deletes one savings record on the server. */
class UploadSavingsRecords(private val id: String, continuation: Continuation<*>? = null) : suspend () -> Unit {
    override suspend fun invoke() = SyncService.deleteChild("savings-records", id)
}

/**
 * Unbinds the couple on the server, then clears the relationship locally (everything when
 * [clearNetwork]); without a user only the local part runs.
 */
class ClearSessionCoroutine(private val userId: String?, private val clearNetwork: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (userId != null && !CategoryRefresher.leaveCouple()) return
        if (clearNetwork) AppStore.resetAll() else AppStore.resetRelationship()
    }
}
