/*
 * Checks that after an app update, which the loop imitates by returning every skin group's
 * launcher alias to its manifest state, the MY_PACKAGE_REPLACED broadcast makes
 * LauncherIconReceiver restore the chosen MOCHI icon, so that it is the only group SkinSupport
 * reports available.
 */
package com.lordalor.app.ui.theme

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.icons.SkinGroup
import app.icons.SkinSupport
import app.icons.ThemeOptionSetter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherIconReceiverTest {
    @Test
    fun anUpdateBringsBackTheChosenLauncherIcon() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ThemeOptionSetter.setSelected(SkinGroup.MOCHI, true)
        // an update puts every launcher alias back to its manifest state
        for (group in SkinGroup.entries) context.packageManager.setComponentEnabledSetting(
            ComponentName(context.packageName, group.component), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0)
        // The receiver is called directly with the broadcast's intent; no broadcast goes through
        // the system.
        LauncherIconReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(listOf(SkinGroup.MOCHI), SkinGroup.entries.filter(SkinSupport::isAvailable))
    }
}
