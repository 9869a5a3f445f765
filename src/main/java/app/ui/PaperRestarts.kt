package app.ui

import app.icons.CategoryTile
import app.icons.PaperComponents
import app.icons.SwipeAction
import app.icons.again
import app.icons.replay

// Restart blocks PaperComponents takes from this package; each replays its widget (the trailing kind selects
// the widget in the merged lambda it stands for, and is fixed by the function chosen here).

fun IntRestartLambda(changed: Int, kind: Int) = replay { PaperComponents.AnimatedGradientBackground(again(changed), it) }

fun TagRestart(text: String, modifier: d0.q_2?, color: Long, selected: Boolean, changed: Int, defaults: Int, kind: Int) =
    replay { PaperComponents.PaperTag(text, modifier, color, selected, it, again(changed), defaults) }

fun ActionTileRestart(action: SwipeAction, width: Float, changed: Int, kind: Int) =
    replay { PaperComponents.SwipeActionButton(action, width, it, again(changed)) }

fun FadeInRestart(visible: Boolean, delayMillis: Int, content: V4.e_2, changed: Int, defaults: Int, kind: Int) =
    replay { PaperComponents.FadeIn(visible, delayMillis, content, it, again(changed), defaults) }

fun DialogRestart(title: String?, onDismiss: V4.a_2, content: V4.f_2?, changed: Int, kind: Int) =
    replay { PaperComponents.InfoDialog(title, onDismiss, content, it, again(changed)) }

fun BulletListRestart(changed: Int, color: Long, modifier: d0.q_2?, items: List<*>) =
    replay { PaperComponents.BulletList(again(changed), color, it, modifier, items) }

fun ContainerRestart(modifier: d0.q_2, content: Z.a_2, changed: Int) =
    replay { PaperComponents.MaxWidthContainer(modifier, content, it, again(changed)) }

fun TimeRowRestart(hour: Int, minute: Int, onClick: V4.a_2, modifier: d0.q_2?, changed: Int) =
    replay { PaperComponents.TimePickerRow(hour, minute, onClick, modifier, it, again(changed)) }

fun ComposableRestarter(size: Float, changed: Int, kind: Int, modifier: d0.q_2, id: String) =
    replay { CategoryTile(size, again(changed), it, modifier, id) }

fun TimeDialogRestart(title: String?, hour: Int, minute: Int, onDismiss: V4.a_2, confirmText: String?, onConfirm: V4.e_2, changed: Int) =
    replay { PaperComponents.PaperTimePickerDialog(title, hour, minute, onDismiss, confirmText, onConfirm, it, again(changed)) }

/** A tap handed on to the widget's onClick (kind selects the widget in the merged lambda). */
class ClickForwarder(private val onClick: V4.a_2?, private val kind: Int) : V4.a_2 {
    override fun a(): Any? = onClick?.a()
}

/** Closes a swipe row: sets its open flag back to false. */
class StateFlagSetter(private val open: R.Y_2<Any?>, private val kind: Int) : V4.a_2 {
    override fun a(): Any? { open.value = false; return Unit }
}
