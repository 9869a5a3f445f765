/*
 * Collects upcoming reminders from stored anniversaries, the together date, both birthdays, the
 * first period record, locked time capsules and schedule events, and turns each into an
 * AlarmManager broadcast to ReminderReceiver. refresh builds the list, stores it as the pending
 * snapshot under lock, and makes sure one coroutine on a single-threaded scope drains it. That
 * coroutine calls scheduleAll, which first runs cancelAll and then sets the new alarms. Ids of
 * alarms that were set are kept under reminders.scheduled_ids so the next cancelAll can find them.
 */
package evtedex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.content.edit
import app.AppContextHolder
import com.lordalor.app.alarms.ReminderReceiver
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.MonthDayParser as BirthdayMonthDay
import com.lordalor.app.data.Gender
import com.lordalor.app.data.RemindBeforeMode
import dates.birthdayAt
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Schedules local reminders: anniversaries, together anniversary, birthdays, period, time capsules and schedule events. */
object ReminderScheduler {

    /**
     * The drain coroutine last launched by refresh; callers get it back while launched is still
     * true.
     */
    private var job: Job? = null
    private val lock = Any()
    /**
     * True from launch until the drain loop finds no pending snapshot; it is read and written only
     * under lock, which lets refresh join a running loop instead of starting a second one.
     */
    private var launched = false
    /**
     * limitedParallelism(1) runs launched work one piece at a time, and SupervisorJob keeps a
     * failed job from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    /**
     * Each snapshot records this value when refresh captures it; the drain loop schedules that
     * snapshot only if the value is unchanged by then.
     */
    @Volatile var generation = 0
    private val cacheLock = Any()
    /**
     * Holds at most one pending list; a newer refresh overwrites an undrained one, so only the
     * latest list gets scheduled.
     */
    private var snapshot: Snapshot? = null
    val Lock get() = lock
    val CacheLock get() = cacheLock
    var Snapshot: Snapshot? get() = snapshot; set(v) { snapshot = v }

    /** Cancel all previously scheduled reminders recorded in SharedPreferences. */
    fun cancelAll() {
        val prefs = AppPreferences.prefs()
        val existing = prefs.getStringSet("reminders.scheduled_ids", emptySet<String>())
            ?.toMutableSet() ?: mutableSetOf()
        for (id in existing.toSet()) {
            val am = AppContextHolder.app.getSystemService(android.content.Context.ALARM_SERVICE) as? AlarmManager ?: continue
            runCatching {
                // Title and body are empty here because PendingIntent matching uses the request
                // code and the intent's component and ignores extras, so this still finds the
                // alarm set with the real text.
                am.cancel(buildPendingIntent(id, "", ""))
            }
        }
        AppPreferences.prefs().edit { putStringSet("reminders.scheduled_ids", emptySet<String>()) }
    }

