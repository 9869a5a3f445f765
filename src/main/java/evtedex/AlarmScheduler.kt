/*
 * Registers enabled alarms with AlarmManager as broadcasts to AlarmReceiver and records the
 * registered ids in a preference string set, so a later reschedule or cancel can find them.
 * Regular alarms use request code id.hashCode() and snoozes use id.hashCode() + 2, so both can be
 * pending for one id. Each cancel rebuilds an intent with the same receiver and request code.
 * Exact timing is used only when canScheduleExact() allows it; otherwise an inexact wakeup is set.
 */
package evtedex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.edit
import com.lordalor.app.alarms.AlarmReceiver
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.AlarmTarget as AlarmCategory
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.CoupleAlarm
import app.AppContextHolder
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * 负责闹钟在 AlarmManager 中的调度/取消以及延迟提醒。
 */
object AlarmScheduler {

    /**
     * 取消已登记的闹钟，并重新注册全部符合条件的已启用闹钟。
     */
    @Synchronized
    fun rescheduleAll(alarms: List<CoupleAlarm>) {
        // Clears alarms recorded by the previous run, including ones since disabled or deleted,
        // before registering again; pending snoozes are left alone.
        loadScheduledIds().forEach { cancelAlarm(it) }
        saveScheduledIds(emptySet())

        val currentUserId = APIClient.userId
        val scheduledIds = mutableSetOf<String>()
        alarms
            .filter { alarm ->
                if (!alarm.isEnabled) return@filter false
                // Non-partner alarms always pass; a partner alarm is dropped only when both
                // authorId and the current user id are known and equal, so a null on either side
                // keeps it.
                val category = AlarmCategory.fromName(alarm.categoryName)
                if (category != AlarmCategory.PARTNER) {
                    true
                } else {
                    // 伴侣类闹钟只在不是当前用户创建时注册
                    val author = alarm.authorId
                    if (author != null && currentUserId != null) {
                        author != currentUserId
                    } else {
                        true
                    }
                }
            }
            .forEach { alarm ->
                if (scheduleAlarm(alarm)) {
                    scheduledIds.add(alarm.id)
                }
            }
        saveScheduledIds(scheduledIds)
    }

    @JvmStatic fun canScheduleExact(): Boolean {
        val manager = getAlarmManager() ?: return false
        // Before API 31 exact alarms need no check, so this is true whenever an AlarmManager
        // exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) manager.canScheduleExactAlarms() else true
    }

