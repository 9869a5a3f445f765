/*
 * Deletes the account with the trimmed code from the input, clears the store and calls onDeleted.
 * Any failure is shown through AuthSessionManager's error message instead.
 */
package app.ui

import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import errors.ResultWrapper
import androidx.compose.runtime.MutableState
import support.StringUtils

suspend fun DeleteAccountCoroutine(
    onDeleted: () -> Unit,
    loadingState: MutableState<Boolean>,
    codeInput: MutableState<String>
) {
    loadingState.value = true
    AuthSessionManager.setErrorMessage(null)
    try {
        try {
            val code = StringUtils.trim(codeInput.value).toString()
            AuthSessionManager.deleteAccount(code)
            AppStore.resetAll()
            onDeleted.invoke()
        } catch (e: Exception) {
            AuthSessionManager.setErrorMessage(ResultWrapper.messageOf(e))
        }
    } finally {
        // Runs on success and failure alike, so the loading indicator is always cleared.
        loadingState.value = false
    }
}
