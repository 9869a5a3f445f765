/*
 * Builds the parts of the whisper message list: the rows around the messages, the card for each
 * message and the bubble itself. NoteCard reverses the list it is given and passes that reversed
 * list, the message's index in it and every callback to LazyItemContent2. LockScreenContent is the
 * composable lambda that draws one bubble. It compares the highlight, menu and pending-delete keys
 * with the message id, and it reports taps, long presses and menu choices back through its
 * callbacks. The menu and hint labels are ChatContentLambda cases that slot wraps. A sender of "我"
 * marks the user's own messages everywhere in this file.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.Reaction
import kotlinx.coroutines.delay

// The whisper message list's pieces that the first commit names but lacks: the rows NotesListContent emits around
// its messages, the message row (NoteCard hands each one to LazyItemContent2) and the bubble (LockScreenContent).

/** The list's names for what it shows: a message, the shared voice player, the selection toggle and its exit. */
typealias Note = Interaction
/**
 * Both of these names point to the same AudioPlayer type, so one player instance can be passed
 * under either name.
 */
typealias NotesState = AudioPlayer
typealias MessageListState = AudioPlayer
typealias MessageActions = (String) -> Unit
typealias MessageMenuState = () -> Unit

/** A message waiting for its delete to be confirmed is keyed by its id. */
internal val Interaction.key: String get() = id

/** The name the whisper pieces give the partner. */
fun getPartnerName(): String = AppStore.profile.partnerName.ifBlank { "TA" }

/**
 * Casts whatever R.q_2.lambda returns for the block to a plain composable, so the
 * ChatContentLambda cases can be used as text, icon or row slots. A block of the wrong kind fails
 * only when the cast runs.
 */
@Suppress("UNCHECKED_CAST")
private fun slot(block: Any): @Composable () -> Unit = R.q_2.lambda(block) as @Composable () -> Unit

/** 加载更早的消息 (DialogContentLambda2's last kind), above the messages. */
@Composable
fun LoadOlderRow(scope: kotlinx.coroutines.CoroutineScope) = DialogContentLambda2(5, scope).invoke(scope)

/** 还没有消息, once the chat has loaded. */
@Composable
fun NotesEmptyLabel(loaded: Boolean) {
    // Before the first load finishes, nothing is drawn, so the empty label never flashes while
    // messages are still on their way.
    if (loaded) slot(ChatContentLambda(12))()
}

/** The hint above the messages: tap to quote, hold for copy, reactions and delete. */
@Composable
fun NotesHeader(newIds: Set<String>, notes: List<Note>, loaded: Boolean) {
    // The hint shows once the chat has loaded and there is at least one message from the partner,
    // or one whose id is in newIds. A chat holding only the user's own older messages gets no
    // hint.
    if (loaded && notes.any { it.sender != "我" || it.id in newIds }) slot(ChatContentLambda(17))()
}

/**
 * This small fixed gap separates the header row from the first message.
 */
@Composable
fun NotesHeaderGap() = Spacer(Modifier.height(4.dp))

/** Below the newest message: the partner's typing (it ends 5 s after their last keystroke, RemoteChangeHandler). */
@Composable
fun NotesFooterLabel(loaded: Boolean) {
    // The typing mark is a deadline on the elapsedRealtime clock, read from AppStore.lastCheckin.
    // If the deadline is not later than now, the mark is off.
    val until = AppStore.lastCheckin.longValue
    // produceState is keyed on the deadline, so each new keystroke from the partner restarts the
    // producer. For example, a deadline 3000 ms ahead starts as true, waits 3000 ms and then turns
    // false, unless a newer deadline cancels that wait first.
    val typing by produceState(until > SystemClock.elapsedRealtime(), until) {
        value = until > SystemClock.elapsedRealtime()
        if (value) { delay(until - SystemClock.elapsedRealtime()); value = false }
    }
    if (loaded && typing) ChatComposables.ChatBubble(Modifier.padding(horizontal = 12.dp, vertical = 4.dp).semantics { contentDescription = "正在输入" })
}

