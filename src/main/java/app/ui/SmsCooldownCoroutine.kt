/*
 * Runs an SMS resend countdown. It recomputes the seconds left from a stored start time and total
 * duration every 500 ms until the count reaches zero. It then resets the sending flag, captcha
 * state, in-memory fields and the persisted cooldown keys.
 */
package app.ui

import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.getPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SmsCooldownCoroutine(
    val remainingMillis: R.e0_2,
    val secondsLeft: R.d0_2,
    val totalSeconds: R.d0_2,
    val sending: R.Y_2<Boolean>,
    val phoneNumber: R.Y_2<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A zero value means no cooldown is active, so only the count is zeroed and no cleanup
        // happens.
        if (remainingMillis.g() == 0L) {
            secondsLeft.h(0)
            return
        }
        while (true) {
            val startMillis = remainingMillis.g()
            val total = totalSeconds.g()
            // For example, a start 10,500 ms ago with a total of 60 gives ceil(49.5), which is 50
            // seconds.
            val nextFixedActions = kotlin.math.ceil(((startMillis + total.toLong() * 1000) - System.currentTimeMillis()) / 1000.0).toInt()
            secondsLeft.h(if (nextFixedActions < 0) 0 else nextFixedActions)
            if (secondsLeft.g() == 0) break
            delay(500L)
        }
        if (sending.value) {
            sending.value = false
            AuthSessionManager.clearCaptchaState()
        }
        totalSeconds.h(0)
        remainingMillis.h(0L)
        phoneNumber.value = ""
        getPreferences().edit().putInt("login.smsCooldownTotal", 0).putLong("login.smsCooldownStart", 0L).putString("login.smsCooldownPhone", "").apply()
    }
}
