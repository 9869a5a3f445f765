package receipts

import com.lordalor.app.data.CoupleAlarm

/** The alarm's last receipt for its detail: who acknowledged it and when; null before anyone has. */
fun latestReceipt(alarm: CoupleAlarm, myId: String?, partnerId: String?): String? {
    val at = alarm.ackedAt ?: return null
    val who = when (alarm.ackedBy) {
        null -> null
        myId -> "我"
        partnerId -> "TA"
        else -> null
    }
    return if (who == null) at else "$who · $at"
}
