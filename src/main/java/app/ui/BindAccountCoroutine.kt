/*
 * Rebinds an account as a coroutine block, reporting progress and outcome through the Compose
 * states passed in. Loading is shown and any old error is cleared before the suspending call. The
 * new account and code are trimmed, but the ticket is sent as is. Afterwards either both callbacks
 * run, or the service's last error (or a fixed fallback text) fills errorMessage.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AuthSessionManager as AccountRebindService
import kotlinx.coroutines.CoroutineScope

class BindAccountCoroutine(
    val onSuccess: () -> Unit,
    val onClose: () -> Unit,
    val isLoading: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val ticket: MutableState<String>,
    val newAccount: MutableState<String>,
    val verifyCode: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isLoading.value = true
        errorMessage.value = null
        val success = AccountRebindService.rebind(
            ticket.value,
            newAccount.value.trim(),
            verifyCode.value.trim(),
        )
        // Loading is cleared before either outcome is handled, so the callbacks see it already
        // off.
        isLoading.value = false
        if (success) {
            onSuccess()
            // onSuccess runs before onClose.
            onClose()
        } else {
            val error = AccountRebindService.lastError.value as String?
            errorMessage.value = error ?: "换绑失败，请稍后再试"
        }
    }
}
