package app.ui

import android.os.SystemClock
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.icons.AppTheme
import app.icons.DetailSheet
import app.icons.SecondaryButton
import app.icons.paperCard
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.DiaryEntry
import com.lordalor.app.data.PhotoMemory
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import java.time.format.DateTimeFormatter

// ---- names the home screen uses for the running campaign (CampaignRepository) ----

typealias EventRepository = CampaignRepository
typealias EventInvite = CampaignPopup

fun CampaignRepository.current(): CampaignSnapshot? = getState()

suspend fun CampaignRepository.refreshCampaign() = refresh()

/** The campaign popup, handed over once (RestoreStateJob). */
suspend fun CampaignRepository.pendingInvite(): CampaignPopup? = mutableStateOf<CampaignPopup?>(null).also { RestoreStateJob(it)() }.value

val CampaignSnapshot.event: CampaignInfo? get() = campaign
val CampaignInfo.visible: Boolean? get() = entryEnabled
/** The popup's small title: the campaign's own (HomeScreenKt falls back to 小屋活动); the hero's is the page's headline. */
val CampaignInfo.info: CampaignInfo get() = this

// ---- photo fields under the names the home cards use ----

val PhotoMemory.createdAt get() = date
val PhotoMemory.photoPath: String get() = fileName

/** Reads dayTick, so the daily prompt is picked again after a day change (as dailyQuote does). */
fun AppStore.refreshPrompts() { dayTick }

@Composable
fun DiaryDialog(entry: DiaryEntry?, onDismiss: () -> Unit) = AppScreensKt.DiaryEditDialog(entry, onDismiss)

@Composable
fun SketchCanvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) = Canvas(modifier, onDraw)

/** Hand-drawn marker stroke under the day count. */
fun DrawScope.drawUnderlineStroke() {
    val h = size.height
    val path = Path().apply {
        moveTo(0f, h * 0.7f)
        quadraticTo(size.width * 0.5f, h * 0.15f, size.width, h * 0.45f)
    }
    drawPath(path, AppTheme.accent.copy(alpha = 0.35f), style = Stroke(width = h * 0.55f, cap = StrokeCap.Round))
}

/** Hard offset shadow of the sticker style, along the card's bottom and right edges. */
fun DrawScope.drawStickerShadow() {
    val d = 4.dp.toPx()
    drawRect(Color.Black, Offset(0f, size.height - d), Size(size.width, d))
    drawRect(Color.Black, Offset(size.width - d, 0f), Size(d, size.height))
}

/** Check-in calendar: the month grid; a tapped day opens its summary. */
@Composable
fun CheckinCalendar(dates: Set<LocalDate>, onDayClick: (DaySummary) -> Unit) {
    val format = remember { DateTimeFormatter.ofPattern("M月d日") }
    CalendarMonth(dates) { date -> onDayClick(DaySelection(date, date.format(format))) }
}

@Composable
fun rememberSceneSway(): State<Float> =
    rememberInfiniteTransition(label = "sway").animateFloat(-1f, 1f, infiniteRepeatable(tween(2600), RepeatMode.Reverse), label = "sway")

/**
 * The scene of the home page: the backdrop of the current scene theme, drawn by ConstrainedContentLambda (its clip plays
 * once today's check-in is in, its still shows while unpaired or while the details are open), with the scene's button
 * opening the scene picker (SettingsDialog). A tap elsewhere opens the world's details. The overlay keeps its own clock.
 */
@Composable
fun LittleWorldScene(
    hint: String, days: Int, checkins: Int, streak: Int, dimness: Float, lastCheckInAt: Long,
    hasAnniversaryToday: Boolean, onClick: () -> Unit, sway: State<Float>, showDetail: Boolean,
) {
    var picking by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(24.dp)
    // The scene times its flourish on elapsedRealtime; the check-in time is the wall clock's.
    val checkedInAt = if (lastCheckInAt == 0L) 0L else SystemClock.elapsedRealtime() - (System.currentTimeMillis() - lastCheckInAt)
    BoxWithConstraints(
        Modifier.fillMaxWidth().padding(bottom = 10.dp).height(170.dp).clip(shape)
            .semantics { selected = showDetail }.clickable(onClick = onClick)
    ) {
        ConstrainedContentLambda(AppStore.theme, showDetail, !AppStore.isPaired, AppStore.hasCheckedInToday(), days, checkins, streak,
            dimness, checkedInAt, hasAnniversaryToday, { picking = true }, hint, shape).invoke(this)
    }
    if (picking) SettingsDialog { picking = false }
}

