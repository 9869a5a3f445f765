package com.lordalor.app

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs a suspend call of the app off the main thread while the main looper keeps turning (the calls hop to Main). */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> call(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    return job.getCompleted()
}

/** Waits up to 10 s for work on other threads (the backend, the realtime socket) while the main looper keeps turning. */
internal fun until(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) call { delay(50) }
    assertTrue(condition())
}
