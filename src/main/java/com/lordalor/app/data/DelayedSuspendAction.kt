/*
 * Exposes a suspending entry point that just awaits CategoryRefresher.syncPending().
 */
package com.lordalor.app.data

suspend fun delayedSuspendAction() { CategoryRefresher.syncPending() }
