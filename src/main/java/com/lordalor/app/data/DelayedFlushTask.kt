/*
 * Waits three seconds, then sends the collected page-view counts.
 */
package com.lordalor.app.data

import kotlinx.coroutines.delay

internal class DelayedFlushTask {
    suspend operator fun invoke() {
        delay(3_000)
        PageViewTracker.flushPageViews()
    }
}
