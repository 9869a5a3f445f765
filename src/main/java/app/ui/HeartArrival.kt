package app.ui

import com.lordalor.app.data.Interaction
import com.lordalor.app.data.MessageType
import kotlin.math.roundToInt

data class HeartArrival(
    val newest: Interaction,
    val count: Int,
    val otherCount: Int,
    val chargeMs: Int,
) {
    /** Charge time in seconds with one decimal, without a trailing ".0". */
    val formatCharge: String
        get() {
            // Rounds to tenths of a second. 1250 ms gives 12.5, then 13, then 1.3. 2000 ms gives
            // 2.0, shown as "2".
            val charge = (chargeMs / 100.0).roundToInt() / 10.0
            val whole = charge.toInt()
            return if (charge == whole.toDouble()) "$whole" else "%.1f".format(charge)
        }

    /** Only a miss heart charged for at least 1.2 s. */
    val isChargeable: Boolean
        get() = MessageType.find(newest.kind) == MessageType.MISS && chargeMs >= 1200
}
