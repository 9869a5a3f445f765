package com.lordalor.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.billing.purchase.BillingManager
import app.ui.generateLongImage
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** The love report's sharing, walked through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ReportSharingTest {
    /**
     * An empty rule launches nothing; the compose waits only find nodes once signIn has called
     * setup on the activity below.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Built but not created until signIn; chosen and the album step read started intents and the
     * content resolver from this same activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    // FileProvider keeps the roots it found in a static map: another test's cache folder is not this one's
    @Before @After fun fileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    /**
     * Clears membership before the next test, because paid status would otherwise carry over and
     * change what the report screen offers.
     */
    @After fun signOut() { BillingManager.setMember(false); call { AuthSessionManager.logout() }; settle() }

    /**
     * Polls for up to ten seconds and fails the test if no node contains the text; substring
     * matching lets a label like "分享整组 3 张" match on a fragment.
     */
    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The last match is clicked, so a dialog's button wins over the same words earlier in the
     * tree; a node with no scrollable parent makes performScrollTo throw, which is ignored.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text, substring = true).onLast().also { runCatching { it.performScrollTo() } }.performClick()

    private fun signIn(phone: String) {
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        // The consent screen shows on some launches and not others, so either it or the code
        // button counts as ready.
        compose.waitUntil(10_000) { listOf("同意并继续", "获取验证码").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) tap("同意并继续")
        // The first field that accepts text is the phone number; the code field is the second one
        // at that point.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        tap("获取验证码")
        // The code is read straight from the in-process backend once it has recorded one for this
        // phone.
        compose.waitUntil(10_000) { server.Main.smsCode(phone) != null }
        shows("重发") // the app has the answer too: 登录 takes a code only once one was sent
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.Main.smsCode(phone))
        tap("登录")
        shows("开始使用")
        // The profile screen's only field gets the nickname before 开始使用 is enabled.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
        tap("开始使用")
        shows("首页")
    }

    // The partner's phone: a second user on the same backend, through its HTTP API.
    private var partnerToken = ""
    /**
     * Each call builds a new client; a null json sends no body. The token is empty before sign-in,
     * so the SMS calls carry a bare "Bearer " header.
     */
    private fun partner(method: String, path: String, json: String? = null): String {
        val rq = Request.Builder().url("$base/api/v1/$path").method(method, json?.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer $partnerToken").build()
        // The body is returned whatever the status code, so a failed call shows up only later, as
        // a JSON parse error or a missing key.
        return OkHttpClient().newCall(rq).execute().use { it.body.string() }
    }

    /** Signs in on the app and joins the couple a partner created, and checks in today (the report has a number). */
    private fun pairedApp(phone: String, partnerPhone: String) {
        // The partner signs in without the app: the code the backend recorded for the send is used
        // straight away in the verify call.
        partner("POST", "auth/sms/send", """{"phone":"$partnerPhone","scene":"auth"}""")
        val auth = JSONObject(partner("POST", "auth/sms/verify", """{"phone":"$partnerPhone","code":"${server.Main.smsCode(partnerPhone)}"}"""))
        partnerToken = auth.getString("accessToken")
        val couple = JSONObject(partner("POST", "couple", """{"togetherDate":"2024-02-14"}"""))
        // The app signs in only after the couple exists, so the pairing code is ready to join.
        signIn(phone)
        call { SyncService.joinCouple(couple.getString("pairing_code")) }
        call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
        compose.runOnUiThread { AppStore.checkIn(LocalDate.now()) }
    }

    @Test
    fun aMemberListsHisSharePagesAndRevokesOne() {
        // The backend lives for the whole class, so each test uses its own pair of phones; shared
        // numbers would share accounts and SMS codes.
        pairedApp("13800000261", "13800000263")
        BillingManager.setMember(true) // paid, as a purchase would make it
        tap("空间")
        tap("恋爱报告")
        tap("改用链接分享")
        shows("发送链接")
        // Switching to link sharing has already created exactly one share page on the backend.
        assertEquals(1, call { SyncService.listSharePages() }.size)

        tap("管理分享链接")
        shows("撤销") // the list loads after the dialog opens
        tap("复制")
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())
        tap("撤销")
        shows("撤销这个分享？")
        // This tap lands on the confirmation dialog's button, because tap takes the last matching
        // node.
        tap("撤销")
        shows("还没有分享链接")
        assertEquals(0, call { SyncService.listSharePages() }.size)
    }

    @Test
    fun aMemberSharesTheReportAsACardALongImageAndALink() {
        pairedApp("13800000264", "13800000265")
        BillingManager.setMember(true) // paid, as a purchase would make it
        tap("空间")
        tap("恋爱报告")
        tap("分享我们的爱")
        shows("报告 · 竖版")
        // The button shows before the card is ready; waiting until one copy is enabled keeps the
        // tap from being a no-op.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("分享这张报告").fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config } }
        tap("分享这张报告")
        val card = chosen("分享这张报告卡")
        assertEquals("我们的恋爱记录", card.getStringExtra(Intent.EXTRA_TEXT))
        // The shared card is written as a PNG under the cache's memoir folder; a non-empty file
        // shows rendering finished.
        assertTrue(File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "memoir/share-report-portrait.png").length() > 0)

        // 存相册: the card goes into the album through the media store (the row's stream is the one Robolectric hands out)
        val album = ByteArrayOutputStream()
        // The row URI registered next is where the inserted image's bytes land, so album collects
        // what the app writes.
        shadowOf(activity.get().contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(activity.get().contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)
        tap("存相册")
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "已存入相册" }
        assertTrue(album.size() > 0)

        tap("长图")
        shows("分享长图")
        tap("分享长图")
        assertEquals("我们的恋爱长图", chosen("分享长图").getStringExtra(Intent.EXTRA_TEXT))

        tap("整组图") // one card of each style, then shared together
        // The label carries the count, three cards here, matching the three streams asserted
        // below.
        shows("分享整组 3 张")
        tap("分享整组 3 张")
        @Suppress("DEPRECATION")
        assertEquals(3, chosen("分享整组图").getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        tap("链接分享")
        val link = chosen("分享链接").getStringExtra(Intent.EXTRA_TEXT)!!
        val page = call { SyncService.listSharePages() }.single()
        // The link shared must point at the one page the backend now lists, by its id.
        assertTrue(link.endsWith("share.html?id=" + page.id))
        shows("复制链接")
    }

    @Test
    fun leavingWhileTheLongImageRendersShowsNoFailure() {
        val busy = mutableStateOf(true)
        // UNDISPATCHED runs generateLongImage up to its first suspension before cancel, which
        // stands in for leaving the screen mid-render; the test then expects no toast and busy
        // back to false.
        runBlocking { launch(start = CoroutineStart.UNDISPATCHED) { generateLongImage(ApplicationProvider.getApplicationContext(), mutableStateOf(null), busy) }.cancel() }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(false, busy.value)
    }

    @Test @Config(shadows = [PdfWriterStandIn::class])
    fun aMembersMemoirPdfHoldsTheCollagePages() {
        pairedApp("13800000266", "13800000267")
        BillingManager.setMember(true) // paid, as a purchase would make it
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        call { AppStore.addPhotoMemory(photo.toByteArray(), "海边", LocalDate.now(), LocalTime.NOON) }
        tap("空间")
        tap("恋爱报告")
        tap("导出纪念册 PDF")
        // Reset after opening the dialog and just before generating, so only this export's pages
        // are counted.
        PdfWriterStandIn.pages = 0
        tap("生成并分享")
        @Suppress("DEPRECATION")
        val uri = chosen("分享纪念册").getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(uri.lastPathSegment!!.endsWith(".pdf"))
        assertEquals(2, PdfWriterStandIn.pages) // the text page, then the collage page with the photo

        tap("生成长图") // the memoir as one image (LaunchEffectAction mode 0)
        shows("分享长图")
        tap("分享长图")
        @Suppress("DEPRECATION")
        assertTrue(chosen("分享纪念册").getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!.endsWith(".png"))
    }

    /** The chooser the app started last (its title), and the intent it offers. */
    private fun chosen(title: String): Intent {
        var started: Intent? = null
        // Each nextStartedActivity call removes an intent from the queue, so non-chooser starts
        // are skipped for good; started keeps the last one taken.
        compose.waitUntil(10_000) { shadowOf(activity.get()).nextStartedActivity?.also { started = it }?.action == Intent.ACTION_CHOOSER }
        assertEquals(title, started!!.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        return started!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    companion object {
        private var base: String? = null
        /**
         * One backend serves every test in the class; its base URL feeds the partner calls.
         */
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        /**
         * Stopped only if start returned a base URL.
         */
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}

/** Robolectric has no PDF writer: PdfDocument's native side, counting the pages the app starts (each draws on a canvas that keeps nothing). */
@Implements(PdfDocument::class)
class PdfWriterStandIn {
    /**
     * A fixed handle of 1 is returned; the other shadowed methods ignore it.
     */
    @Implementation fun nativeCreateDocument(): Long = 1
    @Implementation fun nativeFinishPage(document: Long) {}
    /**
     * Nothing is written to out, so an exported PDF is empty on disk; the test checks only its
     * name and page count.
     */
    @Implementation fun nativeWriteTo(document: Long, out: java.io.OutputStream, chunk: ByteArray) {}
    @Implementation fun nativeClose(document: Long) {}

    companion object {
        /**
         * Static and shared by every PdfDocument, so the test resets it right before the export it
         * measures.
         */
        var pages = 0
        /**
         * Each call adds one page, and the handle returned is read by reflection from a new
         * Canvas's superclass field.
         */
        @JvmStatic @Implementation fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            pages++ // a canvas of Robolectric's own to draw on
            return Canvas::class.java.superclass.getDeclaredField("mNativeCanvasWrapper").apply { isAccessible = true }.getLong(Canvas())
        }
    }
}
