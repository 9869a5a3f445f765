/*
 * Draws the heart tab and the alarm screen in Compose, and turns taps and holds into messages and
 * alarm changes in AppStore. Composables read AppStore's interactions, alarms, couple data and
 * counters as they draw, and user actions call AppStore.send, saveAlarm or deleteAlarm.
 * heartScreen owns the shared MutableState: the resting flag, the ids of flying hearts, the status
 * text and the latest arrival. It hands values and callbacks down to heartSection and heartButton,
 * and timed LaunchedEffects clear those states again. Small one-shot effects (risingIcons,
 * rippleRings, heartBurst) run a single Animatable from 0 to 1 and drive every particle from it in
 * graphicsLayer.
 */
@file:JvmName("ChimeScreensKt")
package app.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.core.AppHolder
import app.core.Sounds
import app.icons.AppIcons.Plus as AddIcon
import app.icons.AppIcons.Clock as AlarmIcon
import app.icons.AppTheme.cardBackground as CardBackground
import app.icons.SkinDimens.cardRadius as CardRadius
import app.icons.ConfirmDialog
import app.icons.DatePickerDialog as DatePickDialog
import app.icons.DeleteIcon
import app.icons.DetailSheet
import app.icons.AppTheme.tertiary as Dusk
import app.icons.EditIcon
import app.icons.EmptyState
import app.icons.AppTheme.accentSoft as HeartBackground
import app.icons.AppTheme.glowColor as HeartGlow
import app.icons.AppIcons.heart as HeartIcon
import app.icons.AppTheme.highlight as Highlight
import app.icons.AppIcons.Hug as HugIcon
import app.icons.AppTheme.chipColor as IconBackground
import app.icons.AppIcons.Moon as MoonIcon
import app.icons.AppTheme.onAccent as OnAccent
import app.icons.AppIcons.Poke as PokeIcon
import app.icons.AppTheme.primary as Primary
import app.icons.SkinDimens.SmallRadius
import app.icons.AppTheme.inkSoft as SoftText
import app.icons.AppIcons.Sun as SunIcon
import app.icons.AppTheme.secondaryColor as Sunrise
import app.icons.SwipeAction
import app.icons.SwipeActionsItem
import app.icons.AppTheme.textMuted as TextMuted
import app.icons.AppTheme.textPrimary as TextPrimary
import app.icons.AppTheme.textSecondary as TextSecondary
import app.icons.TimePickerDialog
import app.icons.TopBar
import app.icons.cardSurface
import app.icons.AppTheme.numberStyle as displayStyle
import app.icons.screenBackground
import app.icons.AppTheme.textStyle
import app.notify.Notifications
import coil.compose.AsyncImage
import com.lordalor.app.data.AlarmCategory
import com.lordalor.app.data.AlarmTarget
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.MessageType
import com.lordalor.app.data.isWhisper
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.ui.SendStatus as SendState

/**
 * 24-hour hour:minute pattern, used by arrivalCard for the "today" and "yesterday" timestamps.
 */
val clockFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

// Vertical offset of the send effect, lined up with the icon of a quick action.
val effectOffset = 37.dp

/**
 * One quick-action tile: it shrinks slightly while pressed, calls onSend on click, then shows a
 * short result label and, on success, a one-shot send effect. onSend's Boolean picks the outcome,
 * so it must do the actual sending and report whether it went through. onSent is only called after
 * a true result.
 */
@Composable
fun quickActionButton(
    icon: ImageVector,
    label: String,
    color: Color,
    effect: PressEffect,
    onSend: () -> Boolean,
    onSent: () -> Unit,
    modifier: Modifier,
) {
    // The same source is passed to clickable below, so the press and release events collected here
    // come from the tile's own clicks.
    val interactionSource = remember { MutableInteractionSource() }
    var pressed by remember { mutableStateOf(false) }
    // Keyed on the source, which never changes, so this collector runs once for the tile's
    // lifetime. Cancel is handled as well as Release, so a drag-off cannot leave the tile shrunk.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressed = true
                is PressInteraction.Release, is PressInteraction.Cancel -> pressed = false
            }
        }
    }
    // A low damping ratio of 0.45 makes the return from 0.94 to 1.0 overshoot and bounce a little.
    val scale = animateFloatAsState(
        if (pressed) 0.94f else 1.0f,
        spring(dampingRatio = 0.45f, stiffness = 1500f),
        label = "quickPress",
    )
    // Bumped on every click. It both restarts the clear-status timer and serves as the key that
    // restarts the send effect.
    var sendCount by remember { mutableIntStateOf(0) }
    var status by remember { mutableStateOf<SendState?>(null) }
    // Because the key changes on each click, an earlier pending delay is cancelled. The label
    // therefore stays until 1.5 s after the last click, not the first: clicks at 0 ms and 1000 ms
    // clear it at 2500 ms.
    LaunchedEffect(sendCount) {
        // Skips the initial composition, where the count is 0 and there is nothing to clear.
        if (sendCount > 0) {
            delay(1500)
            status = null
        }
    }
    Box(modifier) {
        Column(
            Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                }
                .cardSurface(CardRadius)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // A false result means the store refused the send; the tile then shows the
                    // cooldown label and no effect.
                    if (onSend()) {
                        status = SendState.SENT
                        onSent()
                    } else {
                        status = SendState.COOLDOWN
                    }
                    // Incremented in both branches, so a cooldown label also gets its own 1.5 s
                    // timer.
                    sendCount++
                }
                .padding(vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .size(46.dp)
                    .clip(RoundedCornerShape(SmallRadius))
                    .background(IconBackground)
                    .border(1.dp, color.copy(alpha = 0.16f), RoundedCornerShape(SmallRadius)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = color)
            }
            Text(label, style = textStyle(12.sp, FontWeight.Medium, TextPrimary))
            // Fixed 14 dp height keeps the tile the same size whether or not a label is showing.
            Box(Modifier.height(14.dp), contentAlignment = Alignment.Center) {
                when (status) {
                    SendState.SENT -> Text("已送达", style = textStyle(10.sp, color = color))
                    SendState.COOLDOWN -> Text("10 秒后再发哦", style = textStyle(10.sp, color = TextMuted))
                    null -> Unit
                }
            }
        }
        // The effect is drawn in the outer Box, outside the scaled and clipped card, so its
        // particles can extend past the tile.
        if (status == SendState.SENT) {
            // A new key for each send throws away the previous effect's state. A second send
            // within 1.5 s therefore starts the animation from zero instead of continuing the old
            // one.
            key(sendCount) {
                when (effect) {
                    PressEffect.Ripple -> rippleRings(
                        color,
                        Modifier.align(Alignment.TopCenter).offset(y = effectOffset),
                    )
                    PressEffect.Rising -> risingIcons(
                        icon,
                        color,
                        Modifier.align(Alignment.TopCenter).offset(y = effectOffset),
                    )
                }
            }
        }
    }
}

