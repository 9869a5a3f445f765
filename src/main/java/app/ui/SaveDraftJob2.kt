/*
 * Stores a photo message through AppStore.sendImage. On success it resets the compose UI: it
 * clears the caption, resets the selection, blanks the stored draft, drops the selected photo,
 * vibrates, marks the job done and bumps two counters. On failure it only shows a short toast and
 * leaves all state in place for a retry.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.MessageType
import kotlinx.coroutines.CoroutineScope

internal suspend fun saveDraftJob2(
    caption: String,
    imageBytes: ByteArray,
    fileName: String?,
    context: Context,
    photoState: MutableState<Boolean>,
    captionState: MutableState<String>,
    scope: CoroutineScope,
    pendingState: MutableState<Boolean>,
    selectedPhotoState: MutableState<Any?>,
    doneState: MutableState<Boolean>,
    listStateA: MutableIntState,
    listStateB: MutableIntState,
) {
    if (AppStore.sendImage(
            MessageType.CHATTER,
            caption,
            imageBytes,
            fileName,
            photoState.value,
        )
    ) {
        captionState.value = ""
        resetSelection(scope, pendingState)
        val editor = AppPreferences.preferences.edit()
        editor.putString(AppStore.scopedKey("whisper.draft"), "")
        editor.apply()
        selectedPhotoState.value = null
        vibrateClick(context)
        doneState.value = true
        // Incrementing both counters gives observers a changed value to react to after each
        // successful send.
        listStateA.intValue += 1
        listStateB.intValue += 1
    } else {
        Toast.makeText(context, "照片没存下来，再递一次试试", Toast.LENGTH_SHORT)
            .show()
    }
}
