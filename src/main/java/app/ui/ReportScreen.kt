/*
 * Builds the monthly or yearly report screen. The chosen period sets a half-open date range, and
 * isInPeriod filters each AppStore collection into one remembered ReportStats; those counts drive
 * the big check-in number, a summary sentence, the stat rows and, for months, a calendar grid. Two
 * flags, isRevealed and isSealed, start false and are set to true by launched effects. A period
 * switch resets them, so the divider, the seal stamp and the staggered rows animate in again.
 * Members get share, link, link-management and PDF buttons; non-members only get a prompt that
 * opens the trial-ended dialog. Link creation and revocation run in the composition's coroutine
 * scope and report back through local state.
 */
package app.ui

import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.MessageType
import com.lordalor.app.data.SharePageItem
import app.billing.purchase.BillingManager
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.ConfirmDialog
import app.icons.EmptyState
import app.icons.PaperDialog
import app.icons.PaperDivider
import app.icons.PrimaryButton
import app.icons.RevealItem
import app.icons.SecondaryButton
import app.icons.SkinDimens
import app.icons.paperBackground
import app.icons.paperCard
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Pattern for the month label, with year and month in Chinese form and no zero padding.
 */
val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月")
/**
 * Same pattern with the day added, also without zero padding.
 */
val dayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")

/**
 * 月报/年报页：统计数字、印章动画与分享入口。
 */