/**
 * Four equal-width tiles, each sending its own MessageType with a fixed text. A haptic tap fires
 * only when AppStore.send returns true. onSent receives the same type and text that was sent.
 */
@Composable
fun quickActionsRow(context: Context, onSent: (MessageType, String) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        quickActionButton(
            PokeIcon, "戳一戳", Highlight, PressEffect.Ripple,
            onSend = { AppStore.send(MessageType.POKE, "戳一戳").also { if (it) Haptics.tap(context) } },
            onSent = { onSent(MessageType.POKE, "戳一戳") },
            modifier = Modifier.weight(1f),
        )
        quickActionButton(
            SunIcon, "早安", Sunrise, PressEffect.Rising,
            onSend = { AppStore.send(MessageType.MORNING, "早安").also { if (it) Haptics.tap(context) } },
            onSent = { onSent(MessageType.MORNING, "早安") },
            modifier = Modifier.weight(1f),
        )
        quickActionButton(
            MoonIcon, "晚安", Dusk, PressEffect.Rising,
            onSend = { AppStore.send(MessageType.NIGHT, "晚安").also { if (it) Haptics.tap(context) } },
            onSent = { onSent(MessageType.NIGHT, "晚安") },
            modifier = Modifier.weight(1f),
        )
        quickActionButton(
            HugIcon, "求抱抱", Primary, PressEffect.Rising,
            onSend = { AppStore.send(MessageType.HUG, "求抱抱").also { if (it) Haptics.tap(context) } },
            onSent = { onSent(MessageType.HUG, "求抱抱") },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Five icons float up 60 dp and fade over 1200 ms. When the animation ends the composable emits
 * nothing, so it can stay in the tree until its caller removes it.
 */
@Composable
fun risingIcons(icon: ImageVector, color: Color, modifier: Modifier) {
    // Progress is held in remember, so it survives recomposition; a fresh run needs a new
    // instance, which the caller gets through key().
    val progress = remember { Animatable(0f) }
    var finished by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(1200))
        finished = true
    }
    // Returning early after the animation stops leaves no invisible icons laid out.
    if (finished) return
    // x offset, size and speed of each rising icon
    val particles = listOf(
        Triple((-28).dp, 15.dp, 1.0f),
        Triple((-10).dp, 20.dp, 1.2f),
        Triple(8.dp, 16.dp, 0.9f),
        Triple(26.dp, 13.dp, 1.1f),
        Triple(0.dp, 22.dp, 1.35f),
    )
    Box(modifier) {
        for ((x, size, speed) in particles) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // Speed scales how fast each icon finishes. The icon with speed 1.35
                        // reaches the top after about 889 ms of the 1200 ms (1200 / 1.35) and
                        // stays there invisible. The one with speed 0.9 only reaches p = 0.9
                        // (alpha 0.1) before the effect ends.
                        val p = (progress.value * speed).coerceAtMost(1f)
                        translationX = x.toPx()
                        translationY = -p * 60.dp.toPx()
                        alpha = 1f - p
                    }
                    .size(size),
                tint = color,
            )
        }
    }
}

/**
 * Finds the newest unread, non-whisper message not sent by "我" and, when its id differs from the
 * last one shown, publishes a new HeartArrival for the card. Example: unread MISS, MISS and POKE
 * with a MISS newest gives a matching count of 2, 1 other and the longest chargeMs of the two MISS
 * items. If the newest id is unchanged, arrival is left alone, so a dismissed card does not
 * reappear on refresh.
 */
fun refreshLatest(latestId: MutableState<String?>, arrival: MutableState<HeartArrival?>) {
    val arrivals = AppStore.interactions.filter {
        it.sender != "我" && !it.isWhisper && !it.isRead
    }
    // With no matching messages this is null and nothing is published.
    val newest = arrivals.maxByOrNull { it.sentAt }
    if (newest != null && newest.id != latestId.value) {
        val matching = arrivals.filter { it.kind == newest.kind }
        arrival.value = HeartArrival(
            newest,
            matching.size,
            arrivals.size - matching.size,
            matching.maxOfOrNull { it.chargeMs } ?: 0,
        )
        latestId.value = newest.id
    }
    // Cleared on every call, even when no new arrival was found.
    AppStore.hasUnreadHeart = false
}

/**
 * Counts "想你" messages sent by "我" (mine = true) or by anyone else (mine = false). With
 * onlyThatDay false the day argument is ignored and all stored messages are counted; with true
 * only those whose sentAt falls on that date are counted.
 */
fun countMessages(day: LocalDate, mine: Boolean, onlyThatDay: Boolean): Int {
    val items = AppStore.interactions
    return items.count { item ->
        (item.sender == "我") == mine && item.kind == "想你" &&
            (!onlyThatDay || item.sentAt.toLocalDate() == day)
    }
}

/**
 * Card listing the alarms, with optional header and add button, warnings when notifications or
 * exact alarms are off, and an empty state. Each row offers edit and delete on swipe. All four
 * callbacks only report the chosen alarm; the caller decides which dialog to show.
 */
