/*
 * Handles a fired alarm. It initializes AppStore and looks the alarm up by id. A found alarm is
 * shown only if it is enabled and is not a PARTNER-target alarm authored by the current user.
 * After a non-snooze showing of a repeating alarm, it reschedules the next occurrence and updates
 * the saved set of scheduled ids. If the id is not found, it still shows a notification, built
 * from the extras that the kind-0 AlarmActionFunction writes under the same keys.
 */
package evtedex

import android.content.Context
import android.content.Intent
import com.lordalor.app.alarms.AlarmReceiver
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.AlarmTarget as AlarmCategory
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm

internal fun fireAlarm(
    receiver: AlarmReceiver,
    context: Context,
    requestCode: Int,
    isSnooze: Boolean,
    alarmId: String?,
    intent: Intent
) {
        // Initialization runs before the lookup that reads AppStore.alarms.
        AppStore.initialize()
        val alarm = AppStore.alarms.find { it.id == alarmId }

        if (alarm != null) {
            val currentUserId = APIClient.userId
            // For example, a PARTNER alarm whose authorId equals the current user id returns
            // without showing; a null authorId always allows it to show.
            val shouldFire = alarm.isEnabled && (
                AlarmCategory.fromName(alarm.target) != AlarmCategory.PARTNER ||
                (alarm.authorId == null || alarm.authorId != currentUserId)
            )
            if (!shouldFire) return

            receiver.showAlarm(
                context = context,
                alarm = alarm,
                notificationId = requestCode,
                isSnooze = isSnooze
            )

            // 重复闹钟：重新调度下一次（跳过贪睡，由贪睡自身的 PendingIntent 触发）
            if (!isSnooze && alarm.repeatRule != "once") {
                // Locking on AlarmScheduler keeps the cancel, load and save sequence from
                // interleaving with other blocks that lock the same object.
                synchronized(AlarmScheduler) {
                    AlarmScheduler.cancelAlarm(alarm.id)
                    val ids = AlarmScheduler.loadScheduledIds().toMutableSet()
                    // The id is removed first and re-added only when scheduleAlarm returns true,
                    // so the saved set lists only alarms that were successfully scheduled.
                    ids.remove(alarm.id)
                    // This repeats the shouldFire rule but reads APIClient.userId afresh.
                    val canReschedule = alarm.isEnabled && (
                        AlarmCategory.fromName(alarm.target) != AlarmCategory.PARTNER ||
                        (alarm.authorId == null || alarm.authorId != APIClient.userId)
                    )
                    if (canReschedule && AlarmScheduler.scheduleAlarm(alarm)) {
                        ids.add(alarm.id)
                    }
                    AlarmScheduler.saveScheduledIds(ids)
                }
            }
        } else {
            // 未找到闹钟时，使用 intent 中内嵌的数据弹出通知，保证不丢响铃
            val message = intent.getStringExtra("alarm_message") ?: "该想我啦"
            val ringtone = intent.getStringExtra("alarm_ringtone") ?: "chime"
            val category = intent.getStringExtra("alarm_category") ?: "other"
            // Absent extras fall back to these defaults, including 10 snooze minutes.
            val snoozeMinutes = intent.getIntExtra("alarm_snooze_minutes", 10)
            // A null alarmId becomes an empty id, and the time is left empty.
            val fallbackAlarm = CoupleAlarm(
                id = alarmId ?: "",
                time = "",
                message = message,
                isEnabled = true,
                ringtone = ringtone,
                category = category,
                snoozeMinutes = snoozeMinutes
            )
            receiver.showAlarm(
                context = context,
                alarm = fallbackAlarm,
                notificationId = requestCode,
                isSnooze = isSnooze
            )
        }
}
