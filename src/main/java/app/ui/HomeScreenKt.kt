/*
 * Composables that build the home screen from the current state of AppStore, which each one reads
 * directly while composing. HomeContent owns every piece of screen state (which dialogs are open,
 * check-in timestamps and burst animation flags) and chooses between the COZY layout and the other
 * layouts from ThemeHolder.style. A check-in starts at CheckInButton inside NoteCard and calls
 * HomeContent's onCheckIn. onCheckIn writes to AppStore and sets timestamps, and LaunchedEffects
 * clear those timestamps again after a delay. The button reports its centre in root coordinates,
 * and HomeContent converts that point into a position for the CheckInBurst overlay. Dialogs stay
 * open while their boolean or nullable state is set, and their onDismiss callbacks clear it.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.PhotoStorage
import com.lordalor.app.data.PromptList
import com.lordalor.app.data.Stage
import app.icons.AppIcons
import app.icons.AppTheme
import app.icons.ThemeState as DarkModeSettings
import app.icons.HomeStyle
import app.icons.PaperTone
import app.icons.SectionTitle
import app.icons.ThemeState as ThemeHolder
import app.icons.pageInsets
import app.icons.paperCard
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.exp

/**
 * Pill button whose icon, label and drop shadow depend on isCheckedIn. The caller passes a
 * different onClick for each state: NoteCard passes onCheckIn before today's check-in and
 * onOpenDiary after it.
 */
@Composable
fun CheckInButton(
    isCheckedIn: Boolean,
    onClick: () -> Unit,
    onPositioned: (Offset) -> Unit
) {
    // Reports the centre of the pill's bounds in root coordinates whenever layout places it.
    // HomeContent subtracts its own root position from this point to place the burst.
    Box(modifier = Modifier.onGloballyPositioned { onPositioned(it.boundsInRoot().center) }) {
        // The shadow is applied only before check-in. After check-in the button sits flat, and
        // selected = true in semantics tells accessibility services it is in the done state.
        Row(
            modifier = (if (isCheckedIn) Modifier else Modifier.shadow(6.dp, CircleShape))
                .clip(CircleShape)
                .background(AppTheme.accent)
                .semantics { selected = isCheckedIn }
                .clickable(onClick = onClick)
                .height(40.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (isCheckedIn) AppIcons.Pencil else AppIcons.Moon,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = AppTheme.onAccent
            )
            Text(
                if (isCheckedIn) "日记" else "打卡",
                style = AppTheme.labelStyle(14.sp, FontWeight.Bold, AppTheme.onAccent, 0.8.sp)
            )
        }
    }
}

/**
 * One person's status chip. isMine picks the sun or moon icon. checkedIn switches the tint, the
 * trailing check or clock icon, and whether pendingText or the fixed checked-in label follows the
 * name.
 */
@Composable
fun PartnerStatus(name: String, checkedIn: Boolean, pendingText: String, isMine: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = if (isMine) AppIcons.Sun else AppIcons.Moon,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = if (checkedIn) AppTheme.checkedIn else AppTheme.textTertiary
        )
        Text(
            text = "$name · ${if (checkedIn) "已打卡" else pendingText}",
            maxLines = 1,
            style = AppTheme.textStyle(10.sp, color = if (checkedIn) AppTheme.checkedIn else AppTheme.textSecondary)
        )
        Icon(
            imageVector = if (checkedIn) AppIcons.Check else AppIcons.Clock,
            contentDescription = null,
            modifier = Modifier.size(9.dp),
            tint = if (checkedIn) AppTheme.checkedIn else AppTheme.textTertiary
        )
    }
}

/**
 * Cozy-style header that shows the day count, the relationship year and a status hint. Tapping it,
 * or the accessibility click action, calls onEditDate.
 */
