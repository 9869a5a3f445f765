/*
 * Each caller-facing name here is forwarded to one PaperComponents member, often one with a
 * different name: for example, CaptionText draws LabeledValue, ListItem draws EmptyState and
 * IconBadge draws PaperCardColumn. Overloads that take a Kotlin lambda, a functions.Callback or a
 * Z.a_2 slot first wrap it in the matching V4 function type. The wrapped call then goes to a
 * sibling overload or to PaperComponents. Some calls pass through two or three entry points, as
 * PaperButton(() -> Unit) does through ActionChip to PaperTextButton. The object keeps no state,
 * and every call passes composer, changed and defaults on unchanged.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * The paper widgets under the names and shapes their callers use: the decompiled ones pass the composer,
 * `changed` and `defaults` and land on the PaperComponents member with the same parameter list; the
 * Compose ones pass real values and run the same member on the current composer.
 */
object PaperComponentsKt {
    /**
     * Copied from PaperComponents once, when this object is initialized, and exposed as a static
     * field for Java-shaped callers.
     */
    @JvmField val MaxContentWidth: Float = PaperComponents.MaxContentWidth

    /**
     * Takes placeholder and lineHeight and leads to the ruled LinedTextField. The overload below
     * takes a label and leads to the outlined field. The type of the second argument, V4.c_2 or
     * (String) -> Unit, picks between them.
     */
    @JvmStatic fun PaperTextField(value: String, onValueChange: V4.c_2, placeholder: String?, modifier: d0.q_2?, minHeight: Float,
                                  lineHeight: Float, composer: R.q_2, changed: Int) =
        PaperComponents.LinedTextField(value, onValueChange, placeholder, modifier, minHeight, lineHeight, composer, changed)

    /**
     * The lambda wrapper casts each value it receives to String before calling onValueChange. It
     * then goes through OutlinedPaperField, so this overload draws the same field as TextInput and
     * TextFieldHint.
     */
    @JvmStatic fun PaperTextField(value: String, onValueChange: (String) -> Unit, label: String?, modifier: d0.q_2?, keyboardType: Int,
                                  multiline: Boolean, minHeight: Float, emphasized: Boolean, suffix: String?, accentColor: k0.w_2?,
                                  composer: R.q_2, changed: Int, defaults: Int) =
        OutlinedPaperField(value, V4.c_2 { onValueChange(it as String) }, label, modifier, keyboardType, multiline, minHeight, emphasized,
            suffix, accentColor, composer, changed, defaults)

