package app.format

import com.lordalor.app.data.CoupleAlarm

/** The alarm row's note on who set the alarm: the partner's alarms say so; one's own say nothing. */
object AlarmText {
    fun ownerNote(alarm: CoupleAlarm, userId: String?, partnerId: String?): String? =
        if (alarm.authorId != null && alarm.authorId != userId && alarm.authorId == partnerId) "TA 设的" else null
}