@Composable
fun DaysTogetherCard(onEditDate: () -> Unit, modifier: Modifier) {
    val daysTogether = AppStore.getCouple().daysTogether()
    // Turns days into a 1-based year. 365 gives 364/365+1 = 1, and 366 gives 365/365+1 = 2. Kotlin
    // integer division truncates toward zero, so 0 days gives 0+1 = 1. A negative count such as
    // -400 gives -1+1 = 0, and maxOf raises that to 1.
    val year = maxOf(1, (daysTogether - 1) / 365 + 1)
    Column(
        modifier = modifier.fillMaxWidth()
            .pointerInput(Unit) { detectTapGestures(onTap = { onEditDate() }) }
            .semantics {
                // Exposes the raw day count to accessibility services, because the Text that shows
                // it exists only when paired.
                stateDescription = "$daysTogether"
                // Returning true tells the semantics framework that the click was handled.
                onClick { onEditDate(); true }
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(AppIcons.Sun, contentDescription = null, modifier = Modifier.size(12.dp), tint = AppTheme.cozyAccent)
            Icon(AppIcons.Moon, contentDescription = null, modifier = Modifier.size(10.dp), tint = AppTheme.cozyAccent)
            Text("我们的小屋", style = AppTheme.labelStyle(11.sp, FontWeight.SemiBold, AppTheme.cozyAccent, 2.sp))
            Spacer(Modifier.weight(1f))
            Text(
                "第 $year 年",
                modifier = Modifier.rotate(-1.5f)
                    .background(AppTheme.surface, CircleShape)
                    .border(1.dp, AppTheme.textPrimary.copy(alpha = 0.16f), CircleShape)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                style = AppTheme.textStyle(9.5.sp, FontWeight.SemiBold, AppTheme.textSecondary)
            )
        }
        if (AppStore.isPaired()) {
            Row(verticalAlignment = Alignment.Bottom) {
                Box {
                    Text(text = "$daysTogether", style = AppTheme.textStyle(46.sp, FontWeight.Bold, AppTheme.accent))
                    // The underline width steps with the digit count so it roughly spans the
                    // number: 60dp below 100 days, 96dp from 100 to 999, and 132dp from 1000 up.
                    SketchCanvas(
                        modifier = Modifier.align(Alignment.BottomStart)
                            .offset(y = 7.dp)
                            .width(if (daysTogether >= 1000) 132.dp else if (daysTogether >= 100) 96.dp else 60.dp)
                            .height(8.dp),
                        onDraw = { drawUnderlineStroke() }
                    )
                }
                Text(
                    "天",
                    modifier = Modifier.padding(start = 6.dp, bottom = 4.dp),
                    style = AppTheme.textStyle(17.sp, FontWeight.Bold, AppTheme.textPrimary)
                )
            }
        } else {
            Text("还没配对", style = AppTheme.textStyle(30.sp, FontWeight.Bold, AppTheme.textPrimary))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The conditions are checked in order, so not being paired overrides everything else.
            // Once paired, the user's own missing check-in overrides the partner's status, and
            // partnerOnly means only the user has checked in today.
            val dotColor = when {
                !AppStore.isPaired() -> AppTheme.textTertiary
                !AppStore.hasCheckedInToday() -> AppTheme.accent
                AppStore.partnerCheckedInToday() -> AppTheme.checkedIn
                else -> AppTheme.partnerOnly
            }
            // Uses the same branch order as dotColor so the hint always matches the dot.
            val hint = when {
                !AppStore.isPaired() -> "配对上 TA，这里会开始长出回忆"
                !AppStore.hasCheckedInToday() -> "今天还没打卡"
                AppStore.partnerCheckedInToday() -> "今天都来过"
                else -> "等 TA 来打卡"
            }
            Box(Modifier.size(5.5.dp).clip(CircleShape).background(dotColor))
            Spacer(Modifier.width(5.dp))
            Text(hint, style = AppTheme.textStyle(10.5.sp, FontWeight.Medium, AppTheme.textSecondary))
            Spacer(Modifier.weight(1f))
            // The start date appears only when paired, because the other branches treat the couple
            // data as not yet meaningful.
            if (AppStore.isPaired()) {
                Text(
                    "起始日 " + AppStore.getCouple().startDate.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                    style = AppTheme.textStyle(10.sp, color = AppTheme.textTertiary)
                )
            }
        }
    }
}

