/*
 * Pointer-input handler that bundles the callbacks, threshold and three state objects into a
 * PointerEventBlock and hands it with this scope to n.d_2.g.
 */
package app.ui

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.loadEarlierMessages(
    onRefresh: () -> Unit,
    onItemClick: Function1<Any?, Unit>,
    threshold: Float,
    listState: R.e0_2,
    pagingState: R.Y_2<Any?>,
    scrollState: R.c0_2,
) {
    n.d_2.g(
        this,
        PointerEventBlock(
            onRefresh, onItemClick, threshold, listState, pagingState, scrollState,
            null,
        ),
    )
}
