/*
 * Snoozes a stored, enabled alarm under the given notification id, then uploads it with retry;
 * missing or disabled alarms are ignored.
 */
package evtedex

import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher

internal suspend fun runAlarmSchedule(notificationId: Int, alarmId: String) {
    AppStore.initialize()
    val alarm = AppStore.alarms.find { it.id == alarmId }
    if (alarm != null && alarm.isEnabled) {
        AlarmScheduler.snoozeAlarm(alarm, notificationId)
        CategoryRefresher.uploadWithRetry(alarmId, notificationId)
    }
}
