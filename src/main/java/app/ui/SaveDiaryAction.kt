/*
 * Runs one of three tap actions chosen by kind, which each constructor sets: 0 saves a diary entry
 * locally and syncs it, 1 launches BindAccountCoroutine, and 2 raises a busy flag and launches
 * BitmapProcessCoroutine. The nine fields hold different things per kind, so invoke casts each one
 * back to what its constructor stored. Changing a constructor's slot order needs the matching
 * change in invoke.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher as CloudSync
import com.lordalor.app.data.DiaryEntry
import com.lordalor.app.data.MessageCrypto
import com.lordalor.app.data.SyncDiaryRowLambda
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID

class SaveDiaryAction : () -> Unit {
    /**
     * Holds 0, 1 or 2; invoke treats anything but 0 and 1 as kind 2.
     */
    private val kind: Int
    private val target: Any?
    private val payload: Any?
    private val callback: Any?
    private val flag: MutableState<*>
    private val textState: MutableState<*>
    private val valueState: MutableState<*>
    /**
     * For example, extraA holds the minute state in kind 0, the second item in kind 2 and the
     * fifth state in kind 1.
     */
    private val extraA: Any?
    private val extraB: Any?

    constructor(
        date: LocalDate,
        entry: DiaryEntry?,
        onSaved: () -> Unit,
        saving: MutableState<Boolean>,
        text: MutableState<String>,
        hour: MutableIntState,
        minute: MutableIntState,
        mood: MutableState<String>
    ) {
        kind = 0
        target = date
        payload = entry
        callback = onSaved
        flag = saving
        textState = text
        valueState = hour
        extraA = minute
        extraB = mood
    }

    constructor(
        scope: CoroutineScope,
        busy: MutableState<*>,
        onResult: (Any?) -> Unit,
        bitmap: Bitmap,
        firstItem: b0.q_2,
        secondItem: b0.q_2,
        index: MutableIntState,
        status: MutableState<*>
    ) {
        // firstItem goes to extraB and secondItem to extraA, the order in which invoke reads them
        // back.
        kind = 2
        target = scope
        flag = busy
        payload = onResult
        callback = bitmap
        extraB = firstItem
        extraA = secondItem
        valueState = index
        textState = status
    }

    constructor(
        scope: CoroutineScope,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>
    ) {
        // The states fill flag, textState, extraB, valueState and extraA in turn, which is the
        // order invoke passes them to BindAccountCoroutine.
        kind = 1
        target = scope
        callback = onSuccess
        payload = onFailure
        flag = firstState
        textState = secondState
        extraB = thirdState
        valueState = fourthState
        extraA = fifthState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val dateValue = target as LocalDate
                val existingEntry = payload as DiaryEntry?
                val onSuccess = callback as () -> Unit
                val hour = valueState as MutableIntState
                val minute = extraA as MutableIntState
                val mood = extraB as State<String>
                val isSaving = flag as MutableState<Boolean>
                // A repeat invoke while saving is true does nothing, which blocks double saves.
                if (!isSaving.value) {
                    isSaving.value = true
                    val textValue = (textState.value as String).trim()
                    // Throws DateTimeException for an hour outside 0..23 or a minute outside
                    // 0..59; hour 21 and minute 5 give 21:05.
                    val timeValue = LocalTime.of(hour.intValue, minute.intValue)
                    val dateTime = LocalDateTime.of(dateValue, timeValue)
                    val moodValue = mood.value
                    if (existingEntry != null) {
                        // An edit keeps the id and author and replaces date, text and mood; the
                        // map swaps in only the entry with that id and keeps the list order.
                        val updatedEntry = DiaryEntry(existingEntry.id, dateTime, textValue, moodValue, existingEntry.author)
                        AppStore.setDiaries(AppStore.getDiaries().map { item: DiaryEntry ->
                            val newEntry = updatedEntry
                            if (item.id == newEntry.id) newEntry else item
                        })
                        AppStore.bumpRevision()
                        // Entries whose text could not be decrypted are not pushed back to the server
                        if (updatedEntry.text != "（无法解密：配对码已变更）") {
                            // Sync needs both a user id and an account id; if either is null, the
                            // edit stays local only.
                            val userId = CloudSync.currentUserId()
                            if (userId != null) {
                                val homeId = CloudSync.accountId
                                if (homeId != null) {
                                    val pairCode = CloudSync.pairCode
                                    val encryptedText = MessageCrypto.encryptDiary(updatedEntry.text, pairCode ?: "", CloudSync.currentHomeId())
                                    // A null encryption result skips the sync, so the row never
                                    // carries plain text.
                                    if (encryptedText != null) {
                                        val dateString = SyncService.toIsoInstant(updatedEntry.date)
                                        val diaryRow = SyncService.DiaryRow(updatedEntry.id, userId, homeId, updatedEntry.mood, encryptedText, dateString)
                                        // The row is wrapped in SyncDiaryRowLambda and handed to
                                        // launchSync with a label.
                                        CloudSync.launchSync("改日记", null, SyncDiaryRowLambda(diaryRow))
                                    }
                                }
                            }
                        }
                    } else {
                        // New entries get a random UUID and a fixed author string.
                        val newEntry = DiaryEntry(UUID.randomUUID().toString(), dateTime, textValue, moodValue, "我")
                        // Prepended, so the new entry comes first in the list.
                        AppStore.setDiaries(listOf(newEntry) + AppStore.getDiaries())
                        AppStore.bumpRevision()
                        // A new entry is uploaded whole by uploadDiary, with no pairing or
                        // encryption check here.
                        CloudSync.uploadDiary(newEntry)
                    }
                    // Runs after either branch, whether or not a sync was started.
                    onSuccess()
                }
            }
            1 -> {
                val scope = target as CoroutineScope
                scope.launch(block = BindAccountCoroutine(callback as () -> Unit, payload as () -> Unit, flag as MutableState<Boolean>,
                    textState as MutableState<String?>, extraB as MutableState<String>, valueState as MutableState<String>, extraA as MutableState<String>))
            }
            else -> {
                val scope = target as CoroutineScope
                val onResult = payload as (Any?) -> Unit
                val bitmap = callback as Bitmap
                val firstItem = extraB as b0.q_2
                val secondItem = extraA as b0.q_2
                val index = valueState as MutableIntState
                val flagRef = flag as MutableState<Boolean>
                // Set before the launch, so the busy state shows at once; the coroutine receives
                // flagRef along with the status state.
                flagRef.value = true
                scope.launch(block = BitmapProcessCoroutine(onResult, bitmap, firstItem, secondItem, index, textState, flagRef))
            }
        }
    }
}
