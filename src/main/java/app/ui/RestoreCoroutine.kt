/*
 * Sends the notification preference to SyncService and swallows any failure.
 */
package app.ui

import com.lordalor.app.data.SyncService

suspend fun restoreCoroutine(enabled: Boolean) {
    try {
        SyncService.updateNotificationPrefs(enabled)
    } catch (_: Throwable) {
    }
}