@Composable
fun reportContent(onShare: () -> Unit) {
    // Selected segment; changing it recomputes start and end, which invalidates the remembered
    // stats.
    var period by remember { mutableStateOf(CardPeriod.MONTH) }
    // Null until a link has been created for the current period; a period switch or a matching
    // revocation resets it to null.
    var shareUrl by remember { mutableStateOf<String?>(null) }
    var isGeneratingLink by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }
    var showPdfExport by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var showTrialEnded by remember { mutableStateOf(false) }
    var showMyShares by remember { mutableStateOf(false) }
    // Kept as a MutableState object, not only delegated, because the same holder is passed to
    // LoadShareListTask and PaperPageContent so they can read and write it.
    val sharesState = remember { mutableStateOf(emptyList<SharePageItem>()) }
    var myShares by sharesState
    val loadingSharesState = remember { mutableStateOf(false) }
    val sharesErrorState = remember { mutableStateOf<String?>(null) }
    var sharesError by sharesErrorState
    // Set from inside the share list content; a non-null value shows the revoke confirmation
    // dialog further down.
    val revokedShareState = remember { mutableStateOf<SharePageItem?>(null) }
    var revokedShare by revokedShareState
    var isRevoking by remember { mutableStateOf(false) }
    // Read on every recomposition, not remembered, so the buttons follow the current billing
    // answer.
    val isMember = BillingManager.isMember()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Used only as a remember key, so a change in it recomputes the counts even when the
    // collection references are unchanged.
    val dataVersion = AppStore.dataVersion

    // 数据计算
    val today = LocalDate.now()
    // A month runs from the 1st of the current month; a year runs from its first day. end is
    // exclusive, one month or one year later.
    val start = if (period == CardPeriod.MONTH) today.withDayOfMonth(1) else today.withDayOfYear(1)
    val end = if (period == CardPeriod.MONTH) start.plusMonths(1) else start.plusYears(1)

    val checkinDates = AppStore.checkinDates
    val diaries = AppStore.diaries
    val photos = AppStore.memories
    val quizAnswers = AppStore.quizAnswers
    val interactions = AppStore.interactions
    val bucketItems = AppStore.bucketItems
    // All seven counts are computed in one pass over the inputs and cached until one of the keys
    // changes.
    val stats = remember(checkinDates, diaries, photos, quizAnswers, interactions, bucketItems, start, dataVersion) {
        val checkinCount = checkinDates.count { isInPeriod(start, end, it) }
        val diaryCount = diaries.count { isInPeriod(start, end, it.date.toLocalDate()) }
        val photoCount = photos.count { isInPeriod(start, end, it.date.toLocalDate()) }
        val quizCount = quizAnswers.count { isInPeriod(start, end, it.date) }
        // Only interactions of the miss kind count here, while interactionCount below counts every
        // interaction in range, misses included.
        val missCount = interactions.count {
            it.kind == MessageType.MISS.value() && isInPeriod(start, end, it.sentAt.toLocalDate())
        }
        val interactionCount = interactions.count { isInPeriod(start, end, it.sentAt.toLocalDate()) }
        // A bucket item counts only if it is done and has a doneDate inside the range; a null
        // doneDate never counts.
        val bucketDone = bucketItems.count { item ->
            item.isDone && item.doneDate?.let { isInPeriod(start, end, it) } == true
        }
        ReportStats(checkinCount, diaryCount, photoCount, quizCount, missCount, interactionCount, bucketDone)
    }
    val checkinDays = stats.checkinDays
    val diaryCount = stats.diaryCount
    val photoCount = stats.photoCount
    val quizCount = stats.quizCount
    val missCount = stats.missCount
    val interactionCount = stats.interactionCount
    val bucketDone = stats.bucketDone

    // 日期格式化
    val dateLabel = if (period == CardPeriod.MONTH) {
        // Uses the current month even though the stats cover the whole month, so the label names
        // the period, not today.
        today.format(monthFormatter)
    } else {
        "${today.year}年"
    }

    // 文案
    val highlights = mutableListOf<String>()
    // The list holds at most three phrases, in this order. For example, with 5 misses, 12 check-in
    // days and 0 diaries, the summary becomes "这个月，你们互相说了 5 次想你、一起打卡 12 天。".
    if (missCount > 0) highlights.add("互相说了 $missCount 次想你")
    if (checkinDays > 0) highlights.add("一起打卡 $checkinDays 天")
    if (diaryCount > 0) highlights.add("写下 $diaryCount 篇日记")
    val summary = if (highlights.isNotEmpty()) {
        val periodWord = if (period == CardPeriod.MONTH) "个月" else "一年"
        "这${periodWord}，你们${highlights.take(3).joinToString("、")}。"
    } else {
        // Falls back to the total interaction count when none of the three highlighted counts is
        // positive, and to a nudge text when that is zero too.
        if (interactionCount > 0) {
            val periodWord = if (period == CardPeriod.MONTH) "个月" else "一年"
            "这${periodWord}，你们互动了 $interactionCount 次。"
        } else "这段时间很安静，去和 TA 说声想你吧"
    }
    // True only when all seven counts are zero. In that case EmptyState replaces the whole report,
    // including every share and export button.
    val isEmpty = checkinDays == 0 && diaryCount == 0 && photoCount == 0 && quizCount == 0 &&
        missCount == 0 && interactionCount == 0 && bucketDone == 0

    var isRevealed by remember { mutableStateOf(false) }
    var isSealed by remember { mutableStateOf(false) }
    // Runs once after the first composition, so the first frame draws the hidden state and the
    // reveal animations play from it.
    LaunchedEffect(Unit) {
        isRevealed = true
        isSealed = true
    }

    // Drives the divider's horizontal scale from 0 to 1 over 620 ms.
    val ruleProgress by animateFloatAsState(
        targetValue = if (isRevealed) 1f else 0f,
        animationSpec = tween(durationMillis = 620, easing = FastOutSlowInEasing),
        label = "reportRule"
    )
    // Seal stamp: it starts 1.85 times larger, tilted to -15 degrees and invisible, then springs
    // down to normal size at -8 degrees. The fade-in takes only 140 ms, so it looks like a stamp
    // landing.
    val sealScale by animateFloatAsState(
        targetValue = if (isSealed) 1f else 1.85f,
        animationSpec = spring(dampingRatio = 0.62f, stiffness = 400f),
        label = "sealScale"
    )
    val sealRotation by animateFloatAsState(
        targetValue = if (isSealed) -8f else -15f,
        animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
        label = "sealRotation"
    )
    val sealAlpha by animateFloatAsState(
        targetValue = if (isSealed) 1f else 0f,
        animationSpec = tween(durationMillis = 140),
        label = "sealAlpha"
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .paperBackground()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // 月 / 年切换
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .paperCard(SkinDimens.cardRadius)
                .padding(4.dp)
        ) {
            // One equal-width pill per CardPeriod entry, in enum order; each pill animates its own
            // fill and text colour toward the selected or unselected look.
            CardPeriod.entries.forEach { option ->
                val selected = period == option
                val pillColor by animateColorAsState(
                    targetValue = if (selected) AppTheme.accent else Color.Transparent,
                    animationSpec = spring(),
                    label = "segmentPill"
                )
                val textColor by animateColorAsState(
                    targetValue = if (selected) AppTheme.onAccent else AppTheme.textSecondary,
                    animationSpec = spring(),
                    label = "segmentText"
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(SkinDimens.pillRadius))
                        .background(pillColor)
                        .clickable {
                            // Tapping the segment that is already selected does nothing, so an
                            // existing link and the finished animations are kept.
                            if (period != option) {
                                period = option
                                // A link and any error belong to the old period's numbers, so both
                                // are cleared.
                                shareUrl = null
                                errorMessage = null
                                // Resetting these flags sends the reveal targets back to their
                                // hidden values. The LaunchedEffect keyed on period below then
                                // sets them to true again, so the animations replay.
                                isRevealed = false
                                isSealed = false
                            }
                        }
                        .padding(vertical = 11.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = option.label,
                        style = AppTheme.textStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = textColor)
                    )
                }
            }
        }
        // Restarts on every period change and, on first entry, does the same work as the Unit
        // effect above.
        LaunchedEffect(period) {
            isRevealed = true
            isSealed = true
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "这段时间的回顾 · 只统计数字，可生成海报或链接分享",
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.textStyle(fontSize = 12.sp, color = AppTheme.textMuted)
        )
        Spacer(modifier = Modifier.height(20.dp))
        if (isEmpty) {
            EmptyState(
                title = "这一期还没有数据",
                modifier = Modifier.fillMaxWidth(),
                subtitle = "一起打卡、写日记、说想你，报告会慢慢长出来",
                kind = "report",
                accent = AppTheme.accent,
                tips = listOf(
                    "在「打卡」页互道早晚安",
                    "写下日记、上传合照",
                    "戳一戳 TA，说句想你"
                )
            )
        } else {
            // 从左向右展开的分隔线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .graphicsLayer {
                        // With the transform origin at the left edge and half height, the line
                        // grows from left to right instead of from its centre.
                        scaleX = ruleProgress
                        transformOrigin = TransformOrigin(0f, 0.5f)
                    }
                    .background(AppTheme.accent)
            )
            Spacer(modifier = Modifier.height(18.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = dateLabel,
                    style = AppTheme.textStyle(fontSize = 11.sp, color = AppTheme.textMuted, letterSpacing = 2.4.sp)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        countUpNumber(target = checkinDays, textSize = 84)
                        Spacer(modifier = Modifier.width(7.dp))
                        Text(
                            text = "天",
                            modifier = Modifier.padding(bottom = 12.dp),
                            style = AppTheme.textStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = AppTheme.textSecondary
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(14.dp))
                    sealBackground(
                        Modifier
                            .size(88.dp)
                            .graphicsLayer {
                                scaleX = sealScale
                                scaleY = sealScale
                                rotationZ = sealRotation
                                alpha = sealAlpha
                            }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "共同打卡",
                    style = AppTheme.labelStyle(12.sp, FontWeight.Bold, AppTheme.accent, 2.sp)
                )
            }
            Spacer(modifier = Modifier.height(22.dp))
            // Reveal order after the flags turn true: summary at 300 ms, stat rows at 460, 520,
            // 580, 640 and 700 ms, calendar at 780 ms.
            RevealItem(visible = isRevealed, delayMillis = 300) {
                ReportSummary(summary)
            }
            Spacer(modifier = Modifier.height(20.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                PaperDivider()
                listOf(
                    Triple("互相想念", missCount, "次"),
                    Triple("心情日记", diaryCount, "篇"),
                    Triple("照片回忆", photoCount, "张"),
                    Triple("默契问答", quizCount, "次"),
                    Triple("完成计划", bucketDone, "件")
                ).forEachIndexed { index, (label, count, unit) ->
                    // 逐行错开出现
                    RevealItem(visible = isRevealed, delayMillis = index * 60 + 460) {
                        ReportStatRow(label, count, unit)
                    }
                    PaperDivider()
                }
            }
            if (period == CardPeriod.MONTH) {
                Spacer(modifier = Modifier.height(16.dp))
                // Every date from start up to, but not including, end, so a 30-day month yields 30
                // entries.
                val days = generateSequence(start) { it.plusDays(1) }
                    .takeWhile { it.isBefore(end) }
                    .toList()
                // 周日为一周第一天，前面补空位
                val leading = start.dayOfWeek.value % 7
                // Null cells come first, then the real dates, giving a Sunday-first grid.
                val cells = MutableList<LocalDate?>(leading) { null } + days
                RevealItem(visible = isRevealed, delayMillis = 780) {
                    ReportCalendar(checkinDays, cells)
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = AppStore.coupleNames,
                    style = AppTheme.textStyle(fontSize = 12.sp, color = AppTheme.textMuted, letterSpacing = 0.6.sp)
                )
                // The streak line is shown only for a positive streak.
                if (AppStore.streakDays > 0) {
                    Text(
                        text = "连续打卡 ${AppStore.streakDays} 天",
                        style = AppTheme.textStyle(fontSize = 12.sp, color = AppTheme.textMuted, letterSpacing = 0.6.sp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Non-members see the export prompt, which opens the trial-ended dialog instead of
                // the share sheet.
                if (!isMember) {
                    PrimaryButton(
                        text = "开通会员 · 导出恋爱报告",
                        onClick = { showTrialEnded = true },
                        modifier = Modifier.fillMaxWidth(),
                        icon = AppIcons.Membership
                    )
                } else {
                    PrimaryButton(
                        text = "分享我们的爱 · 三种比例",
                        onClick = { showShareSheet = true },
                        modifier = Modifier.fillMaxWidth(),
                        icon = AppIcons.Share
                    )
                }
                // This branch is left empty on purpose, so non-members get no link button of
                // either kind.
                if (!isMember) {
                    // 非会员不显示链接分享
                } else if (shareUrl != null) {
                    // Once a link exists, the button sends it as plain text through the system
                    // share chooser instead of creating a new one.
                    SecondaryButton(
                        text = "发送链接（朋友可直接点开）",
                        onClick = {
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, shareUrl)
                            }
                            context.startActivity(Intent.createChooser(intent, null))
                        },
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.accent,
                        icon = AppIcons.Send
                    )
                } else {
                    SecondaryButton(
                        text = if (isGeneratingLink) "正在生成链接…" else "改用链接分享（朋友可直接点开）",
                        onClick = {
                            scope.launch {
                                // The flag disables the button and changes its label while the
                                // request is in flight, which prevents duplicate link requests.
                                isGeneratingLink = true
                                errorMessage = null
                                // Any exception from createLink is caught. On failure, its message
                                // is stored, and a null message shows no text. The flag is cleared
                                // after either outcome.
                                runCatching {
                                    ReportShareRepository.createLink(
                                        dateLabel,
                                        summary,
                                        checkinDays,
                                        missCount,
                                        diaryCount,
                                        interactionCount,
                                        bucketDone
                                    )
                                }.onSuccess { shareUrl = it }
                                    .onFailure { errorMessage = it.message }
                                isGeneratingLink = false
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isGeneratingLink,
                        color = AppTheme.accent,
                        icon = AppIcons.Link
                    )
                }
                if (isMember) {
                    Text(
                        text = "管理分享链接",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The dialog opens at once, while the list is loaded in the
                                // background into the shared loading, error and list state
                                // holders.
                                showMyShares = true
                                scope.launch { LoadShareListTask(loadingSharesState, sharesErrorState, sharesState) }
                            }
                            .padding(top = 2.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.textStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = AppTheme.textSecondary
                        )
                    )
                }
                if (isMember) {
                    SecondaryButton(
                        text = "导出纪念册 PDF",
                        onClick = { showPdfExport = true },
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.accent,
                        icon = AppIcons.Pdf
                    )
                }
                // Shows errors from link creation only; revocation errors go to sharesError
                // instead.
                errorMessage?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        style = AppTheme.textStyle(fontSize = 12.sp, color = AppTheme.accent)
                    )
                }
            }
        }
    }

    // ShareCardSheet gets the current period, and it can close itself and open the trial dialog
    // through onTrialEnded.
    if (showShareSheet) {
        ShareCardSheet(
            onDismiss = { showShareSheet = false },
            source = ShareSource.REPORT,
            period = period,
            onTrialEnded = {
                showShareSheet = false
                showTrialEnded = true
            }
        )
    }
    // The PDF export content sits in a plain Dialog. Its trial-ended path closes the dialog before
    // showing the trial prompt, so the two never stack.
    if (showPdfExport) {
        Dialog(
            onDismissRequest = { showPdfExport = false },
            properties = DialogProperties()
        ) {
            PdfExportContent(
                onDismiss = { showPdfExport = false },
                onTrialEnded = {
                    showPdfExport = false
                    showTrialEnded = true
                }
            )
        }
    }
    if (showMyShares) {
        PaperDialog(
            title = "我的分享",
            onDismiss = { showMyShares = false },
            confirmText = "关闭",
            onConfirm = { showMyShares = false },
            content = {
                PaperPageContent(loadingSharesState, sharesState, sharesErrorState, context, revokedShareState)(Unit)
            }
        )
    }
    revokedShare?.let { share ->
        ConfirmDialog(
            title = "撤销这个分享？",
            message = "撤销后「${share.title}」的链接会立即失效，无法恢复。",
            confirmText = if (isRevoking) "撤销中…" else "撤销",
            onConfirm = {
                scope.launch {
                    // On success, the share is removed from the local list. If it is the link
                    // currently offered on this screen, shareUrl is cleared too, so the Send
                    // button no longer points at a dead link.
                    isRevoking = true
                    runCatching { ReportShareRepository.revoke(share) }
                        .onSuccess {
                            myShares = myShares - share
                            if (shareUrl == share.url) shareUrl = null
                        }
                        .onFailure { sharesError = it.message }
                    // The pending share is cleared after either outcome, which closes the
                    // confirmation dialog.
                    isRevoking = false
                    revokedShare = null
                }
            },
            onDismiss = { if (!isRevoking) revokedShare = null },
            destructive = true
        )
    }
    // Confirming hands control to the caller's onShare callback, after the dialog has been closed.
    if (showTrialEnded) {
        ConfirmDialog(
            title = "试用已结束",
            message = "开通会员后，可把这份恋爱报告导出成海报或链接分享。",
            confirmText = "开通会员",
            onConfirm = {
                showTrialEnded = false
                onShare()
            },
            onDismiss = { showTrialEnded = false },
            destructive = false
        )
    }
}

