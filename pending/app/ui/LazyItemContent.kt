package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import state.ImageState

/** Content of one lazy-list entry: the message at the given index with its click action. */
internal class LazyItemContent(
    private val items: List<AiMessage>,
    private val handler: ImageState,
    private val selected: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be below items.size, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // The click action captures this entry's own message, not the index.
        MessageBubble(
            item,
            { SyncCoroutine(item, handler, selected, expanded) },
        )
    }
}
