/*
 * Supplies the restart lambdas for the PaperComponents widgets. Each restart function captures the
 * arguments of one widget call and returns a function built by replay. That function takes the
 * composer as its first argument and calls the matching PaperComponents member again with the
 * captured arguments, that composer, the changed mask from again, and the defaults mask exactly as
 * first given. The lambdas share no state, and each holds only what its own call captured.
 */
package app.icons

import java.time.LocalDate

// Restart blocks of the PaperComponents widgets: when Compose recomposes a widget's scope it runs the block,
// which calls the widget again with the same arguments and the forced-changed flags.

internal fun replay(body: (R.q_2) -> Unit): (Any?, Any?) -> Any? = { c, _ -> body(c as R.q_2) }
/**
 * Sets bit 1 of the changed mask before handing it to R.e_2.W, so 6 becomes 7, while an odd mask
 * such as 7 stays 7. Every replay in this file passes its mask through here.
 */
internal fun again(changed: Int) = R.e_2.W(changed or 1)

/**
 * Replays ConfirmDialog with the captured title, message, optional confirm text, both callbacks
 * and the destructive flag, in the widget's own parameter order.
 */
fun ConfirmDialogRestart(title: String, message: String, confirmText: String?, onConfirm: V4.a_2, onDismiss: V4.a_2, destructive: Boolean,
                         changed: Int, defaults: Int) =
    replay { PaperComponents.ConfirmDialog(title, message, confirmText, onConfirm, onDismiss, destructive, it, again(changed), defaults) }

/**
 * The date captured here is the concrete date the first call received, so a replay reuses it
 * rather than computing a new one.
 */
fun DatePickerDialogRestart(title: String?, initialDate: LocalDate, onDismiss: V4.a_2, confirmText: String?, minDate: LocalDate?,
                            maxDate: LocalDate?, onConfirm: V4.c_2, changed: Int, defaults: Int) =
    replay { PaperComponents.PaperDatePickerDialog(title, initialDate, onDismiss, confirmText, minDate, maxDate, onConfirm, it, again(changed), defaults) }

/**
 * Chosen over the other TextRestart by its parameter types (a nullable label, then a value
 * string). Despite the name, this overload replays LabeledValue.
 */
fun TextRestart(label: String?, value: String, color: Long, changed: Int, defaults: Int, kind: Int) =
    replay { PaperComponents.LabeledValue(label, value, color, it, again(changed), defaults) }

/**
 * This overload is selected when the second argument is a modifier, and it replays SectionTitle
 * with the captured text, modifier and colour.
 */
fun TextRestart(text: String, modifier: d0.q_2?, color: Long, changed: Int, defaults: Int, kind: Int) =
    replay { PaperComponents.SectionTitle(text, modifier, color, it, again(changed), defaults) }

/**
 * A null dismissText, onDismissButton or content is replayed as null, together with the same
 * defaults mask that the first call passed.
 */
fun PaperDialogRestart(title: String, onDismiss: V4.a_2, confirmText: String?, onConfirm: V4.a_2, modifier: d0.q_2?, confirmEnabled: Boolean,
                       destructive: Boolean, dismissText: String?, onDismissButton: V4.a_2?, content: V4.f_2?, changed: Int, defaults: Int) =
    replay {
        PaperComponents.PaperDialog(title, onDismiss, confirmText, onConfirm, modifier, confirmEnabled, destructive, dismissText, onDismissButton,
            content, it, again(changed), defaults)
    }

/**
 * Emoji and modifier may be null. Colour and size are replayed as the raw Long and Float the first
 * call received.
 */
fun EmptyStateArtRestart(emoji: String?, modifier: d0.q_2?, color: Long, size: Float, changed: Int, defaults: Int) =
    replay { PaperComponents.EmptyStateArt(emoji, modifier, color, size, it, again(changed), defaults) }

fun EmptyStateRestart(title: String?, modifier: d0.q_2?, subtitle: String?, icon: q0.g_2?, emoji: String?, color: Long, hints: List<*>,
                      actionText: String?, onAction: V4.a_2?, changed: Int, defaults: Int) =
    replay { PaperComponents.EmptyState(title, modifier, subtitle, icon, emoji, color, hints, actionText, onAction, it, again(changed), defaults) }

fun PaperTextButtonRestart(text: String, onClick: V4.a_2, modifier: d0.q_2?, enabled: Boolean, color: Long, icon: q0.g_2?, changed: Int,
                           defaults: Int) =
    replay { PaperComponents.PaperTextButton(text, onClick, modifier, enabled, color, icon, it, again(changed), defaults) }

/**
 * Padding and arrangement may be null. The content slot is replayed as the same captured object.
 */
