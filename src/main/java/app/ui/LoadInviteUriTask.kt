/*
 * Copies a picked image off the main thread and, if that yields a stored path, makes it the
 * selected image. When an earlier, different path was selected, that old path is handed to
 * updatePhotoRecordSync on AppStore's scope, and this function does not wait for it.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lordalor.app.data.AppStore

suspend fun loadInviteUri(
    context: Context,
    uri: Uri?,
    useRawCopy: Boolean,
    selectedImagePath: MutableState<String?>
) {
    val storedPath = withContext(Dispatchers.IO) {
        ImportDraftImageCoroutine(context, uri, useRawCopy)
    }
    // A null path from the copy leaves the current selection unchanged.
    if (storedPath == null) return
    val previousPath = selectedImagePath.value
    selectedImagePath.value = storedPath
    // Nothing is handed off when there was no earlier path or when the copy returned the same
    // path.
    if (!previousPath.isNullOrEmpty() && previousPath != storedPath) {
        AppStore.scope.launch {
            updatePhotoRecordSync(previousPath)
        }
    }
}
