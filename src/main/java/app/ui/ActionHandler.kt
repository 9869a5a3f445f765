/*
 * Runs one shared click callback for many screens. Each instance captures three untyped values and
 * a kind number, and invoke casts those values according to the kind before acting. Most branches
 * change the shared AppStore, give haptic feedback through FeedbackApi, then clear or set a
 * Compose MutableState so the calling UI closes a dialog or changes its selection. Some branches
 * hand work to a CoroutineScope, the savings branch records a deposit both locally and through
 * CategoryRefresher, and the audio branch drives an AudioPlayer whose generation counter lets
 * listeners skip stale MediaPlayer callbacks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.edit
import app.billing.purchase.BillingManager
import com.lordalor.app.MainActivity
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.BucketItem
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.FeedbackType
import com.lordalor.app.data.Gender
import com.lordalor.app.data.Interaction
import com.lordalor.app.data.PhotoMemory
import com.lordalor.app.data.QuizAnswer
import com.lordalor.app.data.SavingsGoal
import com.lordalor.app.data.SavingsRecord
import com.lordalor.app.data.ScheduleEvent
import com.lordalor.app.data.TimeCapsule
import com.lordalor.app.data.WhisperAudioStore
import com.lordalor.app.data.hasAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import storage.AudioDirs
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * Click handler whose behaviour is selected by [kind]; the meaning of the
 * three captured values depends on that kind.
 */