/** One message of the list: the first commit's item content (sender grouping, entry animation, the bubble). */
@Composable
fun LazyItemScope.NoteCard(
    note: Note, loading: Boolean, statusLabels: Map<String, String>, authorLabels: Map<String, String>, selectedKeys: Set<String>,
    highlightedKey: String?, editingKey: String?, expandedIndex: Int, pendingKey: String?, selectionMode: Boolean, notes: List<Note>,
    pinnedKeys: Set<String>, notesState: NotesState, onOpen: (Note) -> Unit, onEdit: (Note) -> Unit, onCopy: (Note) -> Unit,
    onDelete: (Note) -> Unit, onReact: (Note, String) -> Unit, onSelect: (Note) -> Unit, onRetry: () -> Unit, onShare: (Note) -> Unit,
    showPinned: Boolean, onTogglePin: (String) -> Unit, onCancelPending: () -> Unit,
) {
    // Indices used by LazyItemContent2 are positions in this reversed view, not in the list the
    // caller passed. The same view is passed in all three list slots.
    val shown = notes.asReversed()
    @Suppress("UNCHECKED_CAST")
    LazyItemContent2(shown, shown, loading, statusLabels, authorLabels, selectedKeys, highlightedKey.orEmpty(), editingKey.orEmpty(),
        expandedIndex, pendingKey.orEmpty(), selectionMode, shown, pinnedKeys, notesState, onOpen as (Any?) -> Unit, onEdit as (Any?) -> Unit,
        onCopy as (Any?) -> Unit, onDelete as (Any?) -> Unit, onReact as (Any?, Any?) -> Unit, onSelect as (Any?) -> Unit, onRetry,
        onShare as (Any?) -> Unit, showPinned, onTogglePin, onCancelPending)
        .invoke(this, shown.indexOf(note), currentComposer, 0)
}

/**
 * The bubble of one message (LazyItemContent2 remembers it as a composable lambda): text, photo or voice, the quoted
 * message, read and burn marks, a mark on the new ones, the highlight; tap quotes it (opens a photo, plays a voice),
 * holding it opens the menu (回应一下, 复制这条消息, the book, 多选, 删除这条消息); in selection mode a tap selects it.
 */
