/*
 * Cancels an alarm and its snooze in the background and drops its id from the saved set, holding
 * AlarmScheduler's lock; errors are ignored.
 */
package com.lordalor.app.data

import evtedex.AlarmScheduler
import kotlinx.coroutines.launch

fun CoupleAlarmRepository.cancelAlarm(alarm: CoupleAlarm) {
    scope.launch {
        runCatching {
            synchronized(AlarmScheduler) {
                AlarmScheduler.cancelAlarm(alarm.id)
                AlarmScheduler.cancelSnooze(alarm.id)
                AlarmScheduler.saveScheduledIds(AlarmScheduler.loadScheduledIds() - alarm.id)
            }
        }
    }
}
