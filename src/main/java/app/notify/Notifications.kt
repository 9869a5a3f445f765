package app.notify

import android.content.Context
import app.push.PushNotifications

/** Notification permission checks, as the screens read them. */
object Notifications {
    fun enabled(context: Context): Boolean = PushNotifications.notificationsEnabled(context)
}