/**
 * Cozy-style picture card: a background image with the day counter and the newest memory laid over
 * it.
 */
@Composable
fun LatestMemoryCard(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(26.dp)
    val daysTogether = AppStore.getCouple().daysTogether()
    // Picks the memory with the latest createdAt. An empty list gives null, and MemoryItem then
    // shows its photo placeholder.
    val memory = AppStore.getMemories().maxByOrNull { it.createdAt }
    Box(
        modifier = modifier.fillMaxWidth()
            .height(180.dp)
            .clip(shape)
            .border(1.dp, AppTheme.textPrimary.copy(alpha = 0.1f), shape)
    ) {
        Image(
            painter = painterResource(2131230826),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // DarkModeSettings and ThemeHolder are both import aliases of ThemeState. In dark mode the
        // card gets a translucent dark scrim and then a warm radial glow. The glow's center and
        // radius are in pixels, not dp, so its position on the card depends on screen density.
        if (DarkModeSettings.isDark) {
            Box(Modifier.matchParentSize().background(Color(0xFF1A1110).copy(alpha = 0.42f)))
            Box(
                Modifier.matchParentSize().background(
                    Brush.radialGradient(
                        colors = listOf(Color(0x38FFB27A), Color.Transparent),
                        center = Offset(1000f, 220f),
                        radius = 620f
                    )
                )
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            AnniversaryCounter(daysTogether)
            MemoryItem(memory)
        }
    }
}

/**
 * Non-cozy progress strip. It combines check-ins and days into a score, maps the score to a 0–1
 * progress value and a named stage, and draws that value as a thin bar.
 */
@Composable
fun GrowthStageCard(modifier: Modifier) {
    val daysTogether = AppStore.getCouple().daysTogether()
    val mySteps = AppStore.getMyCheckins().size
    // Each check-in from either person is worth 0.6 points and each day together is worth 1. For
    // example, 20 check-ins and 30 days give 12 + 30 = 42.
    val score = (AppStore.getPartnerCheckins().size + mySteps) * 0.6 + daysTogether
    val base = minOf(score / 120.0, 1.0)
    // Linear up to 120 points, then a slow saturating tail for the last few percent
    val progress = ((1.0 - exp(-maxOf(score - 120.0, 0.0) / 260.0)) * 0.06 + base * 0.94).toFloat()
    // Stage thresholds apply to progress, not score. Progress 0.329 falls in the second stage, and
    // any score of 120 or more (progress ≥ 0.94) lands in the last stage.
    val stage = when {
        progress < 0.25f -> Stage("新芽期", "开花")
        progress < 0.55f -> Stage("开花期", "繁茂")
        progress < 0.85f -> Stage("繁茂期", "结果")
        else -> Stage("结果期", "常青")
    }
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(22.dp).clip(CircleShape).background(AppTheme.checkedIn.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(AppIcons.Sprout, contentDescription = null, modifier = Modifier.size(12.dp), tint = AppTheme.checkedIn)
        }
        Text(
            "小世界 · ${stage.current}",
            maxLines = 1,
            style = AppTheme.textStyle(10.5.sp, FontWeight.SemiBold, AppTheme.checkedIn)
        )
        Box(
            Modifier.weight(1f).height(3.dp).clip(CircleShape).background(AppTheme.checkedIn.copy(alpha = 0.14f))
        ) {
            Box(
                Modifier.fillMaxHeight()
                    .fillMaxWidth(progress.coerceIn(0.02f, 1f))
                    .background(AppTheme.checkedIn.copy(alpha = 0.72f))
            )
        }
        Text(
            "下一幕 · ${stage.next}",
            maxLines = 1,
            style = AppTheme.textStyle(10.sp, color = AppTheme.textSecondary)
        )
    }
}

/**
 * Header for the non-cozy styles. It shows the day count when paired and an unpaired message
 * otherwise, and any tap calls onClick, which HomeContent uses to open the start-date dialog.
 */
@Composable
fun WorldStatusCard(onClick: () -> Unit, modifier: Modifier) {
    val daysTogether = AppStore.getCouple().daysTogether()
    Column(
        modifier = modifier.fillMaxWidth()
            .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
            .semantics {
                // As in DaysTogetherCard, the day count is exposed to accessibility even when the
                // visible text is the unpaired message.
                stateDescription = "$daysTogether"
                onClick { onClick(); true }
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(AppIcons.Sun, contentDescription = null, modifier = Modifier.size(12.dp), tint = AppTheme.checkedIn)
            Icon(AppIcons.Moon, contentDescription = null, modifier = Modifier.size(10.dp), tint = AppTheme.checkedIn)
            Text("朝暮小世界", style = AppTheme.labelStyle(11.sp, FontWeight.Medium, AppTheme.checkedIn, 2.sp))
        }
        if (AppStore.isPaired()) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text("我们的第 ", style = AppTheme.textStyle(24.sp, FontWeight.Bold, AppTheme.textPrimary))
                Text("$daysTogether", style = AppTheme.numberStyle(30.sp, FontWeight.Bold, AppTheme.accent))
                Text(" 天", style = AppTheme.textStyle(24.sp, FontWeight.Bold, AppTheme.textPrimary))
            }
        } else {
            Text("还没和 TA 对上", style = AppTheme.textStyle(24.sp, FontWeight.Bold, AppTheme.textPrimary))
        }
    }
}

