/*
 * Robolectric tests for three app-level reactions. A boot broadcast re-arms only the enabled
 * alarms held in AppStore. A payment attempt on a device with no payment app ends in a toast and
 * leaves billing unpaid. Losing and then regaining the network shows two tips in turn. Each test
 * drives the real entry point (a broadcast, BillingManager, or the network callback), then idles
 * the main looper or polls before it asserts.
 */
package com.lordalor.app

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.billing.purchase.BillingManager
import app.billing.purchase.PaymentState
import app.ui.dedicatedPay
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm
import com.lordalor.app.data.NetworkAvailabilityCallback
import evtedex.AlarmScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The boot receiver's reschedule and the WeChat payment's start, as the first commit's WorkDispatcher and MultiLambda run them. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Installed before every test, so each one starts with AndroidKeyStoreStandIn in place.
     */
    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun afterABootTheEnabledAlarmsAreScheduledAgain() {
        AppStore.initialize()
        val on = CoupleAlarm(time = "07:30", message = "起床", isEnabled = true)
        val off = CoupleAlarm(time = "22:00", message = "睡觉", isEnabled = false)
        AppStore.alarms = listOf(on, off)
        // Any alarm already held for the enabled entry is cancelled first, so the later presence
        // check can only pass if the boot path scheduled it again.
        AlarmScheduler.cancelAlarm(on.id)
        val manager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Reads the alarm_id extra from every pending intent the shadow AlarmManager holds. It is
        // a lambda so that each call re-reads the current list.
        val held = { manager.scheduledAlarms.mapNotNull { shadowOf(it.operation).savedIntent.getStringExtra("alarm_id") } }
        assertFalse(on.id in held())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // The reschedule may finish off the main thread. The loop polls every 20 ms for up to 10 s
        // before the assertions.
        val until = System.currentTimeMillis() + 10_000
        while (on.id !in held() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(on.id in held())
        assertFalse(off.id in held())
    }

    @Test
    fun aPaymentWithoutWeChatIsRefusedAndMembershipStaysUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.dedicatedPay(activity, "yearly")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未检测到微信，请先安装微信后再试", ShadowToast.getTextOfLatestToast())
        assertFalse(PaymentState.inProgress.value)
        assertFalse(BillingManager.isMember)
    }

    @Test
    fun theNetworksLossAndReturnShowATip() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val network = NetworkAvailabilityCallback {}
        val shown = { text: String -> compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // The callback gets the currently active network. onLost and onAvailable are called
        // directly, so connectivity itself never changes.
        val active = app.getSystemService(ConnectivityManager::class.java)!!.activeNetwork!!
        network.onLost(active)
        compose.waitUntil(5_000) { shown("网络不太顺，内容会先存在本机，恢复后自动同步") }
        network.onAvailable(active)
        compose.waitUntil(5_000) { shown("网络恢复了，正在把本机的内容同步上去") }
    }
}
