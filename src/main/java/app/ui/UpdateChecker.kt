/*
 * Forces a fresh version fetch with errors shown, then either shows a toast or flips the shared
 * flag to true so another part of the UI can react.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.UpdateChecker as UpdateRepository

/** Runs a manual update check and reports the outcome. */
internal class UpdateChecker(
    private val context: Context,
    private val state: MutableState<Boolean?>,
) {
    suspend operator fun invoke() {
        val update = UpdateRepository.fetchLatestVersion(force = true, showErrors = true)
        // On failure, the repository's status message is shown if one is set. Returning early
        // leaves the flag untouched.
        if (update.isFailure) {
            val message = UpdateRepository.statusMessage.value
                ?: "检查失败，点按重试"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        if (UpdateRepository.isUpdateAvailable()) {
            // This is the only write to the flag, and it never resets it.
            state.value = true
        } else {
            Toast.makeText(
                context,
                "已是最新版本 1.2.14 (9)",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