/**
 * Root of the home screen. It holds all screen state in remembered MutableStates and lays out the
 * header, pairing prompt, event and anniversary banners, the scene or memory card, the note card,
 * the calendar and the quick-action button. Dialogs are composed after the main Box.
 */
@Composable
fun HomeContent(onPair: () -> Unit) {
    val scrollState = rememberScrollState()
    var showQuickSheet by remember { mutableStateOf(false) }
    var showStartDate by remember { mutableStateOf(false) }
    var showDiary by remember { mutableStateOf(false) }
    // Incremented on every check-in so that key(burstKey) below composes a fresh CheckInBurst,
    // which restarts its animation even while an earlier burst is still shown.
    var burstKey by remember { mutableIntStateOf(0) }
    var showBurst by remember { mutableStateOf(false) }
    var rootOffset by remember { mutableStateOf(Offset.Zero) }
    var checkInButtonCenter by remember { mutableStateOf<Offset?>(null) }
    var showWorldDetail by remember { mutableStateOf(false) }
    var selectedDay by remember { mutableStateOf<DaySummary?>(null) }
    var activeEvent by remember { mutableStateOf<EventInvite?>(null) }
    var showEventPage by remember { mutableStateOf(false) }
    // Timestamp of the last check-in feedback. 0 means hidden. NoteCard shows the feedback line
    // while this value is non-zero.
    var feedbackAt by remember { mutableLongStateOf(0L) }
    var checkInAt by remember { mutableLongStateOf(0L) }
    val context = LocalContext.current

    // Runs once when HomeContent first composes and loads any pending event invite. A non-null
    // invite opens EventInviteDialog.
    LaunchedEffect(Unit) {
        activeEvent = EventRepository.pendingInvite()
    }
    // The effect is keyed on the timestamp, so a second check-in within 2.6 s cancels the running
    // delay and starts a new 2.6 s window from the later check-in.
    LaunchedEffect(feedbackAt) {
        if (feedbackAt != 0L) {
            delay(2600)
            feedbackAt = 0L
        }
    }
    // Keyed on the boolean, so setting showBurst to true while it is already true does not restart
    // this timer. The burst then ends 1.2 s after it first appeared, even if burstKey recreated it
    // in the meantime.
    LaunchedEffect(showBurst) {
        if (showBurst) {
            delay(1200)
            showBurst = false
        }
    }
    // Remembered so NoteCard keeps receiving the same lambda instance. It writes through the
    // delegated state properties, which stay tied to the remembered MutableStates across
    // recompositions.
    val onCheckIn: () -> Unit = remember(context) {
        {
            // Records today's check-in in the store first. Screen values derived from AppStore are
            // recomputed when these state writes cause recomposition.
            AppStore.checkIn(LocalDate.now())
            val now = System.currentTimeMillis()
            checkInAt = now
            feedbackAt = now
            // burstKey is bumped before showBurst is set, so the burst that appears is always a
            // newly keyed instance.
            burstKey++
            showBurst = true
        }
    }
    val isCozy = ThemeHolder.style == HomeStyle.COZY

    // Records this Box's root position so burst coordinates, which arrive in root space, can be
    // made relative to this Box.
    Box(modifier = Modifier.fillMaxSize().onGloballyPositioned { rootOffset = it.positionInRoot() }) {
        Column(
            modifier = Modifier.fillMaxSize()
                .pageInsets()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
        ) {
            if (isCozy) {
                DaysTogetherCard(
                    onEditDate = { showStartDate = true },
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp)
                )
            } else {
                WorldStatusCard(
                    onClick = { showStartDate = true },
                    modifier = Modifier.padding(top = 6.dp, bottom = 10.dp)
                )
            }
            if (!AppStore.isPaired()) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(bottom = 12.dp)
                        .paperCard(PaperTone.Soft)
                        .padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    SectionTitle("邀请 TA 一起用")
                    Text(
                        "配对后，TA 也能来点亮你们的小世界",
                        style = AppTheme.textStyle(12.sp, color = AppTheme.textSecondary)
                    )
                    Spacer(Modifier.height(4.dp))
                    PairHintButton(onClick = onPair)
                }
            }
            if (AppStore.isPaired()) {
                // visible != false treats a null visible flag as visible. The banner appears only
                // for a current event that is not explicitly hidden.
                val event = EventRepository.current()?.event?.takeIf { it.visible != false }
                if (event != null) {
                    Box(modifier = Modifier.padding(bottom = 12.dp)) {
                        EventBanner(event, onClick = { showEventPage = true })
                    }
                }
            }
            // Only the first anniversary falling on today gets a banner. Tapping it opens the
            // day-detail dialog for that anniversary.
            val todayAnniversary = AppStore.getAnniversaries().firstOrNull { it.daysUntil() == 0L }
            if (todayAnniversary != null) {
                Box(modifier = Modifier.padding(bottom = 12.dp)) {
                    AnniversaryBanner(
                        todayAnniversary.title,
                        onClick = { selectedDay = DaySummary.forAnniversary(todayAnniversary) }
                    )
                }
            }
            if (isCozy) {
                LatestMemoryCard()
            } else {
                // An unpaired user and a user who has not yet checked in both see the waiting
                // hint. After that, the partner's check-in decides between the shared hint and the
                // solo hint.
                val hint = if (!AppStore.isPaired() || !AppStore.hasCheckedInToday()) {
                    "小朝在等你点亮今天的灯"
                } else if (AppStore.partnerCheckedInToday()) {
                    "今天被你们一起点亮了"
                } else {
                    "小朝已点亮今天的灯"
                }
                val daysTogether = AppStore.getCouple().daysTogether()
                val totalCheckins = AppStore.getPartnerCheckins().size + AppStore.getMyCheckins().size
                val streak = AppStore.getStreakDays()
                val lastDate = AppStore.getCheckinDates().maxOrNull()
                // Days since the most recent check-in. This is null when there are no check-ins, 0
                // for today, and negative if the latest date is in the future.
                val daysSince = lastDate?.let { ChronoUnit.DAYS.between(it, LocalDate.now()).toInt() }
                // Dimness rises with each missed day. Since 1 gives 0.25, 2 gives 0.55, 3 gives
                // 0.85, and 4 gives 1.15, which is capped at 1. Zero, negative or missing values
                // give 0, meaning no dimming.
                val dimness = if (daysSince != null && daysSince > 0) {
                    minOf((daysSince - 1) * 0.3f + 0.25f, 1f)
                } else {
                    0f
                }
                val hasAnniversaryToday = AppStore.getAnniversaries().any { it.daysUntil() == 0L }
                LittleWorldScene(
                    hint = hint,
                    days = daysTogether,
                    checkins = totalCheckins,
                    streak = streak,
                    dimness = dimness,
                    lastCheckInAt = checkInAt,
                    hasAnniversaryToday = hasAnniversaryToday,
                    onClick = { showWorldDetail = true },
                    sway = rememberSceneSway(),
                    showDetail = showWorldDetail
                )
            }
            // This text is read only while feedbackAt is non-zero, so it reflects the state just
            // after the check-in. The last branch covers a paired user whose partner has not yet
            // checked in.
            val feedback = if (!AppStore.isPaired()) {
                "配对上 TA 之后，这里会慢慢长成你们的家"
            } else if (AppStore.partnerCheckedInToday()) {
                "你们俩今天都来过，小世界又亮了一点"
            } else {
                "TA 那边的小世界，今天也亮了一格"
            }
            // NoteCard reports the check-in button's centre through onButtonPositioned. That value
            // is the only source of checkInButtonCenter, so no burst can appear before the button
            // has been laid out.
            NoteCard(
                showFeedback = feedbackAt != 0L,
                feedback = feedback,
                onCheckIn = onCheckIn,
                onOpenDiary = { showDiary = true },
                onButtonPositioned = { checkInButtonCenter = it },
                modifier = Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                },
                isCozy = isCozy
            )
            if (!isCozy) {
                GrowthStageCard(Modifier.padding(top = 8.dp, bottom = 10.dp))
            }
            CheckinCalendar(AppStore.getCheckinDates(), onDayClick = { selectedDay = it })
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
                IconButton(
                    onClick = { showQuickSheet = true },
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    Icon(AppIcons.Plus, contentDescription = null)
                }
            }
        }
        // Converts the button centre from root coordinates into this Box's local space. The value
        // is null until the button has reported a position.
        val burstAt = checkInButtonCenter?.let { it - rootOffset }
        if (showBurst && burstAt != null) {
            // A change in burstKey discards the previous CheckInBurst and composes a new one at
            // the current position.
            key(burstKey) {
                CheckInBurst(burstAt)
            }
        }
    }
    if (showQuickSheet) {
        // onDone bumps burstKey but does not set showBurst. A burst therefore restarts only if one
        // is already visible.
        QuickActionSheet(onDismiss = { showQuickSheet = false }, onDone = { burstKey++ })
    }
    if (showWorldDetail) {
        WorldDetailDialog(onDismiss = { showWorldDetail = false })
    }
    if (showStartDate) {
        StartDateDialog(onDismiss = { showStartDate = false })
    }
    if (showDiary) {
        DiaryDialog(entry = null, onDismiss = { showDiary = false })
    }
    selectedDay?.let { day ->
        DayDetailDialog(day, onDismiss = { selectedDay = null })
    }
    activeEvent?.let { invite ->
        val title = EventRepository.current()?.event?.info?.title ?: "小屋活动"
        EventInviteDialog(
            invite,
            title,
            onAccept = {
                activeEvent = null
                showEventPage = true
            },
            onDismiss = { activeEvent = null }
        )
    }
    if (showEventPage) {
        EventPageDialog(onDismiss = { showEventPage = false })
    }
}

