/*
 * Builds the AI chat screen in Compose, choosing one of four bodies by checking service
 * availability, then membership, then per-user consent, before showing the chat itself.
 * AiChatScreen keeps the chat state in remembered MutableState holders and passes those same
 * holders into sendUserMessage, startSession and the repository calls, so any write they make
 * redraws the screen. The chat path is: input or topic prompt, then sendUserMessage appends the
 * text, saves history on IO and asks for a reply. startSession resets the reply flags and keeps
 * the launched job in replyJob, so the stop button can cancel it. The other composables are mostly
 * driven by their parameters and callbacks.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.account.AccountSession
import app.billing.purchase.BillingManager
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.ConfirmDialog
import app.icons.AppTheme as DesignTokens
import app.icons.PrimaryButton
import app.icons.pageBackground
import com.lordalor.app.data.AppPreferences
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Topic chips shown above the input; each topic offers a few starter questions. */
val aiTopics: List<AiTopic> = listOf(
    AiTopic(
        "heart",
        listOf(
            "我们最近总为小事吵架，怎么办？",
            "TA 回消息越来越慢，我该不该问？",
            "异地半年了，心里总不踏实",
        ),
        "情感困惑",
    ),
    AiTopic(
        "couple",
        listOf(
            "怎么跟 TA 开口聊性生活？",
            "我们想要的频率不一样，怎么谈？",
            "第一次很紧张，正常吗？",
        ),
        "两性相处",
    ),
    AiTopic(
        "private",
        listOf(
            "经期前情绪特别低，正常吗？",
            "同房后有点不适，要紧吗？",
            "短效避孕药长期吃要注意什么？",
        ),
        "私密健康",
    ),
)

/**
 * AI chat entry screen: resting / member gate / consent / chat, in that order of checks,
 * plus the data-info, health-sources and clear-history dialogs.
 */
