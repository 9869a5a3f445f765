/*
 * Shows a top-bar action: when focused is true it draws one IconButton with
 * StartupTasks.actionIcon, and otherwise it draws nothing.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** 顶栏操作区:启用时显示一个图标按钮。 */
internal class PaperTopBarContent(
    private val focused: Boolean,
    private val focusRequester: PageMode,
    private val bringIntoViewRequester: () -> Unit,
    private val coroutineScope: MutableState<*>,
) {

    @Composable
    operator fun invoke(p1: RowScope) {
        if (focused) {
            // The click handler is remembered with the mode's ordinal, the callback and the state
            // as keys, so it is rebuilt only when one of them changes.
            val onClick = remember(focusRequester.ordinal, bringIntoViewRequester, coroutineScope) {
                PlaceholderClickAction(focusRequester, bringIntoViewRequester, coroutineScope, 7)
            }
            IconButton(
                onClick = onClick,
                content = StartupTasks.actionIcon
            )
        }
    }
}
