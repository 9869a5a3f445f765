/*
 * Drives MainActivity under Robolectric as a new user: it clears the stored SMS cooldown, agrees
 * to the terms if they show, signs in with the code the in-process server.Main backend issues,
 * sets a nickname and opens the membership page from 我的. It then checks two payment paths. The
 * Google Play button ends on the message BillingManager publishes in errorState. A WeChat order
 * created on the backend and reported paid through PaymentState ends with the 支付未完成 toast, because
 * the backend still says NOTPAY. The server runs for the whole class, and each test's teardown
 * undoes the sign-in and the agreed terms.
 */
package com.lordalor.app

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.billing.purchase.BillingManager
import app.billing.purchase.PaymentState
import app.ui.CampaignRepository
import app.ui.PaymentResultAction
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.SyncService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The membership page as a non-member meets it: a Google Play subscription and a WeChat order, each ending unpaid. */
@RunWith(RobolectricTestRunner::class)
class MembershipJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    /**
     * Waits up to 10 s for any node whose text contains the given text; waitUntil throws on
     * timeout and fails the test.
     */
    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Tries to scroll the first matching node into view but ignores a failed scroll, such as a
     * node outside any scrollable container, so the click still happens.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text, substring = true)[0].also { runCatching { it.performScrollTo() } }.performClick()

    @Test
    fun aPlaySubscriptionAndAWeChatOrderEachEndUnpaidWithTheAppsMessage() {
        CampaignRepository.previewMode = true // the campaign popup over home is CampaignJobsTest's
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        // The first page is either the terms or, once they have been agreed in this process, the
        // sign-in form, so the wait accepts either one.
        compose.waitUntil(10_000) { listOf("同意并继续", "获取验证码").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) tap("同意并继续")
        // Before a code is sent, the phone number is the first text field; the code goes into the
        // second field below.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("13700000071")
        tap("获取验证码")
        // smsCode stays null until the backend has sent a code to this phone.
        compose.waitUntil(10_000) { server.Main.smsCode("13700000071") != null }
        shows("重发") // the app has the answer too: 登录 takes a code only once one was sent
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.Main.smsCode("13700000071"))
        tap("登录")
        shows("开始使用")
        // On the page after sign-in, the first text field takes the nickname.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
        tap("开始使用")
        shows("首页")
        tap("我的")
        tap("开通后双方共享")
        // Google Play: no billing service here, so the page shows billing's own error and nothing is bought
        tap("Google Play 订阅")
        // The wait ends only when errorState holds a non-null message and that exact text is on
        // screen.
        compose.waitUntil(10_000) { BillingManager.errorState.value?.let { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } == true }
        // WeChat reports an order paid (WXPayEntryActivity's answer): the backend still has it NOTPAY, so it ends unpaid
        val order = call { SyncService.createWxOrder("yearly") }.outTradeNo
        // PaymentState is filled the way a WeChat answer fills it: the order to check, a callback
        // on the running activity, then a published success.
        PaymentState.orderId = order
        PaymentState.resultCallback = PaymentResultAction(activity.get(), 1)
        PaymentState.publish(null, true)
        // Robolectric's main looper is paused, so this loop moves it on 500 ms at a time, with
        // short sleeps for background work, for at most 20 s.
        val until = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() != "支付未完成" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(20)
        }
        // Repeats the loop's condition, so a timeout fails here and shows the toast text that was
        // actually last.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        // Confirms that the backend never marked the order paid and that the app did not grant
        // membership.
        assertEquals("NOTPAY", call { SyncService.wxOrderStatus(order) }.status)
        assertFalse(BillingManager.isMember)
    }

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()

    /**
     * Turns preview mode off, logs out, settles and forgets the agreed terms version, so the next
     * test starts at the terms page again.
     */
    @After fun signOut() {
        CampaignRepository.previewMode = false
        call { AuthSessionManager.logout() }
        settle()
        AppPreferences.preferences.edit().remove("legal.agreedTermsVersion").commit()
    }

    companion object {
        /**
         * base is lateinit and set here, and stop() uses it after every test in the class has run.
         */
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { server.Main.stop(base) }
        private lateinit var base: String
    }
}
