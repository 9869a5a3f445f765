/*
 * Draws one of several paper-styled page blocks from a single object, and its integer kind picks
 * the branch in invoke. Kind 0 is a fading list of bucket notes, 1 a share-offer sheet, 2 a list
 * of share links with copy and revoke actions, 3 a settings page, 4 a fading calendar agenda, and
 * every other kind a fading list of schedule events. Each constructor fills the same six untyped
 * fields, and invoke casts them back to the types its branch expects, so kind and the stored
 * values must match. Kinds 1, 2 and 3 have their own constructors, while 0, 4 and the fallback
 * list come only from the six-argument one. The MutableState objects handed in are read while
 * drawing and written by click handlers or effects, so the caller sees those changes through the
 * same instances.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.RevealItem as FadeInContent
import app.icons.AppIcons.Mail as LetterIcon
import app.icons.AppTheme.accent as PaperAccent
import app.icons.AppTheme.accentDeep as PaperAccentDeep
import app.icons.PaperButton
import app.icons.AppTheme.chipColor as PaperChip
import app.icons.PaperDivider
import app.icons.AppTheme.ink as PaperInk
import app.icons.AppTheme.textMuted as PaperMuted
import app.icons.AppTheme.textSecondary as PaperSecondary
import app.icons.SkinDimens as PaperShapes
import app.icons.AppIcons.Security as PrivacyIcon
import app.icons.AppIcons.Pdf as TermsIcon
import app.icons.AppTheme.bodyStyle
import app.icons.AppTheme.headlineStyle
import app.icons.AppTheme.labelStyle
import app.icons.paperBackground
import app.icons.paperCard
import com.lordalor.app.data.BucketItem
import com.lordalor.app.data.ScheduleEvent
import com.lordalor.app.data.SharePageItem
import com.lordalor.app.data.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.CampaignPopup as ShareInfo

/**
 * Content blocks of the paper-styled pages. [kind] selects the block that [invoke] draws;
 * the other fields hold the values that block works on.
 */
class PaperPageContent {
    /**
     * Branch selector for invoke. Values 1, 2 and 3 are set by their dedicated constructors, and
     * any other value comes from the general constructor and is passed through unchanged.
     */
    @JvmField val kind: Int
    /**
     * Its meaning depends on kind. In kinds 0, 4 and the fallback list it is the visible flag
     * given to every fade-in item. In kind 1 the block sets it to true once it composes. In kind 2
     * true means loading, and in kind 3 true shows the splash instead of the settings list.
     */
    @JvmField val flagState: MutableState<Boolean>
    /**
     * The three captures and payload are untyped, and invoke casts them per kind. For example,
     * kind 2 reads firstCapture as the share list, while kind 3 reads it as the letter flag. A
     * value of the wrong type fails with ClassCastException when that branch first composes.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val payload: Any?
    @JvmField val thirdCapture: Any?

    constructor(
        loadingState: MutableState<Boolean>,
        shares: MutableState<List<SharePageItem>>,
        message: MutableState<String?>,
        context: Context,
        pendingRevoke: MutableState<SharePageItem?>,
    ) {
        // Share-list block. loadingState drives the loading text, the Context is kept in payload
        // for the copy action, and pendingRevoke receives the share that a tap on the revoke label
        // selects.
        kind = 2
        flagState = loadingState
        firstCapture = shares
        secondCapture = message
        payload = context
        thirdCapture = pendingRevoke
    }

    /**
     * Share-offer sheet. sheetShown is the flag this block raises on first composition, and both
     * callbacks are stored as Any? and cast back to () -> Unit in invoke.
     */
    constructor(
        sheetShown: MutableState<Boolean>,
        title: String,
        info: ShareInfo,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        kind = 1
        flagState = sheetShown
        payload = title
        firstCapture = info
        secondCapture = onConfirm
        thirdCapture = onDismiss
    }