fun PaperCardColumnRestart(modifier: d0.q_2?, color: Long, padding: z.X_2?, arrangement: z.g_2?, alpha: Float, content: Z.a_2, changed: Int,
                           defaults: Int) =
    replay { PaperComponents.PaperCardColumn(modifier, color, padding, arrangement, alpha, content, it, again(changed), defaults) }

fun StatHeaderRestart(icon: q0.g_2, label: String?, value: String, modifier: d0.q_2?, caption: String?, color: Long, trailing: V4.e_2?,
                      changed: Int, defaults: Int) =
    replay { PaperComponents.StatHeader(icon, label, value, modifier, caption, color, trailing, it, again(changed), defaults) }

/**
 * LinedTextField takes no defaults mask, so this restart captures only changed. ProgressBarRestart
 * and PaperChipRestart have the same shape.
 */
fun LinedTextFieldRestart(value: String, onValueChange: V4.c_2, placeholder: String?, modifier: d0.q_2?, minHeight: Float, lineHeight: Float,
                          changed: Int) =
    replay { PaperComponents.LinedTextField(value, onValueChange, placeholder, modifier, minHeight, lineHeight, it, again(changed)) }

fun PaperButtonRestart(text: String, onClick: V4.a_2, modifier: d0.q_2?, enabled: Boolean, color: Long, contentColor: Long, icon: q0.g_2?,
                       loading: Boolean, changed: Int, defaults: Int) =
    replay { PaperComponents.PaperButton(text, onClick, modifier, enabled, color, contentColor, icon, loading, it, again(changed), defaults) }

fun ProgressBarRestart(progress: Float, modifier: d0.q_2?, color: Long, height: Float, animateOnAppear: Boolean, changed: Int) =
    replay { PaperComponents.PaperProgressBar(progress, modifier, color, height, animateOnAppear, it, again(changed)) }

/**
 * Despite the name, this overload replays PaperSection. The other CardContentRestart, chosen when
 * the first argument is a nullable label, replays StatTile.
 */
fun CardContentRestart(title: String, modifier: d0.q_2?, color: Long, action: V4.e_2?, arrangement: z.g_2?, content: Z.a_2, changed: Int,
                       defaults: Int) =
    replay { PaperComponents.PaperSection(title, modifier, color, action, arrangement, content, it, again(changed), defaults) }

fun CardContentRestart(label: String?, value: String, modifier: d0.q_2?, caption: String?, icon: q0.g_2?, color: Long, changed: Int,
                       defaults: Int) =
    replay { PaperComponents.StatTile(label, value, modifier, caption, icon, color, it, again(changed), defaults) }

fun PaperChipRestart(text: String, selected: Boolean, onClick: V4.a_2, modifier: d0.q_2?, color: Long, changed: Int) =
    replay { PaperComponents.PaperChip(text, selected, onClick, modifier, color, it, again(changed)) }

fun PaperTextFieldRestart(value: String, onValueChange: V4.c_2, label: String?, modifier: d0.q_2?, keyboardType: Int, multiline: Boolean,
                          minHeight: Float, emphasized: Boolean, suffix: String?, accentColor: k0.w_2?, changed: Int, defaults: Int, kind: Int) =
    replay {
        PaperComponents.PaperTextField(value, onValueChange, label, modifier, keyboardType, multiline, minHeight, emphasized, suffix, accentColor,
            it, again(changed), defaults)
    }

/**
 * A null onBack or actions is replayed as null with the original defaults mask.
 */
fun TopBarRestart(title: String, modifier: d0.q_2?, subtitle: String?, onBack: V4.a_2?, actions: V4.f_2?, changed: Int, defaults: Int) =
    replay { PaperComponents.PaperTopBar(title, modifier, subtitle, onBack, actions, it, again(changed), defaults) }

fun IconBadgeRestart(icon: q0.g_2, color: Long, modifier: d0.q_2?, active: Boolean, size: Float, cornerRadius: Float, changed: Int,
                     defaults: Int) =
    replay { PaperComponents.IconBadge(icon, color, modifier, active, size, cornerRadius, it, again(changed), defaults) }

/**
 * PaperDivider takes its arguments in a different order from the other members. The changed and
 * defaults masks come second and third, the composer fifth and the modifier last, so this replay
 * follows that order rather than ending with composer, changed and defaults.
 */
fun DividerRestart(thickness: Float, changed: Int, defaults: Int, color: Long, modifier: d0.q_2?) =
    replay { PaperComponents.PaperDivider(thickness, again(changed), defaults, color, it, modifier) }

/**
 * Replays SwipeActionRow with the captured actions list and content slot, both passed by
 * reference.
 */
fun SwipeActionRowRestart(actions: List<*>, modifier: d0.q_2?, content: Z.a_2, changed: Int, defaults: Int) =
    replay { PaperComponents.SwipeActionRow(actions, modifier, content, it, again(changed), defaults) }
