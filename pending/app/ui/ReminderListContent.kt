/*
 * Fills a reminder lazy list from shared Compose states: a header row first, an empty-state row
 * when there are no items, one row per item, then optional loading and footer rows. The values are
 * only read here to decide which rows exist. The item and footer rows receive the same
 * MutableState objects, so they can change the list and the other states themselves.
 */
package app.ui

import androidx.compose.foundation.lazy.items

private class ReminderListContent(
    private val searchState: androidx.compose.runtime.MutableState<String>,
    private val filterState: androidx.compose.runtime.MutableState<Boolean>,
    private val sortState: androidx.compose.runtime.MutableState<String>,
    private val itemsState: androidx.compose.runtime.MutableState<List<String>>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val dateTimeState: androidx.compose.runtime.MutableState<String>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val errorMessageState: androidx.compose.runtime.MutableState<String?>,
    private val popupVisibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val selectionState: androidx.compose.runtime.MutableState<String>,
    private val callbackState: androidx.compose.runtime.MutableState<String>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
    listScope.item {
        ReminderListHeader(
            searchState = searchState,
            filterState = filterState,
            sortState = sortState
        )
    }
    // The empty-state row is added next to the items call rather than instead of it; with an empty
    // list that call adds no rows.
    if (itemsState.value.isEmpty()) {
        listScope.item { EmptyReminderList() }
    }
    // Read once so every item row comes from the same list snapshot.
    val items = itemsState.value
    // Each string is its own key, and lazy list keys must be unique, so two equal reminder strings
    // in itemsState would break the list.
    listScope.items(
        items,
        key = { it }
    ) { item ->
        ReminderListItem(
            item = item,
            scope = scope,
            itemsState = itemsState,
            dateTimeState = dateTimeState
        )
    }
    if (loadingState.value) {
        listScope.item { LoadingIndicator() }
    }
    // The footer appears if either an error message is set or the popup is visible; for example, a
    // null error with the popup hidden adds no footer.
    if (errorMessageState.value != null || popupVisibleState.value) {
        listScope.item {
            ReminderListFooter(
                scope = scope,
                errorMessageState = errorMessageState,
                dateTimeState = dateTimeState,
                loadingState = loadingState,
                popupVisibleState = popupVisibleState,
                itemsState = itemsState,
                selectionState = selectionState,
                callbackState = callbackState
            )
        }
    }
    }
}