    /**
     * Ends in PaperComponents.PaperTextField, not LinedTextField, even though the names suggest
     * the opposite.
     */
    @JvmStatic fun OutlinedPaperField(value: String, onValueChange: V4.c_2, label: String?, modifier: d0.q_2?, keyboardType: Int,
                                      multiline: Boolean, minHeight: Float, emphasized: Boolean, suffix: String?, accentColor: k0.w_2?,
                                      composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperTextField(value, onValueChange, label, modifier, keyboardType, multiline, minHeight, emphasized, suffix,
            accentColor, composer, changed, defaults)

    /**
     * A second name for OutlinedPaperField, with the same parameters in the same order.
     */
    @JvmStatic fun TextFieldHint(value: String, onValueChange: V4.c_2, label: String?, modifier: d0.q_2?, keyboardType: Int,
                                 multiline: Boolean, minHeight: Float, emphasized: Boolean, suffix: String?, accentColor: k0.w_2?,
                                 composer: R.q_2, changed: Int, defaults: Int) =
        OutlinedPaperField(value, onValueChange, label, modifier, keyboardType, multiline, minHeight, emphasized, suffix, accentColor,
            composer, changed, defaults)

    /**
     * The parameters line up with PaperComponents.LabeledValue: label, value, color.
     */
    @JvmStatic fun CaptionText(label: String?, value: String, color: Long, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.LabeledValue(label, value, color, composer, changed, defaults)

    /**
     * Despite its name, this overload draws PaperComponents.SectionTitle. It differs from the
     * composable LabeledValue below by taking a modifier and the composer triple instead of a
     * label and a value.
     */
    @JvmStatic fun LabeledValue(text: String, modifier: d0.q_2?, color: Long, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.SectionTitle(text, modifier, color, composer, changed, defaults)

    /** Label and value row; color defaults to the label colour PaperComponents picks. */
    @Composable @JvmStatic fun LabeledValue(label: String, value: String, color: Long = 0L) =
        PaperComponents.LabeledValue(label, value, color, R.q_2.wrap(currentComposer), 0, if (color == 0L) 4 else 0)

    /**
     * Forwards to PaperComponents.PaperCardColumn. Padding, arrangement and alpha go through as
     * given, and content stays a Z.a_2 slot.
     */
    @JvmStatic fun IconBadge(modifier: d0.q_2?, color: Long, padding: z.X_2?, arrangement: z.g_2?, alpha: Float, content: Z.a_2,
                             composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperCardColumn(modifier, color, padding, arrangement, alpha, content, composer, changed, defaults)

    /**
     * Unlike the other wrappers, the modifier here is non-null and no defaults mask is passed. The
     * call draws MaxWidthContainer.
     */
    @JvmStatic fun PaperColumn(modifier: d0.q_2, content: Z.a_2, composer: R.q_2, changed: Int) =
        PaperComponents.MaxWidthContainer(modifier, content, composer, changed)

    /**
     * Has the same target and parameters as PaperTopBar below. The functions.Callback overload
     * that follows also lands here.
     */
    @JvmStatic fun TopBar(title: String, modifier: d0.q_2?, subtitle: String?, onBack: V4.a_2?, actions: V4.f_2?, composer: R.q_2,
                          changed: Int, defaults: Int) =
        PaperComponents.PaperTopBar(title, modifier, subtitle, onBack, actions, composer, changed, defaults)

    /** TopBar for callers holding the back action as a functions.Callback. */
    @JvmStatic fun TopBar(title: String, modifier: d0.q_2?, subtitle: String?, onBack: functions.Callback<*>, actions: V4.f_2?,
                          composer: R.q_2, changed: Int, defaults: Int) =
        TopBar(title, modifier, subtitle, V4.a_2 { onBack.run() }, actions, composer, changed, defaults)

    /**
     * A second name for PaperComponents.PaperTopBar, with identical arguments.
     */
    @JvmStatic fun PaperTopBar(title: String, modifier: d0.q_2?, subtitle: String?, onBack: V4.a_2?, actions: V4.f_2?, composer: R.q_2,
                               changed: Int, defaults: Int) =
        PaperComponents.PaperTopBar(title, modifier, subtitle, onBack, actions, composer, changed, defaults)

    /**
     * Draws PaperComponents.StatHeader. The trailing slot is a two-argument V4.e_2 here. The Z.a_2
     * and Composer overloads further down convert into this one.
     */
    @JvmStatic fun InfoRow(icon: q0.g_2, label: String?, value: String, modifier: d0.q_2?, caption: String?, color: Long,
                           trailing: V4.e_2?, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.StatHeader(icon, label, value, modifier, caption, color, trailing, composer, changed, defaults)

    /**
     * This is the only PaperButton overload that reaches PaperComponents.PaperButton with
     * contentColor and loading.
     */
    @JvmStatic fun PaperButton(text: String, onClick: V4.a_2, modifier: d0.q_2?, enabled: Boolean, color: Long, contentColor: Long,
                               icon: q0.g_2?, loading: Boolean, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperButton(text, onClick, modifier, enabled, color, contentColor, icon, loading, composer, changed, defaults)

    /**
     * Has no contentColor or loading. It wraps onClick and goes through ActionChip, so it draws
     * PaperTextButton rather than the filled PaperButton.
     */
    @JvmStatic fun PaperButton(text: String, onClick: () -> Unit, modifier: d0.q_2?, enabled: Boolean, color: Long, icon: q0.g_2?,
                               composer: R.q_2, changed: Int, defaults: Int) =
        ActionChip(text, V4.a_2 { onClick() }, modifier, enabled, color, icon, composer, changed, defaults)

    /**
     * Every ActionChip overload and the short PaperButton overload end here, at
     * PaperComponents.PaperTextButton.
     */
    @JvmStatic fun ActionChip(text: String, onClick: V4.a_2, modifier: d0.q_2?, enabled: Boolean, color: Long, icon: q0.g_2?,
                              composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperTextButton(text, onClick, modifier, enabled, color, icon, composer, changed, defaults)

    /** ActionChip for callers holding the click as a functions.Callback. */
    @JvmStatic fun ActionChip(text: String, onClick: functions.Callback<*>, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, color: Long, icon: q0.g_2?,
                              composer: R.q_2, changed: Int, defaults: Int) =
        ActionChip(text, V4.a_2 { onClick.run() }, modifier?.let { d0.q_2.of(it) }, enabled, color, icon, composer, changed, defaults)

    /**
     * Draws PaperComponents.PaperDialog. The content slot is a three-argument V4.f_2 or null, and
     * the arguments keep their order.
     */
    @JvmStatic fun OptionDialog(title: String, onDismiss: V4.a_2, confirmText: String?, onConfirm: V4.a_2, modifier: d0.q_2?,
                                confirmEnabled: Boolean, destructive: Boolean, dismissText: String?, onDismissButton: V4.a_2?,
                                content: V4.f_2?, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperDialog(title, onDismiss, confirmText, onConfirm, modifier, confirmEnabled, destructive, dismissText,
            onDismissButton, content, composer, changed, defaults)

    /**
     * Takes no defaults mask, so the caller must supply all five drawing values. animateOnAppear
     * goes through to PaperProgressBar unchanged.
     */
    @JvmStatic fun PaperProgress(progress: Float, modifier: d0.q_2?, color: Long, height: Float, animateOnAppear: Boolean,
                                 composer: R.q_2, changed: Int) =
        PaperComponents.PaperProgressBar(progress, modifier, color, height, animateOnAppear, composer, changed)

    /**
     * Draws PaperComponents.StatTile. The Composer overload further down wraps its composer and
     * comes back here.
     */
    @JvmStatic fun LabeledField(label: String?, value: String, modifier: d0.q_2?, caption: String?, icon: q0.g_2?, color: Long,
                                composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.StatTile(label, value, modifier, caption, icon, color, composer, changed, defaults)

    /**
     * Draws PaperComponents.PaperSection. The optional action slot is a V4.e_2, and the body is a
     * Z.a_2.
     */
    @JvmStatic fun SectionHeader(title: String, modifier: d0.q_2?, color: Long, action: V4.e_2?, arrangement: z.g_2?, content: Z.a_2,
                                 composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperSection(title, modifier, color, action, arrangement, content, composer, changed, defaults)

    /**
     * Despite the name, this draws PaperComponents.EmptyState. The hints list and the optional
     * action text and callback are passed as given.
     */
    @JvmStatic fun ListItem(title: String?, modifier: d0.q_2?, subtitle: String?, icon: q0.g_2?, emoji: String?, color: Long,
                            hints: List<*>, actionText: String?, onAction: V4.a_2?, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.EmptyState(title, modifier, subtitle, icon, emoji, color, hints, actionText, onAction, composer, changed, defaults)

    /**
     * GroupedCard, SwipeActionRow and ActionMenu all draw the same PaperComponents.SwipeActionRow
     * with identical arguments.
     */
    @JvmStatic fun GroupedCard(actions: List<*>, modifier: d0.q_2?, content: Z.a_2, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.SwipeActionRow(actions, modifier, content, composer, changed, defaults)

    /**
     * Has the same target and parameters as GroupedCard and ActionMenu.
     */
    @JvmStatic fun SwipeActionRow(actions: List<*>, modifier: d0.q_2?, content: Z.a_2, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.SwipeActionRow(actions, modifier, content, composer, changed, defaults)

    /**
     * Takes a single SwipeAction (a RowAction) and a width, and draws one
     * PaperComponents.SwipeActionButton.
     */
    @JvmStatic fun SwatchItem(action: SwipeAction, width: Float, composer: R.q_2, changed: Int) =
        PaperComponents.SwipeActionButton(action, width, composer, changed)

    /**
     * Keeps BulletList's own parameter order, with changed first and items last, because the
     * arguments are passed straight through.
     */
    @JvmStatic fun StringColumn(changed: Int, color: Long, composer: R.q_2, modifier: d0.q_2?, items: List<*>) =
        PaperComponents.BulletList(changed, color, composer, modifier, items)

    /**
     * The onClick here is already a V4.a_2. The Function0 overload below wraps its lambda and
     * comes back to the same PaperComponents member.
     */
    @JvmStatic fun TimePickerRow(hour: Int, minute: Int, onClick: V4.a_2, modifier: d0.q_2?, composer: R.q_2, changed: Int) =
        PaperComponents.TimePickerRow(hour, minute, onClick, modifier, composer, changed)

    /**
     * Draws PaperComponents.PaperTimePickerDialog. onConfirm is a two-argument V4.e_2, passed on
     * unwrapped.
     */
    @JvmStatic fun TimePickerDialog(title: String?, hour: Int, minute: Int, onDismiss: V4.a_2, confirmText: String?, onConfirm: V4.e_2,
                                    composer: R.q_2, changed: Int) =
        PaperComponents.PaperTimePickerDialog(title, hour, minute, onDismiss, confirmText, onConfirm, composer, changed)

    /**
     * Draws PaperComponents.PaperTag. selected and color go through as given, and the mask covers
     * any omitted parameters.
     */
    @JvmStatic fun TagChip(text: String, modifier: d0.q_2?, color: Long, selected: Boolean, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperTag(text, modifier, color, selected, composer, changed, defaults)

    /**
     * Passes no defaults mask, so modifier and color must be given. The Compose overload above
     * uses null and the accent instead.
     */
    @JvmStatic fun SelectableChip(text: String, selected: Boolean, onClick: V4.a_2, modifier: d0.q_2?, color: Long, composer: R.q_2,
                                  changed: Int) =
        PaperComponents.PaperChip(text, selected, onClick, modifier, color, composer, changed)

    /** Chip in a Compose caller, in the accent colour. */
    @Composable @JvmStatic fun SelectableChip(text: String, selected: Boolean, onClick: Function0<*>) =
        PaperComponents.PaperChip(text, selected, V4.a_2 { onClick() }, null, AppTheme.accent(), R.q_2.wrap(currentComposer), 0)

    /**
     * Passes the caller's defaults mask to PaperComponents.FadeIn. The composable overload below
     * always passes 0.
     */
    @JvmStatic fun FadeInContent(visible: Boolean, delayMillis: Int, content: V4.e_2, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.FadeIn(visible, delayMillis, content, composer, changed, defaults)

    /**
     * Runs on the current composer, wrapped in R.q_2, with changed and defaults both 0.
     */
    @Composable @JvmStatic fun FadeInContent(visible: Boolean, delayMillis: Int, content: V4.e_2) =
        PaperComponents.FadeIn(visible, delayMillis, content, R.q_2.wrap(currentComposer), 0, 0)

    /** The themed card with the default colour and border; radius in dp. */
    @JvmStatic fun paperCard(modifier: d0.q_2, cornerRadius: Float): d0.q_2 = PaperComponents.paperCard(modifier, cornerRadius, 0L, 0L, 6)

    /**
     * Wraps a real Modifier with d0.q_2.of and passes a radius of 0f and the mask 7. The
     * radius-taking overload above passes the mask 6.
     */
    @JvmStatic fun paperCard(modifier: Modifier): Modifier = PaperComponents.paperCard(d0.q_2.of(modifier), 0f, 0L, 0L, 7)

    /**
     * Another name for OutlinedPaperField, with the same shape as TextFieldHint.
     */
    @JvmStatic fun TextInput(value: String, onValueChange: V4.c_2, label: String?, modifier: d0.q_2?, keyboardType: Int,
                             multiline: Boolean, minHeight: Float, emphasized: Boolean, suffix: String?, accentColor: k0.w_2?,
                             composer: R.q_2, changed: Int, defaults: Int) =
        OutlinedPaperField(value, onValueChange, label, modifier, keyboardType, multiline, minHeight, emphasized, suffix, accentColor,
            composer, changed, defaults)

    /**
     * Casts each changed value to String before calling onValueChange. Like the V4.c_2
     * PaperTextField overload, it draws LinedTextField.
     */
    @JvmStatic fun PaperTextArea(value: String, onValueChange: (String) -> Unit, placeholder: String?, modifier: d0.q_2?,
                                 minHeight: Float, lineHeight: Float, composer: R.q_2, changed: Int) =
        PaperComponents.LinedTextField(value, V4.c_2 { onValueChange(it as String) }, placeholder, modifier, minHeight, lineHeight,
            composer, changed)

    /**
     * Wraps the Function0 in V4.a_2 and ignores its result, then calls the same member as the
     * V4.a_2 TimePickerRow.
     */
    @JvmStatic fun TimePickerRow(hour: Int, minute: Int, onClick: Function0<*>, modifier: d0.q_2?, composer: R.q_2, changed: Int) =
        PaperComponents.TimePickerRow(hour, minute, V4.a_2 { onClick() }, modifier, composer, changed)

    /**
     * Passing a Function0<*> makes Kotlin resolve this call to the overload just above, not the
     * V4.a_2 one.
     */
    @JvmStatic fun timeField(hour: Int, minute: Int, onClick: Function0<*>, modifier: d0.q_2?, composer: R.q_2, changed: Int) =
        TimePickerRow(hour, minute, onClick, modifier, composer, changed)

    /**
     * The same as the V4.a_2 SelectableChip, except the click arrives as a Kotlin () -> Unit and
     * is wrapped before the call.
     */
    @JvmStatic fun SelectableChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: d0.q_2?, color: Long, composer: R.q_2,
                                  changed: Int) =
        PaperComponents.PaperChip(text, selected, V4.a_2 { onClick() }, modifier, color, composer, changed)

    /**
     * A third name for PaperComponents.SwipeActionRow, next to GroupedCard and SwipeActionRow.
     */
    @JvmStatic fun ActionMenu(actions: List<*>, modifier: d0.q_2?, content: Z.a_2, composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.SwipeActionRow(actions, modifier, content, composer, changed, defaults)

    /**
     * Turns a Z.a_2 trailing slot into a V4.e_2 whose two arguments are cast to Composer and Int.
     * A null trailing slot stays null. The call then goes to the V4.e_2 InfoRow, which draws
     * StatHeader.
     */
    @JvmStatic fun InfoRow(icon: q0.g_2, label: String?, value: String, modifier: d0.q_2?, caption: String?, color: Long,
                           trailing: Z.a_2?, composer: R.q_2, changed: Int, defaults: Int) =
        InfoRow(icon, label, value, modifier, caption, color, trailing?.let { t -> V4.e_2 { c, ch -> t.invoke(c as Composer, ch as Int) } },
            composer, changed, defaults)

    // The same two for composable bodies that hold the composer under its real type (ScheduleHeroContent).
    @JvmStatic fun InfoRow(icon: q0.g_2, label: String?, value: String, modifier: d0.q_2?, caption: String?, color: Long,
                           trailing: Z.a_2?, composer: Composer, changed: Int, defaults: Int) =
        InfoRow(icon, label, value, modifier, caption, color, trailing, R.q_2.wrap(composer), changed, defaults)

    /**
     * Wraps the real Composer in R.q_2 and calls the R.q_2 LabeledField, which draws StatTile.
     */
    @JvmStatic fun LabeledField(label: String?, value: String, modifier: d0.q_2?, caption: String?, icon: q0.g_2?, color: Long,
                                composer: Composer, changed: Int, defaults: Int) =
        LabeledField(label, value, modifier, caption, icon, color, R.q_2.wrap(composer), changed, defaults)

    /** A titled page bar whose actions slot is a composable lambda. */
    @JvmStatic fun PaperScaffold(title: String, modifier: d0.q_2?, subtitle: String?, onBack: Function0<*>?, actions: Z.a_2?,
                                 composer: R.q_2, changed: Int, defaults: Int) =
        PaperComponents.PaperTopBar(title, modifier, subtitle, onBack?.let { b -> V4.a_2 { b() } },
            actions?.let { a -> V4.f_2 { s, c, ch -> a.c(s, c as Composer, ch as Int) } }, composer, changed, defaults)
}
