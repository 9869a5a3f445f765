package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// The names DialogContentLambda's other kinds use: 0 the AI message menu, 1 a settings-type page, 3 the period composer.

/** Menu item "copy" of an AI message: closes the menu, copies, toasts (ActionHandler kind 0). */
typealias ReminderLambdaB = ActionHandler

/** Menu item that closes the menu first, then runs its action (StateAction with an action). */
typealias ReminderLambdaC = StateAction

/** The start-date row of the period composer: opens the date picker its state guards. */
typealias PlaceholderClickAction = StateAction

/** The screen DialogContentLambda kind 1 shows; the first commit holds neither its members nor a page that passes one. */
class Preferences

/** Body of DialogContentLambda kind 1: the first commit has no such page's content, and nothing constructs that kind. */
class ScreenContentLambda(
    val screen: Preferences,
    val role: R.Y_2<Any?>,
    val showEditor: () -> Unit,
    val showTypePicker: () -> Unit,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}

/** The period screens' stepper as DialogContentLambda kind 3 calls it (DayStepper), for a caller that passes its composer. */
object PeriodStepper {
    @JvmStatic fun NumberStepperRow(label: String, value: Int, range: IntRange, onValueChange: (Int) -> Unit, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = { DayStepper(label, value, range, onValueChange) }
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
