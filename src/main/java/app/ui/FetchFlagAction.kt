/*
 * Fetches notification preferences, returning any thrown exception as a failed Result.
 */
package app.ui

import com.lordalor.app.data.SyncService as NotificationPrefsRepository

internal suspend fun loadNotificationPrefs(): Result<Boolean?> {
    val prefsResult = runCatching { NotificationPrefsRepository.fetchNotificationPrefs() }
    return prefsResult
}
