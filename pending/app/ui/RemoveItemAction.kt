/*
 * Removes one message from a shared list state by its id, clears the selection if it held that id,
 * and saves the shortened list on the IO dispatcher.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveItemAction(
    private val item: AiMessage,
    private val scope: CoroutineScope,
    private val itemsState: MutableState<List<AiMessage>>,
    private val selectedState: MutableState<List<AiMessage>?>,
) : () -> Unit {
    override fun invoke() {
        val id = item.id
        val target = itemsState.value.filter { topic ->
            topic.id != id
        }
        itemsState.value = target
        // A null selection counts as empty, so it is left as it is.
        if ((selectedState.value ?: emptyList()).any { topic -> topic.id == id }) {
            selectedState.value = null
        }
        // The filtered list is taken before the launch, so the save writes the same list the UI
        // now shows.
        scope.launch(Dispatchers.IO, block = SaveListSuspendLambda(target))
    }
}