@Composable
fun AiChatScreen(onGoMember: () -> Unit) {
    // Read directly rather than remembered, so the member gate uses whatever value is current at
    // each recomposition of this function.
    val isMember = BillingManager.isMember()
    // Keys both the consent holder and the history load, so switching user rereads that user's
    // consent and history.
    val userId = AccountSession.userId
    // Every write shown here replaces the whole list with a new one, and Compose needs that to
    // notice the change.
    val messages = remember { mutableStateOf<List<AiMessage>>(emptyList()) }
    val inputDraft = remember { mutableStateOf("") }
    // True while a reply is pending. It blocks sendUserMessage, turns the send button into a stop
    // button, hides the retry row and shows ThinkingIndicator.
    val sending = remember { mutableStateOf(false) }
    val failedText = remember { mutableStateOf<String?>(null) }
    val stopped = remember { mutableStateOf(false) }
    // Null until a count is known. InputBar only shows the counter once it is known and at most 5.
    val remainingToday = remember { mutableStateOf<Int?>(null) }
    // Starts true, so the chat body shows until loadStatus reports otherwise, and false switches
    // the whole screen to RestingSection.
    val aiAvailable = remember { mutableStateOf(true) }
    // Empty hides the filing line in AiDisclaimer.
    val filingNumber = remember { mutableStateOf("") }
    // Consent is stored per user, so it is re-read whenever the user changes.
    val consented = remember(userId) {
        // The preference key is the prefix plus the user id, and it is false when never written,
        // so each new user sees ConsentPage first.
        mutableStateOf(AppPreferences.preferences().getBoolean("ai.consent." + userId, false))
    }
    val showDataInfo = remember { mutableStateOf(false) }
    val showSources = remember { mutableStateOf(false) }
    val showClearConfirm = remember { mutableStateOf(false) }
    // An empty key matches no topic in aiTopics, so no chip is selected and no prompt row shows.
    val currentTopic = remember { mutableStateOf("") }
    // Not persisted: it only switches between ConsentPage and AskToUseSection while this
    // composition lives.
    val declined = remember { mutableStateOf(false) }
    // Holds the running reply job so onStop can cancel it. startSession fills it.
    val replyJob = remember { mutableStateOf<Job?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val context = LocalContext.current

    // Hands the message and consent holders to the repository, and runs again whenever userId
    // changes.
    LaunchedEffect(userId) {
        AiChatRepository.loadHistory(userId, messages, consented)
    }
    // Keyed on Unit, so it runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        AiChatRepository.loadStatus(aiAvailable, filingNumber)
    }
    // Keyed on message count and sending, so it fires when a message is added or removed and when
    // the thinking row appears or disappears. The last index comes from the list's layout info.
    // Example: 3 messages while sending gives 3 bubbles, the indicator and the disclaimer, so 5
    // items and index 4.
    LaunchedEffect(messages.value.size, sending.value) {
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        // Before the first layout the item count can be 0, which makes lastIndex -1. The guard
        // keeps animateScrollToItem from being given that.
        if ((messages.value.isNotEmpty() || sending.value) && lastIndex >= 0) {
            listState.animateScrollToItem(lastIndex)
        }
    }

    // imePadding lifts the input bar above the soft keyboard.
    Column(modifier = Modifier.fillMaxSize().pageBackground().imePadding()) {
        // The order matters: an unavailable service hides even the member gate, and the consent
        // check only runs for members.
        if (!aiAvailable.value) {
            RestingSection()
        } else if (!isMember) {
            MemberGateSection(onGoMember = onGoMember)
        } else if (!consented.value) {
            if (declined.value) {
                AskToUseSection(onReviewNotice = { declined.value = false })
            } else {
                // onAgree writes the per-user flag with apply(), which writes in the background,
                // and also sets the holder, so the chat appears at once without rereading
                // preferences.
                ConsentPage(
                    onAgree = {
                        AppPreferences.preferences().edit().putBoolean("ai.consent." + userId, true).apply()
                        consented.value = true
                    },
                    onDecline = { declined.value = true },
                )
            }
        } else {
            // weight(1f) gives the list all the height left over after InputBar.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The welcome header only appears for an empty history. Once a message exists the
                // list starts with the first bubble.
                if (messages.value.isEmpty()) {
                    item { IntroHeader() }
                }
                // onRegenerate passes the history strictly before this bubble: for [u1, a1, u2,
                // a2], long-pressing a1 passes [u1]. The state holders and scope go through the R
                // and l5 calls as written.
                items(messages.value) { message ->
                    MessageBubble(
                        message = message,
                        onRegenerate = {
                            DispatchTask(
                                R.g0_2(messages), R.g0_2(sending), R.g0_2(error), R.g0_2(stopped), R.g0_2(failedText), R.g0_2(remainingToday),
                                R.g0_2(replyJob), messages.value.takeWhile { it != message }, l5.e_2(scope),
                            )()
                        },
                    )
                }
                // 已停止生成 or the failure, with 重试, once no reply is pending (ProfileMenuLambda kind 0).
                if (!sending.value && (stopped.value || error.value != null)) {
                    // The row's content lambda is called with the item scope `this`.
                    item { ProfileMenuLambda(scope, error, messages, sending, stopped, failedText, remainingToday, replyJob)(this) }
                }
                // Never shown together with the retry row, which requires sending to be false.
                if (sending.value) {
                    item { ThinkingIndicator() }
                }
                // The disclaimer is always the last item, so the auto-scroll above ends on it.
                item {
                    AiDisclaimer(
                        filingNumber = filingNumber.value,
                        onDataInfo = { showDataInfo.value = true },
                        onSources = { showSources.value = true },
                    )
                }
            }
            // onPrompt sends a chip's text straight through sendUserMessage without touching the
            // draft. onStop cancels the stored job, clears sending and sets stopped, which brings
            // up the retry row. onClear is null for an empty history, which hides the clear link.
            InputBar(
                input = inputDraft.value,
                onInputChange = { inputDraft.value = it },
                sending = sending.value,
                remainingToday = remainingToday.value,
                currentTopic = currentTopic.value,
                onTopic = { currentTopic.value = it },
                onPrompt = { text ->
                    sendUserMessage(
                        scope, sending, inputDraft, messages, error, failedText, stopped, remainingToday, replyJob, text,
                    )
                },
                onSend = {
                    DispatchTask(
                        R.g0_2(inputDraft), R.g0_2(sending), R.g0_2(messages), R.g0_2(error), R.g0_2(failedText), R.g0_2(stopped),
                        R.g0_2(remainingToday), R.g0_2(replyJob), l5.e_2(scope),
                    )()
                },
                onStop = {
                    replyJob.value?.cancel()
                    sending.value = false
                    stopped.value = true
                },
                onClear = if (messages.value.isEmpty()) null else { { showClearConfirm.value = true } },
            )
        }
    }

    // Reuses the consent text read-only. onNotAgreeAction is empty because the read-only variant
    // has no decline button.
    if (showDataInfo.value) {
        Dialog(onDismissRequest = { showDataInfo.value = false }) {
            // ConsentDialog draws no background of its own, so the dialog box supplies the rounded
            // surface.
            Box(modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(AppTheme.surface)) {
                ConsentDialog(
                    readOnly = true,
                    onAgree = { showDataInfo.value = false },
                    onNotAgreeAction = {},
                )
            }
        }
    }
    if (showSources.value) {
        HealthSourcesSection(onDismiss = { showSources.value = false })
    }
    if (showClearConfirm.value) {
        ConfirmDialog(
            "清空和小朝的对话？",
            "对话只存在这台手机上，清空后无法恢复。",
            "清空",
            {
                // The screen state is cleared first so the list empties at once, and the stored
                // history is deleted afterwards in its own coroutine. replyJob and sending are not
                // touched here.
                showClearConfirm.value = false
                messages.value = emptyList()
                error.value = null
                failedText.value = null
                stopped.value = false
                // Dispatchers.IO keeps the disk work off the main thread.
                scope.launch(Dispatchers.IO) { AiChatRepository.clearHistory() }
            },
            { showClearConfirm.value = false },
            true,
        )
    }
}

