/*
 * Gathers formatters and composables shared by several screens. Some parts are ordinary
 * composables. Others take an explicit Composer and changed mask and run their body through run,
 * which calls the composable lambda as a two-argument function. Slot-style content arrives as an
 * untyped function and is drawn through slot. The export page launches exportFile in the
 * composition's coroutine scope, with three remembered states it redraws from.
 */
package app.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperButton
import app.icons.PaperDivider
import app.icons.PaperTextField
import app.icons.TopBar
import app.icons.paperCard
import com.lordalor.app.data.Gender
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/** Shows a phone number with the middle four digits hidden (138****1234). */
fun formatPhone(phone: String?): String =
    if (phone == null || phone.length < 7) phone ?: "" else phone.take(3) + "****" + phone.takeLast(4)

/** Shared screen parts: message card, settings rows, profile fields, export page and small formatters. */
object ScreenComponents {
    // Reinterprets the Long's bits as the ULong that Color's packed constructor takes; it serves
    // AppTheme.dangerColor() and SettingsRow's colour.
    private fun c(packed: Long) = Color(packed.toULong())
    // 24-hour clock with two-digit fields, e.g. 9:05 in the evening formats as 21:05.
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    // Casts the composable lambda to (Composer, Int) -> Unit and calls it with the given composer;
    // `changed or 1` sets the lowest bit of the mask before the call.
    private fun run(composer: Composer, changed: Int, block: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    // The safe cast means null, or content that is not a two-argument function, draws nothing
    // instead of throwing.
    @Composable private fun slot(content: Function2<*, *, *>?) {
        @Suppress("UNCHECKED_CAST")
        (content as? Function2<Any?, Any?, Any?>)?.invoke(R.q_2.wrap(currentComposer), 0)
    }

    // Null gives an empty string and fewer than 7 characters come back unchanged; otherwise the
    // first 3 and last 4 are kept, e.g. 13812345678 gives 138****5678, and 7 digits 1234567 give
    // 123****4567.
    @JvmStatic fun formatPhone(phone: String?): String = app.ui.formatPhone(phone)

    @JvmStatic fun formatTime(time: LocalDateTime): String = time.format(timeFormat)

    // Zero means today; a positive count reads as days left, e.g. 3 gives 还有 3 天; a negative count
    // is negated, e.g. -5 gives 已过 5 天.
    @JvmStatic fun formatCountdown(days: Long): String = when {
        days == 0L -> "就是今天"
        days > 0 -> "还有 $days 天"
        else -> "已过 ${-days} 天"
    }

    // Widens to Long, so both overloads produce identical text.
    @JvmStatic fun formatCountdown(days: Int): String = formatCountdown(days.toLong())

    /** The icon of a diary tag's chip. */
    @JvmStatic fun tagIcon(tag: String): androidx.compose.ui.graphics.vector.ImageVector = app.icons.AppIcons.heart

    /** The share page's fields for the card kind's report over the period. */
    @JvmStatic fun buildReportMap(kind: CardKind, period: CardPeriod?): Map<String, String> {
        // A null period throws NullPointerException here. The stats are computed once and feed
        // both the summary and the counts.
        val s = reportStats(period!!)
        // Map plus a pair overwrites an existing key, so payload's "kind" of report is replaced by
        // the card kind's shareKey(); a null shareKey() throws.
        return ReportShareRepository.payload(periodLabel(period), reportSummary(period, s), s.checkinDays, s.missCount, s.diaryCount,
            s.interactionCount, s.bucketDone) + ("kind" to kind.shareKey()!!)
    }

    /** A card with title, message and an optional action. */
    @Composable @JvmStatic fun showMessageCard(title: String, message: String, enabled: Boolean = true, onClick: (() -> Any?)? = null) =
        Column(Modifier.fillMaxWidth().paperCard().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, style = AppTheme.textStyle(15.sp, FontWeight.SemiBold))
            Text(message, style = AppTheme.textStyle(13.sp, color = AppTheme.textSecondary))
            // The button shows only when onClick is given, with the fixed label 好的; enabled
            // affects only that button.
            if (onClick != null) PaperButton("好的", { onClick() }, Modifier.fillMaxWidth(), enabled = enabled)
        }

    /** The small accent dot marking something new. */
    @Composable @JvmStatic fun showIconBadge(modifier: Modifier) = Box(modifier.size(8.dp).clip(CircleShape).background(AppTheme.accent))

