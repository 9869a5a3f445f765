/*
 * Requests an SMS code through AuthSessionManager, with action "change" for mode 0 and "delete"
 * for any other mode. A non-null result stamps lastSentAt with the current wall-clock millis and
 * returns true; a null result returns false and leaves the timestamp unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AuthSessionManager

class CacheChangeCoroutine(
    private val mode: Int,
    private val tokenState: MutableState<String>,
    private val lastSentAt: MutableLongState,
) {
    suspend operator fun invoke(currentValue: String, email: String): Boolean {
        val action = if (mode == 0) "change" else "delete"
        val result = AuthSessionManager.sendSmsCode(
            tokenState.value, action, currentValue, email
        )
        return if (result != null) {
            val now = System.currentTimeMillis()
            lastSentAt.longValue = now
            true
        } else {
            false
        }
    }
}