/** Appends the user's text and asks for a reply; ignored while a reply is pending or the text is blank. */
fun sendUserMessage(
    scope: CoroutineScope,
    sending: MutableState<Boolean>,
    inputDraft: MutableState<String>,
    messages: MutableState<List<AiMessage>>,
    error: MutableState<String?>,
    failedText: MutableState<String?>,
    stopped: MutableState<Boolean>,
    remainingToday: MutableState<Int?>,
    replyJob: MutableState<Job?>,
    text: String,
) {
    // Returns before anything changes if a reply is pending, so the draft is kept.
    if (sending.value) return
    // Leading and trailing whitespace is dropped: "  hi " is sent as "hi", and a whitespace-only
    // draft is ignored.
    val content = text.trim()
    if (content.isEmpty()) return
    inputDraft.value = ""
    // Each message gets a random UUID id, the role "user" and the current time in milliseconds.
    val list = messages.value + AiMessage(
        UUID.randomUUID().toString(),
        "user",
        content,
        System.currentTimeMillis(),
    )
    // Published before saving or requesting, so the bubble shows at once. Both later steps use
    // this same list snapshot.
    messages.value = list
    // Saving runs on IO alongside the reply request. The two launches are independent and neither
    // waits for the other.
    scope.launch(Dispatchers.IO) { AiChatRepository.saveHistory(list) }
    // Runs in the scope's own context. This launch is not stored in replyJob; requestReply
    // receives the holder itself.
    scope.launch {
        requestReply(list, scope, error, sending, failedText, stopped, messages, remainingToday, replyJob)
    }
}

/** Resets the reply state for [list] and starts fetching the assistant's reply. */
fun startSession(
    messages: MutableState<List<AiMessage>>,
    sending: MutableState<Boolean>,
    error: MutableState<String?>,
    stopped: MutableState<Boolean>,
    failedText: MutableState<String?>,
    remainingToday: MutableState<Int?>,
    replyJob: MutableState<Job?>,
    list: List<AiMessage>,
    scope: CoroutineScope,
) {
    // list may be shorter than the current history, and anything after it leaves the screen.
    messages.value = list
    // The flags are set before launching, so the same frame shows the thinking row and hides the
    // retry row.
    sending.value = true
    error.value = null
    stopped.value = false
    // Stored so onStop can cancel the stream. streamReply also receives replyJob.
    replyJob.value = scope.launch {
        streamReply(list, failedText, remainingToday, messages, stopped, error, sending, replyJob)
    }
}

