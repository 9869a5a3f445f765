/*
 * Adds the notes feed to a lazy list. A load-older row always comes first. Then there is either an
 * empty label or a header, a gap, one card per note in reverse order and a footer. All state
 * holders are read once into plain values, which are passed to every card. Two callbacks built
 * here, pin toggling and pending-delete cancelling, are the cards' way to write pin and
 * pending-delete state back.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.PendingDelete
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.NotesListContent(
    notes: List<Note>,
    statusLabels: Map<String, String>,
    authorLabels: Map<String, String>,
    notesState: NotesState,
    onOpen: (Note) -> Unit,
    onEdit: (Note) -> Unit,
    onCopy: (Note) -> Unit,
    onDelete: (Note) -> Unit,
    onReact: (Note, String) -> Unit,
    onSelect: (Note) -> Unit,
    onRetry: () -> Unit,
    onShare: (Note) -> Unit,
    scope: CoroutineScope,
    loadingMore: MutableState<Boolean>,
    selectedKeys: MutableState<Set<String>>,
    highlightedKey: MutableState<String?>,
    editingKey: MutableState<String?>,
    expandedIndex: MutableIntState,
    pendingDelete: MutableState<PendingDelete?>,
    selectionMode: MutableState<Boolean>,
    showPinned: MutableState<Boolean>,
    pinnedKeys: MutableState<Set<String>>
) {
    // Emitted before the empty check, so older notes can be requested whether or not any are
    // loaded.
    item(key = "loadOlder", contentType = "loadOlder") {
        LoadOlderRow(scope)
    }

    // Each holder is read once per build, so every card in the same pass sees the same selection,
    // expansion and pin values; NoteCard gets plain values and changes state only through the
    // callbacks.
    val loading = loadingMore.value
    val selected = selectedKeys.value
    val highlighted = highlightedKey.value
    val editing = editingKey.value
    val expanded = expandedIndex.intValue
    val pendingKey = pendingDelete.value?.key
    val selecting = selectionMode.value
    val pinnedOnly = showPinned.value
    val pinned = pinnedKeys.value
    // Flips membership by building a new set, so the assignment always replaces the state's value;
    // for example, pins {a} toggled on a give {}, and toggled on b give {a, b}.
    val onTogglePin = { key: String ->
        pinnedKeys.value = if (key in pinnedKeys.value) pinnedKeys.value - key else pinnedKeys.value + key
    }
    // Cancelling a pending delete also leaves pinned-only mode and clears every pin, not only the
    // pending entry.
    val onCancelPending = {
        pendingDelete.value = null
        showPinned.value = false
        pinnedKeys.value = emptySet()
    }

    // An empty list shows only the load-older row and the empty label, with no header or footer.
    if (notes.isEmpty()) {
        item(key = "notesEmpty", contentType = "label") {
            NotesEmptyLabel(loading)
        }
    } else {
        // Header, gap, cards and footer appear only for a non-empty list. Cards come from
        // notes.asReversed(), a reversed view rather than a copy, keyed by note.id; ids must be
        // unique, since LazyList rejects duplicate keys. Each card still receives the unreversed
        // notes list.
        item(key = "notesHeader", contentType = "header") {
            NotesHeader(selected, notes, loading)
        }

        item(key = "notesHeaderGap", contentType = "gap") {
            NotesHeaderGap()
        }

        // 列表按倒序展示
        items(notes.asReversed(), key = { it.id }) { note ->
            NoteCard(
                note = note,
                loading = loading,
                statusLabels = statusLabels,
                authorLabels = authorLabels,
                selectedKeys = selected,
                highlightedKey = highlighted,
                editingKey = editing,
                expandedIndex = expanded,
                pendingKey = pendingKey,
                selectionMode = selecting,
                notes = notes,
                pinnedKeys = pinned,
                notesState = notesState,
                onOpen = onOpen,
                onEdit = onEdit,
                onCopy = onCopy,
                onDelete = onDelete,
                onReact = onReact,
                onSelect = onSelect,
                onRetry = onRetry,
                onShare = onShare,
                showPinned = pinnedOnly,
                onTogglePin = onTogglePin,
                onCancelPending = onCancelPending
            )
        }

        item(key = "notesFooter", contentType = "label") {
            NotesFooterLabel(loading)
        }
    }
}
