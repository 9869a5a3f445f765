/*
 * Fetches the named file's data through SyncService, then records its path in AppState.
 */
package com.lordalor.app.data

private suspend fun cacheLoad(filename: String) {
            SyncService.getData(filename)
            AppState.addPhotoPath(filename)
        }