class LockScreenContent(
    private val item: Interaction, private val statusLabels: Map<*, *>, private val authorLabels: Map<*, *>, private val newIds: Set<*>,
    private val highlightedKey: String, private val menuKey: String, private val highlightRevision: Int, private val pendingKey: String,
    private val darkBackground: Boolean, private val notes: List<*>, private val selectedIds: Set<*>, private val player: AudioPlayer,
    private val sameAsPrevious: Boolean, private val sameAsNext: Boolean, private val onOpen: (Any?) -> Unit, private val onMenu: (Any?) -> Unit,
    private val onCopy: (Any?) -> Unit, private val onDelete: (Any?) -> Unit, private val onReact: (Any?, Any?) -> Unit,
    private val onSelect: (Any?) -> Unit, private val onRetry: () -> Unit, private val onArchive: (Any?) -> Unit,
    private val selecting: Boolean, private val onToggleSelected: (String) -> Unit, private val onExitSelection: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * Runs Bubble through the composer it is given, always passing 0 as the changed flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (@Composable { Bubble() } as (Composer, Int) -> Unit)(composer, 0)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Bubble() {
        val context = LocalContext.current
        val mine = item.sender == "我"
        val chosen = item.id in selectedIds
        // The flash runs from 1 to 0 and drives the row background at half its value. So a
        // highlighted message starts at alpha 0.5 and fades to clear.
        val flash = remember { androidx.compose.animation.core.Animatable(0f) }
        // The effect reruns each time highlightRevision changes, which is what
        // NoteListKt.selectNote bumps. Only the bubble whose id matches highlightedKey snaps to 1
        // and fades back over 1200 ms, so highlighting the same id twice flashes it twice.
        LaunchedEffect(highlightRevision) {
            if (highlightedKey == item.id) { flash.snapTo(1f); flash.animateTo(0f, androidx.compose.animation.core.tween(1200)) }
        }
        // The quoted message is looked up only among the notes passed in. If the reply target is
        // not among them, quoted is null and no quote line is drawn.
        val quoted = item.replyToId?.let { id -> notes.firstOrNull { (it as Interaction).id == id } as Interaction? }
        // A status label from the caller, looked up by message id, takes the place of the normal
        // read/burn status and can be tapped to retry.
        val status = statusLabels[item.id] as String?
        val tap = {
            when {
                // In selection mode a tap only toggles the selection, even on photos and voice
                // messages. Outside it, voice messages go to the player and everything else to
                // onOpen.
                selecting -> onToggleSelected(item.id)
                item.hasAudio -> ActionHandler(player, item, context).invoke()
                else -> onOpen(item)
            }
        }
        // Messages grouped with the one before get 2 dp on top instead of 8 dp. A message whose id
        // is the pending delete is drawn at half opacity until the dialog is answered.
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp).padding(top = if (sameAsPrevious) 2.dp else 8.dp)
            .background(AppTheme.accentSoft.copy(alpha = 0.5f * flash.value)).alpha(if (pendingKey == item.id) 0.5f else 1f),
            horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The selection circle is filled with the accent colour when chosen. For the user's
            // own messages the weighted spacer pushes the bubble to the far end, away from the
            // circle.
            if (selecting) {
                Box(Modifier.padding(end = 8.dp).size(18.dp).clip(CircleShape).background(if (chosen) AppTheme.accent else AppTheme.chipColor)
                    .clickable { onToggleSelected(item.id) })
                if (mine) Spacer(Modifier.weight(1f))
            }
            Column(horizontalAlignment = if (mine) Alignment.End else Alignment.Start, verticalArrangement = Arrangement.spacedBy(3.dp)) {
                // The quote line uses the author label when one exists and the raw sender
                // otherwise. Photos and voice messages show as placeholders, on one line at most
                // 240 dp wide.
                if (quoted != null) Text("「" + (authorLabels[quoted.sender] ?: quoted.sender) + "：" +
                    (if (quoted.hasPhoto) "[图片]" else if (quoted.hasAudio) "[语音]" else quoted.content) + "」",
                    Modifier.widthIn(max = 240.dp), maxLines = 1, style = AppTheme.textStyle(11.sp, color = AppTheme.textTertiary))
                // A long press opens the menu only outside selection mode. Taps on the bubble go
                // through the same tap logic as the photo thumbnail.
                Box(Modifier.semantics(properties = SemanticsDescriber(item, mine))
                    .combinedClickable(onClick = tap, onLongClick = { if (!selecting) onMenu(item) })) {
                    when {
                        item.hasPhoto -> ChatComposables.CacheThumbnail(item) { tap() }
                        // The voice item is given an empty string while the shared player's active
                        // id is this message, and null otherwise.
                        item.hasAudio -> ChatComposables.DownloadStatusItem(item, mine, AppTheme.accent.value.toLong(),
                            if (player.activeId.value == item.id) "" else null)
                        else -> ChatComposables.InteractionItem(item, mine)
                    }
                    // The menu is open only for the bubble whose id equals menuKey. Dismissing it
                    // calls onMenu with the same message again.
                    DropdownMenu(menuKey == item.id, { onMenu(item) }) {
                        // Reactions are offered only on the partner's text messages. The first
                        // item shows or hides the row of reaction chips, and each chip passes its
                        // label to onReact.
                        if (!mine && !item.hasPhoto && !item.hasAudio) {
                            val reacting = remember { mutableStateOf(false) }
                            DropdownMenuItem(text = slot(ChatContentLambda(18)), leadingIcon = slot(ChatContentLambda(19)),
                                onClick = { reacting.value = !reacting.value })
                            if (reacting.value) Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                Reaction.entries.forEach { r ->
                                    Text(r.label, Modifier.clip(RoundedCornerShape(12.dp)).border(0.5.dp, AppTheme.line, RoundedCornerShape(12.dp))
                                        .clickable { onReact(item, r.label) }.padding(10.dp, 5.dp), style = AppTheme.textStyle(13.sp))
                                }
                            }
                        }
                        // Copy is offered only for text messages, since photos and voice messages
                        // have no text content to copy.
                        if (!item.hasPhoto && !item.hasAudio) DropdownMenuItem(text = slot(ChatContentLambda(21)),
                            leadingIcon = slot(ChatContentLambda(22)), onClick = { onCopy(item) })
                        // The label for the archive item comes from ActionLambda for this message.
                        DropdownMenuItem(text = slot(ActionLambda(item)), onClick = { onArchive(item) })
                        DropdownMenuItem(text = slot(ChatContentLambda(13)), leadingIcon = slot(ChatContentLambda(14)), onClick = { onSelect(item) })
                        DropdownMenuItem(text = slot(ChatContentLambda(15)), leadingIcon = slot(ChatContentLambda(16)), onClick = { onDelete(item) })
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Status is shown on the last message of a run from one sender, or on any
                    // message that has a caller-supplied status. On a dark background the retry
                    // label uses the onAccent colour.
                    if (!sameAsNext || status != null) {
                        if (status != null) Text(status, Modifier.clickable { onRetry() },
                            style = AppTheme.textStyle(11.sp, color = if (darkBackground) AppTheme.onAccent else AppTheme.textTertiary))
                        else ChatComposables.renderMessageStatus(item, mine, true, true)
                    }
                    // The new-message dot marks only the partner's messages whose ids are in
                    // newIds.
                    if (item.id in newIds && !mine) Box(Modifier.size(6.dp).clip(CircleShape).background(AppTheme.accent))
                }
            }
        }
    }
}

/** Neighbouring messages of one sender are grouped (LazyItemContent2). */
internal val Interaction.senderId: String get() = sender
