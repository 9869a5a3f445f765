package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

internal class ReviewPromptCoroutine(
    private val jsonFactory: String?,
    private val backgrounds: MutableState<Boolean>,
    private val lastSeenState: MutableState<String>,
    private val content: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Nothing runs unless the flag is set, the stored value equals the fixed string and
        // jsonFactory is non-null.
        if (backgrounds.value && lastSeenState.value == "2026-11-01" && jsonFactory != null) {
            AppStore.ensureLoaded()
            AppStore.entries().size
            AppStore.refresh()
            val today = LocalDate.now()
            val prefs = AppPreferences.instances
            prefs.getLong("review.firstSeenDay", 0L)
            prefs.getLong("review.lastAskedDay", 0L)
            prefs.getString("review.lastAskedVersion", null)
            prefs.getInt("review.promptCount", 0)
            prefs.getBoolean("review.never", false)
            today.toEpochDay()
        }
    }
}
