package com.lordalor.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import com.lordalor.app.data.ApiClient
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.UpdateChecker
import java.net.HttpURLConnection
import java.time.LocalDate
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode

/** The account jobs as a person walks them from the start: sign-in messages and captcha, onboarding, phone change, log out, deletion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    /** Waits up to ten seconds of real time (network calls run in it) for [condition]. */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "still waiting" }
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }

    private fun shows(text: String) =
        until { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun empty() = hasSetTextAction() and SemanticsMatcher("empty") {
        it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
    }

    /** A captcha is handed out and the dialog holds it (its spinner gone), so an answer goes out with its id. */
    private fun captchaLoaded() = until {
        server.Main.captchaText() != null &&
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
    }

    private fun type(text: String) = compose.onAllNodes(empty())[0].performTextInput(text)

    /** Another phone asks the backend for a code, as the app does. */
    private fun sendElsewhere(phone: String) {
        val http = URL("$base/api/v1/auth/sms/send").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write(JSONObject().put("phone", phone).put("scene", "auth").toString().toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    /** The backend's state: the replacement keeps it in memory (read for checks, and to let a send's minute pass). */
    private fun backend(name: String): Any? {
        val running = server.Main::class.java.getDeclaredField("RUNNING").apply { isAccessible = true }.get(null) as Map<*, *>
        val main = running[base]!!
        return main.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(main)
    }

    @Suppress("UNCHECKED_CAST")
    private fun user(phone: String) = (backend("users") as Map<*, *>)[(backend("phones") as Map<*, *>)[phone]]!!

    private fun minutePasses(phone: String) = (backend("sends") as Map<String, MutableList<Long>>)[phone]!!.replaceAll { it - 61_000 }

    private fun profile(phone: String): JSONObject {
        val user = user(phone)
        return user.javaClass.getDeclaredField("prof").apply { isAccessible = true }.get(user) as JSONObject
    }

    /** Each test starts and ends signed out on fresh preferences (the app keeps both across tests in one sandbox), its store sealed as on a phone. */
    @Before @After fun signedOut() {
        AndroidKeyStoreStandIn.install()
        // an update check that a recreated page started resumes on the compose test dispatcher, which turns only here
        compose.waitUntil(10_000) { !UpdateChecker.isChecking.value }
        settle()
        ApiClient.clearSession()
        AuthSessionManager.clearLocalState()
        AuthSessionManager.prefs.edit().clear().commit()
        AppPreferences.preferences.edit().remove("appLockEnabled").remove("review.firstSeenDay").remove("review.lastAskedDay")
            .remove("review.lastAskedVersion").remove("review.promptCount").remove("review.never").commit()
    }

    /** Back on the sign-in page. */
    private fun backAtSignIn() {
        until { AuthSessionManager.getUid() == null }
        shows("与相爱的人一起朝朝暮暮！")
    }

    private fun startAt(phone: String) {
        activity.setup()
        compose.onNodeWithText("同意并继续").performClick()
        type(phone)
    }

    @Test
    fun aRefusedResendAndAWrongCodeShowTheirMessages() {
        val phone = "13800000021"
        sendElsewhere(phone)
        startAt(phone)
        compose.onNodeWithText("获取验证码").performClick()
        shows("发送太频繁")
        shows("重发")
        type("000000")
        compose.onNodeWithText("登录").performClick()
        shows("验证码不对")
        compose.onNode(hasText("000000")).performTextClearance()
        type(server.Main.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        shows("开始使用")
    }

    @Test
    fun afterThreeSendsTheCaptchaIsAnsweredAndTheCodeArrives() {
        val phone = "13800000022"
        repeat(3) { sendElsewhere(phone); minutePasses(phone) }
        val before = server.Main.smsCode(phone)
        startAt(phone)
        compose.onNodeWithText("获取验证码").performClick()
        shows("安全验证")
        captchaLoaded()
        compose.onAllNodes(empty()).let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput("0000")
        compose.onNodeWithText("发送短信验证码").performClick()
        shows("图形验证码不对")
        until { compose.onAllNodes(empty()).fetchSemanticsNodes().size > 1 }
        captchaLoaded()
        compose.onAllNodes(empty()).let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput(server.Main.captchaText())
        compose.onNodeWithText("发送短信验证码").performClick()
        until { server.Main.smsCode(phone) != before }
        shows("重发")
        type(server.Main.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        shows("开始使用")
    }

    @Test
    fun aNewUserSetsNicknameAndGender() {
        val phone = "13800000023"
        startAt(phone)
        compose.onNodeWithText("获取验证码").performClick()
        until { server.Main.smsCode(phone) != null }
        shows("重发")
        type(server.Main.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        shows("开始使用")
        type("小满")
        compose.onNodeWithText("男生").performClick()
        compose.onNodeWithText("开始使用").performClick()
        shows("首页")
        until { profile(phone).optString("gender") == "male" }
        assertEquals("小满", profile(phone).getString("nickname"))
    }

    /** Taps the first node showing [text], scrolled into view (rows below the fold). */
    private fun tap(text: String) = compose.onAllNodesWithText(text)[0].also { runCatching { it.performScrollTo() } }.performClick()

    private fun lastEmpty() = compose.onAllNodes(empty()).let { it[it.fetchSemanticsNodes().size - 1] }

    /** A new user signed in and onboarded; the minute of the sign-in code has passed. */
    private fun signedIn(phone: String, page: String? = "设置") {
        startAt(phone)
        compose.onNodeWithText("获取验证码").performClick()
        until { server.Main.smsCode(phone) != null }
        shows("重发")
        type(server.Main.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        shows("开始使用")
        type("小满")
        compose.onNodeWithText("开始使用").performClick()
        shows("首页")
        minutePasses(phone)
        tap("我的")
        page?.let { tap(it) }
    }

    /** A code button of the open card: the captcha first, answered, then the code to [phone] (or the backend's refusal). */
    private fun codeVia(button: Int, phone: String, refused: Boolean = false): String {
        val before = server.Main.smsCode(phone)
        compose.onAllNodesWithText("获取验证码")[button].performClick()
        shows("安全验证")
        until { compose.onAllNodes(empty()).fetchSemanticsNodes().size > 1 }
        captchaLoaded()
        lastEmpty().performTextInput(server.Main.captchaText())
        compose.onNodeWithText("发送短信验证码").performClick()
        if (refused) shows("发送太频繁") else until { server.Main.smsCode(phone) != before }
        until { compose.onAllNodesWithText("安全验证").fetchSemanticsNodes().isEmpty() }
        return server.Main.smsCode(phone)
    }

    @Test
    fun theBoundPhoneIsChangedWithCodesToBothPhones() {
        signedIn("13800000024")
        compose.onNodeWithText("账号与安全").performClick()
        compose.onNodeWithText("手机号").performClick()
        // a code went to the old phone elsewhere a moment ago: its send is refused, and the new phone's card still sends
        sendElsewhere("13800000024")
        codeVia(0, "13800000024", refused = true)
        compose.onAllNodes(empty())[1].performTextInput("13800000025")
        codeVia(0, "13800000025")
        compose.onNodeWithText("✕").performClick()
        minutePasses("13800000024")
        minutePasses("13800000025")
        compose.onNodeWithText("手机号").performClick()
        shows("更换手机号")
        type(codeVia(0, "13800000024"))
        type("13800000025")
        type(codeVia(0, "13800000025"))
        compose.onNodeWithText("确认更换").performClick()
        until { compose.onAllNodesWithText("更换手机号").fetchSemanticsNodes().isEmpty() }
        shows("138****0025")
        assertEquals((backend("phones") as Map<*, *>)["13800000025"], AuthSessionManager.getUid())
    }

    @Test
    fun logOutReachesTheBackendAndReturnsToSignIn() {
        signedIn("13800000026")
        val refresh = ApiClient.refreshToken
        // the sign-in code's minute has passed
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        compose.onNodeWithText("退出登录").performClick()
        compose.onNodeWithText("确定退出").performClick()
        backAtSignIn()
        assertFalse((backend("byRefresh") as Map<*, *>).containsKey(refresh))
        // signing in again finds the account as it was left
        type("13800000026")
        compose.onNodeWithText("获取验证码").performClick()
        shows("重发")
        type(server.Main.smsCode("13800000026"))
        compose.onNodeWithText("登录").performClick()
        shows("首页")
        assertEquals("小满", AppStore.profile.myName)
    }

    @Test
    fun theAccountIsDeletedWithAnSmsCode() {
        signedIn("13800000027")
        compose.onNodeWithText("账号与安全").performClick()
        compose.onNodeWithText("注销账号").performClick()
        type(codeVia(0, "13800000027"))
        compose.onNodeWithText("永久删除账号").performClick()
        backAtSignIn()
        assertFalse((backend("phones") as Map<*, *>).containsKey("13800000027"))
    }

    @Test
    fun aSessionRefusedOnRefreshSignsOutWithItsMessage() {
        signedIn("13800000030", null)
        // signed out elsewhere: the backend no longer knows the refresh token; the next start refreshes it
        (backend("byRefresh") as MutableMap<*, *>).remove(ApiClient.refreshToken)
        activity.pause().stop().start().resume()
        backAtSignIn()
        shows("登录已过期，请重新登录")
    }

    @Test
    fun theWhisperPreviewSwitchShowsTheServersValue() {
        signedIn("13800000028", null)
        user("13800000028").let { it.javaClass.getDeclaredField("preview").apply { isAccessible = true }.set(it, false) }
        tap("设置")
        // the switches: 打开时解锁, 提示音, 聊聊通知详情
        until { compose.onAllNodes(isToggleable())[2].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
    }

    @Test
    fun theAppLockIsRefusedWithoutAScreenLockAndAsksFromTheNextStartOnly() {
        signedIn("13800000030")
        // no biometrics enrolled and no screen lock
        Shadow.extract<ShadowBiometricManager>(activity.get().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // the switches: 打开时解锁, 提示音, 聊聊通知详情
        compose.onAllNodes(isToggleable())[0].performClick()
        until { ShadowToast.getTextOfLatestToast() == "请先在系统设置里设置锁屏密码" }
        assertFalse(AppPreferences.preferences.getBoolean("appLockEnabled", false))
        shadowOf(activity.get().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        compose.onAllNodes(isToggleable())[0].performClick()
        until { AppPreferences.preferences.getBoolean("appLockEnabled", false) }
        activity.recreate()
        shows("首页")
        assertTrue(compose.onAllNodesWithText("已开启应用锁").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theRatingPromptComesOnceOnALaterDay() {
        val prefs = AppPreferences.preferences
        signedIn("13800000031", null)
        assertEquals(LocalDate.now().toEpochDay(), prefs.getLong("review.firstSeenDay", 0L))
        assertTrue(compose.onAllNodesWithText("喜欢我们吗？").fetchSemanticsNodes().isEmpty())
        // a day recorded, and the first day seen three days back
        compose.runOnUiThread { AppStore.checkIn(LocalDate.now()) }
        prefs.edit().putLong("review.firstSeenDay", LocalDate.now().toEpochDay() - 3).commit()
        activity.recreate()
        shows("喜欢我们吗？")
        tap("以后再说")
        activity.recreate()
        shows("首页")
        assertTrue(compose.onAllNodesWithText("喜欢我们吗？").fetchSemanticsNodes().isEmpty())
        assertEquals(1, prefs.getInt("review.promptCount", 0))
        // a later day under a version not asked yet asks again; after 不再提示 it never comes
        val notAsked = { prefs.edit().remove("review.lastAskedVersion").putLong("review.lastAskedDay", LocalDate.now().toEpochDay() - 1).commit() }
        notAsked()
        activity.recreate()
        shows("喜欢我们吗？")
        tap("不再提示")
        notAsked()
        activity.recreate()
        shows("首页")
        assertTrue(compose.onAllNodesWithText("喜欢我们吗？").fetchSemanticsNodes().isEmpty())
    }

    private fun serverVersion(version: String) {
        val running = server.Main::class.java.getDeclaredField("RUNNING").apply { isAccessible = true }.get(null) as Map<*, *>
        server.Main::class.java.getDeclaredField("latestVersion").apply { isAccessible = true }.set(running[base], version)
    }

    @Test
    fun aNewerVersionOpensTheUpdateDialogAndAboutChecksAndShowsTheLetter() {
        serverVersion("1.3.0")
        // no check has run in this process yet (the checker keeps its time across tests)
        UpdateChecker::class.java.getDeclaredField("lastCheckedAt").apply { isAccessible = true }.setLong(null, 0L)
        signedIn("13800000029", null)
        shows("稍后")
        tap("稍后")
        tap("关于")
        shows("致用户的一封信")
        shows("新版本 1.3.0")
        tap("检查更新")
        shows("稍后")
        tap("稍后")
        serverVersion("1.2.14")
        tap("检查更新")
        shows("已是最新")
        tap("致用户的一封信")
        shows("致正在使用朝暮恋人的你")
        shows(app.ui.Quotes.quotes.last())
    }

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