@Composable
fun alarmPanel(
    onAdd: () -> Unit,
    onOpen: (CoupleAlarm) -> Unit,
    onEdit: (CoupleAlarm) -> Unit,
    onDelete: (CoupleAlarm) -> Unit,
    showHeader: Boolean = true,
) {
    val context = LocalContext.current
    // Before API 31 canScheduleExactAlarms does not exist and no permission is needed, so those
    // versions count as allowed. A missing AlarmManager counts as not allowed.
    var exactAllowed by remember {
        val manager = AppHolder.app.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        mutableStateOf(manager != null && (Build.VERSION.SDK_INT < 31 || manager.canScheduleExactAlarms()))
    }
    var notificationsOn by remember { mutableStateOf(Notifications.enabled(context)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is added and removed with the lifecycle owner, so a new owner gets a fresh
    // observer and the old one is not left attached.
    DisposableEffect(lifecycleOwner) {
        // Permissions may change in system settings; re-read them when the screen comes back.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                exactAllowed = manager != null && (Build.VERSION.SDK_INT < 31 || manager.canScheduleExactAlarms())
                notificationsOn = Notifications.enabled(context)
            }
        }
        // addObserver replays the events up to the current state, so a screen that is already
        // resumed may run the check once right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(
        Modifier.fillMaxWidth().cardSurface(CardRadius).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        if (showHeader) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(SmallRadius))
                        .background(Primary.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(AlarmIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = Primary)
                }
                Spacer(Modifier.width(10.dp))
                Text("情侣闹钟", style = textStyle(17.sp, FontWeight.Bold, TextPrimary, 0.5.sp))
                Spacer(Modifier.weight(1f))
                Box(
                    Modifier.size(48.dp).clip(CircleShape).clickable(onClick = onAdd),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(AddIcon, contentDescription = "加闹钟", modifier = Modifier.size(26.dp), tint = Primary)
                }
            }
        }
        if (!notificationsOn) {
            notificationWarning {
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
                // Activity.
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
        if (!exactAllowed) {
            exactAlarmWarning {
                // The exact-alarm settings action only exists from API 31. On older versions
                // exactAllowed is normally true, so the warning only shows there when AlarmManager
                // is missing, and then the button does nothing.
                if (Build.VERSION.SDK_INT >= 31) {
                    context.startActivity(
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }
        }
        // Reading AppStore.alarms during composition makes this list redraw when the store changes
        // it, provided the store exposes it as observable state.
        val alarms = AppStore.alarms
        if (alarms.isEmpty()) {
            EmptyState(
                title = "还没有闹钟",
                subtitle = "给对方设个提醒，到点强提醒、可贪睡",
                icon = AlarmIcon,
                tint = Primary,
                tips = listOf("点右上角「＋」加第一个闹钟", "支持重复、贪睡与强提醒"),
                actionLabel = "加第一个闹钟",
                onAction = onAdd,
            )
        } else {
            for (alarm in alarms) {
                SwipeActionsItem(
                    listOf(
                        SwipeAction("编辑", EditIcon) { onEdit(alarm) },
                        SwipeAction("删除", DeleteIcon) { onDelete(alarm) },
                    ),
                    Modifier.fillMaxWidth(),
                ) {
                    ComposeLambda4({ it: Any? -> onOpen(it as CoupleAlarm) }, 9, alarm).invoke(R.q_2.wrap(androidx.compose.runtime.currentComposer), 0)
                }
            }
        }
    }
}

/**
 * Read-only sheet with the alarm's time, label and its target and category labels.
 * AlarmCategory.from and AlarmTarget.from turn the stored strings into values with display labels.
 */
@Composable
fun alarmDetailSheet(alarm: CoupleAlarm, onClose: () -> Unit) {
    val category = AlarmCategory.from(alarm.category)
    val target = AlarmTarget.from(alarm.target)
    DetailSheet("闹钟详情", onClose) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(alarm.time, style = displayStyle(32.sp, FontWeight.Bold, TextPrimary))
            Text(alarm.label, style = textStyle(14.sp, color = TextSecondary))
            Text("${target.label} · ${category.label}", style = textStyle(12.sp, color = TextMuted))
        }
    }
}

/**
 * Dialog for adding (alarm == null) or editing an alarm. Every field is seeded once from the alarm
 * or a default and then edited locally. Nothing reaches AppStore until Save, so Cancel or an
 * outside tap drops all changes.
 */
@Composable
fun alarmEditDialog(alarm: CoupleAlarm?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Without a key the remember blocks keep their first values, so the dialog must be removed and
    // shown again to load a different alarm.
    val time = remember {
        val now = LocalTime.now()
        // New alarms start at the current time, formatted as zero-padded "HH:mm".
        mutableStateOf(alarm?.time ?: "%02d:%02d".format(now.hour, now.minute))
    }
    val label = remember { mutableStateOf(alarm?.label ?: "记得哦～") }
    val repeat = remember { mutableStateOf(alarm?.repeat ?: "daily") }
    val date = remember { mutableStateOf(alarm?.date ?: LocalDate.now()) }
    val target = remember { mutableStateOf(alarm?.target ?: "partner") }
    val category = remember { mutableStateOf(alarm?.category ?: "other") }
    val sound = remember { mutableStateOf(alarm?.sound ?: "chime") }
    val snooze = remember { mutableIntStateOf(alarm?.snoozeMinutes ?: 10) }
    val strong = remember { mutableStateOf(alarm?.strongAlert ?: false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }
    // Falls back to the current time when the stored "HH:mm" can't be read.
    val hourMinute = remember(time.value) {
        val parts = time.value.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull()
        val minute = parts.getOrNull(1)?.toIntOrNull()
        if (hour != null && minute != null && hour in 0..23 && minute in 0..59) {
            hour to minute
        } else {
            val now = LocalTime.now()
            now.hour to now.minute
        }
    }
    if (showTimePicker.value) {
        // The picker opens at the parsed hour and minute. Picking writes back a padded "HH:mm"
        // string and closes the picker; dismissing only closes it.
        TimePickerDialog(
            "提醒时间",
            hourMinute.first,
            hourMinute.second,
            { showTimePicker.value = false },
            null,
            { hour: Int, minute: Int ->
                time.value = "%02d:%02d".format(hour, minute)
                showTimePicker.value = false
            },
        )
    }
    if (showDatePicker.value) {
        // minDate today keeps the picker from offering past dates. onPick stores the date but does
        // not set showDatePicker to false itself.
        DatePickDialog(
            "提醒日期",
            date.value,
            onDismiss = { showDatePicker.value = false },
            minDate = LocalDate.now(),
            onPick = { date.value = it },
        )
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp).cardSurface(CardRadius).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                if (alarm == null) "加闹钟" else "编辑",
                style = textStyle(17.sp, FontWeight.Bold, TextPrimary, 0.5.sp),
            )
            // The time shown comes from hourMinute, so an unreadable stored time is displayed as
            // the current time.
            labeledField("提醒时间") {
                Text(
                    "%02d:%02d".format(hourMinute.first, hourMinute.second),
                    Modifier.clickable { showTimePicker.value = true },
                    style = displayStyle(28.sp, FontWeight.Bold, TextPrimary),
                )
            }
            labeledField("提醒日期") {
                Text(
                    date.value.toString(),
                    Modifier.clickable { showDatePicker.value = true },
                    style = textStyle(14.sp, FontWeight.Medium, TextPrimary),
                )
            }
            OutlinedTextField(label.value, { label.value = it }, Modifier.fillMaxWidth())
            // Plays the currently chosen sound.
            soundPreviewButton(sound.value)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("取消") }
                // Passes the context, the original alarm (null for a new one) and all eleven
                // current field values to AppStore.saveAlarm, then closes the dialog.
                TextButton(onClick = {
                    AppStore.saveAlarm(
                        context, alarm, time.value, label.value, repeat.value, date.value,
                        target.value, category.value, sound.value, snooze.intValue, strong.value,
                    )
                    onDismiss()
                }) { Text("保存") }
            }
        }
    }
}