/** date 是否落在 [start, end) 内。 */
fun isInPeriod(start: LocalDate, end: LocalDate, date: LocalDate): Boolean {
    // Half-open check: the start day is included and the end day is excluded. With start on the
    // 1st of a month and end on the 1st of the next, the 1st of the next month returns false.
    return !date.isBefore(start) && date.isBefore(end)
}

/**
 * 数字跳动动画：从 0 滚到 target。
 */
@Composable
fun countUpNumber(
    target: Int,
    textSize: Int,
    modifier: Modifier = Modifier
) {
    // false on the first composition, so the animation target starts at 0 and then jumps to target
    // once the effect runs.
    var started by remember { mutableStateOf(false) }
    val animatedValue by animateIntAsState(
        targetValue = if (started) target else 0,
        animationSpec = tween(durationMillis = 900, easing = FastOutSlowInEasing),
        label = "countUp"
    )
    // started is only ever set to true. When target changes later, animateIntAsState moves from
    // the number currently shown to the new target, not from 0.
    LaunchedEffect(target) {
        started = true
    }
    Text(
        text = animatedValue.toString(),
        modifier = modifier,
        style = AppTheme.textStyle(fontSize = textSize.sp, fontWeight = FontWeight.SemiBold, color = AppTheme.ink)
    )
}

/** 圆形印章：径向渐变底、内圈描边和中间的图标。 */
@Composable
fun sealBackground(modifier: Modifier) {
    // Three layers: a gradient disc clipped to a circle, an inner ring inset by 8 dp, and an icon
    // centred on top.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(
                Brush.radialGradient(
                    colors = listOf(AppTheme.accent, AppTheme.accentDeep),
                    center = Offset(0.35f, 0.3f),
                    radius = 0.72f
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .border(1.dp, AppTheme.sealTint.copy(alpha = 0.38f), CircleShape)
        )
        Icon(
            painter = painterResource(2131230913),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = AppTheme.sealTint
        )
    }
}
