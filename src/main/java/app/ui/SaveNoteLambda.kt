/*
 * Suspending action that saves a note through the session manager, passing the note state's value
 * and the trimmed text.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.CoroutineScope

internal class SaveNoteLambda(private val noteState: MutableState<String>, private val textState: MutableState<String>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AuthSessionManager.saveNote(noteState.value, textState.value.trim())
    }
}
