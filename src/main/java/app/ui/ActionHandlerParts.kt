package app.ui

import kotlinx.coroutines.CoroutineScope

// The names ActionHandler's branches use.

/** A day tapped in a calendar. */
typealias CalendarDay = java.time.LocalDate

/** Playback end: CompletionListener's kinds (2 resets the AudioPlayer). */
typealias WakeupRequest = CompletionListener

/** The invite code to share: the referral's own code. */
val CampaignReferral.effectiveInviteCode: String get() = code

/** The id of the voice message being prepared, and of the one playing. */
val AudioPlayer.playingId: R.g0_2<Any?> get() = errorMessage
val AudioPlayer.activeId: R.g0_2<Any?> get() = title

/** After a bulk change: scrolls the list back to the newest entry. */
class StateResetJob(private val list: A.H_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { list.r.animateScrollToItem(0) }
}
