/*
 * Waits 250 milliseconds, then saves an AppStore snapshot.
 */
package com.lordalor.app.data

import kotlinx.coroutines.delay

suspend fun RefreshAfterDelay() {
    delay(250)
    AppStore.saveSnapshot()
}
