/*
 * Waits for any pending store load, starts the scheduling task at most once while the session flag
 * stays set, and copies a stored session's user id and phone into AuthSessionManager state. It
 * then marks loading as true and, when an app context exists but no uid is known, switches
 * AppStore to the "local" namespace.
 */
package app.ui

import com.lordalor.app.data.APIClient
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.ScheduleTaskCoroutine
import com.lordalor.app.data.SetFlagCoroutine
import async.CoroutineLauncher
import app.AppContextHolder
import androidx.compose.runtime.MutableState

suspend fun AuthCheckCoroutine(loadingState: MutableState<Boolean>) {
    val loadJob = AppStore.loadJob
    if (loadJob != null) {
        // Joining first means every read below happens only after any pending store load has
        // finished.
        loadJob.join()
    }
    val scope = AuthSessionManager.scope
    if (!AuthSessionManager.sessionReady) {
        // The flag is set before the launch, so later calls skip the launch while it stays true.
        AuthSessionManager.sessionReady = true
        CoroutineLauncher.launch(scope, null, ScheduleTaskCoroutine(2, null) as Function2<*, *, *>, 3)
    }

    // Restore the stored session, if any
    if (APIClient.refreshToken != null) {
        if (APIClient.userId != null) {
            AuthSessionManager.isNewUser.value = true
        }
        val userId = APIClient.userId
        AuthSessionManager.uid.value = userId

        // A failure while reading preferences leaves the phone null instead of aborting the whole
        // check.
        val phoneRes = runCatching {
            APIClient.getPrefs().getString("auth.phone", null)
        }.getOrNull()
        AuthSessionManager.phone.value = phoneRes

        CoroutineLauncher.launch(scope, null, SetFlagCoroutine(2, null) as Function2<*, *, *>, 3)
    }
    loadingState.value = true

    // Both early returns leave the current namespace untouched.
    if (!AppContextHolder.isAvailable()) {
        return
    }
    if (AuthSessionManager.getUid() != null) {
        return
    }
    AppStore.switchNamespace("local")
}
