/*
 * Coroutine body that returns the list from SyncService.fetchEvents(), turning any thrown
 * Throwable into a null result.
 */
package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope

class FetchArchivedCoroutine(
    val key: String
) : suspend (CoroutineScope) -> List<*>? {

    override suspend fun invoke(scope: CoroutineScope): List<*>? {
        return try {
            SyncService.fetchEvents()
        } catch (e: Throwable) {
            null
        }
    }
}
