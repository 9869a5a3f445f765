/*
 * Hosts the whisper tab, which shows a hub page and, once opened, the private chat with its list,
 * input, pickers and dialogs. WhisperChat creates each state once with remember and passes the
 * same objects to the effects, launchers, input and list. A write made in one place, such as sent,
 * menuKey, selected or pendingDelete, is what moves the others. Effects keyed on the message
 * count, the resume count, the background and the draft text rerun whenever their key changes. The
 * lifecycle observer is added on entry and handed to PlayerDisposable, which DisposableEffect runs
 * when the owner changes or the chat leaves composition.
 */
package app.ui

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.DarkModeState
import app.icons.PaperDialog
import app.icons.TopBar
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.PendingDelete
import com.lordalor.app.data.Reaction
import com.lordalor.app.data.WhisperFileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Wraps the current composer for the invoke calls on lambda classes that take a composer and
 * changed flags.
 */
@Composable private fun here() = R.q_2.wrap(currentComposer)
/**
 * Delegates every call to the Compose scope, so the same scope can be passed wherever the
 * g5.CoroutineScope type is required.
 */
private class Scope(s: CoroutineScope) : g5.CoroutineScope, CoroutineScope by s
/**
 * The initial value is read only on the first composition. After that, the remembered R.g0_2
 * wrapper keeps its value across recompositions.
 */
@Composable private fun <T> state(initial: T) = remember { R.g0_2(mutableStateOf(initial)) }
/**
 * Lets lambda-class instances serve as LaunchedEffect blocks. Passing anything that is not such a
 * suspend block throws ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
private fun task(block: Any) = block as suspend CoroutineScope.() -> Unit

/** The 悄悄话 tab: the whisper hub until [chatOpen], then the private chat (the route `whisper` opens it directly). */
@Composable
internal fun WhisperChatHost(chatOpen: R.g0_2<Boolean>) {
    // Closing the chat writes false back into the same state, which swaps the hub in again on the
    // next composition.
    if (chatOpen.value) WhisperChat { HomeScreensKt.updateFlag(chatOpen, false) } else WhisperHub()
}

/** The hub: the line under its title (W6), today's count, the latest ones (PaddedContentLambda) and the way into the chat. */
@Composable
private fun WhisperHub() {
    // The whispers are read on every composition. Index 0 is treated as the newest, both here and
    // in the chat's scroll effect.
    val whispers = AppStore.whispers()
    // The time value advanced by StatePollingCoroutine feeds the bubble animation behind the page.
    val time = remember { mutableFloatStateOf(0f) }
    // The background bubbles are not composed until this state turns true. SetTrueSuspend is
    // launched once with it.
    val shown = state(false)
    // Both effects are keyed on Unit, so they start once when the hub enters composition and are
    // cancelled when it leaves.
    LaunchedEffect(Unit, block = task(SetTrueSuspend(shown, null)))
    LaunchedEffect(Unit) { StatePollingCoroutine(time).invoke() }
    Box(Modifier.fillMaxSize()) {
        // the latest whispers rise as bubbles behind the page
        if (shown.value) BoxWithConstraints(Modifier.matchParentSize()) {
            // BubbleListContent is invoked directly with the BoxWithConstraints scope, so it can
            // size the bubbles from the box's constraints.
            BubbleListContent(whispers, time, AppTheme.accentSoft, AppTheme.surface)(this, currentComposer, 0)
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Text("悄悄话", style = AppTheme.titleStyle(22.sp))
            // Colours are handed over as the raw bits of Color.value converted to Long.
            W6(AppTheme.textPrimary.value.toLong(), AppTheme.textTertiary.value.toLong()).invoke(here(), 0)
            WhisperHubComponents.drawTodayCount(0, AppTheme.accent.value.toLong(), here(), null, whispers)
            // Only the first five whispers, the newest ones, are passed to the list of latest
            // whispers.
            PaddedContentLambda(whispers.take(5), AppTheme.accent.value.toLong()).invoke(here(), 0)
            WhisperHubComponents.drawEnterChatButton(AppStore.unreadWhisperCount, 0, here(), null, DarkModeState.isDark())
        }
    }
}

