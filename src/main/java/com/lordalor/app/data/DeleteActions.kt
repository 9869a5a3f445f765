/*
 * Builds, for each synced collection, a suspend lambda that sends a DELETE for one row id through
 * SyncService.deleteRemote, and enqueue runs such a lambda through CategoryRefresher.launchSync
 * under a label, calling onSuccess when one is given. Each factory only captures the id, so
 * building an action has no effect by itself.
 */
package com.lordalor.app.data

// The remote halves of the delete handlers in DataDeleteHandler.kt; nothing is sent until an action is invoked.

fun CategoryRefresher.enqueue(label: String, onSuccess: ((Any?) -> Unit)?, action: suspend () -> Unit) =
    launchSync(label, onSuccess, action)

fun deleteScheduleAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("schedules", id) }
fun deleteSavingsRecordAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("savings-records", id) }
fun deleteAnniversaryAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("anniversaries", id) }
/**
 * Bucket items live in the "events" collection, the same path upsertCoupleEvent writes and
 * fetchBucket reads.
 */
fun deleteBucketItemAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("events", id) }
fun deleteDiaryAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("diaries", id) }
fun deletePeriodAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("period-records", id) }
fun deleteInteractionAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("interactions", id) }
/**
 * Removes only the photo row; the two-argument deletePhoto also deletes the stored file.
 */
fun deletePhotoTombstoneAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("photos", id) }
fun deleteAlarmAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("alarms", id) }
fun deleteSavingsGoalAction(id: String): suspend () -> Unit = { SyncService.deleteRemote("savings-goals", id) }
