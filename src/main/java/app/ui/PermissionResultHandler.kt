/*
 * Turns a permission or activity result into UI state. The loading flag is cleared first; a grant
 * then sets AudioDirs.accessGranted and calls onGranted, and anything else raises the denied flag.
 */
package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

// Variant 0 handles an ActivityResult, any other variant a plain granted flag.
class PermissionResultHandler(
    private val onGranted: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val deniedState: MutableState<Boolean>,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (variant) {
            0 -> {
                // Variant 0 requires an ActivityResult, and any other argument fails this cast.
                val activityResult = result as ActivityResult
                loadingState.value = false
                // Only RESULT_OK counts as a grant; every other result code is a denial.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Set before onGranted so the callback already sees access as granted.
                    AudioDirs.accessGranted = true
                    onGranted()
                } else {
                    deniedState.value = true
                }
            }
            else -> {
                val granted = result as Boolean
                loadingState.value = false
                if (granted) {
                    AudioDirs.accessGranted = true
                    onGranted()
                } else {
                    deniedState.value = true
                }
            }
        }
    }
}
