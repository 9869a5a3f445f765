package evtedex

import kotlinx.coroutines.Job

/** Schedules the reminders again from the stored data (after boot or a restore); the name callers use for refresh. */
fun ReminderScheduler.restoreAll(): Job = refresh()
