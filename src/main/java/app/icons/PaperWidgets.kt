/*
 * Wraps the PaperComponents widgets in ordinary @Composable functions that accept Compose types.
 * On the way in, the wrappers convert colours through packed, modifiers through d0.q_2.of, click
 * handlers through call, content through slot, scopedSlot or columnSlot, and icons through boxed.
 * They pass the current composer from here, with changed set to 0 and a defaults mask that is
 * usually 0. Many functions are aliases that rename or reorder parameters and forward to another
 * wrapper, so callers using different parameter names reach the same widget. PaperTextField,
 * AppCard, the card and stat layouts and most modifier helpers build their UI directly from
 * Compose foundation and Material pieces.
 */
package app.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDate

// The paper widgets for Compose callers. Each runs the PaperComponents member on the current composer, handing
// real values over in the decompiled form: packed colours, d0.q_2 modifiers, V4 callbacks and content slots.

internal fun Color.packed(): Long = value.toLong()
/**
 * Adapts a plain Kotlin lambda to the V4.a_2 callback form that the PaperComponents members take;
 * the block's result is discarded.
 */
internal fun call(block: () -> Unit) = V4.a_2 { block() }
@Suppress("UNCHECKED_CAST")
internal fun slot(content: @Composable () -> Unit) = V4.e_2 { c, ch -> (content as (Any?, Any?) -> Any?)(c, ch) }
/**
 * Pairs slot(content) with an integer key and the flag true. SwipeActionsItem passes the hash code
 * of its actions list as that key.
 */
internal fun slotLambda(key: Int, content: @Composable () -> Unit) = Z.a_2(key, slot(content), true)
/**
 * The V4.f_2 slot receives scope, composer and changed. A ComposableLambda is invoked directly
 * with all three; any other content falls back to a plain three-argument cast.
 */
@Suppress("UNCHECKED_CAST")
internal fun scopedSlot(content: @Composable RowScope.() -> Unit) = V4.f_2 { s, c, ch ->
    // A composable lambda is a Function2 and a Function3 at once; Kotlin's cast check would take it for a Function2.
    (content as? androidx.compose.runtime.internal.ComposableLambda)?.invoke(s, c as androidx.compose.runtime.Composer, ch as Int)
        ?: (content as (Any?, Any?, Any?) -> Any?)(s, c, ch) }
/**
 * Fills a three-argument slot with scopeless content by dropping the scope argument and calling
 * the content with composer and changed only. PaperDialog uses it for its body.
 */
@Suppress("UNCHECKED_CAST")
internal fun columnSlot(content: @Composable () -> Unit) = V4.f_2 { _, c, ch -> (content as (Any?, Any?) -> Any?)(c, ch) }
/**
 * Wraps a vector in the q0.g_2 form that the icon parameters of the PaperComponents members take.
 */
private val ImageVector.boxed get() = q0.g_2(this)

/**
 * The PaperComponents members take the composer as an R.q_2, so each wrapper wraps currentComposer
 * here at its own call site.
 */
@Composable private fun here() = R.q_2.wrap(currentComposer)

/**
 * Only containerColor is packed as the fill, and it defaults to color, so a caller who sets both
 * gets containerColor. Changed and defaults are both 0.
 */
@Composable
fun PaperButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, color: Color = AppTheme.accent,
                contentColor: Color = AppTheme.onAccent, icon: ImageVector? = null, loading: Boolean = false, containerColor: Color = color) =
    PaperComponents.PaperButton(text, call(onClick), d0.q_2.of(modifier), enabled, containerColor.packed(), contentColor.packed(),
        icon?.boxed, loading, here(), 0, 0)

/**
 * Keeps PaperButton's theme colours with loading off. The icon is passed by name because it
 * follows the colour parameters in PaperButton.
 */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, icon: ImageVector? = null) =
    PaperButton(text, onClick, modifier, enabled, icon = icon)

/**
 * Color only serves as the default for contentColor, which is the colour actually passed to the
 * text button. Giving contentColor makes color irrelevant.
 */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
                    color: Color = AppTheme.accent, icon: ImageVector? = null, contentColor: Color = color) =
    PaperComponents.PaperTextButton(text, call(onClick), d0.q_2.of(modifier), enabled, contentColor.packed(), icon?.boxed, here(), 0, 0)

