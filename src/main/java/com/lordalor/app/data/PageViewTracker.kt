package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Counts page views in memory and posts them in batches, with at most one flush scheduled at a
 * time.
 */
object PageViewTracker {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val pendingViews = ConcurrentHashMap<String, Int>()
    private val flushScheduled = AtomicBoolean(false)

    @JvmStatic
    fun countPageView(pagePath: String) {
        if (pagePath.isBlank()) return
        pendingViews.compute(pagePath) { _, count -> (count ?: 0) + 1 }
        // Only the caller that flips the flag launches a flush; later views join that batch.
        if (flushScheduled.compareAndSet(false, true)) {
            scope.launch { DelayedFlushTask().invoke() }
        }
    }

    suspend fun flushPageViews() {
        // Cleared before draining, so a view counted during upload schedules its own flush.
        flushScheduled.set(false)
        if (pendingViews.isEmpty()) return
        val counts = linkedMapOf<String, Int>()
        for (pagePath in pendingViews.keys) {
            // Each count is taken once per key; views arriving afterwards start a fresh count.
            val count = pendingViews.remove(pagePath)
            if (count != null && count > 0) counts.put(pagePath, count)
        }
        if (counts.isEmpty()) return
        try {
            APIClient.request(
                path = "usage/page-views",
                method = "POST",
                body = APIClient.json.encodeToJsonElement(
                    UsageTrackerBody.serializer(),
                    UsageTrackerBody(
                        events = counts.map { (pagePath, count) ->
                            UsageTrackerItem(
                                page = pagePath,
                                count = count,
                            )
                        },
                    ),
                ),
            )
        } catch (e: Exception) {
            // Put the unsent counts back so a later flush sends them.
            for ((pagePath, count) in counts) {
                pendingViews.compute(pagePath) { _, pending -> (pending ?: 0) + count }
            }
            // The retry waits as a counted view's flush does (DelayedFlushTask) unless another flush is already scheduled:
            // relaunched at once, a call that fails before it is sent (signed out, offline) would spin without end.
            if (flushScheduled.compareAndSet(false, true)) {
                scope.launch { DelayedFlushTask().invoke() }
            }
        }
    }
}
