package com.lordalor.app

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.purchase.BillingManager
import app.billing.purchase.PaymentState
import app.ui.dedicatedPay
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CoupleAlarm
import evtedex.AlarmScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The boot receiver's reschedule and the WeChat payment's start, as the first commit's WorkDispatcher and MultiLambda run them. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun afterABootTheEnabledAlarmsAreScheduledAgain() {
        AppStore.initialize()
        val on = CoupleAlarm(time = "07:30", message = "起床", isEnabled = true)
        val off = CoupleAlarm(time = "22:00", message = "睡觉", isEnabled = false)
        AppStore.alarms = listOf(on, off)
        AlarmScheduler.cancelAlarm(on.id)
        val manager = shadowOf(app.getSystemService(AlarmManager::class.java))
        val held = { manager.scheduledAlarms.mapNotNull { shadowOf(it.operation).savedIntent.getStringExtra("alarm_id") } }
        assertFalse(on.id in held())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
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
}