/** 同意说明：发送 / 接收 / 不发送 / 保存 / 健康信息 + 隐私政策链接 + 动作按钮 */
@Composable
fun ConsentDialog(
    readOnly: Boolean,
    onAgree: () -> Unit,
    onNotAgreeAction: () -> Unit,
) {
    val context = LocalContext.current
    // The read-only variant sits in a bare Dialog, so it adds its own scrolling and padding.
    // ConsentPage already scrolls and pads the editable variant.
    val modifier = if (readOnly) {
        Modifier.verticalScroll(rememberScrollState()).padding(20.dp)
    } else {
        Modifier
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            "小朝由第三方 AI 模型生成回复",
            style = AppTheme.titleStyle(17.sp, FontWeight.Bold, AppTheme.ink),
        )
        Text(
            "为了回答你的问题，你输入的文字会通过云笺的服务器，发送给 DeepSeek（深度求索）的模型。",
            style = AppTheme.textStyle(13.sp, color = AppTheme.inkSoft),
        )
        ConsentItem("会发送", "你输入的对话文字，以及最近 20 条对话上下文。")
        ConsentItem("接收方", "DeepSeek（深度求索），只用于生成这次回复。")
        ConsentItem("不会发送", "手机号、昵称、头像、配对关系、位置、照片、日记内容。")
        ConsentItem("保存", "服务器不保存对话；聊天记录加密保存在这台手机上，TA 看不到。")
        ConsentItem(
            "健康信息",
            "经期、避孕、身体不适等科普仅供参考，不构成诊断或治疗建议；如有不适请及时就医。",
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both policy links hand the current context to helper functions that open the page.
            Text(
                "《云笺隐私政策》",
                modifier = Modifier.clickable { openAppPrivacyPolicy(context) },
                style = AppTheme.textStyle(12.sp, FontWeight.Medium, AppTheme.accent),
            )
            Text(
                "《DeepSeek 隐私政策》",
                modifier = Modifier.clickable { openDeepSeekPrivacyPolicy(context) },
                style = AppTheme.textStyle(12.sp, FontWeight.Medium, AppTheme.accent),
            )
        }
        Spacer(modifier = Modifier.size(2.dp))
        // Read-only shows a single acknowledge button wired to onAgree. Otherwise there is an
        // agree button plus a decline text that calls onNotAgreeAction.
        if (readOnly) {
            PrimaryButton("知道了", onAgree, Modifier.fillMaxWidth())
        } else {
            PrimaryButton("同意并开始", onAgree, Modifier.fillMaxWidth())
            Text(
                "暂不使用",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onNotAgreeAction() }
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.textStyle(13.sp, FontWeight.Medium, AppTheme.inkSoft),
            )
        }
    }
}

/** 首次使用前的同意页 */
@Composable
fun ConsentPage(onAgree: () -> Unit, onDecline: () -> Unit) {
    // The scroll and padding live here, so the embedded ConsentDialog uses its non-read-only form
    // with a bare modifier.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        AiAvatar(56)
        Text("使用小朝前", style = AppTheme.titleStyle(20.sp, FontWeight.Bold, AppTheme.ink))
        ConsentDialog(readOnly = false, onAgree = onAgree, onNotAgreeAction = onDecline)
    }
}

/** 健康参考信息来源列表（链接用系统浏览器打开）。 */
@Composable
fun HealthSourcesSection(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Label-to-address pairs, built again on each recomposition and passed with the context to
    // SourceNoticeContent.
    val sources = listOf(
        "世界卫生组织（WHO）· 健康主题" to "https://www.who.int/health-topics",
        "英国 NHS · 健康 A–Z" to "https://www.nhs.uk/conditions/",
        "Mayo Clinic · 疾病与状况" to "https://www.mayoclinic.org/diseases-conditions",
        "国家卫生健康委员会" to "http://www.nhc.gov.cn/",
    )
    Dialog(onDismissRequest = onDismiss) { SourceNoticeContent(sources, onDismiss, context) }
}

