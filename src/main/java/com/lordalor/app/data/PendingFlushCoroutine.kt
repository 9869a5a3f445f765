package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun pendingFlushLoop() {
    while (true) {
        delay(500)
        // Snapshot and reset before refreshing, so work queued during the refresh survives for
        // another pass.
        val paths = CategoryRefresher.pendingUploads.toSet()
        val delete = CategoryRefresher.dirty2
        CategoryRefresher.pendingUploads.clear()
        CategoryRefresher.dirty2 = false
        // Failures are swallowed; the loop keeps draining pending work
        runCatching { CategoryRefresher.refreshCategories(paths, delete) }
        if (CategoryRefresher.pendingUploads.isEmpty() && !CategoryRefresher.dirty2) break
    }
}

/** The flush loop as the coroutine block that TrackKeyAction launches. */
class PendingFlushCoroutine(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pendingFlushLoop()
}
