/*
 * Robolectric tests that write diaries, anniversaries and photos in the app's UI and confirm each
 * change on the backend as the partner reads it. Every test signs out first, then signs the app in
 * and pairs it with a partner created over the HTTP API. The partner's bearer token is kept in
 * partnerToken for every later check. Screens are reached through a VIEW intent with a route
 * parameter. The backend runs in-process on port 8080 for the whole class. A final test checks
 * Anniversary's day counting without any UI.
 */
package com.lordalor.app

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.ExperimentalTestApi
import app.ui.ScreenComponents
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lordalor.app.data.Anniversary
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The love line with a partner: diaries, anniversaries and photos written in the app, checked on the backend as the partner sees it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class LoveLineTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * One client shared by all partner calls in a test.
     */
    private val http = OkHttpClient()
    private var partnerToken = ""

    // Each test starts signed out (an earlier test class may have left a session).
    @After fun settled() = settle()
    @Before fun signedOut() {
        AndroidKeyStoreStandIn.install()
        call { AuthSessionManager.logout() }
        // FileProvider keeps the cache root of the first test that used it; each test has a data dir of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // The partner's phone: a second user on the same backend, through its HTTP API.
    private fun partner(method: String, path: String, json: String? = null): String {
        // A null body is passed for GET, which OkHttp requires. The POST calls always pass JSON.
        val body = json?.toRequestBody("application/json".toMediaType())
        val rq = Request.Builder().url("$base/api/v1/$path").method(method, body).header("Authorization", "Bearer $partnerToken").build()
        // The response is closed by use, and its text is returned whatever the status.
        return http.newCall(rq).execute().use { it.body.string() }
    }

    /**
     * Turns the partner's JSON array into a list of row objects in the order the server sends
     * them.
     */
    private fun partnerRows(table: String) = JSONArray(partner("GET", table)).let { a -> List(a.length()) { a.getJSONObject(it) } }

    /** Signs in on the app and pairs with a partner who created the couple. */
    private fun pairedApp(phone: String, partnerPhone: String) {
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        // The partner signs in and creates the couple before the app's login screen is used. The
        // pairing code is therefore ready once the app reaches home.
        partner("POST", "auth/sms/send", """{"phone":"$partnerPhone","scene":"auth"}""")
        partnerToken = JSONObject(partner("POST", "auth/sms/verify",
            """{"phone":"$partnerPhone","code":"${server.Main.smsCode(partnerPhone)}"}""")).getString("accessToken")
        val code = JSONObject(partner("POST", "couple", """{"togetherDate":"2024-02-14"}""")).getString("pairing_code")
        // The terms show until they are agreed to once in this process.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() or hasText("同意并继续")).fetchSemanticsNodes().isNotEmpty() }
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText("同意并继续").performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("获取验证码").performClick()
        // the app has the send's answer (登录 waits for it)
        compose.waitUntil(10_000) { server.Main.smsCode(phone) != null && compose.onAllNodesWithText("重发", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.Main.smsCode(phone))
        compose.onNodeWithText("登录").performClick()
        shows("开始使用")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
        compose.onNodeWithText("开始使用").performClick()
        shows("首页")
        // Joining happens only after home shows, and the couple is then loaded by the signed-in
        // uid, so AppStore has the pairing before the screens are opened.
        call { SyncService.joinCouple(code) }
        call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
    }

    // A day of the date picker, then its 保存 (the picker's, not the dialog's under it).
    private fun pick(date: LocalDate) {
        // The day is matched as a substring of its US-locale label, so a longer accessibility
        // label around "MMMM d, yyyy" still matches.
        val day = hasText(date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)), substring = true)
        compose.onNode(day).performSemanticsAction(SemanticsActions.OnClick)
        // A dialog with its own 保存 sits under the picker. Only the 保存 whose ancestor also contains
        // the picked day is clicked.
        compose.onNode(hasText("保存") and hasAnyAncestor(hasAnyDescendant(day))).performClick()
    }

    private fun open(route: String) {
        // Delivers the route as a new VIEW intent to the running activity, then waits for the
        // navigation to settle.
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("zhaomu://open?route=$route")))
        compose.waitForIdle()
    }

    @Test
    fun diariesAreWrittenTaggedEditedDeletedAndSealedOnTheServer() {
        pairedApp("13800000031", "13800000032")
        open("diary")
        compose.onNodeWithContentDescription("新建").performClick()
        compose.onNodeWithText("写日记").performClick()
        shows("这一页写给")
        // 保存 stays disabled until some text is entered.
        compose.onNodeWithText("保存").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("今天一起看了海")
        compose.onNodeWithText("日常").performClick()
        compose.onNodeWithText("保存").performClick()
        shows("今天一起看了海")
        compose.waitUntil(10_000) { partnerRows("diaries").size == 1 }
        val row = partnerRows("diaries").single()
        assertEquals("日常", row.getString("mood"))
        // The mood is stored as given, while the content reaches the backend with an enc:v prefix.
        assertTrue(row.getString("content").startsWith("enc:v"))

        compose.onNodeWithText("今天一起看了海").performClick()
        compose.onNodeWithText("编辑").performClick()
        shows("编辑日记")
        compose.onNode(hasSetTextAction()).performTextReplacement("今天一起看了日落")
        compose.onNodeWithText("保存").performClick()
        shows("今天一起看了日落")
        assertEquals(listOf("今天一起看了日落" to "日常"), AppStore.diaries.map { it.text to it.mood })
        // After the edit, the stored content must differ from the first row's content and still
        // carry the prefix.
        compose.waitUntil(10_000) { partnerRows("diaries").single().getString("content") != row.getString("content") }
        assertTrue(partnerRows("diaries").single().getString("content").startsWith("enc:v"))

        // The detail's 删除, confirmed.
        compose.onNodeWithText("今天一起看了日落").performClick()
        compose.onNodeWithText("删除").performClick()
        // The first 删除 opens the confirmation. The last match is the dialog's button.
        compose.onAllNodesWithText("删除").onLast().performClick()
        compose.waitUntil(10_000) { AppStore.diaries.isEmpty() && partnerRows("diaries").isEmpty() }
    }

    // The swipe row showing [text]: its 编辑 or 删除.
    @OptIn(ExperimentalTestApi::class)
    private fun swipe(text: String, action: String) =
        compose.onNode(hasAnyDescendant(hasText(text)) and SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions))
            .performCustomAccessibilityActionWithLabel(action)

    @Test
    fun anniversariesAreAddedEditedDeletedBySwipeAndCounted() {
        pairedApp("13800000033", "13800000034")
        open("anniversary")
        val first = LocalDate.now().withDayOfMonth(1)
        compose.onNodeWithContentDescription("新建").performClick()
        shows("添加纪念日")
        compose.onNodeWithText("保存").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("第一次见面")
        compose.onNodeWithContentDescription("选择日期").performClick()
        pick(first)
        compose.onNodeWithText("保存").performClick()
        // The expected text is computed with the same formatCountdown and daysLeft the screen
        // uses, for the first of the current month.
        shows(ScreenComponents.formatCountdown(Anniversary("x", "第一次见面", first).daysLeft()))
        compose.onNodeWithContentDescription("新建").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("在一起")
        // Saved without picking a date, the entry is expected to show 就是今天, which means the form's
        // default date is today.
        compose.onNodeWithText("保存").performClick()
        shows("就是今天")
        compose.waitUntil(10_000) { partnerRows("anniversaries").size == 2 }
        // The backend keeps the date in LocalDate's ISO form.
        assertEquals(first.toString(), partnerRows("anniversaries").single { it.getString("title") == "第一次见面" }.getString("date"))

        swipe("在一起", "编辑")
        shows("编辑纪念日")
        compose.onNode(hasSetTextAction()).performTextReplacement("在一起纪念日")
        compose.onNodeWithText("保存").performClick()
        shows("在一起纪念日")
        compose.waitUntil(10_000) { partnerRows("anniversaries").any { it.getString("title") == "在一起纪念日" } }

        swipe("第一次见面", "删除")
        compose.onAllNodesWithText("删除").onLast().performClick()
        // Local state and the backend are checked separately: the remaining title must match in
        // both.
        compose.waitUntil(10_000) { AppStore.anniversaries.map { it.title } == listOf("在一起纪念日") }
        compose.waitUntil(10_000) { partnerRows("anniversaries").map { it.getString("title") } == listOf("在一起纪念日") }
    }

    @Test
    fun photosComeThroughTheComposerAreEditedSharedDeletedAndWalled() {
        pairedApp("13800000035", "13800000036")
        open("photo")
        val shadow = shadowOf(activity.get())
        // A resource image from the project stands in for what the gallery returns, passed back as
        // a file URI.
        val picked = File("src/main/res/drawable/report_seal.png")
        // from the gallery, with its words and the first of the month, edited (1:1, a stroke, a text) before it is saved
        compose.onNodeWithContentDescription("新建").performClick()
        compose.onNodeWithText("从相册选择").performClick()
        // Answers the gallery request with RESULT_OK and the file's URI, as the picker app would.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shows("添加照片")
        compose.onNode(hasSetTextAction()).performTextInput("海边的日落")
        val first = LocalDate.now().withDayOfMonth(1)
        compose.onNodeWithContentDescription("选择日期").performScrollTo().performClick()
        pick(first)
        compose.onNodeWithText("编辑照片").performScrollTo().performClick()
        shows("旋转 90°")
        compose.onNodeWithText("1:1").performClick()
        compose.onNodeWithText("涂鸦").performClick()
        compose.onNodeWithContentDescription("待编辑的照片").performTouchInput { swipe(center, bottomRight) }
        compose.onNodeWithText("文字").performClick()
        compose.onNodeWithText("加一句字").performClick()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("我们")
        compose.onNodeWithText("添加").performClick()
        compose.onNodeWithText("完成").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("完成").fetchSemanticsNodes().isEmpty() }
        // The editor writes its result as a draft- file in cacheDir/memoir. Its bytes must differ
        // from the picked image.
        val edited = File(activity.get().cacheDir, "memoir").listFiles()!!.single { it.name.startsWith("draft-") }
        assertNotEquals(picked.readBytes().toList(), edited.readBytes().toList())
        compose.onNodeWithText("保存").performClick()
        // the photo is imported (decoded, scaled, sealed) off the main thread (generous on a loaded machine)
        compose.waitUntil(45_000) { AppStore.memories.size == 1 }
        // from the camera
        compose.onNodeWithContentDescription("新建").performClick()
        compose.onNodeWithText("拍照").performClick()
        val capture = shadow.nextStartedActivityForResult.intent
        // The camera's output URI names a file in cacheDir/memoir. The test copies the image to
        // that name, then returns RESULT_OK with no data intent.
        val shot = File(File(activity.get().cacheDir, "memoir"), (capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))!!.lastPathSegment!!)
        picked.copyTo(shot)
        shadow.receiveResult(capture, Activity.RESULT_OK, null)
        shows("添加照片")
        compose.onNode(hasSetTextAction()).performTextInput("第二张")
        compose.onNodeWithText("保存").performClick()
        // After import, both memories are present and the temporary capture file is gone.
        compose.waitUntil(20_000) { AppStore.memories.size == 2 && !shot.exists() }
        // the wall shows both; the partner's backend holds both rows
        shows("海边的日落")
        shows("第二张")
        // The gallery photo keeps the picked first-of-month date.
        assertEquals(first, AppStore.memories.single { it.caption == "海边的日落" }.date.toLocalDate())
        compose.waitUntil(10_000) { partnerRows("photos").size == 2 }
        // a photo opens from the wall, is shared, then deleted
        compose.onNodeWithText("第二张").performClick()
        shows("关闭")
        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("分享").performClick()
        // Share has to launch a chooser intent.
        compose.waitUntil(10_000) { shadow.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        compose.onNodeWithContentDescription("更多").performClick()
        // The first 删除 is the menu item and the second confirms it.
        compose.onNodeWithText("删除").performClick()
        compose.onNodeWithText("删除").performClick()
        compose.waitUntil(10_000) { AppStore.memories.size == 1 }
        compose.waitUntil(10_000) { partnerRows("photos").map { it.getString("caption") } == listOf("海边的日落") }
    }

    @Test
    fun aPastAnniversaryCountsToItsNextReturn() {
        val today = LocalDate.now()
        // A date two years and three days back has its next return in 3 days. A date exactly one
        // year back returns today, which gives 0. For yesterday, daysUntil and daysLeft must not
        // agree.
        assertEquals(3L, Anniversary("a", "t", today.minusYears(2).plusDays(3)).daysLeft())
        assertEquals(0L, Anniversary("b", "t", today.minusYears(1)).daysLeft())
        assertNotEquals(Anniversary("c", "t", today.minusDays(1)).daysUntil(), Anniversary("c", "t", today.minusDays(1)).daysLeft())
    }

    companion object {
        private var base: String? = null
        /**
         * Started once for the class. The key store is installed per test in signedOut, not here.
         */
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
