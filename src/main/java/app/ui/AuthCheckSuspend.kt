/*
 * Requests an SMS code for the phone number through AuthSessionManager and updates the login
 * screen's Compose states from the outcome. A returned result starts a fresh 60-second cooldown.
 * With no result, the code either marks activation or resumes a stored cooldown. The finally block
 * clears emailStep whether the call returns a result, returns null, or throws.
 */
package app.ui

import androidx.compose.runtime.MutableState

suspend fun authCheckSuspend(
    phone: MutableState<String>,
    sending: MutableState<Boolean>,
    done: MutableState<Boolean>,
    smsCooldown: R.d0_2,
    timer: R.e0_2,
    showCaptcha: MutableState<Boolean>,
    resumeSms: R.d0_2,
    generation: MutableState<Boolean>,
    emailStep: MutableState<Boolean>,
) {
    try {
        val result = com.lordalor.app.data.AuthSessionManager.sendSmsCode(phone.value, "auth", null, null)
        if (result != null) {
            sending.value = true; done.value = false
            LoginScreenKt.startCooldown(smsCooldown, timer, phone, showCaptcha, resumeSms, 60)
        } else {
            // No result: handle an existing activation or a pending cooldown
            if (com.lordalor.app.data.AuthSessionManager.isActivated.value) {
                com.lordalor.app.data.AuthSessionManager.resetPending()
                // When already activated, only generation is set; no cooldown starts and done is
                // left unchanged.
                generation.value = true
            } else if (com.lordalor.app.data.AuthSessionManager.cooldownSeconds.g() > 0) {
                val stored = com.lordalor.app.data.AuthSessionManager.cooldownSeconds
                // done becomes true only on this path and is set false when a fresh result
                // arrives. The remaining seconds come from stored.g().
                done.value = true
                com.lordalor.app.data.AuthSessionManager.resetPending()
                LoginScreenKt.startCooldown(smsCooldown, timer, phone, showCaptcha, resumeSms, stored.g())
            }
        }
    } finally {
        emailStep.value = false
    }
}
