/*
 * Waits ten seconds, then flushes the recorded page views through PageViewTracker.
 */
package com.lordalor.app.data

import kotlinx.coroutines.delay

class DelayThenSync {
    suspend operator fun invoke() {
        delay(10000)
        PageViewTracker.flushPageViews()
    }
}
