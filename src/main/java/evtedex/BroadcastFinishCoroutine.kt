/*
 * Runs the delegate and calls finish() on the PendingResult in a finally block, so finish() runs
 * even when the delegate throws.
 */
package evtedex

import android.content.BroadcastReceiver

internal suspend fun runThenFinish(
    delegate: suspend () -> Unit,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        delegate()
    } finally {
        pendingResult.finish()
    }
}
