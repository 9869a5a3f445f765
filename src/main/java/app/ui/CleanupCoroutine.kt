/*
 * Resets AppStore, then reloads couple data through CategoryRefresher if a uid exists, ignoring
 * any failure.
 */
package app.ui

import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher

suspend fun cleanupCoroutine() {
    AppStore.resetAll()
    val uid = AuthSessionManager.getUid() ?: return
    try {
        CategoryRefresher.loadCouple(uid)
    } catch (_: Throwable) {
    }
}
