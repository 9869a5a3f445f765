package com.lordalor.app.data

import com.lordalor.app.data.SyncService.BucketFieldsPatch
import kotlinx.serialization.json.JsonElement

/**
 * Bucket items live under events/{id}, the same path patchCoupleEvent writes with a full row.
 */
suspend fun SyncService.patchBucketFields(bucket: BucketItem) {
    // Only the bucket's title and emoji are sent to events/{id}, not the full event row.
    val patch = BucketFieldsPatch(title = bucket.title, emoji = bucket.emoji)
    queuedWrite(
        "events/${bucket.id}",
        "PATCH",
        APIClient.json.decodeFromString(JsonElement.serializer(), APIClient.json.encodeToString(BucketFieldsPatch.serializer(), patch)),
        null
    )
}