    fun cancelAlarm(id: String) {
        val manager = getAlarmManager() ?: return
        runCatching {
            val intent = Intent(AppContextHolder.app, AlarmReceiver::class.java).apply {
                putExtra("alarm_id", id)
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // Must match pendingIntent()'s receiver and request code to hit the same alarm; extras
            // do not take part in PendingIntent matching.
            val pendingIntent = PendingIntent.getBroadcast(AppContextHolder.app, id.hashCode(), intent, flags)
            manager.cancel(pendingIntent)
        }
    }

    fun cancelSnooze(id: String) {
        val manager = getAlarmManager() ?: return
        runCatching {
            val intent = Intent(AppContextHolder.app, AlarmReceiver::class.java).apply {
                putExtra("alarm_id", id)
                putExtra("alarm_is_snooze", true)
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // 延迟提醒使用与常规闹钟不同的请求码
            val pendingIntent = PendingIntent.getBroadcast(AppContextHolder.app, id.hashCode() + 2, intent, flags)
            manager.cancel(pendingIntent)
        }
    }

    /**
     * 进行一次“延迟提醒”调度，不改变常规闹钟配置。
     */
    @Synchronized
    fun snoozeAlarm(alarm: CoupleAlarm, minutes: Int) {
        val manager = getAlarmManager() ?: return
        // Minutes are clamped to 1..60: 0 gives 60,000 ms and 90 gives 3,600,000 ms from now.
        val triggerAtMillis = System.currentTimeMillis() + minutes.coerceIn(1, 60) * 60 * 1000L
        runCatching {
            if (canScheduleExact()) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, snoozePendingIntent(alarm))
            } else {
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, snoozePendingIntent(alarm))
            }
        }
    }

    /** The ring dialog's 稍后: [alarm] rings again after its snooze minutes, under the [time] it rang at. */
    fun schedule(alarm: CoupleAlarm, time: String) = snoozeAlarm(alarm.copy(time = time), alarm.snoozeMinutes)

    private fun snoozePendingIntent(alarm: CoupleAlarm): PendingIntent {
        val intent = Intent(AppContextHolder.app, AlarmReceiver::class.java).apply {
            putExtra("alarm_id", alarm.id)
            putExtra("alarm_is_snooze", true)
            putExtra("alarm_message", alarm.message)
            putExtra("alarm_category", alarm.category)
            putExtra("alarm_ringtone", alarm.ringtone)
            putExtra("alarm_snooze_minutes", alarm.snoozeMinutes)
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // With FLAG_UPDATE_CURRENT and the same request code, a second snooze for an id reuses the
        // PendingIntent, so the new set call replaces the earlier snooze.
        return PendingIntent.getBroadcast(AppContextHolder.app, alarm.id.hashCode() + 2, intent, flags)
    }

    @Synchronized
    fun cancelAlarms(alarms: List<CoupleAlarm>) {
        // Unions the given ids with the recorded ones, so alarms not in the list but still
        // registered are cancelled too, with their snoozes.
        val ids = alarms.map { it.id }.toSet()
        (ids + loadScheduledIds()).forEach {
            cancelAlarm(it)
            cancelSnooze(it)
        }
        saveScheduledIds(emptySet())
    }

    fun scheduleAlarm(alarm: CoupleAlarm): Boolean {
        // Returns false without a trigger time or AlarmManager, and otherwise only reports whether
        // the set call threw.
        val triggerAt = calculateTrigger(alarm) ?: return false
        val manager = getAlarmManager() ?: return false
        return runCatching {
            if (canScheduleExact()) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarm.pendingIntent())
            } else {
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarm.pendingIntent())
            }
        }.isSuccess
    }

    private fun CoupleAlarm.pendingIntent(): PendingIntent {
        val intent = Intent(AppContextHolder.app, AlarmReceiver::class.java).apply {
            putExtra("alarm_id", id)
            putExtra("alarm_message", message)
            putExtra("alarm_category", category)
            putExtra("alarm_ringtone", ringtone)
            putExtra("alarm_snooze_minutes", snoozeMinutes)
            val requestBase = 20000
            // Masking the sign bit keeps the value non-negative, so ids land in 20000..28999; e.g.
            // hashCode -5 gives 2147483643, % 9000 = 2643, id 22643.
            putExtra("alarm_notification_id", requestBase + ((id.hashCode() and 0x7fffffff) % 9000))
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(AppContextHolder.app, id.hashCode(), intent, flags)
    }

    private fun calculateTrigger(alarm: CoupleAlarm): Long? {
        val now = LocalDateTime.now()
        val zone = ZoneId.systemDefault()
        // Expects "H:m" style text; "7:5" parses to 07:05, while "07:30:00" splits into three
        // parts and yields null.
        val parts = alarm.time.split(":")
        if (parts.size != 2) {
            return null
        }
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        if (hour !in 0..23 || minute !in 0..59) {
            return null
        }
        // Any rule other than "once" takes the next daily occurrence: at 08:00 an alarm at "07:30"
        // is set for tomorrow 07:30, and a time equal to now also moves to tomorrow.
        if (alarm.repeatRule != "once") {
            val next = now
                .withHour(hour)
                .withMinute(minute)
                .withSecond(0)
                .withNano(0)
                .let { if (it.isAfter(now)) it else it.plusDays(1) }
            return next.atZone(zone).toInstant().toEpochMilli()
        }
        // A one-time alarm with no date, or whose moment is not after now, gets no trigger.
        val date = alarm.onceDate ?: return null
        val target = date.atTime(hour, minute)
        return if (target.isAfter(now)) {
            target.atZone(zone).toInstant().toEpochMilli()
        } else {
            null
        }
    }

    private fun getAlarmManager(): AlarmManager? {
        // The safe cast turns a missing or unexpected service into null, which each caller treats
        // as nothing to schedule or cancel.
        return AppContextHolder.app.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    }

    fun loadScheduledIds(): Set<String> {
        // toSet() returns a new set, so callers never hold the instance the preferences store.
        return AppPreferences.getPreferences()
            .getStringSet("alarms.scheduled_ids", emptySet())
            .orEmpty()
            .toSet()
    }

    fun saveScheduledIds(ids: Set<String>) {
        AppPreferences.getPreferences()
            .edit {
                // Stores a copy, so later changes to the caller's mutable set do not reach the
                // saved value.
                putStringSet("alarms.scheduled_ids", ids.toSet())
            }
    }
}
