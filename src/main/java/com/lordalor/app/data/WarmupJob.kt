/*
 * Suspends until CategoryRefresher.throttledSync returns; unlike the fetch jobs, it does not catch
 * exceptions.
 */
package com.lordalor.app.data

/**
 * Runs the throttled sync of the category refresher.
 */
internal class WarmupJob {
    suspend fun run() {
        CategoryRefresher.throttledSync()
    }
}
