/*
 * Suspends until the job returned by ReminderScheduler.restoreAll completes.
 */
package evtedex

// Waits for the reminder restore job to finish.
internal suspend fun bootSuspendJob() {
    ReminderScheduler.restoreAll().join()
}
