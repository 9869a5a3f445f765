package app.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.icons.DatePickerDialog
import app.icons.TimePickerDialog
import java.time.LocalDate
import java.time.LocalTime
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.DetailSheet
import app.icons.PaperDialog
import com.lordalor.app.data.AlarmCategory
import com.lordalor.app.data.AlarmTarget
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.CoupleAlarm
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The alarm editor's and the ringing alarm's names that their pieces (PaperTopBarContent2, ResetRecordAction,
// SaveAlarmAction) use.

/** The alarm editor's bar: the label of its save button. */
object AlarmEditor {
    @JvmField val topBarActionContent = V4.f_2 { _, c, ch ->
        composeIn(c, ch) { Text("保存", style = AppTheme.textStyle(15.sp, FontWeight.SemiBold, AppTheme.accent)) }
    }
}

/** 知道啦 of the ringing alarm, the coroutine ResetRecordAction launches: the receipt goes to the backend (acked_at). */
class ItemFetchJob(private val id: String, completion: Any?) : V4.e_2 {
    private val body: suspend () -> Unit = { CategoryRefresher.launchSync("闹钟回执", null) { CategoryRefresher.finishItem(id) }.join() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** 稍后 of the ringing alarm: the backend learns until when it is snoozed (snoozed_until). */
class ItemSaveJob(private val id: String, private val alarm: CoupleAlarm, completion: Any?) : V4.e_2 {
    private val body: suspend () -> Unit = { CategoryRefresher.launchSync("稍后提醒", null) { CategoryRefresher.uploadWithRetry(id, alarm.snoozeMinutes) }.join() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** SaveAlarmAction modes 0/1 (the captcha card): the holder of the captcha's voice player. */
typealias AlarmSheetState = CaptchaRequestState

/** SaveAlarmAction mode 0: loads a new captcha into the card's states, in the voice mode it holds. */
class StartupSetupJob(
    private val player: CaptchaRequestState, private val voiceMode: MutableState<Boolean>, private val loading: MutableState<*>,
    private val message: MutableState<String?>, private val input: MutableState<*>, private val playing: MutableState<*>,
    private val captchaId: MutableState<*>, private val svg: MutableState<Any>, private val voiceStatus: MutableState<Boolean?>,
    private val audio: MutableState<*>, private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fetchCaptcha(player, loading, message, input, playing, voiceMode, captchaId, svg, voiceStatus, audio, context)
}

/** A tapped alarm's details: PaperDialogContent kind 1 (time, whom, repeat, ringtone, greeting, the latest receipt). */
@Composable
fun alarmDetailDialog(alarm: CoupleAlarm, onClose: () -> Unit) = DetailSheet("闹钟详情", onClose) {
    PaperDialogContent(alarm, AlarmTarget.from(alarm.target), AlarmCategory.from(alarm.category), 1)(Unit)
}

/**
 * The alarm that rang (MainActivity's ring extras, DefaultStateHolder.current): its ringtone loops while it shows;
 * 知道啦 and 稍后 are ResetRecordAction's kinds 0 and 1, run in the screen's [scope] (they outlive the dialog).
 */
@Composable
fun alarmRingDialog(alarm: CoupleAlarm, scope: CoroutineScope) {
    val context = LocalContext.current
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    LaunchedEffect(alarm) { playRingtone(context, alarm, player) }
    DisposableEffect(alarm) {
        onDispose {
            runCatching { player.value?.release() }
            player.value = null
        }
    }
    val shown = AppStore.alarms.firstOrNull { it.id == alarm.id } ?: alarm
    PaperDialog("闹钟 · ${alarm.time}", { AlarmState.pendingAlarm.value = null }, "知道啦", ResetRecordAction(alarm, l5.e_2(scope), 0),
        dismissText = "稍后 ${shown.snoozeMinutes} 分钟", onDismissButton = ResetRecordAction(alarm, l5.e_2(scope), 1)) {
        Text(shown.message, style = AppTheme.textStyle(15.sp))
        Text("${AlarmTarget.from(shown.target).label} · ${AlarmCategory.from(shown.category).label}", style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
    }
}

/**
 * 加闹钟 / 编辑闹钟: the first commit's full editor (ReminderEditorContent2) as a page over the screen, with the form's
 * states (message, time, repeat with its once-date, target, category, ringtone, snooze, greeting) and the time and
 * date pickers its 提醒时间 and 仅一次 cards open; 保存 in its bar saves through SaveAlarmAction mode 2.
 */
@Composable
fun alarmEditorPage(alarm: CoupleAlarm?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val message = remember { R.g0_2<Any?>(mutableStateOf(alarm?.message ?: "")) }
    val time = remember { R.g0_2<Any?>(mutableStateOf(alarm?.time ?: LocalTime.now().let { "%02d:%02d".format(it.hour, it.minute) })) }
    val repeat = remember { R.g0_2<Any?>(mutableStateOf(alarm?.repeatRule ?: "daily")) }
    val date = remember { R.g0_2<Any?>(mutableStateOf(alarm?.onceDate ?: LocalDate.now())) }
    val target = remember { R.g0_2<Any?>(mutableStateOf(alarm?.target ?: "partner")) }
    val category = remember { R.g0_2<Any?>(mutableStateOf(alarm?.category ?: "other")) }
    val ringtone = remember { R.g0_2<Any?>(mutableStateOf(alarm?.ringtone ?: "chime")) }
    val snooze = remember { R.d0_2(mutableIntStateOf(alarm?.snoozeMinutes ?: 10)) }
    val greet = remember { R.g0_2<Any?>(mutableStateOf(alarm?.greet ?: false)) }
    val pickTime = remember { R.g0_2<Any?>(mutableStateOf(false)) }
    val pickDate = remember { R.g0_2<Any?>(mutableStateOf(false)) }
    val (hour, minute) = (time.value as String).split(":").map { it.toInt() }
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        ReminderEditorContent2(alarm, onDismiss, context, message, time, repeat, date, target, category, ringtone, snooze, greet,
            H4.j(hour, minute), pickTime, pickDate).invoke(R.q_2.wrap(currentComposer), 0)
    }
    if (pickTime.value == true) TimePickerDialog("提醒时间", hour, minute, { pickTime.value = false }) { h, m ->
        time.value = "%02d:%02d".format(h, m)
        pickTime.value = false
    }
    if (pickDate.value == true) DatePickerDialog("提醒日期", date.value as LocalDate, { pickDate.value = false }, minDate = LocalDate.now(),
        onPick = { date.value = it })
}