/**
 * Small caption above arbitrary content, shared by the time and date fields.
 */
@Composable
fun labeledField(label: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, style = textStyle(12.sp, color = TextSecondary))
        content()
    }
}

/**
 * Warning row with a button; the button's action comes from the caller.
 */
@Composable
fun notificationWarning(onOpen: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SmallRadius))
            .background(Primary.copy(alpha = 0.08f))
            .padding(start = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "通知权限没开，闹钟到点不会响",
            Modifier.weight(1f),
            style = textStyle(12.sp, color = TextSecondary),
        )
        TextButton(onClick = onOpen) { Text("去开启") }
    }
}

/**
 * Play/stop toggle for a raw sound resource looked up by name. The MediaPlayer is kept in state so
 * the same button can stop it, and it is always released through stopChime.
 */
@Composable
fun soundPreviewButton(sound: String) {
    val context = LocalContext.current
    val playing = remember { mutableStateOf(false) }
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    // Keyed on sound, so changing the selected sound or leaving the screen stops and releases the
    // player that is playing.
    DisposableEffect(sound) {
        onDispose { stopChime(player, playing) }
    }
    TextButton(onClick = {
        if (playing.value) {
            stopChime(player, playing)
        } else {
            // getIdentifier returns 0 when no raw resource has this name; then no player is
            // created and the button stays on "试听".
            val resId = context.resources.getIdentifier(sound, "raw", context.packageName)
            // MediaPlayer.create returns null when the resource cannot be opened, which the null
            // check below also treats as "nothing to play".
            val created = if (resId != 0) MediaPlayer.create(context, resId) else null
            if (created != null) {
                // When playback ends on its own, the player is released and the button returns to
                // its idle label.
                created.setOnCompletionListener { stopChime(player, playing) }
                created.start()
                player.value = created
                playing.value = true
            }
        }
    }) {
        Text(if (playing.value) "停止" else "试听")
    }
}

/**
 * Stops and releases the player, then clears both states. Each call is wrapped in runCatching
 * because MediaPlayer.stop throws IllegalStateException in some states, and the release must still
 * happen. Clearing player.value afterwards makes a second call a no-op.
 */
fun stopChime(player: MutableState<MediaPlayer?>, playing: MutableState<Boolean>) {
    runCatching { player.value?.stop() }
    runCatching { player.value?.release() }
    player.value = null
    playing.value = false
}

/**
 * Full-screen alarm list with a top bar. Four nullable or boolean states decide which overlay is
 * shown. Each overlay clears its own state when closed, and the header inside the panel is hidden
 * because the top bar already has the add button.
 */
@Composable
fun alarmScreen(onBack: () -> Unit) {
    var adding by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<CoupleAlarm?>(null) }
    var viewing by remember { mutableStateOf<CoupleAlarm?>(null) }
    var deleting by remember { mutableStateOf<CoupleAlarm?>(null) }
    Column(Modifier.fillMaxSize().screenBackground()) {
        TopBar("情侣闹钟", onBack = onBack) {
            IconButton(onClick = { adding = true }) {
                Icon(AddIcon, contentDescription = "加闹钟", tint = Primary)
            }
        }
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 14.dp),
        ) {
            alarmPanel(
                onAdd = { adding = true },
                onOpen = { viewing = it },
                onEdit = { editing = it },
                onDelete = { deleting = it },
                showHeader = false,
            )
        }
    }
    // The overlays are declared after the Column so they are drawn on top of it.
    if (adding) {
        alarmEditorPage(null) { adding = false }
    }
    editing?.let { alarm ->
        alarmEditorPage(alarm) { editing = null }
    }
    viewing?.let { alarm ->
        alarmDetailDialog(alarm) { viewing = null }
    }
    // Deleting only happens on confirm. Both confirm and cancel clear deleting so the dialog
    // closes.
    deleting?.let { alarm ->
        ConfirmDialog(
            "删除闹钟",
            "确定删除 " + alarm.time + " 的闹钟吗？",
            "删除",
            {
                AppStore.deleteAlarm(alarm)
                deleting = null
            },
            { deleting = null },
            true,
        )
    }
}

/**
 * 30 dp avatar: the image from url when it is not blank, otherwise the first character of name on
 * a coloured circle. take(1) on an empty name gives an empty string.
 */
@Composable
fun smallAvatar(name: String, url: String?) {
    if (!url.isNullOrBlank()) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.size(30.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(
            Modifier.size(30.dp).clip(CircleShape).background(Dusk),
            contentAlignment = Alignment.Center,
        ) {
            Text(name.take(1), style = displayStyle(12.sp, FontWeight.Bold, OnAccent))
        }
    }
}

/**
 * Round heart that tells a short tap from a hold and shows a growing arc and scale while held. A
 * press under 300 ms calls onTap; a longer one calls onHoldRelease with its length in
 * milliseconds. A press that moved more than 28 dp calls neither. It shares the caller's
 * InfiniteTransition for its breathing and pulse rings.
 */