/**
 * Forwards positionally, so color lands in SecondaryButton's color and, by default, becomes the
 * content colour as well.
 */
@Composable
fun ActionChip(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, color: Color = AppTheme.accent,
               icon: ImageVector? = null) = SecondaryButton(label, onClick, modifier, enabled, color, icon)

/**
 * The later aliases win. Body replaces message when it is non-null, confirmLabel replaces
 * confirmText, and danger defaults to destructive. For example, body "b" with message "a" shows
 * "b".
 */
@Composable
fun ConfirmDialog(title: String, message: String = "", confirmText: String = "确定", onConfirm: () -> Unit, onDismiss: () -> Unit,
                  destructive: Boolean = false, body: String? = null, confirmLabel: String? = null, danger: Boolean = destructive) =
    PaperComponents.ConfirmDialog(title, body ?: message, confirmLabel ?: confirmText, call(onConfirm), call(onDismiss), danger, here(), 0, 0)

/**
 * onConfirm defaults to onDismiss, and confirmLabel defaults to confirmText. The defaults mask
 * gets 4 when confirmLabel is null and 0x80 when dismissText is null: both null gives 0x84 (132),
 * and neither null gives 0. A null onDismissButton is passed as null rather than wrapped.
 */
@Composable
fun PaperDialog(title: String, onDismiss: () -> Unit, confirmText: String? = null, onConfirm: () -> Unit = onDismiss,
                modifier: Modifier = Modifier, confirmEnabled: Boolean = true, destructive: Boolean = false, dismissText: String? = null,
                onDismissButton: (() -> Unit)? = null, confirmLabel: String? = confirmText, content: @Composable () -> Unit) =
    PaperComponents.PaperDialog(title, call(onDismiss), confirmLabel, call(onConfirm), d0.q_2.of(modifier), confirmEnabled, destructive,
        dismissText, onDismissButton?.let(::call), columnSlot(content), here(), 0,
        (if (confirmLabel == null) 4 else 0) or (if (dismissText == null) 0x80 else 0))

/** A titled sheet with the content and a close action. */
@Composable
fun DetailSheet(title: String, onDismiss: () -> Unit, content: @Composable () -> Unit) =
    PaperDialog(title, onDismiss, confirmText = "关闭", content = content)

/**
 * The start date is initialDate, else value, else today. The pick callbacks chain by default from
 * onPick to onDateSelected to onConfirm to a no-op, and only onPick is invoked, with its argument
 * cast to LocalDate. The defaults mask is 8 when confirmText is null and 0 otherwise.
 */
@Composable
fun DatePickerDialog(title: String?, initialDate: LocalDate? = null, onDismiss: () -> Unit, confirmText: String? = null,
                     minDate: LocalDate? = null, maxDate: LocalDate? = null, value: LocalDate? = null, onConfirm: (LocalDate) -> Unit = {},
                     onDateSelected: (LocalDate) -> Unit = onConfirm, onPick: (LocalDate) -> Unit = onDateSelected) =
    PaperComponents.PaperDatePickerDialog(title, initialDate ?: value ?: LocalDate.now(), call(onDismiss), confirmText, minDate, maxDate,
        V4.c_2 { onPick(it as LocalDate) }, here(), 0, if (confirmText == null) 8 else 0)

/**
 * The result callback receives hour and minute as untyped values and casts each to Int before
 * calling onConfirm.
 */
@Composable
fun TimePickerDialog(title: String?, hour: Int, minute: Int, onDismiss: () -> Unit, confirmText: String? = null,
                     onConfirm: (Int, Int) -> Unit) =
    PaperComponents.PaperTimePickerDialog(title, hour, minute, call(onDismiss), confirmText,
        V4.e_2 { h, m -> onConfirm(h as Int, m as Int) }, here(), 0)

/**
 * Tag colour is packed, and the selected flag is passed unchanged with both masks at 0.
 */
@Composable
fun PaperTag(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.accent, selected: Boolean = false) =
    PaperComponents.PaperTag(text, d0.q_2.of(modifier), color.packed(), selected, here(), 0, 0)