/**
 * The private chat, the first commit's pieces in their places: the states they share, the pickers, the open and
 * heartbeat effects (SelectionLoader, HeartbeatLoop), the background's dark flag (DarkModeLoader), the draft's typing
 * status (SaveDraftJob), the message list (NotesListContent), the input (ChatScreenContent), the selection bar and
 * the confirmations; leaving the page or pausing it drops a voice take (PlayerDisposable, LifecycleSaveObserver).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun WhisperChat(onBack: () -> Unit) {
    // Every state below is remembered for as long as the chat stays in composition, so leaving the
    // chat drops it all except what is saved to preferences or files.
    val context = LocalContext.current
    val coroutines = rememberCoroutineScope()
    // The Scope wrapper is rebuilt only when the Compose coroutine scope changes. The holder is
    // rebuilt only when the list state changes.
    val scope = remember(coroutines) { Scope(coroutines) }
    val recorder = remember { VoiceRecorder(context) }
    val player = remember { AudioPlayer() }
    val list = rememberLazyListState()
    val holder = remember(list) { A.H_2(list) }
    val prefs = AppPreferences.preferences
    // The draft text and the burn flag are restored from preferences under keys from
    // AppStore.scopedKey. A missing draft reads as an empty string.
    val text = state(prefs.getString(AppStore.scopedKey("whisper.draft"), "").orEmpty())
    val burn = state(prefs.getBoolean(AppStore.scopedKey("whisper.burn"), false))
    val sent = state(false)
    val replyTo = state<Any?>(null)
    val sentCount = remember { R.d0_2(mutableIntStateOf(0)) }
    val listCount = remember { R.d0_2(mutableIntStateOf(0)) }
    // The lifecycle observer is given this counter, and it keys the SelectionLoader effect, which
    // reruns when the count or the number of messages changes.
    val resumes = remember { R.d0_2(mutableIntStateOf(0)) }
    val draftImage = state<Any?>(null)
    val panel = state(false)
    val error = state<Any?>(null)
    val background = state<Any?>(WhisperFileStore.resolveBackgroundFile())
    val recording = state(false)
    val picking = state(false)
    val preview = state<Any?>(null)
    val cameraUri = state<Any?>(null)
    val typingJob = state<Any?>(null)
    val typingAt = remember { R.e0_2(mutableLongStateOf(0L)) }
    // This derived value is true when the list cannot scroll any further toward its end. The input
    // receives it.
    val atEnd = remember { R.g0_2(derivedStateOf { !list.canScrollForward }) }
    // The photo and camera callbacks both receive this counter, so they share one count across
    // both pickers.
    val picks = remember { AtomicInteger() }
    val viewing = state<Interaction?>(null)
    // The list's states: loaded, new messages, highlight, open menu, delete to confirm, selection.
    val entered = state(false)
    val newIds = state<Set<String>>(emptySet())
    val highlighted = state<String?>(null)
    val highlightRevision = remember { R.d0_2(mutableIntStateOf(0)) }
    val menuKey = state<String?>(null)
    val pendingDelete = state<PendingDelete?>(null)
    val selecting = state(false)
    val selected = state<Set<String>>(emptySet())
    val deletingSelected = state(false)
    val lastReactAt = remember { R.e0_2(mutableLongStateOf(0L)) }
    val whispers = AppStore.whispers()

    // The effect reruns whenever the number of messages or the resume count changes, and it is
    // handed the loaded flag, the draft image and the new-ids set.
    LaunchedEffect(whispers.size, resumes.intValue, block = SelectionLoader(entered, draftImage as androidx.compose.runtime.MutableState<ByteArray?>, newIds))
    LaunchedEffect(Unit) { HeartbeatLoop().run() }
    LaunchedEffect(background.value, block = task(DarkModeLoader(background, null)))
    // Each change to the draft text cancels the previous run and starts SaveDraftJob again, with
    // the typing job and timestamp shared with the input.
    LaunchedEffect(text.value) { SaveDraftJob(coroutines, text, typingAt, typingJob as androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>)() }
    // After a send, the list is scrolled through the holder, and then sent is reset to false so
    // that the next send changes the key again. The rerun caused by the reset does nothing.
    LaunchedEffect(sent.value) { if (sent.value) { ActionLambda3(holder, 2, scope).invoke(); sent.value = false } }
    // A newer message (not a page of earlier ones) brings the list to its end.
    LaunchedEffect(whispers.firstOrNull()?.id) { ActionLambda3(holder, 2, scope).invoke() }

    // The photo and background pickers both use GetContent. The camera writes to the URI kept in
    // cameraUri, which the input fills before launching and the callback reads back.
    val photo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(),
        ImagePickHandler(picking, picks, scope, context, draftImage) as (Uri?) -> Unit)
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
        PhotoPickerCallback(context, picking, cameraUri, picks, scope, draftImage) as (Boolean) -> Unit)
    val backgroundPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(),
        UriPickerCallback(picking, scope, context, background, 1) as (Uri?) -> Unit)
    // The input is built once per scope and context. It holds the state objects themselves, so its
    // reads stay current without being rebuilt.
    val input = remember(scope, context) {
        ChatScreenContent(holder, scope, recorder, d.i_2(photo), context, cameraUri, d.i_2(camera), d.i_2(backgroundPicker), text, burn,
            sent, replyTo, listCount, draftImage, panel, error, background, atEnd, recording, picking, preview, typingJob, typingAt, sentCount)
    }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        // The observer shares the recording, preview, error and typing states with the input, and
        // it bumps resumes.
        val observer = LifecycleSaveObserver(picking, player, recorder, recording, error, typingAt, preview, resumes)
        owner.lifecycle.addObserver(observer)
        PlayerDisposable(androidx.lifecycle.u_2.a(owner), observer, recorder, player, recording, error, typingAt, preview)
    }

    // The background bitmap is decoded again only when the background file changes. A missing file
    // or a failed decode gives null, and then only the drawn bubbles show.
    val bgImage = remember(background.value) {
        (background.value as java.io.File?)?.let { android.graphics.BitmapFactory.decodeFile(it.path)?.asImageBitmap() }
    }
    val phase = remember { mutableFloatStateOf(0f) }
    val closeMenu = { menuKey.value = null }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The toolbar is given the selection count and whether the selection is non-empty. Its
            // delete only opens the confirmation, and its close ends selection mode and clears the
            // set.
            if (selecting.value) ChatComposables.SelectionToolbar(selected.value.size, selected.value.isNotEmpty(),
                ActionLambda3(whispers, 0, selected), { deletingSelected.value = true }, { selecting.value = false; selected.value = emptySet() }, 0f)
            else TopBar("悄悄话", onBack = onBack)
            // The bubbles are drawn behind the content. A chosen background image is then cropped
            // over the whole area.
            Box(Modifier.weight(1f).fillMaxWidth()
                .drawBehind(BubbleContent(DarkModeState.isDark(), AppTheme.accent, AppTheme.accentSoft, phase, true))) {
                if (bgImage != null) Image(bgImage, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // NotesListContent is given a label map in which "我" stays itself and "TA" becomes
                // the partner's name. Each callback except onEdit, onReact and onRetry closes any
                // open menu first. onEdit closes the menu if it is already open for that message
                // and otherwise sets menuKey through ActionHandler. onReact turns the chip label
                // back into its Reaction entry. onShare archives a message that is not yet
                // archived and otherwise dispatches StarAction for its id.
                LazyColumn(Modifier.fillMaxSize(), list, contentPadding = androidx.compose.foundation.layout.PaddingValues(vertical = 8.dp)) {
                    NotesListContent(whispers, emptyMap(), mapOf("我" to "我", "TA" to getPartnerName()), player,
                        onOpen = { n -> closeMenu(); if (n.hasPhoto) viewing.value = n else SettingUpdater(replyTo as androidx.compose.runtime.MutableState<Any>, 11)(n) },
                        onEdit = { n -> if (menuKey.value == n.id) closeMenu() else ActionHandler({ m: Interaction -> menuKey.value = m.id }, context, n, 19)() },
                        onCopy = { n -> closeMenu(); AppScreensKt.copyToClipboard(context, "悄悄话", n.content); Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show() },
                        onDelete = { n -> closeMenu(); pendingDelete.value = n },
                        onReact = { n, label -> ReminderSwitchLambda(context, menuKey, lastReactAt, 0, 15).invoke(n, Reaction.entries.first { it.label == label }) },
                        onSelect = { n -> closeMenu(); selecting.value = true; selected.value = setOf(n.id) },
                        onRetry = { coroutines.launch { com.lordalor.app.data.CategoryRefresher.syncPending() } },
                        onShare = { n -> closeMenu(); if (n.archivedAt == null) AppStore.archiveInteraction(n) else UiActionDispatcher(3)(StarAction(n.id)) },
                        scope = scope, loadingMore = entered, selectedKeys = newIds, highlightedKey = highlighted, editingKey = menuKey,
                        expandedIndex = highlightRevision, pendingDelete = pendingDelete, selectionMode = CommonUtils.LocalBubbleEnabled,
                        showPinned = selecting, pinnedKeys = selected)
                }
            }
            // The input sits under the list and runs with the current composer.
            input.invoke(here(), 0)
        }
        // While recording, the voice HUD sits centred over the whole page.
        if (recording.value) Box(Modifier.align(Alignment.Center)) { ChatComposables.VoiceHud(recorder, 0f) }
        viewing.value?.let { m -> ChatComposables.PhotoDetailScreen(m) { viewing.value = null } }
        (preview.value as android.graphics.Bitmap?)?.let { bmp ->
            Box(Modifier.fillMaxSize().background(Color.Black).clickable { preview.value = null }, contentAlignment = Alignment.Center) {
                // A tap anywhere on the black backdrop closes the draft preview.
                Image(remember(bmp) { bmp.asImageBitmap() }, "草稿图片", Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
            }
        }
        // The dialog exists only while a message is waiting for its delete to be confirmed.
        // Dismissing it clears that message, and confirming passes it to ActionLambda3 together
        // with the pending state.
        pendingDelete.value?.let { n ->
            PaperDialog(title = "删除这条消息", onDismiss = { pendingDelete.value = null }, confirmText = "删除",
                onConfirm = { ActionLambda3(n, 1, pendingDelete).invoke() }) { }
        }
        // The title counts the selected messages. Confirming hands the selection, the selection
        // mode and this flag to SelectionResetAction.
        if (deletingSelected.value) {
            PaperDialog(title = "删除 ${selected.value.size} 条消息", onDismiss = { deletingSelected.value = false }, confirmText = "删除",
                onConfirm = { SelectionResetAction(selected, selecting, deletingSelected, 2).a() }) { }
        }
    }
}
