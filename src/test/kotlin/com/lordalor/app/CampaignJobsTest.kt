package com.lordalor.app

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.ui.CampaignRepository
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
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
import java.time.LocalDate

/** The campaign as a person meets it from the start: the popup, the banner, the page with the couple's progress, a referral code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class CampaignJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) = compose.onAllNodesWithText(text, substring = true)[0].also { runCatching { it.performScrollTo() } }.performClick()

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
    fun thePopupIsRecordedAndThePageCountsTheCouplesCheckInsAndRefusesAWrongCode() {
        CampaignRepository.impressionRecorded = false // once per process: an earlier class may have shown it
        CampaignRepository.previewMode = false // an earlier class may have turned the popup off
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        compose.waitUntil(10_000) { listOf("同意并继续", "获取验证码").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) tap("同意并继续")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("13700000061")
        tap("获取验证码")
        compose.waitUntil(10_000) { server.Main.smsCode("13700000061") != null }
        shows("重发") // the app has the answer too: 登录 takes a code only once one was sent
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.Main.smsCode("13700000061"))
        tap("登录")
        shows("开始使用")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
        tap("开始使用")
        // the popup over home (PaperPageContent kind 1); its showing reaches the backend once
        shows("最多 17 天")
        shows("小屋活动") // its small title is the campaign's; the hero's (with its line break) is the page's headline
        compose.waitUntil(10_000) { server.Main.campaignEvents(base).contains("neighbors-2026 popup_impression ${AuthSessionManager.getUid()}") }
        tap("以后再说")
        // the partner pairs and checks in twice: the page's check-in task counts the couple's days
        val phone = "13700000062"
        request("POST", "auth/sms/send", JSONObject().put("phone", phone).put("scene", "auth"))
        val token = JSONObject(request("POST", "auth/sms/verify", JSONObject().put("phone", phone).put("code", server.Main.smsCode(phone)))).getString("accessToken")
        val code = JSONObject(request("POST", "couple", JSONObject().put("togetherDate", "2024-02-14"), token)).getString("pairing_code")
        call { SyncService.joinCouple(code) }
        call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
        for (day in 1L..2L) request("POST", "checkins", JSONObject().put("date", LocalDate.now().minusDays(day).toString()), token)
        tap("三件小事换会员") // the home banner
        shows("2 / 7")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("NOPE42")
        compose.onAllNodesWithText("绑定")[0].performClick()
        shows("邀请码不存在")
        assertTrue(compose.onAllNodesWithText("NOPE42").fetchSemanticsNodes().isNotEmpty())
    }

    @After fun signOut() {
        call { AuthSessionManager.logout() }
        settle()
        AppPreferences.preferences.edit().remove("legal.agreedTermsVersion").commit()
    }

    companion object {
        private lateinit var base: String
        @BeforeClass @JvmStatic fun server() { AndroidKeyStoreStandIn.install(); base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { server.Main.stop(base) }
    }
}