@Composable
fun heartButton(transition: InfiniteTransition, onTap: () -> Unit, onHoldRelease: (Int) -> Unit) {
    val breath = transition.animateFloat(
        0.96f, 1.0f,
        infiniteRepeatable(tween(1400, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "breath",
    )
    val pulse1 = transition.animateFloat(
        0.0f, 1.0f,
        infiniteRepeatable(tween(1800, easing = LinearEasing), RepeatMode.Restart),
        label = "pulse1",
    )
    // Same 1800 ms cycle as pulse1 but delayed by 900 ms, so the two rings stay half a cycle apart
    // and one starts as the other is halfway out.
    val pulse2 = transition.animateFloat(
        0.0f, 1.0f,
        infiniteRepeatable(tween(1800, 900, LinearEasing), RepeatMode.Restart),
        label = "pulse2",
    )
    var holding by remember { mutableStateOf(false) }
    var holdProgress by remember { mutableFloatStateOf(0f) }
    // Set at touch-down and read both by the progress loop and by the release handler to measure
    // the hold.
    var pressStartedAt by remember { mutableLongStateOf(0L) }
    val slop = with(LocalDensity.current) { 28.dp.toPx() }
    // While holding, progress is recomputed about every 16 ms as elapsed time / 3500 ms. Example:
    // 1750 ms held gives 0.5, a half-circle arc and a scale of 1.06 on top of the breathing.
    // Releasing changes the key, which cancels the loop and resets progress to 0.
    LaunchedEffect(holding) {
        if (holding) {
            while (true) {
                holdProgress = ((System.currentTimeMillis() - pressStartedAt) / 3500f).coerceIn(0f, 1f)
                delay(16)
            }
        } else {
            holdProgress = 0f
        }
    }
    Box(
        Modifier
            .size(128.dp)
            .clip(CircleShape)
            .semantics {
                // Accessibility services get a plain click that acts like a short tap, since they
                // cannot perform the timed press.
                onClick {
                    onTap()
                    true
                }
            }
            .pointerInput(Unit) {
                awaitEachGesture {
                    // awaitFirstDown waits for an unconsumed press by default.
                    val down = awaitFirstDown()
                    pressStartedAt = System.currentTimeMillis()
                    holding = true
                    var moved = false
                    while (true) {
                        // If the original pointer no longer appears in the event, the gesture ends
                        // as if released.
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        // Once the finger strays past the slop the press stays "moved", even if it
                        // comes back, so the release is ignored.
                        if ((change.position - down.position).getDistance() > slop) moved = true
                        if (!change.pressed) break
                    }
                    holding = false
                    // Example: released after 1200 ms without moving, this calls
                    // onHoldRelease(1200); after 250 ms it calls onTap.
                    val held = (System.currentTimeMillis() - pressStartedAt).toInt()
                    if (!moved) {
                        if (held < 300) onTap() else onHoldRelease(held)
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // The lambdas are only read inside pulseRing's graphicsLayer, so the rings animate in the
        // draw phase without recomposing this button every frame.
        pulseRing({ pulse1.value }, 1.35f)
        pulseRing({ pulse2.value }, 1.6f)
        if (holding) {
            // 134 dp is 6 dp wider than the button, so the arc sits just outside the disc. -90°
            // starts it at the top and it sweeps clockwise with progress.
            Canvas(Modifier.size(134.dp)) {
                drawArc(
                    Highlight,
                    -90f,
                    360f * holdProgress,
                    false,
                    style = Stroke(4.dp.toPx(), cap = StrokeCap.Round),
                )
            }
        }
        Box(
            Modifier
                .graphicsLayer {
                    // Adds up to 12% growth while held, multiplied onto the 0.96–1.0 breathing
                    // scale.
                    val scale = breath.value * (if (holding) 1f + holdProgress * 0.12f else 1f)
                    scaleX = scale
                    scaleY = scale
                }
                .size(126.dp)
                .clip(CircleShape)
                .background(OnAccent.copy(alpha = 0.12f))
                .border(2.dp, HeartGlow.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Three stacked copies under the main heart, offset and tinted, give the icon a
            // layered look.
            Icon(
                HeartIcon, contentDescription = null,
                modifier = Modifier.size(74.dp).graphicsLayer { translationY = 6.dp.toPx() },
                tint = Primary.copy(alpha = 0.14f),
            )
            Icon(
                HeartIcon, contentDescription = null,
                modifier = Modifier.size(74.dp).graphicsLayer { translationY = 3.dp.toPx() },
                tint = Primary.copy(alpha = 0.22f),
            )
            Icon(
                HeartIcon, contentDescription = null,
                modifier = Modifier.size(74.dp).graphicsLayer { translationY = (-2).dp.toPx() },
                tint = OnAccent,
            )
            Icon(
                HeartIcon, contentDescription = null,
                modifier = Modifier.size(74.dp),
                tint = if (holding && holdProgress >= 0.66f) Highlight else Primary,
            )
        }
    }
}

/**
 * Warning row shown when exact alarms are not allowed; the button's action comes from the caller.
 */
@Composable
fun exactAlarmWarning(onOpen: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SmallRadius))
            .background(Primary.copy(alpha = 0.08f))
            .padding(start = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "未开启精确闹钟，到点可能晚几分钟",
            Modifier.weight(1f),
            style = textStyle(12.sp, color = TextSecondary),
        )
        TextButton(onClick = onOpen) { Text("去开启") }
    }
}

/**
 * Five hearts rise 120 dp and fade over 1400 ms, then onDone is called so the caller can remove
 * this burst. Unlike risingIcons it does not hide itself, so the caller must drop it in onDone.
 */
@Composable
fun heartBurst(modifier: Modifier, onDone: () -> Unit) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(1400))
        // Runs only if the animation finishes; if the composable leaves earlier, the coroutine is
        // cancelled and onDone is never called.
        onDone()
    }
    // x offset, size and speed of each floating heart
    val particles = listOf(
        Triple((-36).dp, 16.dp, 1.0f),
        Triple((-12).dp, 22.dp, 1.15f),
        Triple(10.dp, 18.dp, 0.9f),
        Triple(34.dp, 14.dp, 1.1f),
        Triple(0.dp, 24.dp, 1.25f),
    )
    Box(modifier) {
        for ((x, size, speed) in particles) {
            Icon(
                HeartIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        val p = (progress.value * speed).coerceAtMost(1f)
                        translationX = x.toPx()
                        translationY = -p * 120.dp.toPx()
                        alpha = 1f - p
                    }
                    .size(size),
                tint = HeartGlow,
            )
        }
    }
}

/**
 * Tappable card summarising the partner's latest unread message, with the partner's avatar, a
 * title chosen by message type and a detail line. Held messages use the highlight tone and get a
 * bar for the hold length.
 */
