/*
 * Acts on one alarm in one of two ways, chosen by kind. With kind 0 it writes the alarm's fields
 * into a given Intent and marks that Intent as a snooze. With any other kind it toggles the stored
 * copy's isEnabled flag in AppStore, bumps the revision, syncs the change if a user id exists, and
 * reschedules alarms.
 */
package evtedex

import android.content.Intent
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.PatchAlarmRequest

class AlarmActionFunction(private val alarm: CoupleAlarm, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val intent = p1 as Intent
                intent.apply {
                    putExtra("alarm_message", alarm.message)
                    putExtra("alarm_category", alarm.category)
                    putExtra("alarm_ringtone", alarm.ringtone)
                    putExtra("alarm_snooze_minutes", alarm.snoozeMinutes)
                    // Masking clears the sign bit so the remainder is never negative, which keeps
                    // ids within 20000 to 28999; for example, a hash of 12345 gives 3345 and then
                    // 23345.
                    putExtra("alarm_notification_id", (alarm.id.hashCode() and 0x7FFFFFFF) % 9000 + 20000)
                    putExtra("alarm_is_snooze", true)
                }
            }
            else -> {
                // The alarm is matched by id; if it is no longer stored, nothing happens.
                val idx = AppStore.alarms.indexOfFirst { it.id == alarm.id }
                if (idx >= 0) {
                    val updated = AppStore.alarms[idx].copy(isEnabled = !AppStore.alarms[idx].isEnabled)
                    // The element is replaced in a new list copy, which is then assigned back,
                    // rather than mutated in place.
                    AppStore.alarms = AppStore.alarms.toMutableList().also { it[idx] = updated }
                    AppStore.bumpRevision()
                    val userId = CategoryRefresher.currentUserId()
                    // Without a user id, the toggle stays local but alarms are still rescheduled.
                    if (userId != null) {
                        // The body is built before launching, so the sync carries the toggled
                        // state.
                        val body = CategoryRefresher.toAlarmWriteBody(updated, userId)
                        CategoryRefresher.launchSync("改闹钟", null) {
                            APIClient.updateCoupleAlarm(
                                request = PatchAlarmRequest(alarm = body)
                            )
                        }
                    }
                    AppStore.rescheduleAlarms()
                }
            }
        }
    }
}
