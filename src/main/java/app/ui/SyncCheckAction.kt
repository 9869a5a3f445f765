package app.ui

import com.lordalor.app.data.AuthSessionManager
import app.AppContextHolder
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * Logs out only when the context holder is ready and a session exists. Otherwise it does nothing.
 */
private suspend fun performSyncCheck() {
    if (!AppContextHolder.isReady() || !AuthSessionManager.isLoggedIn()) {
        return
    }
    AuthSessionManager.logout()
}

/**
 * The 退出登录 confirm's coroutine (kind 2), also WorkDispatcher's action 1: performSyncCheck, then AuthCheckCoroutine
 * leaves the account's store for the local one, as at a signed-out start (a later sign-in loads the account's again).
 */
class SyncCheckAction(private val kind: Int, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        performSyncCheck()
        AuthCheckCoroutine(mutableStateOf(false))
    }
}