@Composable
fun PairHintButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier.clip(CircleShape)
            .background(AppTheme.accent)
            .clickable(onClick = onClick)
            .height(38.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("去配对", style = AppTheme.textStyle(13.sp, FontWeight.Medium, AppTheme.onAccent))
    }
}

/**
 * Card holding the daily prompt and the check-in button. showFeedback animates in the confirmation
 * text above the content, and isCozy switches the header between a tilted badge and a row showing
 * both people's status with today's date.
 */
@Composable
fun NoteCard(
    showFeedback: Boolean,
    feedback: String,
    onCheckIn: () -> Unit,
    onOpenDiary: () -> Unit,
    onButtonPositioned: (Offset) -> Unit,
    modifier: Modifier,
    isCozy: Boolean
) {
    val shape = RoundedCornerShape(24.dp)
    val myCheckedIn = AppStore.hasCheckedInToday()
    val isSticker = ThemeHolder.style == HomeStyle.STICKER
    // The light cozy card uses a fixed warm paper colour. Every other combination uses the theme
    // surface at 0.99 alpha.
    val cardColor = if (isCozy && !DarkModeSettings.isDark) Color(0xFFFFFCF5) else AppTheme.surface.copy(alpha = 0.99f)
    // The sticker style uses a solid black 3dp border with a smaller 3dp elevation shadow. Other
    // styles use a faint 1dp border and an 8dp shadow.
    val borderColor = if (isSticker) {
        Color.Black
    } else {
        AppTheme.textPrimary.copy(alpha = if (isCozy) 0.055f else 0.05f)
    }
    val bordered = modifier.fillMaxWidth()
        .shadow(if (isSticker) 3.dp else 8.dp, shape)
        .clip(shape)
        .background(cardColor)
        .border(if (isSticker) 3.dp else 1.dp, borderColor, shape)
    Column(
        modifier = (if (isSticker) bordered.drawBehind { drawStickerShadow() } else bordered)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        AnimatedVisibility(
            visible = showFeedback,
            enter = fadeIn() + slideInVertically { it / 2 },
            exit = fadeOut()
        ) {
            Text(feedback, style = AppTheme.textStyle(11.sp, color = AppTheme.textSecondary))
        }
        if (isCozy) {
            val badgeShape = RoundedCornerShape(6.dp)
            Row(
                modifier = Modifier.rotate(-1.2f)
                    .background(Color(if (DarkModeSettings.isDark) 0xFF4A2E26 else 0xFFFFE7DA), badgeShape)
                    .border(1.dp, AppTheme.accent.copy(alpha = 0.16f), badgeShape)
                    .padding(horizontal = 9.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(AppIcons.Sparkle, contentDescription = null, modifier = Modifier.size(9.dp), tint = AppTheme.accent)
                Text(
                    "今天的小事",
                    style = AppTheme.textStyle(
                        10.5.sp,
                        FontWeight.Bold,
                        Color(if (DarkModeSettings.isDark) 0xFFFFC2B4 else 0xFFC73E33)
                    )
                )
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                PartnerStatus("我", myCheckedIn, "未打卡", true)
                Box(
                    Modifier.padding(horizontal = 10.dp)
                        .width(1.dp)
                        .height(12.dp)
                        .background(AppTheme.divider)
                )
                // When not paired, the second chip shows a generic name and is never marked
                // checked in, whatever the store reports for the partner.
                PartnerStatus(
                    if (AppStore.isPaired()) AppStore.getCouple().partnerName else "TA",
                    AppStore.isPaired() && AppStore.partnerCheckedInToday(),
                    if (AppStore.isPaired()) "还没来" else "未配对",
                    false
                )
                Spacer(Modifier.weight(1f))
                val today = LocalDate.now().format(DateTimeFormatter.ofPattern("M月d日"))
                Text(today, maxLines = 1, style = AppTheme.textStyle(10.sp, color = AppTheme.textTertiary))
            }
            Text(
                "今日小事",
                modifier = Modifier.padding(top = 9.dp),
                style = AppTheme.labelStyle(11.sp, FontWeight.Medium, AppTheme.accent, 1.5.sp)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // After check-in the card asks for a diary line. Before check-in it shows a prompt
            // picked from the list by today's date.
            val prompt = if (myCheckedIn) {
                "留一句今天最想记住的话"
            } else {
                // The prompts are refreshed before PromptList.PROMPTS is read, so the pick uses
                // the refreshed list. The modulo needs a non-empty list.
                AppStore.refreshPrompts()
                @Suppress("UNCHECKED_CAST") val prompts = PromptList.PROMPTS as List<String>
                // Counts whole days since 1970-01-01. For example, with 30 prompts, epoch day
                // 19000 selects index 19000 % 30 = 10. The added size and second modulo keep the
                // index non-negative for dates before 1970.
                val epochDays = ChronoUnit.DAYS.between(LocalDate.ofEpochDay(0L), LocalDate.now())
                // One prompt per calendar day, cycling through the list
                prompts[((epochDays % prompts.size + prompts.size) % prompts.size).toInt()]
            }
            Text(
                prompt,
                modifier = Modifier.weight(1f),
                maxLines = 2,
                style = AppTheme.textStyle(19.sp, FontWeight.Bold, AppTheme.textPrimary)
            )
            // The same button switches its action with myCheckedIn: it checks in before today's
            // check-in and opens the diary afterwards.
            CheckInButton(myCheckedIn, if (myCheckedIn) onOpenDiary else onCheckIn, onButtonPositioned)
        }
    }
}

/**
 * Small tilted day-counter tag. The accent dot is offset upward by 3dp so it overlaps the tag's
 * top edge like a pin.
 */
@Composable
fun AnniversaryCounter(days: Int) {
    val shape = RoundedCornerShape(4.dp)
    Box(modifier = Modifier.rotate(-2.5f)) {
        Column(
            modifier = Modifier.width(56.dp)
                .shadow(0.dp, shape)
                .clip(shape)
                .background(Color(if (DarkModeSettings.isDark) 0xFF3A2E28 else 0xFFFFFCF5))
                .border(1.4.dp, AppTheme.textPrimary.copy(alpha = 0.82f), shape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "恋爱纪念",
                modifier = Modifier.fillMaxWidth()
                    .background(Color(if (DarkModeSettings.isDark) 0xFF5A3A2A else 0xFFF7DCC1))
                    .padding(vertical = 2.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.textStyle(6.8.sp, FontWeight.Bold, AppTheme.textPrimary)
            )
            Text(
                "$days",
                modifier = Modifier.padding(top = 1.dp),
                maxLines = 1,
                style = AppTheme.textStyle(17.sp, FontWeight.Bold, AppTheme.accent)
            )
            Text(
                "天",
                modifier = Modifier.padding(bottom = 2.dp),
                style = AppTheme.textStyle(6.5.sp, FontWeight.SemiBold, AppTheme.textSecondary)
            )
        }
        Box(
            Modifier.align(Alignment.TopCenter)
                .offset(y = (-3).dp)
                .size(6.dp)
                .clip(CircleShape)
                .background(AppTheme.accent)
                .border(1.dp, AppTheme.textPrimary.copy(alpha = 0.75f), CircleShape)
        )
    }
}

/**
 * Taped photo frame for the newest memory. It shows a placeholder icon when there is no memory, no
 * photo path, or no file at that path.
 */
@Composable
fun MemoryItem(photo: PhotoMemory?) {
    val paperColor = Color(if (DarkModeSettings.isDark) 0xFF3A2E28 else 0xFFFFFCF5)
    val shape = RoundedCornerShape(2.dp)
    Box(modifier = Modifier.rotate(2.2f)) {
        Box(
            modifier = Modifier.background(paperColor, shape)
                .border(1.4.dp, AppTheme.textPrimary.copy(alpha = 0.82f), shape)
                .padding(4.dp)
        ) {
            val path = photo?.photoPath
            // The file check runs before AsyncImage, so a stale path falls back to the placeholder
            // instead of loading nothing.
            if (path != null && PhotoStorage.exists(path)) {
                AsyncImage(
                    model = PhotoStorage.file(path),
                    contentDescription = null,
                    modifier = Modifier.size(68.dp, 52.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The placeholder has the same 68×52dp size as the photo, so the frame keeps its
                // size whether or not an image loads.
                Box(
                    modifier = Modifier.size(68.dp, 52.dp)
                        .background(Color(if (DarkModeSettings.isDark) 0xFF2E241F else 0xFFFFFBF4)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        AppIcons.Photo,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.accent.copy(alpha = 0.85f)
                    )
                }
            }
        }
        val tapeShape = RoundedCornerShape(1.5.dp)
        // The tape strip is offset 4.5dp up and tilted against the frame's 2.2° rotation so it
        // overlaps the frame's top edge.
        Box(
            Modifier.align(Alignment.TopCenter)
                .offset(y = (-4.5).dp)
                .rotate(-3f)
                .size(30.dp, 9.dp)
                .clip(tapeShape)
                .background(Color(0xFFF2DCB9).copy(alpha = 0.92f))
                .border(0.8.dp, AppTheme.textPrimary.copy(alpha = 0.1f), tapeShape)
        )
    }
}

val AvatarSize = 34.dp
