/*
 * Renders one lazy-list row by handing the item at an index, a last-row flag and four callback
 * objects to ScreenComponents.showItemActions. The callbacks are built from six MutableStates
 * given at construction, and rows built from the same instance share those states.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class LazyPageItemsContent(
    private val items: List<MemoryItem>,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val sixthState: MutableState<*>,
) {
    /**
     * Each remember has no key, so every callback object is built on the row's first composition
     * and reused on recompositions.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; isLast is true only for the final row.
        ScreenComponents.showItemActions(
            item = items[index],
            isLast = index == items.lastIndex,
            remember { ItemStateCallbacks(firstState, secondState, thirdState, 0) },
            remember { StatePairCallbacks(fourthState, fifthState, 2) },
            remember { StateCallbacks(sixthState, 0) },
            remember { StatelessCallbacks(3) },
        )
    }
}
