package app.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.lordalor.app.data.AppPreferences

/**
 * Push notification state:
 * - fixed notification ids
 * - channel definition with a raw sound resource
 */
object PushNotifications {
    /**
     * Volatile so a write on one thread is seen by the others.
     */
    @Volatile
    var initialized: Boolean = false

    /** MainActivity's name for [initialized]: set between onStart and onStop, so a push for a route is left to the open app. */
    var isAppInForeground: Boolean get() = initialized; set(value) { initialized = value }

    /**
     * Stays null until a save succeeds.
     */
    var notificationId: Int? = null

    /**
     * Read once, on first access to this object.
     */
    @JvmField var lastUploadedToken: String? = AppPreferences.getPreferences().getString("push.lastUploadedToken", null)

    val pushTypes: Set<String> = setOf(
        "whisper", "interact", "quiz", "capsule", "bucket", "savings",
        "schedule", "period", "diary", "photo", "anniversary",
    )

    // The names other callers use for the channel types and the channel setup.
    val channelTypes: Set<String> get() = pushTypes
    fun createNotificationChannel(context: Context) = createChannel(context)
    fun token(): String? = lastUploadedToken
    val allIds: IntArray get() = notificationIds

    /** The badge count the server holds, once sent: the first commit's saveNotificationId sends and keeps it. */
    val lastBadgeCount: Int? get() = notificationId
    suspend fun updateBadge(count: Int) = saveNotificationId(count)

    /** Fixed notification ids 1000..1011. */
    val notificationIds: IntArray = intArrayOf(1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011)

    @SuppressLint("WrongConstant")
    fun createChannel(context: Context) {
        // Without a NotificationManager, no channel is created.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Recreating an existing channel doesn't change its sound, so a different sound needs a
        // new channel id.
        val uri = Uri.parse("android.resource://" + context.packageName + "/2131755015")
        manager.createNotificationChannel(NotificationChannel(
            "couple_messages_v2",
            "\u604b\u4eba\u6d88\u606f",
            4,
        ).apply {
            setSound(
                uri,
                AudioAttributes.Builder()
                    .setUsage(5)
                    .setContentType(4)
                    .build(),
            )
        })
        // Replaced by "couple_messages_v2".
        manager.deleteNotificationChannel("couple_messages")
    }

    @JvmStatic fun notificationsEnabled(context: Context): Boolean {
        // If the check throws, notifications are reported as enabled.
        return runCatching { NotificationManagerCompat.from(context).areNotificationsEnabled() }
            .getOrDefault(true)
    }
}