/** The check-in burst around the button's centre: the first commit's ConfettiBackground, centred there. */
@Composable
fun CheckInBurst(at: Offset) = ConfettiBackground(at.packedValue)

/** The home page's "+" sheet: backfill a missed check-in, write a diary, add an anniversary. */
@Composable
fun QuickActionSheet(onDismiss: () -> Unit, onDone: () -> Unit) {
    var action by remember { mutableStateOf(0) }
    when (action) {
        1 -> BackfillDialog(onDismiss, onDone)
        2 -> AppScreensKt.DiaryEditDialog(null) { onDismiss() }
        3 -> AppScreensKt.AnniversaryEditorDialog(null) { onDismiss() }
        else -> DetailSheet("记一笔", onDismiss) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SecondaryButton("补签", { action = 1 }, Modifier.fillMaxWidth())
                SecondaryButton("写日记", { action = 2 }, Modifier.fillMaxWidth())
                SecondaryButton("添加纪念日", { action = 3 }, Modifier.fillMaxWidth())
            }
        }
    }
}

/** Details of the little world: its growth stage and the numbers behind it. */
@Composable
fun WorldDetailDialog(onDismiss: () -> Unit) {
    DetailSheet("朝暮小世界", onDismiss) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            GrowthStageCard(Modifier)
            val style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary)
            Text("在一起 ${AppStore.getCouple().daysTogether()} 天", style = style)
            Text("我打卡 ${AppStore.getMyCheckins().size} 次 · TA 打卡 ${AppStore.getPartnerCheckins().size} 次", style = style)
            Text("连续 ${AppStore.getStreakDays()} 天", style = style)
        }
    }
}

/** Campaign entry on the home page: the hero's eyebrow, title and subtitle. */
@Composable
fun EventBanner(event: CampaignInfo, onClick: () -> Unit) {
    val hero = event.hero
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(AppTheme.accent.copy(alpha = 0.1f))
            .clickable(onClick = onClick).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        if (hero.eyebrow.isNotBlank()) Text(hero.eyebrow, style = AppTheme.textStyle(10.5.sp, FontWeight.SemiBold, AppTheme.accent))
        Text(hero.title.ifBlank { event.title }.replace("\\n", "\n"), style = AppTheme.textStyle(15.sp, FontWeight.Bold, AppTheme.textPrimary))
        if (hero.subtitle.isNotBlank()) Text(hero.subtitle, style = AppTheme.textStyle(11.sp, color = AppTheme.textSecondary))
    }
}

/** The campaign popup: PaperPageContent kind 1 on a sheet at the bottom; its first showing records the impression (ShowOnceSuspendLambda). */
@Composable
fun EventInviteDialog(invite: CampaignPopup, title: String, onAccept: () -> Unit, onDismiss: () -> Unit) {
    val sheetShown = remember { mutableStateOf(false) }
    val shown = remember { R.g0_2(mutableStateOf(false)) }
    LaunchedEffect(Unit, ShowOnceSuspendLambda(shown, null) as suspend CoroutineScope.() -> Unit)
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)).background(AppTheme.surface).padding(top = 22.dp)) {
                PaperPageContent(sheetShown, title, invite, onAccept, onDismiss)(this)
            }
        }
    }
}

/** The campaign page (InviteScreenContent) full screen over the home page, with the notice it sets at the bottom. */
@Composable
fun EventPageDialog(onDismiss: () -> Unit) {
    val snapshot = CampaignRepository.campaignState.value
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val notice = remember { mutableStateOf("") }
    val binding = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { CampaignRepository.refresh() }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize()) {
            InviteScreenContent(snapshot?.campaign, onDismiss, snapshot?.referral, snapshot, context, notice, binding, clipboard, scope, code, loading)()
            // the bind's outcome and a task's hint
            if (notice.value.isNotBlank()) Text(notice.value, Modifier.align(Alignment.BottomCenter).padding(16.dp).clip(RoundedCornerShape(12.dp))
                .background(AppTheme.textPrimary).padding(12.dp), style = AppTheme.textStyle(13.sp, color = AppTheme.surface))
        }
    }
}
