package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences

/** The login page's SMS cooldown; SmsCooldownCoroutine counts it down and clears it. */
object LoginScreenKt {
    /**
     * Starts a cooldown of [seconds] for the number in [phone]: the start time goes to [timer], the
     * seconds to [smsCooldown] (left) and [resumeSms] (total), the captcha closes, and all is kept in
     * prefs so a restart resumes it.
     */
    fun startCooldown(smsCooldown: R.d0_2, timer: R.e0_2, phone: MutableState<*>, showCaptcha: MutableState<*>,
                      resumeSms: R.d0_2, seconds: Int) {
        val start = System.currentTimeMillis()
        timer.h(start)
        smsCooldown.h(seconds)
        resumeSms.h(seconds)
        @Suppress("UNCHECKED_CAST")
        (showCaptcha as MutableState<Any?>).value = false
        AppPreferences.preferences.edit().putInt("login.smsCooldownTotal", seconds).putLong("login.smsCooldownStart", start)
            .putString("login.smsCooldownPhone", (phone.value as String?).orEmpty()).apply()
    }
}

/** The same start under the name the captcha's send (AuthLoginTask) calls. */
fun saveSmsCooldown(smsCooldown: R.d0_2, timer: R.e0_2, phone: MutableState<*>, showCaptcha: MutableState<*>, resumeSms: R.d0_2,
                    seconds: Int) = LoginScreenKt.startCooldown(smsCooldown, timer, phone, showCaptcha, resumeSms, seconds)
