package app.ui

import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.SavingsGoal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The names DispatchTask2's kinds use for things built here under other names, and the few it alone names.

/** Kind 0: an AI topic chip. */
typealias TopicCard = AiTopic

/** Kind 14: the goal the save callback receives. */
typealias SavingsGoalSaveAction = SavingsGoal

/** Kind 27: the choice a picker puts into its state; the first commit names nothing of it but the type. */
class ContentChoice

/** Kinds 18 and 25: the store tells its readers the data changed. */
fun notifyDataChanged() = AppStore.notifyChanged()

/** Kind 20: the flag set on a tap drops back after two seconds. */
class ResetAfterDelayJob(private val flag: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        flag.value = false
    }
}
