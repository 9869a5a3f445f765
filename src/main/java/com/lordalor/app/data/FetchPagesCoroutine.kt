/*
 * Coroutine body that returns the list from SyncService.fetchAlarms(), turning any thrown
 * Throwable into a null result.
 */
package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope

class FetchPagesCoroutine(
    val key: String
) : suspend (CoroutineScope) -> List<*>? {

    override suspend fun invoke(scope: CoroutineScope): List<*>? {
        return try {
            SyncService.fetchAlarms()
        } catch (e: Throwable) {
            null
        }
    }
}