/**
 * PaperChip takes no defaults mask, so only changed (0) follows the composer.
 */
@Composable
fun PaperChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, color: Color = AppTheme.accent) =
    PaperComponents.PaperChip(text, selected, call(onClick), d0.q_2.of(modifier), color.packed(), here(), 0)

/**
 * Passes thickness 0f, changed 0, defaults 6 and colour 0L, with the composer fifth and the
 * modifier last. This is the same order DividerRestart replays.
 */
@Composable
fun PaperDivider(modifier: Modifier = Modifier) = PaperComponents.PaperDivider(0f, 0, 6, 0L, here(), d0.q_2.of(modifier))

/**
 * The Dp height is passed as its raw float, so the default 8.dp arrives as 8f.
 */
@Composable
fun PaperProgress(progress: Float, modifier: Modifier = Modifier, color: Color = AppTheme.accent, height: Dp = 8.dp,
                  animateOnAppear: Boolean = true) =
    PaperComponents.PaperProgressBar(progress, d0.q_2.of(modifier), color.packed(), height.value, animateOnAppear, here(), 0)

/**
 * Takes the height as an Int and converts it to dp. The track argument is what becomes the bar's
 * colour.
 */
@Composable
fun PaperProgressBar(progress: Float, modifier: Modifier = Modifier, track: Color = AppTheme.accent, height: Int = 8,
                     animated: Boolean = true) = PaperProgress(progress, modifier, track, height.dp, animated)

/**
 * A null value is shown as an empty string, so callers can pass optional data directly.
 */
@Composable
fun LabeledValue(label: String, value: String?, color: Color = AppTheme.textPrimary) =
    PaperComponents.LabeledValue(label, value ?: "", color.packed(), here(), 0, 0)

/** LabeledValue with the label under the name key. */
@Composable
fun DrawRow(key: String, value: String?, color: Color = AppTheme.textPrimary) = LabeledValue(key, value, color)

/**
 * Text, modifier and packed colour are passed with both masks at 0.
 */
@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.accent) =
    PaperComponents.SectionTitle(text, d0.q_2.of(modifier), color.packed(), here(), 0, 0)

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier, color: Color = AppTheme.accent) = SectionTitle(text, modifier, color)

/**
 * onBack is wrapped only when it is given. Actions go through scopedSlot so RowScope content
 * works, and the defaults mask is 16 when actions is null and 0 otherwise.
 */
@Composable
fun TopBar(title: String, modifier: Modifier = Modifier, subtitle: String? = null, onBack: (() -> Unit)? = null,
           actions: (@Composable RowScope.() -> Unit)? = null) =
    PaperComponents.PaperTopBar(title, d0.q_2.of(modifier), subtitle, onBack?.let(::call), actions?.let(::scopedSlot), here(), 0,
        if (actions == null) 16 else 0)

/**
 * Only the last link of each alias chain is used: accent (defaulting to tint, which defaults to
 * color) is packed, and tips (from hints) and actionLabel (from actionText) are passed. The icon
 * is the given vector, else the glyph for kind, else null. For example, kind "report" with no icon
 * gets the report glyph.
 */
@Composable
fun EmptyState(title: String?, modifier: Modifier = Modifier, subtitle: String? = null, icon: ImageVector? = null, emoji: String? = null,
               color: Color = AppTheme.accent, hints: List<String> = emptyList(), actionText: String? = null, onAction: (() -> Unit)? = null,
               tint: Color = color, accent: Color = tint, tips: List<String> = hints, actionLabel: String? = actionText, kind: String? = null) =
    PaperComponents.EmptyState(title, d0.q_2.of(modifier), subtitle, icon?.boxed ?: kind?.let(::kindGlyph), emoji, accent.packed(), tips, actionLabel,
        onAction?.let(::call), here(), 0, 0)

/** The glyph of a page named by its kind, as CategoryTile draws it (the report's chart, else the default). */
private fun kindGlyph(kind: String): q0.g_2 = if (kind == "report") DesignTokens.reportIcon.value else DesignTokens.defaultIcon.value

/**
 * Visible and delayMillis are passed unchanged; the content goes through slot, and both masks are
 * 0.
 */