    /**
     * Settings page. The coroutine scope goes into thirdCapture so the update check can be
     * launched from a click. The letter and update flags are only ever set to true by this block.
     */
    constructor(
        showAbout: MutableState<Boolean>,
        scope: CoroutineScope,
        context: Context,
        showLetter: MutableState<Boolean>,
        showUpdate: MutableState<Boolean>,
    ) {
        kind = 3
        flagState = showAbout
        payload = context
        thirdCapture = scope
        firstCapture = showLetter
        secondCapture = showUpdate
    }

    /**
     * General form, used for kinds 0, 4 and the fallback list. All three captures must be
     * MutableState here, although kind 0 forwards thirdCapture without casting it.
     */
    constructor(
        payload: Any?,
        flagState: MutableState<Boolean>,
        firstCapture: MutableState<*>,
        secondCapture: MutableState<*>,
        thirdCapture: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.payload = payload
        this.flagState = flagState
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Only kind 3 reads scope, as the PaddingValues applied to the page, and every other branch
     * ignores it. The suppressed warning covers the generic casts below: at run time only the
     * outer class is checked. For instance, ArrayList<BucketItem> verifies that the value is an
     * ArrayList but not the element type.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The cast requires a java.util.ArrayList specifically. Any other List
                // implementation fails here even when its elements are BucketItem.
                val notes = payload as ArrayList<BucketItem>
                val selectedNote = firstCapture as MutableState<*>
                val showAdd = secondCapture as MutableState<*>
                // Handed to NoteItem as Any? without a cast, unlike the other captures and unlike
                // the same slot in kind 4.
                val exportedFile = thirdCapture
                // Entries fade in one after another, at most 300 ms late.
                notes.forEachIndexed { index, note ->
                    FadeInContent(
                        visible = flagState.value,
                        delayMillis = minOf(index * 50, 300),
                    ) {
                        NoteItem(note, selectedNote, showAdd, exportedFile)
                    }
                }
            }
            1 -> {
                val title = payload as String
                val info = firstCapture as ShareInfo
                val onConfirm = secondCapture as () -> Unit
                val onDismiss = thirdCapture as () -> Unit
                val sheetShown = flagState
                // Keyed on Unit, so the flag is set once when this block enters composition, not
                // on every recomposition. If the block leaves composition and comes back, the
                // effect runs again and sets it again.
                LaunchedEffect(Unit) {
                    sheetShown.value = true
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 22.dp)
                        .padding(bottom = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        text = title,
                        style = labelStyle(10.5.sp, FontWeight.SemiBold, PaperAccentDeep, 1.4.sp),
                    )
                    // Replaces each literal backslash followed by n in the text with a real line
                    // break. A title stored as one line with escaped newlines therefore shows on
                    // several lines.
                    Text(
                        text = info.title.replace("\\n", "\n"),
                        lineHeight = 31.sp,
                        style = headlineStyle(23.sp, FontWeight.SemiBold, PaperInk),
                    )
                    Text(
                        text = info.body,
                        lineHeight = 20.sp,
                        style = bodyStyle(fontSize = 13.sp, color = PaperSecondary),
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // Both chips are fixed text. They do not change with info, so they stay
                        // the same whatever offer is shown.
                        Text(
                            text = "双方各 7 天会员",
                            modifier = Modifier
                                .background(PaperAccent.copy(alpha = 0.1f), CircleShape)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            style = bodyStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, color = PaperAccentDeep),
                        )
                        Text(
                            text = "最多 17 天",
                            modifier = Modifier
                                .background(PaperChip, CircleShape)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            style = bodyStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, color = PaperSecondary),
                        )
                    }
                    Spacer(Modifier.height(2.dp))
                    // Wrapped in a lambda that calls onConfirm, while the dismiss button below
                    // receives onDismiss directly. In both cases the callback runs once per tap.
                    PaperButton(
                        text = info.cta,
                        onClick = { onConfirm() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = "以后再说")
                    }
                }
            }
            // The three states are checked in order. Loading wins even when shares already exist,
            // then the empty case applies, and only then is the list drawn.
            2 -> {
                // The constructor stores a MutableState, but this branch only reads it through
                // State. Changes to the list must therefore come from the code that owns it.
                val shares = firstCapture as State<List<SharePageItem>>
                val message = secondCapture as State<String?>
                val context = payload as Context
                val pendingRevoke = thirdCapture as MutableState<SharePageItem?>
                if (flagState.value) {
                    Text(
                        text = "加载中…",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = bodyStyle(fontSize = 13.sp, color = PaperSecondary),
                    )
                } else if (shares.value.isEmpty()) {
                    // With no shares, a non-null message replaces the placeholder and takes the
                    // accent color. When message is null, the fixed placeholder shows in the muted
                    // color.
                    Text(
                        text = message.value ?: "还没有分享链接",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = bodyStyle(
                            fontSize = 13.sp,
                            color = if (message.value != null) PaperAccent else PaperMuted,
                        ),
                    )
                } else {
                    // Height is capped at 340 dp and the column scrolls. A long list of links
                    // therefore stops growing at that height instead of stretching the block.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 340.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (share in shares.value) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f),
                                ) {
                                    Text(
                                        text = share.displayTitle,
                                        style = bodyStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, color = PaperInk),
                                    )
                                    // Shows at most the first 10 characters of expiresAt. A
                                    // shorter string is shown whole, and an empty one shows
                                    // nothing.
                                    Text(
                                        text = share.expiresAt.take(10),
                                        style = bodyStyle(fontSize = 11.sp, color = PaperMuted),
                                    )
                                }
                                // Each tap builds a new DispatchTask2 of kind 9 from the context
                                // and this row's share, then invokes it at once. Any copying
                                // happens in that call.
                                Text(
                                    text = "复制",
                                    modifier = Modifier
                                        .clickable { DispatchTask2(context, 9, share)() }
                                        .padding(horizontal = 8.dp, vertical = 6.dp),
                                    style = bodyStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, color = PaperAccent),
                                )
                                Text(
                                    text = "撤销",
                                    modifier = Modifier
                                        // Only records which share is to be revoked (DispatchTask2 kind 10). This
                                        // block performs no revoke.
                                        .clickable { DispatchTask2(share, 10, pendingRevoke)() }
                                        .padding(horizontal = 8.dp, vertical = 6.dp),
                                    style = bodyStyle(fontSize = 12.sp, color = PaperMuted),
                                )
                            }
                        }
                        // When shares exist, the status message is the last child of the scrolling
                        // column. With many rows it sits below the 340 dp cap and only appears
                        // after scrolling.
                        val status = message.value
                        if (status != null) {
                            Text(
                                text = status,
                                style = bodyStyle(fontSize = 11.sp, color = PaperAccent),
                            )
                        }
                    }
                }
            }
            3 -> {
                // This is the only branch that uses the invoke argument. Any argument that is not
                // PaddingValues fails at this cast.
                val padding = scope as PaddingValues
                val context = payload as Context
                val coroutineScope = thirdCapture as CoroutineScope
                val showLetter = firstCapture as MutableState<Boolean>
                val showUpdate = secondCapture as MutableState<Boolean>
                val showAbout = flagState
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .paperBackground(),
                ) {
                    // The About row below sets this flag to true, which swaps the whole settings
                    // list for PaperSplash. Nothing in this block sets it back to false.
                    if (showAbout.value) {
                        PaperSplash()
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(16.dp),
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .paperCard(PaperShapes.card),
                            ) {
                                // Only sets showLetter to true. Showing and closing the letter is
                                // left to whoever observes that state.
                                SettingsRow(
                                    icon = LetterIcon,
                                    tint = PaperAccent,
                                    title = "致用户的一封信",
                                    subtitle = "写给你，也写给爱情",
                                    onClick = { showLetter.value = true },
                                )
                                PaperDivider(Modifier.padding(start = 64.dp))
                                // The privacy and terms rows pass the Context captured at
                                // construction straight to their open functions on each tap.
                                SettingsRow(
                                    icon = PrivacyIcon,
                                    tint = PaperInk,
                                    title = "隐私政策",
                                    external = true,
                                    showChevron = true,
                                    onClick = { openPrivacyPolicy(context) },
                                )
                                PaperDivider(Modifier.padding(start = 64.dp))
                                SettingsRow(
                                    icon = TermsIcon,
                                    tint = PaperInk,
                                    title = "使用条款",
                                    external = true,
                                    showChevron = true,
                                    onClick = { openTermsOfUse(context) },
                                )
                                PaperDivider(Modifier.padding(start = 64.dp))
                                SettingsRow(
                                    icon = Icons.Filled.Info,
                                    tint = PaperInk,
                                    title = "关于我们",
                                    showChevron = true,
                                    onClick = { showAbout.value = true },
                                )
                                PaperDivider(Modifier.padding(start = 64.dp))
                                // Checked in order: a running check wins, then an available
                                // update, then an earlier error, and otherwise the up-to-date
                                // text. For example, while a retry runs with errorMessage still
                                // set, the row shows the checking text rather than the retry hint.
                                val updateStatus = if (UpdateChecker.isChecking.value) {
                                    "检查中…"
                                } else if (UpdateChecker.hasUpdate()) {
                                    "新版本 " + UpdateChecker.latestVersion.value
                                } else if (UpdateChecker.errorMessage.value != null) {
                                    "点按重试"
                                } else {
                                    "已是最新"
                                }
                                SettingsRow(
                                    icon = Icons.Filled.Refresh,
                                    tint = PaperInk,
                                    title = "检查更新",
                                    subtitle = "当前版本 1.2.14 (9)",
                                    showChevron = true,
                                    trailing = {
                                        Text(text = updateStatus)
                                    },
                                    onClick = {
                                        coroutineScope.launch {
                                            // Runs inside the coroutine launched on the stored
                                            // scope, so the click returns before the check ends.
                                            // hasUpdate is read only after check returns.
                                            UpdateChecker.check(context)
                                            if (UpdateChecker.hasUpdate()) {
                                                // The update dialog flag is raised only when an
                                                // update is known after the check. Otherwise
                                                // showUpdate is left unchanged, and the trailing
                                                // status text reflects the result.
                                                showUpdate.value = true
                                            }
                                        }
                                    },
                                )
                            }
                            Text(
                                text = "记录加密 · 无广告 · 只属于你们俩",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 14.dp, bottom = 2.dp),
                                textAlign = TextAlign.Center,
                                style = bodyStyle(fontSize = 10.5.sp, color = PaperMuted),
                            )
                            Text(
                                text = "开发者：示例工作室",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp),
                                textAlign = TextAlign.Center,
                                style = bodyStyle(fontSize = 10.5.sp, color = PaperMuted),
                            )
                        }
                    }
                }
            }
            4 -> {
                // Each element of agenda.entries is destructured into event and date. The entry
                // type must therefore provide component1 and component2 in that order.
                val agenda = payload as CalendarAgenda
                val selectedId = firstCapture as MutableState<*>
                val showEdit = secondCapture as MutableState<*>
                // Unlike kind 0, the third capture is cast to MutableState before being passed on.
                // A non-state value fails here rather than inside CalendarContent.
                val exportedFile = thirdCapture as MutableState<*>
                // Uses the same stagger as kind 0: index 2 starts after 100 ms, index 5 after 250
                // ms, and every entry from index 6 on waits the capped 300 ms.
                agenda.entries.forEachIndexed { index, (event, date) ->
                    FadeInContent(
                        visible = flagState.value,
                        delayMillis = minOf(index * 50, 300),
                    ) {
                        CalendarContent(event, selectedId, showEdit, date, exportedFile)
                    }
                }
            }
            else -> {
                // This is the fallback for every kind not matched above, including negative
                // values. Any unknown kind is drawn as a schedule event list, so its payload must
                // be a List of ScheduleEvent.
                val events = payload as List<ScheduleEvent>
                val showMemories = firstCapture as MutableState<*>
                val memoryMode = secondCapture as MutableState<*>
                val galleryIndex = thirdCapture as MutableState<*>
                // An empty events list draws nothing. Each event otherwise fades in with the same
                // 50 ms step and 300 ms cap as the other list kinds.
                events.forEachIndexed { index, event ->
                    FadeInContent(
                        visible = flagState.value,
                        delayMillis = minOf(index * 50, 300),
                    ) {
                        Note(event, showMemories, memoryMode, galleryIndex)
                    }
                }
            }
        }
    }
}
