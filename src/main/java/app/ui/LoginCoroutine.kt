package app.ui

import callbacks.Callback
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import errors.ResultWrapper
import androidx.compose.runtime.MutableState
import support.StringUtils

suspend fun LoginCoroutine(
    repository: Callback,
    loadingState: MutableState<Boolean>,
    phoneInput: MutableState<String>
) {
    loadingState.value = true
    AuthSessionManager.setErrorMessage(null)
    try {
        try {
            val phone = StringUtils.trim(phoneInput.value).toString()
            AuthSessionManager.deleteAccount(phone)
            AppStore.resetAll()
            // Runs only if the delete and reset succeed. Any exception becomes the shown error
            // message instead.
            repository.invoke()
        } catch (e: Exception) {
            AuthSessionManager.setErrorMessage(ResultWrapper.messageOf(e))
        }
    } finally {
        // Loading is cleared whether the call succeeds or fails.
        loadingState.value = false
    }
}