@Composable
fun RevealItem(visible: Boolean, delayMillis: Int = 0, content: @Composable () -> Unit) =
    PaperComponents.FadeIn(visible, delayMillis, slot(content), here(), 0, 0)

/** RevealItem with the delay and content under the names some callers give them. */
@Composable
fun RevealItem(visible: Boolean, delay: Int, enter: @Composable () -> Unit, unused: Unit = Unit) = RevealItem(visible, delay, enter)

/**
 * Label and caption may be null. A missing icon is passed as null rather than boxed.
 */
@Composable
fun StatTile(label: String?, value: String, modifier: Modifier = Modifier, caption: String? = null, icon: ImageVector? = null,
             color: Color = AppTheme.accent) =
    PaperComponents.StatTile(label, value, d0.q_2.of(modifier), caption, icon?.boxed, color.packed(), here(), 0, 0)

/** The themed card: skin finish, radius, fill and border. */
fun Modifier.paperCard(radius: Dp = SkinDimens.cardRadius, color: Color = AppTheme.surface, borderColor: Color = Color.Transparent): Modifier =
    PaperComponents.paperCard(d0.q_2.of(this), radius.value, color.packed(), borderColor.packed(), 0)

/**
 * The tone's colour is a packed Long, and reinterpreting its bits as ULong rebuilds the Color that
 * packed would turn back into the same Long.
 */
fun Modifier.paperCard(tone: PaperTone): Modifier = paperCard(color = Color(tone.color().toULong()))

/** The page background: the skin gradient, or one paper tone. */
fun Modifier.paperBackground(tone: PaperTone? = null): Modifier =
    if (tone == null) PaperComponents.paperGradientBackground(d0.q_2.of(this)) else background(Color(tone.color().toULong()))

/**
 * The radius reaches PaperComponents as a plain float of dp, for example 14.dp as 14f.
 */
fun Modifier.paperSunken(radius: Dp = SkinDimens.cornerRadius): Modifier = PaperComponents.paperSunken(d0.q_2.of(this), radius.value)

/**
 * Same gradient as paperBackground with no tone.
 */
fun Modifier.pageBackground(): Modifier = paperBackground()

fun Modifier.cardSurface(radius: Dp = SkinDimens.cardRadius): Modifier = paperCard(radius)

/** Outlined paper field: label or placeholder (hint), optional trailing content, single line unless multiline. */
@Composable
fun PaperTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, label: String? = null,
                   placeholder: String? = null, keyboardType: KeyboardType = KeyboardType.Text, multiline: Boolean = false,
                   minHeight: Dp = 52.dp, focusColor: Color = AppTheme.accent, hint: String? = null,
                   trailing: (@Composable () -> Unit)? = null) =
    OutlinedTextField(value, onValueChange, modifier.fillMaxWidth().heightIn(min = minHeight),
        textStyle = AppTheme.bodyStyle(15.sp),
        label = label?.let { { Text(it) } },
        placeholder = (placeholder ?: hint)?.let { { Text(it, color = AppTheme.textTertiary) } },
        trailingIcon = trailing, singleLine = !multiline, keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = RoundedCornerShape(SkinDimens.fieldRadius),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = focusColor, unfocusedBorderColor = AppTheme.border,
            cursorColor = focusColor, focusedContainerColor = AppTheme.surface, unfocusedContainerColor = AppTheme.surface))

/** Placeholder-only paper field as the profile dialog passes it. */
@Composable
fun OutlinedPaperField(value: String, onValueChange: (String) -> Unit, placeholder: String? = null, modifier: Modifier = Modifier,
                       multiLine: Boolean = false) =
    PaperTextField(value, onValueChange, modifier, placeholder = placeholder, multiline = multiLine)

/**
 * A null modifier stays null instead of being wrapped. minHeight is an Int and travels as a float
 * (120 becomes 120f), and the change callback casts the new text to String.
 */
@Composable
fun AppTextArea(value: String, onValueChange: (String) -> Unit, placeholder: String?, modifier: Modifier?, minHeight: Int,
                lineHeight: Float) =
    PaperComponents.LinedTextField(value, V4.c_2 { onValueChange(it as String) }, placeholder, modifier?.let { d0.q_2.of(it) },
        minHeight.toFloat(), lineHeight, here(), 0)