/** 小朝的圆形头像，图标占一半尺寸 */
@Composable
fun AiAvatar(size: Int) {
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(AppTheme.accentSoft),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is half the circle: AiAvatar(56) draws a 28dp icon.
        Icon(
            AppIcons.avatar,
            contentDescription = null,
            modifier = Modifier.size((size * 0.5f).dp),
            tint = AppTheme.accent,
        )
    }
}

/** 单条历史消息 composable；长按弹出消息菜单 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    message: AiMessage,
    onRegenerate: () -> Unit,
) {
    val context = LocalContext.current
    // Each bubble remembers its own menu flag, so only the long-pressed bubble opens a menu.
    val menuExpanded = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(16.dp)
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (message.isUser) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (!message.isUser) {
                AiAvatar(30)
                Spacer(modifier = Modifier.size(8.dp))
            }
            // Wrapping the text and the DropdownMenu in one Box anchors the menu to the bubble.
            Box {
                // User bubbles use an accent fill without a border, and assistant bubbles use the
                // surface fill with a 0.5dp border. The empty onClick is there only to enable
                // long-press, which opens the menu.
                Text(
                    message.content,
                    modifier = Modifier
                        .widthIn(max = 300.dp)
                        .clip(shape)
                        .background(if (message.isUser) AppTheme.accent else AppTheme.surface)
                        .then(if (message.isUser) Modifier else Modifier.border(0.5.dp, AppTheme.line, shape))
                        .combinedClickable(onClick = {}, onLongClick = { menuExpanded.value = true })
                        .padding(horizontal = 13.dp, vertical = 10.dp),
                    style = AppTheme.textStyle(
                        14.5.sp,
                        color = if (message.isUser) AppTheme.white else AppTheme.ink,
                    ),
                )
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                ) {
                    // The flag is passed in so menu items can close the menu.
                    MessageMenuItems(context, message, onRegenerate, menuExpanded)
                }
            }
            // The 8dp and 30dp spacers mirror the assistant's avatar and gap, keeping user bubbles
            // the same distance from the edge.
            if (message.isUser) {
                Spacer(modifier = Modifier.size(8.dp))
                Spacer(modifier = Modifier.size(30.dp))
            }
        }
        if (!message.isUser) {
            // A start padding of 38dp equals the 30dp avatar plus the 8dp spacer, so the caption
            // lines up under the assistant bubble.
            Text(
                "本回答由 AI 生成，仅供参考",
                modifier = Modifier.padding(start = 38.dp),
                style = AppTheme.textStyle(10.sp, color = AppTheme.inkMuted),
            )
        }
    }
}

/** 输入区：剩余次数 + 清空、话题卡、输入框与发送/停止按钮 */
@Composable
fun InputBar(
    input: String,
    onInputChange: (String) -> Unit,
    sending: Boolean,
    remainingToday: Int?,
    currentTopic: String,
    onTopic: (String) -> Unit,
    onPrompt: (String) -> Unit,
    onSend: () -> Unit,
    onStop: () -> Unit,
    onClear: (() -> Unit)?,
) {
    // A draft of only spaces gives false, as does any pending reply.
    val canSend = !sending && input.trim().isNotEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 14.dp)
            .padding(top = 8.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shown only when the count is known and low: 6 hides it, and 5 shows "5".
            if (remainingToday != null && remainingToday <= 5) {
                Text(
                    "今天还能聊 $remainingToday 条",
                    style = AppTheme.textStyle(10.5.sp, color = AppTheme.inkMuted),
                )
            }
            // The weighted spacer pushes the clear link to the right edge even when no counter
            // shows.
            Spacer(modifier = Modifier.weight(1f))
            if (onClear != null) {
                Text(
                    "清空对话",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onClear() }
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = AppTheme.textStyle(11.sp, color = AppTheme.inkMuted),
                )
            }
        }
        TopicChips(currentTopic = currentTopic, onTopic = onTopic, onPrompt = onPrompt)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            val fieldShape = RoundedCornerShape(20.dp)
            // The field grows to at most 5 lines. decorationBox only wraps the inner field, so
            // there is no placeholder.
            BasicTextField(
                value = input,
                onValueChange = onInputChange,
                modifier = Modifier
                    .weight(1f)
                    .clip(fieldShape)
                    .background(AppTheme.surface)
                    .border(0.5.dp, AppTheme.line, fieldShape)
                    .padding(horizontal = 14.dp, vertical = 11.dp),
                textStyle = AppTheme.textStyle(14.5.sp, color = AppTheme.ink),
                maxLines = 5,
                cursorBrush = SolidColor(AppTheme.accent),
                decorationBox = { innerTextField -> Box { innerTextField() } },
            )
            // While a reply is pending the button stops it; otherwise it sends.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(if (!sending && !canSend) AppTheme.inkMuted else AppTheme.accent)
                    .clickable(enabled = sending || canSend) { if (sending) onStop() else onSend() },
                contentAlignment = Alignment.Center,
            ) {
                // The button turns grey and disabled only when idle with an empty draft. While
                // sending it shows a small square stop glyph; otherwise it shows the send icon.
                if (sending) {
                    Box(
                        modifier = Modifier
                            .size(11.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(AppTheme.white),
                    )
                } else {
                    Icon(
                        AppIcons.send,
                        contentDescription = "发送",
                        modifier = Modifier.size(18.dp),
                        tint = AppTheme.white,
                    )
                }
            }
        }
    }
}