    /** "我" or "TA" tag beside an entry. */
    @Composable @JvmStatic fun PartnerLabel(isPartner: Boolean) =
        Text(if (isPartner) "TA" else "我", Modifier.clip(CircleShape).background(if (isPartner) AppTheme.accentSoft else AppTheme.chipColor)
            .padding(horizontal = 8.dp, vertical = 2.dp), style = AppTheme.textStyle(11.sp, color = AppTheme.textSecondary))

    // The bar has an empty title; onBack's return value is discarded by the wrapping lambda.
    @Composable @JvmStatic fun BackTopBar(onBack: () -> Any?) = TopBar("", onBack = { onBack() })

    /** The memoir export page: builds the PDF and shares it. */
    @Composable @JvmStatic fun ExportScreen(onBack: () -> Any?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val exporting = remember { mutableStateOf(false) }
        val message = remember { mutableStateOf<String?>(null) }
        val file = remember { mutableStateOf<File?>(null) }
        Column(Modifier.fillMaxSize()) {
            TopBar("纪念册", onBack = { onBack() })
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Text("把我们的纪念日和日记生成一本 PDF 纪念册", style = AppTheme.textStyle(14.sp, color = AppTheme.textSecondary))
                // Each tap launches exportFile in the composition's scope with the three states;
                // the button is disabled while exporting is true.
                PaperButton("生成并分享", { scope.launch { exportFile(context, exporting, message, file) } }, Modifier.fillMaxWidth(),
                    enabled = !exporting.value, loading = exporting.value)
                // Status text uses the danger colour, unpacked through c, unlike the accent colour
                // in PdfExportContent.
                message.value?.let { Text(it, style = AppTheme.textStyle(12.sp, color = c(AppTheme.dangerColor()))) }
            }
        }
    }

    /** A box of the given size around the content. */
    @Composable @JvmStatic fun PaddedBox(size: Float = 48f, content: V4.e_2) =
        Box(Modifier.size(size.dp), contentAlignment = Alignment.Center) { slot(content) }

    // ---- explicit-composer parts of the profile and account pages ----------------------------------------------

    @JvmStatic fun NameField(name: String, onChange: V4.c_2, composer: Composer, changed: Int) = run(composer, changed) {
        // Input is cut to its first 12 characters before onChange, e.g. pasting 15 characters
        // keeps 12.
        PaperTextField(name, { onChange.invoke(it.take(12)) }, Modifier.fillMaxWidth(), label = "昵称")
    }

    @JvmStatic fun GenderPicker(gender: Gender, onChange: V4.c_2, composer: Composer, changed: Int) = run(composer, changed) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // One chip per Gender entry at equal width. The selected one gets an accent border and
            // semibold text, and tapping any chip, even the selected one, calls onChange with it.
            for (g in Gender.entries) {
                val selected = g == gender
                Text(g.zh, Modifier.weight(1f).paperCard(borderColor = if (selected) AppTheme.accent else Color.Transparent)
                    .clickable { onChange.invoke(g) }.padding(14.dp),
                    style = AppTheme.textStyle(15.sp, if (selected) FontWeight.SemiBold else FontWeight.Normal))
            }
        }
    }

    /** A settings row: icon, title (tinted), value and chevron; defaults bit 2 keeps the ink colour. */
    @JvmStatic fun SettingsRow(icon: q0.g_2, title: String, color: Long, loading: Boolean, value: String?, trailing: V4.e_2?, onClick: V4.a_2?,
                               composer: Composer, changed: Int, defaults: Int) = run(composer, changed) {
        // Bit value 4 in defaults, or a zero colour, keeps the ink colour; e.g. defaults 4 with
        // any colour gives textPrimary. The tint colours both the icon and the title.
        val tint = if ((defaults and 4) != 0 || color == 0L) AppTheme.textPrimary else c(color)
        // The row is tappable only with a non-null onClick and while not loading; loading changes
        // nothing else in the row.
        Row(Modifier.fillMaxWidth().clickable(enabled = onClick != null && !loading) { onClick?.invoke() }.padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Icon(icon.a, null, Modifier.size(20.dp), tint = tint)
            Spacer(Modifier.width(12.dp))
            Text(title, Modifier.weight(1f), style = AppTheme.textStyle(15.sp, color = tint))
            if (value != null) Text(value, style = AppTheme.textStyle(13.sp, color = AppTheme.textTertiary))
            // A trailing slot replaces the chevron entirely; without one, the chevron is drawn.
            if (trailing != null) slot(trailing) else Text(" ›", style = AppTheme.textStyle(16.sp, color = AppTheme.textTertiary))
        }
    }

    // Takes changed before composer, the reverse of the other explicit-composer parts here.
    @JvmStatic fun RowDivider(changed: Int, composer: Composer) = run(composer, changed) { PaperDivider() }
}
