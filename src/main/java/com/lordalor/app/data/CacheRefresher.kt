/*
 * Deletes the key's file through SyncService, then re-adds the key through AppStore.
 */
package com.lordalor.app.data

class CacheRefresher(private val key: String) {
    suspend fun refresh() {
        SyncService.deleteFile(key)
        AppStore.addPhotoPath(key)
    }
}
