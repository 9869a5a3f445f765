/*
 * End-to-end Robolectric tests of home and the interactions tab. Each test signs a fresh phone
 * number in through the UI against a backend started once per class on port 8080. Where a partner
 * is needed, a second user acts through the backend's HTTP API with its own bearer token. Sign-in
 * must come before any pairing, because pairWithApp joins with the app user's session and then
 * loads the couple by that uid. Afterwards the test logs out and clears the agreed terms, so the
 * next test sees the welcome flow again.
 */
package com.lordalor.app

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import app.billing.purchase.BillingManager
import app.ui.CampaignRepository
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.EventType
import com.lordalor.app.data.RealtimeSocketManager
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Home and interactions as a person walks them from the start, with a partner acting through the backend's API. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class HomeJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The controller is built per test instance. signIn calls setup() on it, so nothing is on
     * screen until then.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    /**
     * Polls for up to 10 s for any node whose text contains the given string.
     */
    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks the first node whose text contains the string. performScrollTo throws for nodes
     * outside a scrollable container, so it is wrapped in runCatching and the click happens either
     * way.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text, substring = true)[0].also { runCatching { it.performScrollTo() } }.performClick()

    private fun signIn(phone: String) {
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        CampaignRepository.previewMode = true // the campaign popup over home is CampaignJobsTest's
        activity.setup()
        // the terms show once per process (the preferences object outlives a test)
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) tap("同意并继续")
        // Field 0 is the phone number; after 获取验证码 the code goes into field 1.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        tap("获取验证码")
        // the app has the send's answer (登录 waits for it)
        compose.waitUntil(10_000) { server.Main.smsCode(phone) != null && compose.onAllNodesWithText("重发", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.Main.smsCode(phone))
        tap("登录")
        shows("开始使用")
        // The first text field on the welcome step takes the display name. 开始使用 then leads to
        // home.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
        tap("开始使用")
        shows("首页")
    }

    /** The partner: a second user on the backend's HTTP API. */
    private inner class Partner(phone: String) {
        /**
         * Set once in init from the verify response and sent as the bearer on every api call.
         */
        val token: String
        val id: String
        init {
            // Sends an SMS, then reads the code straight from the in-process server to verify. The
            // app's own login UI is never touched here.
            api("POST", "auth/sms/send", JSONObject().put("phone", phone).put("scene", "auth"))
            val auth = JSONObject(api("POST", "auth/sms/verify", JSONObject().put("phone", phone).put("code", server.Main.smsCode(phone))))
            token = auth.getString("accessToken")
            id = auth.getJSONObject("user").getString("id")
        }
        fun api(method: String, path: String, body: JSONObject? = null): String = request(method, path, body, token)
        /** Creates the couple and has the app's user join it. */
        fun pairWithApp() {
            // The order matters: the partner creates the couple, the app user joins with its
            // pairing_code, and loadCouple then pulls the couple into the app's state.
            val code = JSONObject(api("POST", "couple", JSONObject().put("togetherDate", "2024-02-14"))).getString("pairing_code")
            call { SyncService.joinCouple(code) }
            call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
        }
    }

    /**
     * Builds the URL from the class's base and writes the JSON body only when one is given. The
     * reply is read as UTF-8. The status is not checked, so an error status surfaces as the
     * IOException that HttpURLConnection throws from inputStream.
     */
    private fun request(method: String, path: String, body: JSONObject?, token: String? = null): String {
        val c = URL("$base/api/v1/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun twoMissedDaysAreBackfilledAndCounted() {
        signIn("13700000041")
        val today = LocalDate.now()
        for (day in listOf(today.minusDays(1), today.minusDays(2))) {
            // Clickable nodes that have neither text nor a content description. The last of them
            // is the one scrolled to and opened.
            compose.onAllNodes(hasClickAction() and SemanticsMatcher("no label") {
                it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
            }).let { it[it.fetchSemanticsNodes().size - 1] }.also { it.performScrollTo() }.performClick()
            tap("补签")
            val label = day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))
            // Pages back only when this day's month differs from yesterday's. For example, with
            // today on the 2nd, the day two back lies in the previous month.
            if (day.month != today.minusDays(1).month) tap("Change to previous month")
            compose.onAllNodes(hasText(label, substring = true))[0].performClick()
            // onNodeWithText needs exactly one match here. The assertions that follow want both
            // days in AppStore.checkins, a streak of 2, and one ♥ per backfilled day.
            compose.onNodeWithText("补签").performClick()
            compose.waitForIdle()
        }
        assertEquals(setOf(today.minusDays(1), today.minusDays(2)), AppStore.checkins)
        assertEquals(2, AppStore.getStreakDays())
        assertEquals(2, compose.onAllNodesWithText("♥").fetchSemanticsNodes().size)
    }

    @Test
    fun theDayRollsOverAtMidnight() {
        signIn("13700000042")
        val before = AppStore.dayTick
        val now = LocalDateTime.now()
        // Advances the compose main clock to one second past the next midnight. At 23:59:00 that
        // is 61 000 ms. dayTick must then be exactly one higher.
        compose.mainClock.advanceTimeBy(Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis() + 1_000)
        assertEquals(before + 1, AppStore.dayTick)
    }

    @Test
    fun aHeldHeartReachesThePartnerAndTheirArrivalShowsAndIsRead() {
        // Cleared so that the wait below can only pass once sign-in has opened a new socket.
        RealtimeSocketManager.client = null
        signIn("13700000043")
        val partner = Partner("13700000044")
        partner.pairWithApp()
        // Waits until the server reports this uid online, so the partner's interaction is pushed
        // live rather than picked up by a later load.
        until { RealtimeSocketManager.client != null && server.Main.online(base!!, AuthSessionManager.getUid()!!) }
        // the partner's heart arrives while home is open: the 互动 tab shows its badge
        partner.api("POST", "interactions", JSONObject().put("sender_id", partner.id).put("kind", "想你").put("content", "我想你了")
            .put("created_at", java.time.Instant.now().toString()))
        until { AppStore.unreadCount == 1 }
        tap("互动")
        shows("TA 也想你了")
        until { AppStore.unreadCount == 0 }
        // The read state has to reach the backend too: the first row of the partner's list must
        // come back with is_read true.
        until { JSONArray(partner.api("GET", "interactions")).getJSONObject(0).getBoolean("is_read") }
        // holding the heart for 2.5 s sends a heart the partner's couple row counts
        compose.onNodeWithText("点一下，或按住不放", substring = true).performScrollTo()
        val heart = compose.onAllNodes(hasClickAction() and SemanticsMatcher("heart") {
            // The heart is found by shape: clickable, no text, square, and at least 100 px wide.
            it.config.getOrNull(SemanticsProperties.Text) == null && it.size.width == it.size.height && it.size.width >= 100
        })[0]
        heart.performTouchInput { down(center) }
        Thread.sleep(2_500) // heartButton times the press by the wall clock
        heart.performTouchInput { up() }
        shows("全给你了") // a hold of 2.3 s or more: FeedbackLevel.FULL
        until {
            val couple = JSONObject(partner.api("GET", "couple"))
            // Picks whichever hearts column is not the partner's, so the check holds whether the
            // partner is user1 or user2 in the couple row.
            couple.getInt(if (couple.getString("user1_id") == partner.id) "user2_hearts" else "user1_hearts") == 1
        }
        val sent = JSONArray(partner.api("GET", "interactions")).getJSONObject(0)
        assertEquals("想你", sent.getString("kind"))
        // The reported press length must cover at least the 2 500 ms slept above.
        assertTrue(sent.getInt("charge_ms") >= 2_500)
        // two taps in a row: the second names the run (SingleStatus.AGAIN), each sends a heart
        heart.performClick()
        heart.performClick()
        shows("又来一颗")
        until {
            val couple = JSONObject(partner.api("GET", "couple"))
            // One heart from the hold plus two from the taps gives 3.
            couple.getInt(if (couple.getString("user1_id") == partner.id) "user2_hearts" else "user1_hearts") == 3
        }
    }

    @Test
    fun theSkinsSceneShowsOnHomeAndThePickerChangesIt() {
        signIn("13700000045")
        tap("我的")
        compose.onNodeWithText("主题").performScrollTo().performClick()
        compose.waitForIdle()
        tap("clear")
        activity.get().onBackPressedDispatcher.onBackPressed()
        tap("首页")
        shows("小朝在等你点亮今天的灯")
        // a member theme stays locked for a non-member
        compose.onNodeWithContentDescription("场景主题").performClick()
        shows("会员主题需开通会员后使用")
        tap("山顶")
        // Tapping a member theme as a non-member leaves the theme unchanged at COURTYARD.
        assertEquals(EventType.COURTYARD, AppStore.theme)
        tap("完成")
        BillingManager.setMember(true)
        try {
            compose.onNodeWithContentDescription("场景主题").performClick()
            tap("山顶")
            tap("完成")
            assertEquals(EventType.PEAK, AppStore.theme)
            compose.onNodeWithContentDescription("场景主题").assertExists()
        } finally {
            BillingManager.setMember(false)
        }
    }

    // Signed out, and the terms not yet agreed (the preferences object outlives a test): as a fresh install.
    @After fun signOut() {
        call { AuthSessionManager.logout() }
        settle()
        AppPreferences.preferences.edit().remove("legal.agreedTermsVersion").commit()
    }

    companion object {
        private var base: String? = null
        /**
         * Runs once per class. base is kept for request and for stopping the server in stop.
         */
        @BeforeClass @JvmStatic fun server() { AndroidKeyStoreStandIn.install(); base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
