package app.session

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore

/** Per-process session facts: whether the app lock was passed, and the current user's storage key. */
object SessionState {
    /**
     * Set once the app lock is passed (or turned off); the main screen shows the lock until then. A run that starts
     * with the lock off counts as passed: turning the lock on asks from the next start.
     */
    var unlocked by mutableStateOf(!AppPreferences.preferences.getBoolean("appLockEnabled", false))

    val userKey: String get() = AppStore.userId
}
