/*
 * Merges the disk chat cache into the live message list, then reads the stored consent flag for
 * the key.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ConsentLoader(
    private val consentKey: String,
    private val listState: MutableState<List<AiMessage>>,
    private val consentState: MutableState<Boolean>,
) {
    suspend fun run() {
        val cached = withContext(Dispatchers.IO) { ChatCacheLoader().load() }
        // Cached messages come first, and distinctBy keeps the first of each id, so a cached copy
        // wins over a live duplicate.
        if (cached.isNotEmpty()) listState.value =
            (cached + listState.value).distinctBy { it.id }
        consentState.value = AppPreferences.getPreferences()
            .getBoolean("ai.consent.${consentKey}", false)
    }
}
