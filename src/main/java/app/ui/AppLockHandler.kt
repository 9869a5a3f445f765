/*
 * Handles two callbacks chosen by kind. Kind 0 toggles the app lock, and any other kind copies an
 * interaction's text to the clipboard. The toggle writes the new value both to lockState and to
 * preferences under appLockEnabled, and turning the lock off also marks the session as unlocked.
 */
package app.ui

import android.app.KeyguardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.session.SessionState
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.Interaction

class AppLockHandler(
    val context: Context,
    val fallbackState: MutableState<Any?>,
    val lockState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> kotlin.Any {
    override fun invoke(p1: Any?): kotlin.Any {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                // Without the check passing, the lock can only be enabled on a secured device.
                if (enabled && d5.i_2.m(context).i() != 0) {
                    val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                    if (manager?.isDeviceSecure != true) {
                        // A refused enable only sets fallbackState and returns, so lockState and
                        // the stored preference stay unchanged.
                        fallbackState.value = true
                        return Unit
                    }
                }
                lockState.value = enabled
                AppPreferences.getPreferences().edit { putBoolean("appLockEnabled", enabled) }
                if (enabled.not()) {
                    SessionState.unlocked = true
                }
            }

            else -> {
                // For this kind, after the copy notice, fallbackState takes the interaction's id
                // and lockState is reset to null.
                val track = p1 as Interaction
                context.copyToClipboard("消息", track.content)
                notifyCopied(context)
                fallbackState.value = track.id
                lockState.value = null
            }
        }
        return Unit
    }
}
