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
            val days = AppStore.entries().size
            AppStore.refresh()
            val today = LocalDate.now()
            val prefs = AppPreferences.instances
            val firstSeen = prefs.getLong("review.firstSeenDay", 0L)
            val lastAsked = prefs.getLong("review.lastAskedDay", 0L)
            val askedVersion = prefs.getString("review.lastAskedVersion", null)
            val count = prefs.getInt("review.promptCount", 0)
            val never = prefs.getBoolean("review.never", false)
            val day = today.toEpochDay()
            // Asked once a version (SettingsWriter kind 0 stores the version asked and counts up to 2), never after
            // 不再提示, and only on a later day than the first one seen and the last one asked, once a day is recorded.
            @Suppress("UNCHECKED_CAST")
            if (!never && count < 2 && askedVersion != "1.2.14" && firstSeen in 1 until day && lastAsked < day && days > 0) {
                (content as MutableState<Any?>).value = true
            }
        }
    }
}
