/*
 * Forces an update check only when dateText exactly equals one fixed date string.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.UpdateChecker

suspend fun expiryCheckCoroutine(dateText: MutableState<String>) {
    if (dateText.value == "2026-11-01") {
        UpdateChecker.forceCheckForUpdate()
    }
}
