/*
 * Holds shared helper lambdas: two JSON builder settings, a query-pair encoder, an epoch-day
 * formatter and one delete handler per synced table. Each handler takes a row id, usually removes
 * that row from LocalStore under its SyncTable, then gives SyncQueue a fixed label, a null second
 * argument and the suspend action from the matching delete...Action function.
 */
package com.lordalor.app.data

import java.net.URLEncoder
import java.time.LocalDate
import kotlinx.serialization.json.JsonBuilder

/**
 * Lenient decoding that also writes properties still at their default values.
 */
val ignoreUnknownWithDefaults: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

val ignoreUnknownKeysConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}

/**
 * Form-encodes both halves as UTF-8, so ("a b", "x&y") gives "a+b=x%26y"; joining pairs with "&"
 * is left to the caller.
 */
val encodeQueryParam: (Pair<String, String>) -> String = { (key, value) ->
    URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
}

/**
 * Days since 1970-01-01, so 1970-01-02 gives "1" and earlier dates give negative numbers.
 */
val epochDayString: (LocalDate) -> String = { it.toEpochDay().toString() }

// Each delete handler removes the row locally, then queues the remote delete.
val deleteSchedule: (String) -> Unit = {
    LocalStore.remove(SyncTable.SCHEDULES, it)
    SyncQueue.enqueue("\u5220\u65e5\u7a0b", null, deleteScheduleAction(it))
}

/**
 * Building the action here only creates a suspend lambda; no network call happens until SyncQueue
 * runs it.
 */
val deleteSavingsRecord: (String) -> Unit = {
    LocalStore.remove(SyncTable.SAVINGS_RECORDS, it)
    SyncQueue.enqueue("\u5220\u5b58\u5165\u6d41\u6c34", null, deleteSavingsRecordAction(it))
}

val deleteAnniversary: (String) -> Unit = {
    LocalStore.remove(SyncTable.ANNIVERSARIES, it)
    SyncQueue.enqueue("\u5220\u7eaa\u5ff5\u65e5", null, deleteAnniversaryAction(it))
}

val deleteBucketItem: (String) -> Unit = {
    LocalStore.remove(SyncTable.BUCKET, it)
    SyncQueue.enqueue("\u5220\u5c0f\u4e8b", null, deleteBucketItemAction(it))
}

val deleteDiary: (String) -> Unit = {
    LocalStore.remove(SyncTable.DIARIES, it)
    SyncQueue.enqueue("\u5220\u65e5\u8bb0", null, deleteDiaryAction(it))
}

val deleteCapsule: (String) -> Unit = {
    LocalStore.remove(SyncTable.CAPSULES, it)
    SyncQueue.enqueue("\u5220\u80f6\u56ca", null, deleteCapsuleAction(it))
}

val deletePeriod: (String) -> Unit = {
    LocalStore.remove(SyncTable.PERIODS, it)
    SyncQueue.enqueue("\u5220\u7ecf\u671f", null, deletePeriodAction(it))
}

val deleteInteraction: (String) -> Unit = {
    LocalStore.remove(SyncTable.INTERACTIONS, it)
    SyncQueue.enqueue("\u5220\u4e92\u52a8", null, deleteInteractionAction(it))
}

// Only re-sends the remote delete for a photo tombstone; nothing is removed locally.
val deletePhotoTombstone: (String) -> Unit = { id ->
    SyncQueue.enqueue("\u7167\u7247\u5893\u7891\u8865\u5220", null, deletePhotoTombstoneAction(id))
}

val deleteAlarm: (String) -> Unit = {
    LocalStore.remove(SyncTable.ALARMS, it)
    SyncQueue.enqueue("\u5220\u95f9\u949f", null, deleteAlarmAction(it))
}

val deleteSavingsGoal: (String) -> Unit = {
    LocalStore.remove(SyncTable.SAVINGS, it)
    SyncQueue.enqueue("\u5220\u6512\u94b1\u76ee\u6807", null, deleteSavingsGoalAction(it))
}
