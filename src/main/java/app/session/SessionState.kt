package app.session

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.lordalor.app.data.AppStore

/** Per-process session facts: whether the app lock was passed, and the current user's storage key. */
object SessionState {
    /** Set once the app lock is passed (or turned off); the main screen shows the lock until then. */
    var unlocked by mutableStateOf(false)

    val userKey: String get() = AppStore.userId
}
