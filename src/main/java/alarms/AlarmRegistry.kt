package alarms

import evtedex.AlarmScheduler

/** The couple alarms' scheduling monitor, and the release of an acknowledged alarm's pending snooze. */
object AlarmRegistry {
    val lock: Any get() = AlarmScheduler
    fun release(id: String) = AlarmScheduler.cancelSnooze(id)
}
