package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

// Names the savings pieces call, under the names and shapes they use.

/** The hero's 总目标 beside 共同已存 (GoalProgressCard): TotalGoalContent's column. */
@Composable
fun GoalAmountHint(goalAmount: Double) {
    TotalGoalContent(goalAmount).invoke(R.q_2.wrap(currentComposer), 0)
}

/** The snapshot state an R.g0_2 wraps, for Kotlin composables that take it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> R.MutableState<*>.real(): MutableState<T> = (this as R.g0_2<*>).real as MutableState<T>
