package app.ui

import com.lordalor.app.data.Couple
import com.lordalor.app.data.Interaction

// The names the chime screens read their data by.

/** The message text. */
val Interaction.text: String get() = content

/** A miss heart held down long enough to count as charged, and for how many seconds. */
val HeartArrival.isHeld: Boolean get() = isChargeable
val HeartArrival.heldSeconds: String get() = formatCharge

val Couple.myAvatar: String? get() = myAvatarURL

/** Miss-you counts: totals (never below the local count) and today's, for each partner. */
data class MissStats(val myTotal: Int, val partnerTotal: Int, val myToday: Int, val partnerToday: Int)