    /**
     * Schedules a list of reminders using AlarmManager, replacing the previously scheduled ones.
     */
    fun scheduleAll(list: ArrayList<Reminder>) {
        // Cancelling first means a reminder missing from the new list loses its alarm, and the
        // recorded id set is replaced rather than merged.
        cancelAll()
        val ids = mutableSetOf<String>()
        for (r in list) {
            val id = r.id
            val at = r.at
            val title = r.title
            val body = r.body
            // Times at or before the current moment are skipped and not recorded.
            if (!at.isAfter(LocalDateTime.now())) continue
            val am = AppContextHolder.app
                .getSystemService(android.content.Context.ALARM_SERVICE) as? AlarmManager
                ?: continue
            // Converted in the device's current zone; a later zone change does not move an alarm
            // that is already set.
            val triggerMs = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            runCatching {
                val am2 = AppContextHolder.app
                    .getSystemService(android.content.Context.ALARM_SERVICE) as? AlarmManager
                // On Android 12 and later without exact-alarm permission, this falls back to an
                // inexact alarm instead of failing.
                if (am2 == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am2.canScheduleExactAlarms())) {
                    // Non-exact fallback: Doze may delay delivery.
                    am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerMs, buildPendingIntent(id, title, body))
                } else {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerMs, buildPendingIntent(id, title, body))
                }
                // The id is recorded only if setting the alarm did not throw.
                ids.add(id)
            }
        }
        AppPreferences.prefs().edit {
            putStringSet("reminders.scheduled_ids", ids.toSet())
        }
    }

    /** Builds a PendingIntent for a reminder broadcast receiver. */
    private fun buildPendingIntent(id: String, title: String, body: String): PendingIntent {
        val intent = Intent(AppContextHolder.app, ReminderReceiver::class.java).apply {
            putExtra("reminder_title", title)
            putExtra("reminder_body", body)
            // Masking the sign bit keeps the hash non-negative, so ids fall in 30000..38999; for
            // example hashCode 12345 gives 12345 % 9000 = 3345, so the id is 33345.
            putExtra("reminder_notification_id", 30000 + (id.hashCode().and(0x7FFFFFFF) % 9000))
        }
        return PendingIntent.getBroadcast(
            AppContextHolder.app,
            id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** Recomputes all upcoming reminders and hands them to the single scheduling job. */
    fun refresh(): Job {
        // Candidate dates are chosen against this single captured time, while addIfUpcoming
        // re-reads the clock.
        val now = LocalDateTime.now()
        val reminders = ArrayList<Reminder>()

        fun addIfUpcoming(id: String, at: LocalDateTime, title: String, body: String) {
            if (at.isAfter(LocalDateTime.now())) reminders.add(Reminder(id, at, title, body))
        }

        // 1. Anniversaries - remind 1 day before
        for (a in AppStore.anniversaries) {
            val target = a.date
            val today = now.toLocalDate()
            // A future date reminds once, on the day before at 9:00; if that moment has already
            // passed (the date is tomorrow and it is after 9:00), the result is null and no later
            // year is tried.
            val remindAt: LocalDateTime? = if (target.isAfter(today)) {
                target.minusDays(1).atTime(9, 0).takeIf { it.isAfter(now) }
            } else {
                var candidate: LocalDateTime? = null
                // A date that is today or past repeats yearly; the search covers this year and the
                // next two and keeps the first day-before 9:00 that is still ahead.
                for (y in today.year..today.year + 2) {
                    val dim = YearMonth.of(y, target.monthValue).lengthOfMonth()
                    // The day is clamped to the month length, so a 29 February anniversary in a
                    // non-leap year becomes 28 February and reminds on 27 February at 9:00.
                    val candidateDate = LocalDate.of(y, target.monthValue, min(target.dayOfMonth, dim))
                    val candidateAt = candidateDate.minusDays(1).atTime(9, 0)
                    if (candidateAt.isAfter(now)) {
                        candidate = candidateAt
                        break
                    }
                }
                candidate
            }
            if (remindAt != null) {
                addIfUpcoming(
                    "anniversary-${a.id}",
                    remindAt,
                    "纪念日提醒",
                    "明天就是「${a.title}」啦，记得准备小惊喜～",
                )
            }
        }

        // 2. Together anniversary - remind on the day
        val together = AppStore.profile.togetherDate
        var togetherAt: LocalDateTime? = null
        // Same yearly search and day clamping as for anniversaries, but the reminder fires on the
        // day itself at 9:00.
        for (y in now.year..now.year + 2) {
            val candidateAt = LocalDate.of(
                y,
                together.monthValue,
                min(together.dayOfMonth, YearMonth.of(y, together.monthValue).lengthOfMonth()),
            ).atTime(9, 0)
            if (candidateAt.isAfter(now)) {
                togetherAt = candidateAt
                break
            }
        }
        if (togetherAt != null) {
            val togetherYears = ChronoUnit.YEARS.between(
                AppStore.profile.togetherDate,
                togetherAt.toLocalDate(),
            ).toInt()
            // Whole years from the together date to the chosen occurrence; a zero-year occurrence
            // (the start date itself) adds no reminder.
            if (togetherYears > 0) {
                addIfUpcoming(
                    "together-anniversary",
                    togetherAt,
                    "周年纪念",
                    "今天是我们在一起 ${togetherYears} 周年啦，去庆祝一下吧🎉",
                )
            }
        }

        // 3. My birthday - remind on the day
        val myMonthDay = BirthdayMonthDay.parse(AppStore.profile.myBirthdayRaw)
        if (myMonthDay != null) {
            // Whatever time birthdayAt returns is kept only if addIfUpcoming finds it still ahead.
            val myBirthdayAt = myMonthDay.birthdayAt(now)
            addIfUpcoming(
                "birthday-mine",
                myBirthdayAt,
                "🎂 生日快乐",
                if (AppStore.isPaired()) "今天是你生日，朝暮恋人替你记着。也别忘了和 ${AppStore.profile.partnerName} 一起过。" else "今天是你生日，朝暮恋人替你记着。愿你被好好爱着。",
            )
        }

        // 4. Partner birthday - remind on the day
        if (AppStore.isPaired()) {
            val partnerMonthDay = BirthdayMonthDay.parse(AppStore.profile.partnerBirthdayRaw)
            if (partnerMonthDay != null) {
                val partnerAt = partnerMonthDay.birthdayAt(now)
                addIfUpcoming(
                    "birthday-partner",
                    partnerAt,
                    "🎂 今天是 ${AppStore.profile.partnerName} 的生日",
                    "别忘了说一句生日快乐——比起提醒，TA 更想听你说。",
                )
            }
        }

        // 5. Period - remind 1 day before next predicted start
        AppStore.periods.firstOrNull()?.let { record ->
            val isFemale = AppStore.gender == Gender.FEMALE
            // Only the first entry of AppStore.periods is used, and the reminder is the day before
            // the predicted start at 9:00.
            val predicted = record.predictNextStart()
            val reminderAt = predicted.minusDays(1).atTime(9, 0)
            addIfUpcoming(
                "period-next",
                reminderAt,
                if (isFemale) "生理期提醒" else "贴心提醒",
                if (isFemale) "预计明天来例假，记得备好用品、注意保暖～" else "TA 的生理期快到了，准备点红糖水，多关心 TA 吧💗",
            )
        }

        // 6. Future locked capsules - remind on the unlock date
        val today = LocalDate.now()
        // The strict isAfter drops capsules that unlock today, even before 9:00.
        for (f in AppStore.capsuleList.filter { it.unlockDate.isAfter(today) }) {
            addIfUpcoming(
                "capsule-${f.id}",
                f.unlockDate.atTime(9, 0),
                "时光信笺解锁",
                "有一封写给今天的信可以打开了💌",
            )
        }

        // 7. Schedule reminders - at the event time plus an optional advance reminder
        for (s in AppStore.schedules) {
            val eventId = s.id
            val eventTitle = s.title
            val eventTime = s.date
            // An empty note gives an empty suffix; otherwise the note is appended after "· ".
            val body = s.note.ifEmpty { "" }.let { if (it.isEmpty()) it else "· $it" }
            // Both tiers are placed on the occurrence returned for today, and each is dropped by
            // addIfUpcoming if already past.
            val nextEventDate = s.nextOccurrence(LocalDate.now())

            // Tier 1: At the event time (on the day of the event)
            addIfUpcoming(
                "schedule-$eventId",
                nextEventDate.atTime(eventTime.hour, eventTime.minute),
                "今日日程",
                "今天有「$eventTitle」$body",
            )

            // Tier 2: Advance reminder based on user preference
            val mode = RemindBeforeMode.fromKey(s.remindBefore)
            when (mode) {
                RemindBeforeMode.NONE -> {
                    // No advance reminder
                }
                RemindBeforeMode.DAY -> {
                    // The advance reminder is at 20:00 on the evening before; every mode reuses
                    // the id suffix -advance.
                    addIfUpcoming(
                        "schedule-$eventId-advance",
                        nextEventDate.minusDays(1).atTime(20, 0),
                        "日程提醒",
                        "明天有「$eventTitle」$body",
                    )
                }
                RemindBeforeMode.HOUR_2 -> {
                    addIfUpcoming(
                        "schedule-$eventId-advance",
                        nextEventDate.atTime(eventTime.hour, eventTime.minute).minusHours(2),
                        "日程提醒",
                        "2 小时后有「$eventTitle」$body",
                    )
                }
                RemindBeforeMode.HOUR_1 -> {
                    addIfUpcoming(
                        "schedule-$eventId-advance",
                        nextEventDate.atTime(eventTime.hour, eventTime.minute).minusHours(1),
                        "日程提醒",
                        "1 小时后有「$eventTitle」$body",
                    )
                }
                RemindBeforeMode.MIN_30 -> {
                    addIfUpcoming(
                        "schedule-$eventId-advance",
                        nextEventDate.atTime(eventTime.hour, eventTime.minute).minusMinutes(30),
                        "日程提醒",
                        "30 分钟后有「$eventTitle」$body",
                    )
                }
            }
        }

        // Read before taking the lock, so a generation change after this point makes the drain
        // loop skip this list.
        val gen = generation
        val snap = Snapshot(gen, reminders)
        synchronized(lock) {
            snapshot = snap
            val existingJob = job
            // A loop that is still running will pick up the snapshot stored above on its next
            // pass, so the existing job is returned instead of starting another.
            if (launched && existingJob != null) return existingJob
            launched = true
            // Drains the latest pending snapshot; a newer refresh replaces the pending one.
            val newJob = scope.launch {
                while (true) {
                    // Taking the snapshot and clearing launched happen under the same lock as
                    // refresh's check, so each new snapshot is either drained by this loop or
                    // causes refresh to launch a new one.
                    val pending = synchronized(lock) {
                        val next = snapshot
                        snapshot = null
                        if (next == null) launched = false
                        next
                    } ?: break
                    if (pending.generation == generation) {
                        // scheduleAll runs holding cacheLock.
                        synchronized(cacheLock) {
                            scheduleAll(pending.reminders)
                        }
                    }
                }
            }
            job = newJob
            return newJob
        }
    }
}
