/*
 * Pairs the signed-in app user with a partner, a second account that calls the server.Main backend
 * over HTTP with OkHttp. pair() gets the partner a token, signs the user in through the pages,
 * opens 我的 → 配对 and makes a pairing code. It returns once the app's code matches the one the
 * backend stores. The tests then cover the invite share and its QR page, unbinding with the JSON
 * export and the typed words, and profile edits, which are checked against the couple row that
 * mine() reads with the app's own token. Any leftover session is signed out before and after each
 * test.
 */
package com.lordalor.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.lordalor.app.data.DiaryEntry
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

/** Pairing with a partner on another phone (the backend's API), the invite, unbinding with the data export, and the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PairingJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    /**
     * Allows 15 s, longer than the other waits, and matches on a substring.
     */
    private fun shows(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Matches the exact text, unlike shows; the scroll is tried and its failure ignored.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text)[0].also { runCatching { it.performScrollTo() } }.performClick()

    /**
     * Types into the first text field whose editable text is missing or empty, so fields that are
     * already filled are skipped and successive calls fill successive fields.
     */
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction() and SemanticsMatcher("empty") {
        it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
    })[0].performTextInput(text)

    /** The partner's phone: a call to the backend's API with the partner's token. */
    private fun api(method: String, path: String, body: String?, token: String?): JSONObject {
        // A null body gives a request with no body, as GET needs, and a null token sends no
        // Authorization header.
        val request = Request.Builder().url("$base/api/v1/$path")
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        // An empty response body is read as {}, so JSONObject never parses an empty string; use
        // closes the response.
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body.string().ifEmpty { "{}" }) }
    }

    private fun partner(phone: String): String {
        // Sends a code for the partner's phone, then verifies it with the code the server
        // recorded; the partner never touches the app.
        api("POST", "auth/sms/send", """{"phone":"$phone","scene":"auth"}""", null)
        return api("POST", "auth/sms/verify", """{"phone":"$phone","code":"${server.Main.smsCode(phone)}"}""", null).getString("accessToken")
    }

    /** Signs in, opens 我的 → 配对 and makes a code; the partner joins with it as soon as it shows. */
    private fun pair(phone: String, partnerPhone: String): String {
        // The partner's account exists before the activity starts, so its token is ready for the
        // join that comes later.
        val token = partner(partnerPhone)
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        compose.waitForIdle()
        // the terms are agreed once per process (the app's preferences object outlives a test's application)
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) tap("同意并继续")
        type(phone)
        tap("获取验证码")
        // the app has the send's answer (登录 waits for it)
        compose.waitUntil(10_000) { server.Main.smsCode(phone) != null && compose.onAllNodesWithText("重发", substring = true).fetchSemanticsNodes().isNotEmpty() }
        type(server.Main.smsCode(phone))
        tap("登录")
        shows("开始使用")
        type("我")
        tap("开始使用")
        shows("首页")
        tap("我的")
        tap("配对")
        tap("生成配对码")
        // Waits until the code the app shows equals pairing_code in the backend's couple row, so
        // the partner joins with a code the server knows.
        compose.waitUntil(10_000) { AppStore.pairingCodeState.value == mine().optString("pairing_code") }
        return token
    }

    // An earlier test class may leave its account signed in.
    @Before fun keyStore() { AndroidKeyStoreStandIn.install(); signOut() }
    @After fun signOut() {
        // Logout runs on the IO dispatcher while this thread idles the main looper, so anything
        // queued on the main thread keeps running until logout completes.
        val done = CoroutineScope(Dispatchers.IO).async { AuthSessionManager.logout() }
        while (!done.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        settle()
    }

    @Test
    fun invitesAndLandsOnPairedHoweverSoonThePartnerJoins() {
        val token = pair("13800000181", "13800000182")
        tap("发给 TA")
        // The invite page shows this hint together with the QR code checked on the next line.
        shows("或让 TA 用相机扫这里")
        compose.onNodeWithContentDescription("邀请二维码").assertExists()
        tap("发送邀请链接给 TA")
        // The share starts as a chooser; the share intent it wraps is under EXTRA_INTENT, and its
        // text has to carry the share.html link.
        val sent = shadowOf(activity.get()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("share.html?id="))
        // Once the link is sent, the invite page closes, so the wait is for its QR hint to
        // disappear.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("或让 TA 用相机扫这里").fetchSemanticsNodes().isEmpty() }

        // The partner joins only after the invite; the app must still move on to the paired page,
        // which offers 解除配对.
        api("POST", "couple/join", """{"code":"${AppStore.pairingCodeState.value}"}""", token)
        shows("解除配对")
        activity.get().onBackPressedDispatcher.onBackPressed()
        shows("已绑定")
    }

    @Test
    fun unbindingOffersTheExportAndAsksForTheWords() {
        val token = pair("13800000183", "13800000184")
        // the partner joins while the new couple is still loading, before its realtime socket is live
        api("POST", "couple/join", """{"code":"${AppStore.pairingCodeState.value}"}""", token)
        shows("解除配对")
        // Adds today's check-in and a diary entry, so the export contains text and a date that can
        // be searched.
        AppStore.checkIn(LocalDate.now())
        AppStore.diaries = AppStore.diaries + DiaryEntry(date = LocalDateTime.now(), text = "今天一起看了海", mood = "", author = "我")
        tap("解除配对")
        tap("导出数据到本地文件")
        val chooser = shadowOf(activity.get()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/json", chooser.type)
        // single fails when there is no JSON file, or more than one, in cacheDir/memoir.
        val export = File(activity.get().cacheDir, "memoir").listFiles()!!.single { it.name.endsWith(".json") }.readText()
        assertTrue(export.contains("今天一起看了海") && export.contains(LocalDate.now().toString()))

        // 解绑 stays disabled until the confirming words are typed into the empty field.
        compose.onNodeWithText("解绑").assertIsNotEnabled()
        type("解除绑定")
        tap("解绑")
        // After unbinding, the pairing page offers a new code.
        shows("生成配对码")
        // The partner's own request for the couple returns 404, so the couple is gone on the
        // backend as well.
        assertEquals(404, OkHttpClient().newCall(Request.Builder().url("$base/api/v1/couple").header("Authorization", "Bearer $token").build()).execute().use { it.code })
    }

    @Test
    fun theProfileEditsEachFieldAndTheAvatar() {
        // The partner never joins here; pairing only brings the app to 我的 → 配对 with a signed-in
        // user.
        pair("13800000185", "13800000186")
        activity.get().onBackPressedDispatcher.onBackPressed()
        // 我 is the nickname set at sign-in; tapping it opens the profile editor.
        tap("我")
        shows("编辑资料")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("小宇")
        tap("性别")
        tap("男生")
        tap("生日")
        // Both the page and the birthday dialog show 保存; the dialog's button is the last node.
        compose.onAllNodesWithText("保存").onLast().performClick()
        // Saving the picker unchanged gives 1 月 1 日, and the page adds the zodiac sign.
        shows("1 月 1 日 · 摩羯座")
        // The birth year field is the only empty one at this point.
        type("1998")
        shows("岁 · 仅用于年龄统计")

        compose.onNodeWithContentDescription("更换头像").performClick()
        compose.waitForIdle()
        val shadow = shadowOf(activity.get())
        // The picked photo is a drawable in the project's sources, found relative to the working
        // directory; receiveResult returns it to the launcher that 更换头像 started.
        val photo = Intent().setData(Uri.fromFile(File("src/main/res/drawable/report_seal.png")))
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, photo)
        shows("裁剪头像")
        tap("使用这张")
        // myAvatarURL becomes non-null only after the cropped image has been uploaded.
        compose.waitUntil(15_000) { AppStore.profile.myAvatarURL != null }
        tap("保存")
        // The user made the couple, so the edits land in the user1_ columns; the wait covers the
        // save's round trip to the backend.
        compose.waitUntil(15_000) { mine().optString("user1_birthday") == "01-01" && mine().optInt("user1_birth_year") == 1998 }
        val row = mine()
        assertEquals(listOf("小宇", "male"), listOf(row.getString("user1_nickname"), row.getString("user1_gender")))
        assertTrue(row.getString("user1_avatar").isNotEmpty())
    }

    /**
     * Reads the couple row with the app's current access token, as the app user sees it.
     */
    private fun mine() = api("GET", "couple", null, com.lordalor.app.data.ApiClient.accessToken)

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