@Composable
fun arrivalCard(arrival: HeartArrival, onClick: () -> Unit) {
    val newest = arrival.newest
    val tone = if (arrival.isHeld) Highlight else Primary
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CardRadius))
            .background(CardBackground)
            .border(1.dp, tone.copy(alpha = 0.22f), RoundedCornerShape(CardRadius))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        smallAvatar(AppStore.couple.partnerName, AppStore.couple.partnerAvatar)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            val count = arrival.count
            // Example for MISS: held with count 3 and heldSeconds 2 gives "TA 想了你 3 次 · 最长 2 秒";
            // not held with count 1 gives "TA 也想你了". MOOD with a blank text shows a generic change
            // line. Types without their own case fall back to the type's label.
            val title = when (MessageType.from(newest.kind)) {
                MessageType.MISS ->
                    if (arrival.isHeld && count > 1) {
                        "TA 想了你 " + count + " 次 · 最长 " + arrival.heldSeconds + " 秒"
                    } else if (arrival.isHeld) {
                        "TA 憋了 " + arrival.heldSeconds + " 秒才松手"
                    } else if (count > 1) {
                        "TA 想了你 " + count + " 次"
                    } else {
                        "TA 也想你了"
                    }
                MessageType.POKE -> if (count > 1) "TA 戳了你 " + count + " 次" else "TA 戳了戳你"
                MessageType.MORNING -> "TA 跟你说了早安"
                MessageType.NIGHT -> "TA 说晚安"
                MessageType.HUG -> "TA 想让你抱抱"
                MessageType.MOOD -> if (newest.text.isBlank()) "TA 换了个心情" else "TA 现在的心情 · " + newest.text
                else -> "TA 发来一条「" + MessageType.from(newest.kind).label + "」"
            }
            Text(
                title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyle(12.5.sp, FontWeight.SemiBold, TextPrimary),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (arrival.isHeld) {
                    // How long the press lasted, relative to the 3.5 s maximum.
                    Box(
                        Modifier
                            .width(34.dp)
                            .height(4.dp)
                            .clip(CircleShape)
                            .background(tone.copy(alpha = 0.16f)),
                    ) {
                        // Fill fraction is chargeMs over 3500 ms, clamped: 1750 ms fills half the
                        // 34 dp track, and anything of 3500 ms or more fills all of it.
                        Box(
                            Modifier
                                .fillMaxWidth((arrival.chargeMs / 3500.0).toFloat().coerceIn(0f, 1f))
                                .fillMaxHeight(1f)
                                .background(tone.copy(alpha = 0.9f)),
                        )
                    }
                }
                // Detail parts are joined with " · " in order: the count of other messages, the
                // note and the relative time.
                val parts = ArrayList<String>()
                val otherCount = arrival.otherCount
                if (otherCount > 0) {
                    parts.add("还有 " + otherCount + " 条")
                }
                val note = newest.text.trim()
                if (note.length > 0) {
                    // The note is left out for pokes, and when it only repeats the type's own
                    // label.
                    if (MessageType.from(newest.kind) != MessageType.POKE) {
                        if (note != MessageType.from(newest.kind).label) {
                            parts.add("「" + note + "」")
                        }
                    }
                }
                val now = LocalDateTime.now()
                val sentAt = newest.sentAt
                val seconds = Duration.between(sentAt, now).seconds
                // Example: 150 s ago gives "2 分钟前", and 59 s gives "刚刚". A sentAt in the future
                // has negative seconds and also shows "刚刚". Past one hour it switches to today,
                // yesterday or a month-day date.
                val whenText = if (seconds < 60L) {
                    "刚刚"
                } else if (seconds < 3600L) {
                    // seconds is at least 60 here, so the maxOf floor of 1 only guards the
                    // division.
                    maxOf(1L, seconds / 60).toString() + " 分钟前"
                } else if (sentAt.toLocalDate() == now.toLocalDate()) {
                    "今天 " + sentAt.format(clockFormatter)
                } else if (sentAt.toLocalDate() == now.toLocalDate().minusDays(1L)) {
                    "昨天 " + sentAt.format(clockFormatter)
                } else {
                    sentAt.monthValue.toString() + "月" + sentAt.dayOfMonth + "日"
                }
                parts.add(whenText)
                Text(
                    parts.joinToString(" · "),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle(10.5.sp, color = TextSecondary),
                )
            }
        }
    }
}

/**
 * Two chips showing whether "我" and the partner have each sent a morning or night greeting today.
 */
@Composable
fun greetingRow() {
    val tick = AppStore.dayTick
    // Keyed on dayTick, so today's date is only re-read when the store bumps that tick; otherwise
    // the remembered date would stay fixed.
    val today = remember(tick) { LocalDate.now() }
    val myMorning = hasGreeting(today, MessageType.MORNING, true)
    val theirMorning = hasGreeting(today, MessageType.MORNING, false)
    val myNight = hasGreeting(today, MessageType.NIGHT, true)
    val theirNight = hasGreeting(today, MessageType.NIGHT, false)
    Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
        greetingChip("朝", SunIcon, Highlight, myMorning, theirMorning)
        greetingChip("暮", MoonIcon, Dusk, myNight, theirNight)
    }
}

/**
 * True when any stored interaction has this type's label as its kind, was sent on day and matches
 * the sender side given by mine.
 */
fun hasGreeting(day: LocalDate, type: MessageType, mine: Boolean): Boolean {
    return AppStore.interactions.any {
        it.kind == type.label && it.sentAt.toLocalDate() == day && (it.sender == "我") == mine
    }
}

/**
 * One person's counter: today's count in large digits and the running total. The today figure
 * gives a short bounce whenever it goes up.
 */
@Composable
fun statColumn(modifier: Modifier, title: String, total: Int, today: Int) {
    val bump = remember { Animatable(1f) }
    // Remembers the previous today value, so only an increase bounces. A drop, such as a reset at
    // a new day, updates silently.
    var lastToday by remember { mutableIntStateOf(today) }
    LaunchedEffect(today) {
        if (today > lastToday) {
            // Jumps to 1.25 and springs back with damping 0.4, giving a visible overshoot.
            bump.snapTo(1.25f)
            bump.animateTo(1f, spring(dampingRatio = 0.4f))
        }
        lastToday = today
    }
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title,
            Modifier.widthIn(max = 72.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = textStyle(12.sp, FontWeight.Medium, SoftText),
        )
        Row(verticalAlignment = Alignment.Bottom) {
            Text("今天", style = textStyle(11.sp, FontWeight.Medium, SoftText))
            Spacer(Modifier.width(3.dp))
            Text(
                today.toString(),
                Modifier.graphicsLayer {
                    scaleX = bump.value
                    scaleY = bump.value
                },
                style = displayStyle(24.sp, FontWeight.Bold, OnAccent),
            )
            Spacer(Modifier.width(3.dp))
            Text("次", style = textStyle(11.sp, FontWeight.Medium, SoftText))
        }
        Text("累计 " + total + " 次", style = textStyle(11.sp, color = SoftText))
    }
}

/**
 * Counter row for both people, or only "我" with a pairing prompt when unpaired. Totals take the
 * larger of the store's counter and the count of local messages, so neither shown total falls
 * below what the local list holds.
 */
@Composable
fun statsRow(onPair: () -> Unit) {
    val interactions = AppStore.interactions
    val myTotal = AppStore.myMissTotal.intValue
    val partnerTotal = AppStore.partnerMissTotal.intValue
    val tick = AppStore.dayTick
    // Recomputed only when the list instance, either stored total or the day tick changes. Adding
    // to the same list instance in place would not trigger it.
    val stats = remember(interactions, myTotal, partnerTotal, tick) {
        val today = LocalDate.now()
        MissStats(
            maxOf(AppStore.myMissTotal.intValue, countMessages(today, true, false)),
            maxOf(AppStore.partnerMissTotal.intValue, countMessages(today, false, false)),
            countMessages(today, true, true),
            countMessages(today, false, true),
        )
    }
    val paired = AppStore.isPaired
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier.fillMaxWidth(if (paired) 0.84f else 0.5f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            statColumn(Modifier.weight(1f), "我", stats.myTotal, stats.myToday)
            if (paired) {
                Box(Modifier.size(1.dp, 44.dp).background(OnAccent.copy(alpha = 0.18f)))
                statColumn(Modifier.weight(1f), AppStore.couple.partnerName, stats.partnerTotal, stats.partnerToday)
            }
        }
        if (!paired) {
            Text(
                "配对后 TA 才能真正收到 · 去配对 →",
                Modifier
                    .clip(CircleShape)
                    .background(OnAccent.copy(alpha = 0.12f))
                    .clickable(onClick = onPair)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                style = textStyle(11.sp, FontWeight.Bold, OnAccent),
            )
        }
    }
}

