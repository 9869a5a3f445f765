/*
 * After the app package is replaced, this reapplies the launcher icon and discards any exception,
 * so a failure cannot propagate out of onReceive.
 */
package com.lordalor.app.ui.theme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.icons.ThemeOptionSetter

class LauncherIconReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            runCatching { ThemeOptionSetter.reapplyLauncherIcon() }
        }
    }
}
