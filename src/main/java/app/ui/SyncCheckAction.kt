package app.ui

import com.lordalor.app.data.AuthSessionManager
import app.AppContextHolder

/**
 * Logs out only when the context holder is ready and a session exists. Otherwise it does nothing.
 */
private suspend fun performSyncCheck() {
    if (!AppContextHolder.isReady() || !AuthSessionManager.isLoggedIn()) {
        return
    }
    AuthSessionManager.logout()
}