/**
 * Both avatars with a beating heart and three dots between them. The dots fade to 40% opacity as
 * the heart grows by 25%, both driven by one 550 ms reversing beat.
 */
@Composable
fun coupleHeader(transition: InfiniteTransition) {
    val beat = transition.animateFloat(
        0.0f, 1.0f,
        infiniteRepeatable(tween(550, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "beat",
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        avatar(AppStore.couple.myName, AppStore.couple.myAvatar, Primary)
        Box(Modifier.width(56.dp), contentAlignment = Alignment.Center) {
            Row(
                Modifier.graphicsLayer { alpha = 1f - beat.value * 0.6f },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                for (i in 0 until 3) {
                    Box(
                        Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(OnAccent.copy(alpha = 0.7f)),
                    )
                }
            }
            Icon(
                HeartIcon,
                contentDescription = null,
                modifier = Modifier.size(16.dp).graphicsLayer {
                    val scale = 1f + beat.value * 0.25f
                    scaleX = scale
                    scaleY = scale
                },
                tint = OnAccent,
            )
        }
        avatar(AppStore.couple.partnerName, AppStore.couple.partnerAvatar, Dusk)
    }
}

/**
 * Heart tab: owns all transient state and wires the heart, the arrival card, greetings, quick
 * actions and the alarm panel together. The timed effects below each clear one state after a fixed
 * delay. Alarm overlays work as in alarmScreen.
 */
@Composable
fun heartScreen(onPair: () -> Unit) {
    val resting = remember { mutableStateOf(false) }
    // Ids of hearts still flying; heartSection draws one burst per id and removes an id when its
    // animation ends.
    val hearts = remember { mutableStateOf<List<Int>>(emptyList()) }
    // Next burst id. It only grows, so key(id) never reuses an id while an older burst is alive.
    val heartCount = remember { mutableIntStateOf(0) }
    var adding by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<CoupleAlarm?>(null) }
    var viewing by remember { mutableStateOf<CoupleAlarm?>(null) }
    var deleting by remember { mutableStateOf<CoupleAlarm?>(null) }
    val recentTaps = remember { mutableStateOf<List<Long>>(emptyList()) }
    val statusText = remember { mutableStateOf<String?>(null) }
    val statusTick = remember { mutableIntStateOf(0) }
    val arrival = remember { mutableStateOf<HeartArrival?>(null) }
    val latestId = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        refreshLatest(latestId, arrival)
    }
    // Re-reads arrivals whenever the store bumps heartRefresh; the effect above covers the first
    // composition.
    LaunchedEffect(AppStore.heartRefresh.intValue) {
        refreshLatest(latestId, arrival)
    }
    // Each new arrival restarts the 6 s timer; dismissing it by tap sets null, which cancels the
    // pending delay.
    LaunchedEffect(arrival.value) {
        if (arrival.value != null) {
            delay(6000)
            arrival.value = null
        }
    }
    // Callers must bump statusTick along with statusText. Text set again without a bump keeps the
    // old timer running.
    LaunchedEffect(statusTick.intValue) {
        if (statusText.value != null) {
            delay(2500)
            statusText.value = null
        }
    }
    // The resting message stays 3 s after a refused send and then clears itself.
    LaunchedEffect(resting.value) {
        if (resting.value) {
            delay(3000)
            resting.value = false
        }
    }
    Column(Modifier.fillMaxSize().screenBackground()) {
        Box(Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
            Text("心动", style = textStyle(17.sp, FontWeight.Bold, TextPrimary, 0.6.sp))
        }
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            heartSection(
                resting.value,
                statusText.value,
                hearts.value,
                onHeartDone = { id -> hearts.value = hearts.value - id },
                onPair = onPair,
                // A run of taps within 4 s names its SingleStatus; a hold's seconds its FeedbackLevel.
                onTap = CardProvider(context, recentTaps, resting, hearts, heartCount, statusText, statusTick),
                onHoldRelease = { holdMs ->
                    PhotoPickerCallback(context, R.g0_2(resting), R.g0_2(hearts), R.d0_2(heartCount), R.g0_2(statusText), R.d0_2(statusTick))
                        .invoke(holdMs / 1000.0)
                },
            )
            AnimatedVisibility(
                visible = arrival.value != null,
                enter = fadeIn() + slideInVertically(initialOffsetY = { -it / 2 }),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { -it / 2 }),
            ) {
                arrival.value?.let { current ->
                    arrivalCard(current) { arrival.value = null }
                }
            }
            greetingRow()
            // Quick actions send on their own, so nothing more is done after a successful send
            // here.
            quickActionsRow(context) { _, _ -> }
            alarmPanel(
                onAdd = { adding = true },
                onOpen = { viewing = it },
                onEdit = { editing = it },
                onDelete = { deleting = it },
            )
        }
    }
    // The overlays sit outside the scrolling Column so they cover the whole screen.
    if (adding) {
        alarmEditorPage(null) { adding = false }
    }
    editing?.let { alarm ->
        alarmEditorPage(alarm) { editing = null }
    }
    viewing?.let { alarm ->
        alarmDetailDialog(alarm) { viewing = null }
    }
    deleting?.let { alarm ->
        ConfirmDialog(
            "删除闹钟",
            "确定删除 " + alarm.time + " 的闹钟吗？",
            "删除",
            {
                AppStore.deleteAlarm(alarm)
                deleting = null
            },
            { deleting = null },
            true,
        )
    }
}

/**
 * Sends a MISS message with the hold length. On refusal it turns on the resting message and
 * returns false. On success it adds a heart-burst id, advances the id counter, plays a sound and
 * gives haptic feedback.
 */
fun sendMiss(
    context: Context,
    resting: MutableState<Boolean>,
    hearts: MutableState<List<Int>>,
    heartCount: MutableIntState,
    holdMs: Int,
): Boolean {
    if (!AppStore.send(MessageType.MISS, "我想你了", holdMs = holdMs)) {
        resting.value = true
        return false
    }
    // The id is the counter's value before the increment, so ids run 0, 1, 2…
    hearts.value = hearts.value + heartCount.intValue
    heartCount.intValue = heartCount.intValue + 1
    Sounds.play(2131755015)
    Haptics.tap(context)
    return true
}

