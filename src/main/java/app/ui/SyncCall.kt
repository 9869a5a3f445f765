/*
 * Loads couple data for the given id and swallows any exception it throws.
 */
package app.ui

import com.lordalor.app.data.CategoryRefresher as SyncState

/** 调用 [SyncState.loadCouple]，失败时静默忽略 */
suspend fun syncCall(id: String) {
    runCatching { SyncState.loadCouple(id) }
}