/** 同意说明中的一条：标题 + 内容 */
@Composable
fun ConsentItem(title: String, body: String) {
    // Renders one consent entry as a small bold title over a softer body line.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, style = AppTheme.textStyle(12.sp, FontWeight.SemiBold, AppTheme.ink))
        Text(body, style = AppTheme.textStyle(12.5.sp, color = AppTheme.inkSoft))
    }
}

/** 暂不使用后的提示页：可重新阅读说明 */
@Composable
fun AskToUseSection(
    onReviewNotice: () -> Unit,
) {
    // Shown after declining. Its button clears the declined flag, which brings ConsentPage back.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AiAvatar(60)
        Spacer(modifier = Modifier.size(14.dp))
        Text("先不使用小朝", style = AppTheme.titleStyle(18.sp, FontWeight.Bold, AppTheme.ink))
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            "需要先了解并同意第三方 AI 的使用说明，才能开始对话。",
            textAlign = TextAlign.Center,
            style = AppTheme.textStyle(13.sp, color = AppTheme.inkSoft),
        )
        Spacer(modifier = Modifier.size(18.dp))
        PrimaryButton("重新阅读说明", onReviewNotice, Modifier.fillMaxWidth())
    }
}

/** AI 服务暂不可用时的占位页 */
@Composable
fun RestingSection() {
    // Shown instead of everything else while aiAvailable is false.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AiAvatar(56)
        Spacer(modifier = Modifier.size(12.dp))
        Text("小朝正在休息", style = AppTheme.titleStyle(16.sp, FontWeight.Bold, AppTheme.ink))
        Spacer(modifier = Modifier.size(6.dp))
        Text("稍后再来找它聊聊吧", style = AppTheme.textStyle(13.sp, color = AppTheme.inkSoft))
    }
}

/** 对话列表底部的 AI 生成声明、备案号与说明链接 */
@Composable
fun AiDisclaimer(
    filingNumber: String,
    onDataInfo: () -> Unit,
    onSources: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.noticeBg)
            .padding(horizontal = 12.dp, vertical = 9.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                AppIcons.info,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = AppTheme.inkMuted,
            )
            Text(
                "小朝的回答由 AI 生成，仅供参考；不替代医生或心理咨询。涉及身体不适请及时就医。",
                style = AppTheme.textStyle(11.sp, color = AppTheme.inkMuted),
            )
        }
        // The filing line only appears once loadStatus has filled in a non-empty number.
        if (filingNumber.isNotEmpty()) {
            Text(
                "生成式 AI 服务备案号：" + filingNumber,
                modifier = Modifier.padding(start = 20.dp),
                style = AppTheme.textStyle(10.sp, color = AppTheme.inkMuted),
            )
        }
        // A start padding of 20dp is the 13dp icon plus the 7dp spacing, so the links line up with
        // the notice text.
        Row(
            modifier = Modifier.padding(start = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "查看第三方 AI 数据说明",
                modifier = Modifier.clickable { onDataInfo() }.padding(vertical = 2.dp),
                style = AppTheme.textStyle(10.5.sp, FontWeight.Medium, AppTheme.accent),
            )
            Text(
                "健康参考来源",
                modifier = Modifier.clickable { onSources() }.padding(vertical = 2.dp),
                style = AppTheme.textStyle(10.5.sp, FontWeight.Medium, AppTheme.accent),
            )
        }
    }
}

