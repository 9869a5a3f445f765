package com.lordalor.app

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertTrue
import com.lordalor.app.data.ApiClient
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.E2eKeyManager
import com.lordalor.app.data.UpdateChecker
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

/**
 * Turns the main looper until no session refresh, sync, key work or update check holds its lock. Robolectric drops the looper's queue
 * after each test, and a coroutine cut off there would keep its lock for every later test of the run (the realtime
 * socket then never opens): each test that reaches the backend ends with this.
 */
internal fun settle() {
    val locks = listOf(ApiClient::class.java to "refreshMutex", E2eKeyManager::class.java to "mutex", UpdateChecker::class.java to "checkMutex")
        .map { (owner, name) -> owner.getDeclaredField(name).apply { isAccessible = true }.get(null) as Mutex } +
        CategoryRefresher.syncMutex + AppStore.syncMutex
    until { locks.none { it.isLocked } }
}
