package com.lordalor.app.alarms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lordalor.app.MainActivity
import com.lordalor.app.R
import com.lordalor.app.data.CoupleAlarm
import evtedex.AlarmActionFunction
import evtedex.fireAlarm
import evtedex.runAlarmLabel
import evtedex.runAlarmSchedule
import evtedex.runThenFinish
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fired by AlarmManager for couple alarms (and their snoozes). A ring shows a full-screen alarm
 * notification that opens MainActivity's ring screen; its two buttons come back here as
 * [ACTION_SNOOZE] and [ACTION_ACK].
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val alarmId = intent.getStringExtra("alarm_id")
        val notificationId = intent.getIntExtra("alarm_notification_id", 20000)
        when (intent.action) {
            ACTION_SNOOZE -> {
                NotificationManagerCompat.from(context).cancel(notificationId)
                val minutes = intent.getIntExtra("alarm_snooze_minutes", 10)
                if (alarmId != null) finishLater { runAlarmSchedule(minutes, alarmId) }
            }
            ACTION_ACK -> {
                NotificationManagerCompat.from(context).cancel(notificationId)
                if (alarmId != null) finishLater { runAlarmLabel(alarmId) }
            }
            else -> fireAlarm(this, context, notificationId, intent.getBooleanExtra("alarm_is_snooze", false), alarmId, intent)
        }
    }

    private fun finishLater(block: suspend () -> Unit) {
        val pending = goAsync()
        scope.launch { runThenFinish(block, pending) }
    }

    fun showAlarm(context: Context, alarm: CoupleAlarm, notificationId: Int, isSnooze: Boolean) {
        val ring = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("ring_alarm_id", alarm.id)
            putExtra("ring_alarm_time", alarm.time)
            putExtra("ring_alarm_message", alarm.message)
            putExtra("ring_alarm_ringtone", alarm.ringtone)
            putExtra("ring_alarm_category", alarm.category)
            putExtra("ring_alarm_snooze", alarm.snoozeMinutes)
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val open = PendingIntent.getActivity(context, notificationId, ring, flags)
        val snooze = Intent(context, AlarmReceiver::class.java).setAction(ACTION_SNOOZE).putExtra("alarm_id", alarm.id)
        AlarmActionFunction(alarm, 0).invoke(snooze)
        val ack = Intent(context, AlarmReceiver::class.java).setAction(ACTION_ACK)
            .putExtra("alarm_id", alarm.id).putExtra("alarm_notification_id", notificationId)
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "情侣闹钟", NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(if (isSnooze) "稍后提醒 · ${alarm.time}" else "闹钟 · ${alarm.time}")
            .setContentText(alarm.message)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(open)
            .setFullScreenIntent(open, true)
            .setAutoCancel(true)
            .addAction(0, "${alarm.snoozeMinutes} 分钟后", PendingIntent.getBroadcast(context, notificationId + 1, snooze, flags))
            .addAction(0, "知道啦", PendingIntent.getBroadcast(context, notificationId + 2, ack, flags))
            .build()
        manager.notify(notificationId, notification)
    }

    companion object {
        const val ACTION_SNOOZE = "com.lordalor.app.alarms.SNOOZE"
        const val ACTION_ACK = "com.lordalor.app.alarms.ACK"
        private const val CHANNEL = "couple_alarms"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