/** 空对话时的欢迎头 */
@Composable
fun IntroHeader() {
    // Only shown as the first list item while the history is empty.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AiAvatar(56)
        Text("我是小朝，随时都在", style = AppTheme.titleStyle(16.sp, FontWeight.Bold, AppTheme.ink))
        Text(
            "感情里的困惑、相处的小别扭，或者身体上的小疑问，都可以慢慢跟我说。",
            textAlign = TextAlign.Center,
            style = AppTheme.textStyle(12.5.sp, color = AppTheme.inkSoft),
        )
    }
}

/** 非会员时的引导页 */
@Composable
fun MemberGateSection(onGoMember: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AiAvatar(64)
        Spacer(modifier = Modifier.size(14.dp))
        Text("小朝是会员专属", style = AppTheme.titleStyle(18.sp, FontWeight.Bold, AppTheme.ink))
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            "开通会员后，就能随时找小朝聊感情、聊相处，也聊身体上的小疑问。",
            textAlign = TextAlign.Center,
            style = AppTheme.textStyle(13.sp, color = AppTheme.inkSoft),
        )
        Spacer(modifier = Modifier.size(18.dp))
        // The whole padded box is the touch target and calls onGoMember.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(AppTheme.accent)
                .clickable { onGoMember() }
                .padding(horizontal = 40.dp, vertical = 13.dp),
        ) {
            Text("开通会员", style = AppTheme.textStyle(15.sp, FontWeight.Bold, AppTheme.onAccent))
        }
    }
}

/** 话题卡；选中话题后在下方横向列出它的示例问题 */
@Composable
fun TopicChips(
    currentTopic: String,
    onTopic: (String) -> Unit,
    onPrompt: (String) -> Unit,
) {
    // Null when currentTopic is empty or matches no key, which hides the prompt row.
    val selectedTopic = aiTopics.firstOrNull { it.key == currentTopic }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each chip takes weight(1f), so all chips share the row width equally. Tapping one
            // dispatches through DispatchTask2 with onTopic, 0 and the topic.
            aiTopics.forEach { topic ->
                val selected = topic.key == currentTopic
                Text(
                    topic.label,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(DesignTokens.chipRadius))
                        .background(if (selected) AppTheme.accent else AppTheme.ink.copy(alpha = 0.06f))
                        .clickable { DispatchTask2(onTopic, 0, topic)() }
                        .padding(vertical = 7.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.textStyle(
                        12.sp,
                        if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        if (selected) AppTheme.onAccent else AppTheme.inkSoft,
                    ),
                )
            }
        }
        if (selectedTopic != null) {
            // Prompts are kept to a single line each, so the row scrolls sideways when they exceed
            // the width.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping a prompt sends its full text through onPrompt; in AiChatScreen that goes
                // straight to sendUserMessage.
                selectedTopic.prompts.forEach { prompt ->
                    Text(
                        prompt,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(AppTheme.ink.copy(alpha = 0.05f))
                            .clickable { onPrompt(prompt) }
                            .padding(horizontal = 11.dp, vertical = 6.dp),
                        maxLines = 1,
                        style = AppTheme.textStyle(12.sp, color = AppTheme.inkMuted),
                    )
                }
            }
        }
    }
}

/** 等待回复时的占位气泡 */
@Composable
fun ThinkingIndicator() {
    val shape = RoundedCornerShape(16.dp)
    // Uses the same avatar, gap, shape and border as an assistant bubble, so the placeholder sits
    // where the reply will appear.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        AiAvatar(30)
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            "小朝正在想…",
            modifier = Modifier
                .clip(shape)
                .background(AppTheme.surface)
                .border(0.5.dp, AppTheme.line, shape)
                .padding(horizontal = 13.dp, vertical = 10.dp),
            style = AppTheme.textStyle(13.sp, color = AppTheme.inkMuted),
        )
    }
}
