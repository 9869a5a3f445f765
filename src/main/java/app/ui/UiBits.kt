@file:JvmName("SharedComponentsKt")

package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import java.time.format.DateTimeFormatter

/** Draws text with its glyph top at y (x is where the paint's alignment puts it). */
fun drawCenteredText(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) = canvas.drawText(text, x, y - paint.ascent(), paint)

/** A regular-weight text paint of the share card; spacing is the letter spacing in hundredths of an em. */
fun createPaint(renderer: ShareCardRenderer, size: Float, color: Int, spacing: Int): Paint = renderer.buildPaint(size, spacing / 100f, color, false)

/** The date shown with pair codes and capsules, e.g. 2024年5月20日. */
@JvmField val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日")

/** The send effect of a quick chime action. */
enum class PressEffect { Ripple, Rising }

/** The restore-purchase link under the payment button. */
enum class PaymentLoginState(val label: String) { Idle("恢复购买"), Busy("正在恢复…"), Failed("恢复失败，点此重试") }

/** A membership plan offered on the payment page. */
data class MembershipPlan(val id: String, val name: String, val price: String, val description: String, val recommended: Boolean)

/** The tool tabs of the image editor. */
enum class EditTab(val label: String) { CROP("裁剪"), DRAW("涂鸦"), TEXT("文字") }

/** A row of a lazy list: its key and content type. */
interface ListRow {
    val key: Any
    val contentType: Any?
}

/** A custom accessibility action of a list item: the swipe row's action, read by its title. */
typealias AccessibleAction = app.icons.RowAction
val AccessibleAction.label: String get() = title

/** Taps that open a picker or page: StateAction under the name the diary screens use. */
typealias StateClickAction = StateAction

/** Text field change that writes the new text into a state (the kind tells the fields apart). */
class StateTextChange(private val state: MutableState<*>, private val kind: Int) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) { (state as MutableState<Any?>).value = text }
}

/** The thin line between settings rows. */
@Composable
fun SettingsDivider() = Spacer(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(0.5.dp).background(AppTheme.border))

/** One line of the period care tips: icon and text. */
@Composable
fun CareTipRow(icon: ImageVector, text: String) = Row(verticalAlignment = Alignment.CenterVertically) {
    Icon(icon, null, Modifier.size(16.dp), tint = AppTheme.accent)
    Spacer(Modifier.width(8.dp))
    Text(text, style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
}

/** Clock time of a date-time, as the detail rows show it. */
fun formatTime(time: java.time.LocalDateTime): String = ScreenComponents.formatTime(time)

/** Clears a "copied" flag after 1.6 s, as a coroutine block. */
class DelayedFalseJob(private val flag: MutableState<*>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = delayedFalseJob(flag as MutableState<Boolean>)
}

// The memory-wall rows under the names the delete dispatcher reads them by (item is what gets deleted).
typealias ConfirmDialogState = DiaryItem
typealias ClearDataDialogState = AnniversaryItem
typealias CloudDataDialogState = PhotoItem
val DiaryItem.item: com.lordalor.app.data.DiaryEntry get() = entry
val PhotoItem.item: com.lordalor.app.data.PhotoMemory get() = memory

/** Whether a collapsible part is open. */
class ExpandableState(val expanded: MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false))

/** Exports everything as JSON and offers it to share (ShareActionTask kind 2). */
typealias ExportDataLambda = ShareActionTask

/** The day whose details the home page shows. */
typealias DaySummary = DaySelection

/** The anniversary's next day (today when it is today), titled with its name. */
fun DaySelection.Companion.forAnniversary(item: com.lordalor.app.data.Anniversary) =
    DaySelection(java.time.LocalDate.now().plusDays(item.daysUntil()), item.title)

/** A day picked on the memory page, under the page's own title. */
fun DayEntry(title: String, date: java.time.LocalDate) = DaySelection(date, title)
