package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import android.media.MediaPlayer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.paperCard
import com.lordalor.app.data.ScheduleEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** The image editor's tool: the tab, under the name the editor's actions use. */
typealias CanvasTool = EditTab

/** A time capsule's envelope; sealed shows the heart seal. */
@Composable
fun EnvelopeIcon(size: Dp, sealed: Boolean = false) = Box(Modifier.size(size), contentAlignment = Alignment.Center) {
    Text(if (sealed) "💌" else "✉️", style = AppTheme.textStyle((size.value * 0.6f).sp))
}

private val eventTime = DateTimeFormatter.ofPattern("M月d日 HH:mm")

/** One schedule entry: title, time and note, and how far it is from today. */
@Composable
fun EventRow(event: ScheduleEvent, today: LocalDate, onClick: () -> Unit) {
    val days = ChronoUnit.DAYS.between(today, event.date.toLocalDate())
    Row(Modifier.fillMaxWidth().paperCard().clickable(onClick = onClick).padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(event.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTheme.textStyle(15.sp, FontWeight.Medium))
            Text(event.date.format(eventTime) + (if (event.note.isNotBlank()) " · " + event.note else ""), maxLines = 1,
                overflow = TextOverflow.Ellipsis, style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
        }
        Text(when { days == 0L -> "今天"; days > 0 -> "${days}天后"; else -> "已过" },
            style = AppTheme.textStyle(12.sp, FontWeight.Medium, AppTheme.accent))
    }
}

/** EventRow for the decompiled callers that pass the composer. */
@Suppress("UNCHECKED_CAST")
@JvmName("eventRowWithComposer")
fun EventRow(event: ScheduleEvent, today: LocalDate, onClick: Function0<*>, composer: Composer, changed: Int) {
    val block: @Composable () -> Unit = { EventRow(event, today) { onClick() } }
    (block as (Composer, Int) -> Unit)(composer, changed or 1)
}

/** A section title of the period pages; highlighted titles take the accent colour. */
@Composable
fun SectionHeader(title: String, highlighted: Boolean, modifier: Modifier) =
    app.icons.SectionHeader(title, modifier, if (highlighted) AppTheme.accent else AppTheme.textSecondary)

/** Shared bits of the screens: the date format, and the ringtone preview of the alarm editor's 铃声 card. */
object ScreenParts {
    @JvmField val formatter: DateTimeFormatter = dateFormatter

    /**
     * Under the 铃声 chips (ScreenLambda3 case 5), for the chosen ringtone's key: ToggleRingtonePreview plays or stops it,
     * ScreenContent2's case 3 shows 试听铃声 / 停止试听; another ringtone or leaving the editor stops it.
     */
    @JvmStatic fun ValueLabel(text: String, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = {
            val context = LocalContext.current
            val player = remember { mutableStateOf<MediaPlayer?>(null) }
            val playing = remember { mutableStateOf(false) }
            DisposableEffect(text) { onDispose { stopPreview(player, playing) } }
            Column(Modifier.clip(RoundedCornerShape(12.dp)).clickable(onClick = ToggleRingtonePreview(context, text, player, playing))
                .padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                @Suppress("UNCHECKED_CAST")
                ScreenContent2(3, playing as MutableState<Any?>)(this)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}

/** Capsule dates, e.g. 2025年5月20日. */
val CapsuleDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")

/** One piece of the check-in confetti: direction, distance, size, spin, start angle, colour, shape kind and start delay. */
data class ParticleData(val angle: Float, val distance: Float, val sizeDp: Float, val scale: Float, val offsetY: Float,
                        val color: androidx.compose.ui.graphics.Color, val kind: Int, val delay: Float)
typealias ConfettiParticle = ParticleData

/** The check-in burst at [progress] around the packed [center] offset, as ParticleRenderer draws it. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawConfetti(progress: Float, particles: List<ParticleData>, center: Long) =
    ParticleRenderer(androidx.compose.animation.core.Animatable(progress), particles, center)(this)

/** An empty page: icon, title, a few lines of text and the button that starts the first entry. */
@Composable
fun EmptyStateView(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, subtitle: String, buttonLabel: String,
                   buttonIcon: androidx.compose.ui.graphics.vector.ImageVector, onButtonClick: () -> Unit) =
    Column(Modifier.fillMaxWidth().padding(vertical = 32.dp, horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)) {
        androidx.compose.material3.Icon(icon, null, Modifier.size(44.dp), tint = AppTheme.accent)
        Text(title, style = AppTheme.textStyle(17.sp, FontWeight.SemiBold))
        Text(subtitle, textAlign = androidx.compose.ui.text.style.TextAlign.Center, style = AppTheme.textStyle(13.sp, color = AppTheme.textTertiary))
        app.icons.PaperButton(buttonLabel, onButtonClick, icon = buttonIcon)
    }

/** One size choice of the share card. */
@Composable
fun FormatChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) =
    app.icons.PaperChip(label, selected, onClick, modifier)

/** The reminder list's placeholder while it has no entries. */
@Composable
fun EmptyReminderList() = Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
    Text("还没有提醒", style = AppTheme.textStyle(13.sp, color = AppTheme.textTertiary))
}

/** After a feedback was sent: thanks, and either write another or go back. */
@Composable
fun FeedbackSuccess(onWriteAnother: () -> Unit, onBack: () -> Unit) =
    Column(Modifier.fillMaxWidth().padding(vertical = 48.dp, horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)) {
        Text("✓", style = AppTheme.textStyle(40.sp, FontWeight.Bold, AppTheme.accent))
        Text("感谢你的反馈", style = AppTheme.textStyle(17.sp, FontWeight.SemiBold))
        Text("我们会认真阅读每一条反馈", style = AppTheme.textStyle(13.sp, color = AppTheme.textTertiary))
        Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)) {
            app.icons.SecondaryButton("再写一条", onWriteAnother)
            app.icons.PaperButton("返回", onBack)
        }
    }

/** 复制链接: ShareOrSaveAction's mode 0 (the link copied, "copied" shown for a while). */
fun copyShareLink(context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope, link: androidx.compose.runtime.MutableState<*>,
                  copied: androidx.compose.runtime.MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    ShareOrSaveAction(context, scope, link as androidx.compose.runtime.MutableState<Any?>, copied as androidx.compose.runtime.MutableState<Any?>)()
}

/** The home banner on an anniversary's day. */
@Composable
fun AnniversaryBanner(title: String, onClick: () -> Unit) =
    Row(Modifier.fillMaxWidth().paperCard().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("🎉", style = AppTheme.textStyle(22.sp))
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text("今天是「$title」", style = AppTheme.textStyle(15.sp, FontWeight.SemiBold))
            Text("看看这一天的回忆", style = AppTheme.textStyle(12.sp, color = AppTheme.textTertiary))
        }
        Text("›", style = AppTheme.textStyle(18.sp, color = AppTheme.textTertiary))
    }

/** The time-capsule page's heading: the first commit's card (ChatContentLambda case 7). */
@Composable
fun CapsuleIntro() {
    ChatContentLambda(7).invoke(androidx.compose.runtime.currentComposer, 0)
}