class ActionHandler(
    val context: Any?,
    val payload: Any?,
    val state: Any?,
    val kind: Int
) : () -> Unit {

    /**
     * Every branch casts context, payload and state without checks, so values that don't match the
     * kind fail with ClassCastException at click time, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Copies an AI reply. The menu flag in state is cleared first, then the content goes
            // to the system clipboard under a fixed label, and a short toast confirms it.
            0 -> {
                val appContext = context as Context
                val message = payload as AiMessage
                (state as MutableState<Boolean>).value = false
                copyToClipboard(appContext, "小朝的回答", message.content)
                Toast.makeText(appContext, "已复制", Toast.LENGTH_SHORT).show()
            }
            // Deletes the bucket item, vibrates, then nulls the pending state that held it; kinds
            // 12, 13 and 15 repeat this pattern for other item types.
            1 -> {
                val item = payload as BucketItem
                val appContext = context as Context
                val pending = state as MutableState<Any?>
                AppStore.deleteBucketItem(item)
                FeedbackApi.vibrateWaveform(appContext)
                pending.value = null
            }
            // Puts the referral's effective invite code on the Compose clipboard and stores a
            // confirmation text in state for the screen to show.
            2 -> {
                val clipboard = context as ClipboardManager
                val m = payload as CampaignReferral
                val msg = state as MutableState<String?>
                clipboard.setText(AnnotatedString(m.effectiveInviteCode))
                msg.value = "邀请码已复制，发给朋友即可。"
            }
            3 -> {
                val fn = context as () -> Unit
                val target = state as MutableState<String?>
                val dialog = payload as MutableState<Any?>
                // The target value is read before both states are cleared, so the check below
                // still sees "checkin". Reading it afterwards would always give null, and fn would
                // never run. This local also shadows the kind property within this branch.
                val kind = target.value
                dialog.value = null
                target.value = null
                if (kind == "checkin") {
                    fn()
                }
            }
            4 -> {
                val task = context as CampaignTask
                val onInvite = payload as () -> Unit
                val onClaim = state as (String, String) -> Unit
                // A task of type "invite" calls onInvite directly. "checkin" passes a hint and the
                // tag "checkin" to onClaim. Every other type falls through to the letter hint with
                // the tag "letter".
                when (task.type) {
                    "invite" -> onInvite()
                    "checkin" -> onClaim("回首页点「浇水打卡」。累计 7 天（不用连续）后，这里会自动结算。", "checkin")
                    else -> onClaim("去「空间 → 时光信笺」写一封开启日期在 30 天后的信，回来这里会自动结算。", "letter")
                }
            }
            // Stores the chosen feedback type in state and gives a light tick vibration.
            5 -> {
                val type = payload as FeedbackType
                val appContext = context as Context
                (state as MutableState<FeedbackType>).value = type
                FeedbackApi.vibrateTick(appContext)
            }
            6 -> {
                val scope = context as CoroutineScope
                val selected = state as MutableState<Any?>
                val text = payload as MutableState<String>
                // The recast of selected to MutableState<String> is unchecked, so a non-String
                // value only fails later when SaveNoteLambda reads it.
                scope.launch { SaveNoteLambda(selected as MutableState<String>, text)(this) }
            }
            7 -> {
                val feature = context as FeatureType
                val fn = payload as () -> Unit
                val onSuccess = state as MutableState<Boolean>
                // Free users reach a limit on the features with ordinal 3 and 4 once they hold data
                var limited = false
                // Members are never limited. A non-member is limited on ordinal 3 once buckets
                // holds two or more entries, and on ordinal 4 once any schedule exists.
                if (!BillingManager.isMember()) {
                    val ordinal = feature.ordinal
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            if (AppStore.schedules.isNotEmpty()) {
                                limited = true
                            }
                        }
                    } else {
                        if (AppStore.buckets.size >= 2) {
                            limited = true
                        }
                    }
                }
                // For any member, or for a feature outside SAVINGS, PERIOD, CAPSULE, AI and
                // REPORT, a limited feature vibrates and calls fn, while an unlimited one sets
                // onSuccess to true. For non-members, the five listed features skip the limit
                // check and call fn directly. Example: a non-member with two buckets and an
                // ordinal-3 feature not among the five gets the vibration and fn.
                if (feature != FeatureType.SAVINGS && feature != FeatureType.PERIOD && feature != FeatureType.CAPSULE &&
                    feature != FeatureType.AI && feature != FeatureType.REPORT || BillingManager.isMember()
                ) {
                    if (limited) {
                        FeedbackApi.vibrateTickFromApp()
                        fn()
                    } else {
                        onSuccess.value = true
                    }
                } else {
                    fn()
                }
            }
            // Finishes onboarding. Saves the gender and the trimmed nickname, then marks
            // onboarding done both in AppStore and under the user-scoped preference key. The as?
            // cast skips the notification permission request when the context is not MainActivity.
            8 -> {
                val appContext = context as Context
                val selectedGender = state as MutableState<Gender>
                val nickname = payload as MutableState<String>
                AppStore.updateGender(selectedGender.value)
                AppStore.setNickname(nickname.value.trim())
                AppStore.onboarded = true
                AppPreferences.preferences.edit { putBoolean(AppStore.scopedKey("profile.hasOnboarded"), true) }
                (appContext as? MainActivity)?.requestNotificationPermission()
            }
            // Deletes the memory, vibrates, hides the view through state, and runs fn last.
            9 -> {
                val memory = context as PhotoMemory
                val fn = payload as () -> Unit
                val visible = state as MutableState<Boolean>
                AppStore.deleteMemory(memory)
                FeedbackApi.vibrateWaveformFromApp()
                visible.value = false
                fn()
            }
            // Stores the chosen quiz answer in state and raises the Boolean flag held in payload.
            10 -> {
                val answer = context as QuizAnswer
                (state as MutableState<Any?>).value = answer.answer
                (payload as MutableState<Boolean>).value = true
            }
            // Adds a deposit to a savings goal. The input must parse to a finite number greater
            // than 0 and at most 1e9. The new total is capped at the target and never drops below
            // the saved amount. Example: saved 90, target 100, input 25 gives nextSaved 100 and a
            // delta of 10. onDone runs whether or not anything was saved.
            11 -> {
                val onDone = context as () -> Unit
                val amount = state as MutableState<String>
                val goal = payload as SavingsGoal
                val parsed = amount.value.toDoubleOrNull()
                if (parsed != null) {
                    val number = parsed.takeIf { it.isFinite() && it > 0.0 }
                    if (number != null) {
                        val goalId = goal.id
                        if (number.isFinite() && number > 0.0 && number <= 1_000_000_000.0) {
                            // Looks the goal up again by id, so the stored copy is updated rather
                            // than the captured one; an unknown id saves nothing.
                            val index = AppStore.goals.indexOfFirst { current -> current.id == goalId }
                            if (index >= 0) {
                                val current = AppStore.goals[index]
                                val saved = current.saved
                                val nextSaved = max(saved, min(current.target, number + saved))
                                // Amounts are kept with two decimal places
                                val delta = Math.rint((nextSaved - current.saved) * 100.0) / 100.0
                                // Nothing is written when rounding leaves no increase, for example
                                // when saved already equals the target.
                                if (delta > 0) {
                                    AppStore.setGoals(AppStore.goals.toMutableList().also { items ->
                                        items[index] = current.copy(saved = Math.rint(nextSaved * 100.0) / 100.0)
                                    })
                                    // The record stores the rounded amount actually added, not the
                                    // typed amount.
                                    val record = SavingsRecord(
                                        UUID.randomUUID().toString(),
                                        current.id,
                                        CategoryRefresher.currentUserId,
                                        delta,
                                        LocalDateTime.now()
                                    )
                                    AppStore.setSavingsEntries(AppStore.savingsEntries + record)
                                    // The goal read back at index is the replaced copy, so the
                                    // uploaded goal matches the local state.
                                    AppStore.bumpRevision()
                                    CategoryRefresher.updateSavingsGoal(AppStore.goals[index])
                                    CategoryRefresher.uploadSavingsRecord(record)
                                }
                            }
                        }
                    }
                }
                onDone()
            }
            // Same delete pattern as kind 1, for a savings goal.
            12 -> {
                val goal = payload as SavingsGoal
                val appContext = context as Context
                val pending = state as MutableState<Any?>
                AppStore.deleteGoal(goal)
                FeedbackApi.vibrateWaveform(appContext)
                pending.value = null
            }
            // Same delete pattern as kind 1, for a schedule event.
            13 -> {
                val event = payload as ScheduleEvent
                val appContext = context as Context
                val pending = state as MutableState<Any?>
                AppStore.deleteSchedule(event)
                FeedbackApi.vibrateWaveform(appContext)
                pending.value = null
            }
            14 -> {
                val appContext = context as Context
                val onClick = payload as (LocalDate) -> Unit
                // This cast accepts null, but the !! below then throws.
                val date = state as LocalDate?
                FeedbackApi.vibrateTick(appContext)
                onClick(date!!)
            }
            // Same delete pattern as kind 1, for a time capsule.
            15 -> {
                val capsule = payload as TimeCapsule
                val appContext = context as Context
                val pending = state as MutableState<Any?>
                AppStore.deleteCapsule(capsule)
                FeedbackApi.vibrateWaveform(appContext)
                pending.value = null
            }
            16 -> {
                val selected = context as CanvasTool
                // Choosing any tool other than DRAW empties the list in state before the new tool
                // is stored in payload.
                if (selected != CanvasTool.DRAW) (state as MutableState<Any?>).value = emptyList<Any?>()
                (payload as MutableState<Any?>).value = selected
            }
            // Vibrates, then forwards the calendar day to the callback.
            17 -> {
                val appContext = context as Context
                val onClick = payload as (CalendarDay) -> Unit
                val day = state as CalendarDay
                FeedbackApi.vibrateTick(appContext)
                onClick(day)
            }
            18 -> {
                val scope = payload as CoroutineScope
                val appContext = context as Context
                val msg = state as Interaction
                scope.launch { SaveToAlbumJob(appContext, msg) }
            }
            // Vibrates, then forwards the message to the callback.
            19 -> {
                val appContext = context as Context
                val onClick = payload as (Interaction) -> Unit
                val msg = state as Interaction
                FeedbackApi.vibrateTick(appContext)
                onClick(msg)
            }
            // Toggles voice playback for a message. Tapping the active message only resets the
            // player. Any other message first resets the player. Then, if it has audio, a missing
            // local file hands the id to setSource, and an existing file starts asynchronous
            // MediaPlayer preparation. A tick vibration follows in every case.
            20 -> {
                val player = payload as AudioPlayer
                val msg = state as Interaction
                val appContext = context as Context
                val playingId = player.playingId
                val currentId = player.activeId.value
                val id = msg.id
                if (currentId == id) {
                    player.resetPlayer(null)
                } else {
                    player.resetPlayer(null)
                    if (msg.hasAudio()) {
                        val fileName = msg.audioFileName
                        val directory = WhisperAudioStore.getDirectory(AudioDirs.CHAT)
                        val file = File(directory, fileName)
                        if (!file.exists()) {
                            player.setSource(id)
                        } else {
                            player.setSource(null)
                            playingId.value = id
                            // Lets the listeners ignore callbacks of an earlier playback
                            val generation = player.generation + 1
                            player.generation = generation
                            // created is declared outside apply so the catch block can release a
                            // player whose setup threw partway.
                            var created: MediaPlayer? = null
                            try {
                                MediaPlayer().apply {
                                    created = this
                                    setDataSource(file.absolutePath)
                                    setOnCompletionListener(WakeupRequest(2, player))
                                    setOnPreparedListener(AudioPreparedListener(generation, player, msg))
                                    setOnErrorListener(PlaybackErrorListener(generation, player, msg))
                                    prepareAsync()
                                }
                            } catch (e: Exception) {
                                // If setup fails, the partly built player is released, playingId
                                // is cleared, and the id goes to both setSource and resetPlayer.
                                created?.release()
                                playingId.value = null
                                player.setSource(id)
                                player.resetPlayer(id)
                            }
                        }
                    }
                }
                FeedbackApi.vibrateTick(appContext)
            }
            21 -> {
                val initial = context as CoroutineScope
                val linkMap = payload as A.H_2
                val updated = state as MutableState<Any?>
                // Launches StateResetJob and at once sets state to an empty set, without waiting
                // for the job to finish.
                initial.launch(block = StateResetJob(linkMap))
                updated.value = emptySet<Any?>()
            }
            22 -> {
                val datePickerState = context as O.a1_2
                val onDateSelected = payload as (LocalDate) -> Unit
                val utc = ZoneOffset.UTC
                val closeDialog = state as () -> Unit
                // The picker's millis are read at UTC, so the day matches the value without a
                // local time-zone shift. With no selection nothing runs, and the dialog stays
                // open.
                datePickerState.selectedDateMillis?.let { ts ->
                    onDateSelected(Instant.ofEpochMilli(ts).atZone(utc).toLocalDate())
                    closeDialog()
                }
            }
            else -> {
                // Every kind not matched above is the time picker: the hour and minute go to the
                // callback, then the dialog closes.
                val onTimeSelected = context as (Int, Int) -> Unit
                val timePickerState = payload as O.I3_2
                val closeDialog = state as () -> Unit
                onTimeSelected(timePickerState.hour, timePickerState.minute)
                closeDialog()
            }
        }
    }

    /**
     * Each secondary constructor only reorders its arguments into the primary one. This one takes
     * kind first and requires state to be a MutableState.
     */
    constructor(kind: Int, state: MutableState<*>, context: Any?, payload: Any?) : this(context, payload, state, kind)
    /**
     * Fixes kind 20, the audio playback branch.
     */
    constructor(player: AudioPlayer, message: Interaction, context: Context) : this(context, player, message, 20)
    /**
     * Fixes kind 22, the date picker branch.
     */
    constructor(datePickerState: O.a1_2, onDateSelected: (LocalDate) -> Unit, closeDialog: () -> Unit) :
        this(datePickerState, onDateSelected, closeDialog, 22)
    /**
     * Takes payload first and a typed Context, and ends in the same primary constructor.
     */
    constructor(payload: Any?, context: Context, state: Any?, kind: Int) : this(context as Any?, payload, state, kind)
}
