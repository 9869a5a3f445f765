/*
 * Delegates to CategoryRefresher.throttledSync with no arguments and no result handling.
 */
package com.lordalor.app.data

private suspend fun PendingSyncContinuation2() {
    CategoryRefresher.throttledSync()
}
