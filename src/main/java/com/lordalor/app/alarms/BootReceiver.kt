package com.lordalor.app.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import evtedex.WorkDispatcher
import kotlin.concurrent.thread

/** After a reboot (or a clock change) re-arms the couple alarms and local reminders off the main thread. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> {
                val work = WorkDispatcher(this, goAsync())
                thread(name = "boot-restore") { work.invoke() }
            }
        }
    }
}