/**
 * 44 dp bordered avatar: the image when url is not blank, otherwise the first character of name,
 * or "?" when name is empty.
 */
@Composable
fun avatar(name: String, url: String?, color: Color) {
    if (!url.isNullOrBlank()) {
        AsyncImage(
            model = url,
            contentDescription = name,
            modifier = Modifier.size(44.dp).clip(CircleShape).border(2.dp, OnAccent, CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(color)
                .border(2.dp, OnAccent, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                name.firstOrNull()?.toString() ?: "?",
                style = displayStyle(16.sp, FontWeight.Bold, OnAccent),
            )
        }
    }
}

/**
 * Pink card with the couple header, hint, heart button and counters, plus a status line. Its
 * bursts are layered on top in the outer Box. A status text takes precedence over the resting
 * message when both are set.
 */
@Composable
fun heartSection(
    resting: Boolean,
    status: String?,
    hearts: List<Int>,
    onHeartDone: (Int) -> Unit,
    onPair: () -> Unit,
    onTap: () -> Unit,
    onHoldRelease: (Int) -> Unit,
) {
    val shape = RoundedCornerShape(CardRadius)
    // One InfiniteTransition is shared by the header's beat and the button's breathing and pulses.
    val transition = rememberInfiniteTransition(label = "heartFlow")
    Box(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth().clip(shape).background(HeartBackground)) {
            // Decorative circle pushed partly outside the top-left corner; the clip on the parent
            // cuts it off.
            Box(
                Modifier
                    .offset((-120).dp, (-60).dp)
                    .size(170.dp)
                    .clip(CircleShape)
                    .background(OnAccent.copy(alpha = 0.1f)),
            )
            Column(
                Modifier.fillMaxWidth().padding(vertical = 28.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                coupleHeader(transition)
                // The hint only mentions holding when paired.
                val hint = if (AppStore.isPaired) {
                    "点一下，或按住不放——按住多久就想 TA 多久"
                } else {
                    "点一下，记下这次想念"
                }
                Text(hint, textAlign = TextAlign.Center, style = textStyle(13.sp, color = SoftText))
                heartButton(transition, onTap, onHoldRelease)
                statsRow(onPair)
                if (status != null) {
                    Text(status, style = textStyle(12.sp, FontWeight.Medium, OnAccent))
                } else if (resting) {
                    Text("歇一会儿，TA 那边已经一屏心了", style = textStyle(12.sp, FontWeight.Medium, SoftText))
                }
            }
        }
        // Bursts are drawn in the unclipped outer Box, so hearts rising 120 dp are not cut off by
        // the card's rounded shape.
        for (id in hearts) {
            key(id) {
                heartBurst(Modifier.align(Alignment.Center).offset(y = (-10).dp)) { onHeartDone(id) }
            }
        }
    }
}

/**
 * Three rings expand to twice their size and fade over 1200 ms, each starting later. The
 * composable emits nothing once the animation has finished.
 */
@Composable
fun rippleRings(color: Color, modifier: Modifier) {
    val progress = remember { Animatable(0f) }
    var finished by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(1200))
        finished = true
    }
    if (finished) return
    Box(modifier) {
        // Each ring starts a little later than the one before.
        for (start in listOf(0.0f, 0.22f, 0.44f)) {
            // Each ring maps the remaining span after its start onto 0..1. Example at progress
            // 0.61: the second ring gets (0.61 − 0.22) / 0.78 = 0.5, so scale 1.5 and alpha 0.5;
            // the third gets about 0.30. progress.value is read here during composition, so the
            // whole Box recomposes each frame.
            val local = ((progress.value - start) / (1.0f - start)).coerceIn(0.0f, 1.0f)
            // Rings that have not started are not emitted at all.
            if (local > 0.0f) {
                Box(
                    Modifier
                        .align(Alignment.Center)
                        .graphicsLayer {
                            scaleX = 1f + local
                            scaleY = 1f + local
                            alpha = 1f - local
                        }
                        .size(46.dp)
                        .clip(CircleShape)
                        .border(2.dp, color, CircleShape),
                )
            }
        }
    }
}

/**
 * Pill with the icon, label and two dots: the first for "我", the second for the partner. The
 * semantics description says in words who has sent, since the dots carry the meaning only by fill.
 */
@Composable
fun greetingChip(label: String, icon: ImageVector, color: Color, mine: Boolean, theirs: Boolean) {
    Row(
        Modifier
            .clip(CircleShape)
            .background(CardBackground.copy(alpha = 0.72f))
            .border(1.dp, color.copy(alpha = 0.2f), CircleShape)
            .padding(horizontal = 9.dp, vertical = 5.dp)
            .semantics {
                contentDescription = label + "：我" + (if (mine) "已" else "未") + "发，TA" + (if (theirs) "已" else "未") + "发"
            },
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(10.dp), tint = color)
        Text(label, style = textStyle(11.sp, FontWeight.Medium, TextSecondary))
        statusDot(mine, color)
        statusDot(theirs, color)
    }
}

/**
 * Filled dot when true; otherwise a transparent dot with a faint outline. The outline's alpha is 0
 * when filled so the two states match in size.
 */
@Composable
fun statusDot(filled: Boolean, color: Color) {
    Box(
        Modifier
            .size(5.dp)
            .clip(CircleShape)
            .background(if (filled) color else Color.Transparent)
            .border(1.dp, color.copy(alpha = if (filled) 0.0f else 0.35f), CircleShape),
    )
}

/**
 * Ring that grows from 1× to maxScale and fades as progress goes 0 to 1. Example: maxScale 1.6 at
 * p = 0.5 gives scale 1.3 and alpha 0.5. progress is a lambda read inside graphicsLayer, so
 * changes only redraw the layer and do not recompose.
 */
@Composable
fun pulseRing(progress: () -> Float, maxScale: Float) {
    Box(
        Modifier
            .size(128.dp)
            .graphicsLayer {
                val p = progress()
                val scale = 1f + (maxScale - 1f) * p
                scaleX = scale
                scaleY = scale
                alpha = 1f - p
            }
            .border(1.5.dp, OnAccent.copy(alpha = 0.3f), CircleShape),
    )
}

/** The hint popup's text (HintTextContent's variant 1). */
@Composable
fun textPopup(text: String) = Text(text, style = textStyle(13.sp, FontWeight.Normal, TextSecondary))
