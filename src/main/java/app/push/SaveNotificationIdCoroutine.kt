package app.push

import com.lordalor.app.data.SyncService

/** Sends [id] to the sync service and keeps it locally once that succeeds. */
suspend fun saveNotificationId(id: Int) {
    // Failures are swallowed, and notificationId keeps its previous value.
    kotlin.runCatching {
        SyncService.updateBadgeCount(id)
    }.onSuccess {
        PushNotifications.notificationId = id
    }
}
