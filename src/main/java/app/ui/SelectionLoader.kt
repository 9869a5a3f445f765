package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectionLoader(
    val loadingState: MutableState<Boolean>,
    val cachedBytesState: MutableState<ByteArray?>,
    val selectedNamesState: MutableState<Set<String>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // The bytes load only while the cache is empty, and later runs reuse the stored array.
        if (cachedBytesState.value == null) {
            val bytes = withContext(Dispatchers.IO, DraftImageLoader(2, null) as suspend CoroutineScope.() -> ByteArray?)
            cachedBytesState.value = bytes
        }
        CategoryRefresher.refresh()
        // Unread interactions from other senders are added to the existing selection and never
        // replace it.
        selectedNamesState.value = selectedNamesState.value + AppStore.interactions
            .filter { interaction -> interaction.sender != "\u6211" && !interaction.isRead }
            .map { interaction -> interaction.id }
            .toSet()
        AppStore.cancelReminders(true)
    }
}