/**
 * Uses the theme label style at 12sp with no colour override.
 */
@Composable
fun FieldLabel(label: String, modifier: Modifier = Modifier) = Text(label, modifier, style = AppTheme.labelStyle(12.sp))

/** A swipe action: destructive when it deletes. */
fun SwipeAction(label: String, icon: ImageVector, onClick: () -> Any?): RowAction =
    RowAction(if (icon === AppIcons.delete) 0 else 8, onClick, label, icon)

/**
 * The content slot is keyed by the hash code of the actions list, which for standard lists depends
 * on its elements, so a list with different actions yields a different key.
 */
@Composable
fun SwipeActionsItem(actions: List<RowAction>, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    PaperComponents.SwipeActionRow(actions, d0.q_2.of(modifier), slotLambda(actions.hashCode(), content), here(), 0, 0)

/** The stat header: icon, label, value with its suffix, and trailing content. */
@Composable
fun PaperHeroHeader(icon: ImageVector, label: String?, value: String, modifier: Modifier = Modifier, suffix: String? = null,
                    color: Color = AppTheme.accent, trailing: (@Composable () -> Unit)? = null) =
    PaperComponents.StatHeader(icon.boxed, label, value, d0.q_2.of(modifier), suffix, color.packed(), trailing?.let(::slot), here(), 0, 0)

/**
 * Hint defaults to suffix and is what reaches PaperHeroHeader as the caption. Content becomes the
 * header's trailing slot.
 */
@Composable
fun InfoRow(label: String?, value: String, modifier: Modifier = Modifier, suffix: String? = null, icon: ImageVector = AppIcons.info,
            color: Color = AppTheme.accent, hint: String? = suffix, content: (@Composable () -> Unit)? = null) =
    PaperHeroHeader(icon, label, value, modifier, hint, color, content)

/** With a packed colour it is a stat cell (ProgressCardContent's 已完成 / 待完成 pair). */
@Composable
fun InfoRow(label: String?, value: String, modifier: Modifier = Modifier, suffix: String? = null, icon: ImageVector = AppIcons.info,
            color: Long) = StatTile(label, value, modifier, suffix, icon, Color(color.toULong()))

/**
 * accentColor defaults to tint and is the colour used; the unit is shown as the tile's caption.
 */
@Composable
fun LabeledField(label: String, value: String, modifier: Modifier = Modifier, icon: ImageVector? = null, tint: Color = AppTheme.accent,
                 unit: String? = null, accentColor: Color = tint) = StatTile(label, value, modifier, unit, icon, accentColor)

/** A category tile by its id ("period", "diary", …); the tile picks the skin's tint. */
@Composable
fun NamedIcon(name: String, tint: Color = AppTheme.accent, size: Int = 48, modifier: Modifier = Modifier) =
    CategoryTile(size.toFloat(), 0, here(), d0.q_2.of(modifier), name)

/**
 * BulletList takes changed first and the item list last, after the composer and the modifier.
 */
@Composable
fun BulletList(items: List<String>, modifier: Modifier = Modifier, color: Color = AppTheme.accent) =
    PaperComponents.BulletList(0, color.packed(), here(), d0.q_2.of(modifier), items)

/**
 * Padding is applied after paperCard, so the 16dp inset lies inside the card's fill and border.
 */
@Composable
fun AppCard(modifier: Modifier = Modifier, color: Color = AppTheme.surface, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.paperCard(color = color).padding(16.dp), content = content)

/**
 * Same card stretched to the full width.
 */
@Composable
fun PaperHeroCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    AppCard(modifier.fillMaxWidth(), content = content)

/**
 * The a field of font is used as the font family, and a null font passes null.
 */
@Composable
fun HeroAmount(font: Q0.l_2?, label: String, amount: String, content: @Composable ColumnScope.() -> Unit = {}) =
    Column {
        // Label in the 12sp label style above the amount.
        Text(label, style = AppTheme.labelStyle(12.sp))
        // The amount uses the number style at 30sp, overriding only the font family.
        Text(amount, style = AppTheme.numberStyle(30.sp).copy(fontFamily = font?.a))
        // Extra content follows the amount in the same column and defaults to nothing.
        content()
    }

@Composable
fun StatCell(label: String, value: String, modifier: Modifier = Modifier, unit: String? = null, font: Q0.l_2? = null,
             color: Color = AppTheme.textPrimary) =
    Column(modifier) {
        // Label in the 12sp label style above the value.
        Text(label, style = AppTheme.labelStyle(12.sp))
        // The unit follows the value after one space, so "12" with unit "kg" reads "12 kg". With
        // no unit, only the value is shown.
        Text(if (unit == null) value else "$value $unit", style = AppTheme.numberStyle(20.sp, color = color).copy(fontFamily = font?.a))
    }

/**
 * The icon is drawn at half the tile's size, so the default 40dp tile holds a 20dp icon.
 * Emphasized swaps the surface fill for the soft accent.
 */
@Composable
fun IconTile(icon: ImageVector, tint: Color, emphasized: Boolean = false, size: Dp = SkinDimens.iconSize) =
    Box(Modifier.size(size).paperCard(SkinDimens.smallRadius, if (emphasized) AppTheme.accentSoft else AppTheme.surface),
        contentAlignment = Alignment.Center) { Icon(icon, null, Modifier.size(size * 0.5f), tint) }

/**
 * Fills all available space before painting the page background behind the content.
 */
@Composable
fun PaperSurface(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    Box(modifier.fillMaxSize().paperBackground(), content = content)

/** The paper fills the period screens name. */
enum class PaperStyle { Card, Tile, Selected }

/**
 * Tile uses the fixed 14dp corner radius; Card and Selected both use the skin's card radius.
 */
fun Modifier.paperSurface(style: PaperStyle = PaperStyle.Card): Modifier =
    if (style == PaperStyle.Tile) paperCard(SkinDimens.cornerRadius) else paperCard()

fun Modifier.paperSurface(radius: Dp): Modifier = paperCard(radius)

/**
 * Draws a circle filled with the accent for Selected and with the surface for Card and Tile.
 */
fun Modifier.paperFill(style: PaperStyle = PaperStyle.Selected): Modifier =
    background(if (style == PaperStyle.Selected) AppTheme.accent else AppTheme.surface, CircleShape)

/**
 * Clipping first keeps the fill inside the rounded shape, and the 1dp border is drawn last, over
 * it.
 */
fun Modifier.paperFrame(radius: Dp, border: Color, fill: Color = Color.Transparent): Modifier =
    clip(RoundedCornerShape(radius)).background(fill).border(1.dp, border, RoundedCornerShape(radius))

/**
 * Same as paperBackground with no tone.
 */
fun Modifier.screenBackground(): Modifier = paperBackground()

fun Modifier.screenBackdrop(): Modifier = paperBackground()

/**
 * Label defaults to text, so either name sets the chip's text. No modifier is passed, and
 * onClick's result is ignored.
 */
@Composable
fun SelectableChip(text: String = "", selected: Boolean, onClick: Function0<*>, label: String = text, color: Color = AppTheme.accent) =
    PaperComponents.PaperChip(label, selected, V4.a_2 { onClick() }, null, color.packed(), here(), 0)

/**
 * Hour and minute are passed as given, with the click wrapped through call.
 */
@Composable
fun TimePickerRow(hour: Int, minute: Int, onClick: () -> Unit, modifier: Modifier = Modifier) =
    PaperComponents.TimePickerRow(hour, minute, call(onClick), d0.q_2.of(modifier), here(), 0)

/** The decompiled forms of TopBar and paperBackground (explicit composer, modifier as argument). */
fun TopBar(title: String, modifier: d0.q_2?, subtitle: String?, onBack: Function0<*>?, actions: Z.a_2?, composer: R.q_2, changed: Int,
           defaults: Int) = PaperComponentsKt.PaperScaffold(title, modifier, subtitle, onBack, actions, composer, changed, defaults)

/**
 * Gradient background for callers that already hold a d0.q_2 modifier.
 */
fun paperBackground(modifier: d0.q_2): d0.q_2 = PaperComponents.paperGradientBackground(modifier)
