/*
 * Builds a deferred task that deletes one photo entry under photos.
 */
package com.lordalor.app.data

fun deletePhotoTask(photoId: String): suspend () -> Unit = {
    SyncService.deleteChild("photos", photoId)
}
