/*
 * Saves a new time-capsule entry from form state after a fixed pause, then gives haptic feedback
 * and reports completion.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.RecordComparator
import com.lordalor.app.data.TimeCapsule
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.delay

suspend fun SaveEntryAction(context: Context, onDone: () -> Unit, enabledState: MutableState<Boolean>, contentState: MutableState<String>, dateState: MutableState<LocalDate>) {
    // When disabled, it returns at once, with no vibration and no onDone call.
    if (!enabledState.value) {
        return
    }
    delay(1700L)
    val heading = contentState.value.trim()
    // Blank or whitespace-only text saves nothing, but vibration and onDone still follow.
    if (heading.isNotEmpty()) {
        val recordEntity = TimeCapsule(UUID.randomUUID().toString(), LocalDateTime.now(), dateState.value, heading, "我")
        // The new entry is appended to capsuleList, then the list is re-sorted with
        // RecordComparator(3) before the revision is bumped.
        AppStore.setCapsuleList((AppStore.capsuleList + recordEntity).sortedWith(RecordComparator(3)))
        AppStore.bumpRevision()
        // Upload happens only after the local list and revision are updated.
        CategoryRefresher.uploadTimeCapsule(recordEntity)
    }
    FeedbackApi.vibrateClick(context)
    onDone()
}
