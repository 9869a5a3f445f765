package app.ui

import androidx.compose.runtime.MutableIntState
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.DiaryEntry
import java.time.LocalDateTime

// Names the bodies of DialogContentLambda2 read.

/** A snooze chip: its minutes become the chosen ones. */
class SnoozeChoiceClick(private val minutes: Int, private val chosen: MutableIntState) : () -> Unit {
    override fun invoke() { chosen.intValue = minutes }
}

/** Days until the anniversary comes round again. */
fun Anniversary.daysLeft(): Long = daysUntil()

/** A diary entry's tag is its mood, its creation time its date. */
val DiaryEntry.tag: String get() = mood
val DiaryEntry.createdAt: LocalDateTime get() = date
val DiaryEntry.content: String get() = text

/** After a bind (BindTaskCoroutine, for the signed-in user): the campaign, with its referral rewards, is fetched again. */
@Suppress("UNUSED_PARAMETER")
class ReferralApplyCall(userId: String, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = CampaignRepository.refresh()
}

/** The companion field FeedbackLevel's enum carries. */
class FeedbackLevelCompanion

/** The companion field SingleStatus's enum carries. */
class SingleStatusCompanion

/** The heart's tap counter (CardProvider): the tick that restarts the status text's clear timer. */
object TextComposables {
    fun addToCounter(delta: Int, counter: MutableIntState) { counter.intValue += delta }
}
