/*
 * Drives the app's whisper chat on one Robolectric phone while a second user, Partner, acts on the
 * same backend through OkHttp and its own websocket. openChat signs this phone in, joins the
 * partner's couple, launches MainActivity, clears the first-run screens and opens the chat, and
 * every test starts with it. Each test then acts in the UI and polls the partner's view of the
 * interactions rows, or acts as the partner and polls the UI. The send test then switches the
 * app's session to the partner's tokens to check that the rows open there. The server is started
 * once per class, and each test ends signed out with the locks settled.
 */
package com.lordalor.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.lordalor.app.data.ApiClient
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.PhotoStorage
import com.lordalor.app.data.RealtimeSocketManager
import com.lordalor.app.data.SyncService
import com.lordalor.app.data.WhisperAudioStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The private chat (悄悄话) walked in the app, with the partner acting on the backend replacement through its API. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class WhisperChatTest {
    /**
     * No activity comes from the rule; openChat sets up the controller below, and the rule only
     * queries and drives its Compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The controller is built with each test instance but is not created until openChat calls
     * setup().
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    /** The partner: signed in on the backend with its own tokens, posting and reading through the API. */
    private class Partner(phone: String) {
        // A single client carries both the partner's REST calls and its websocket.
        val http = OkHttpClient()
        val token: String
        val refresh: String
        val id: String
        // The OkHttp listener thread adds to heard while the test thread reads it, so a
        // copy-on-write list is used.
        val heard = CopyOnWriteArrayList<String>()

        // Signs in the way the app does: it asks for a code, reads that code from the running
        // server, and keeps both tokens and the user id.
        init {
            send("POST", "auth/sms/send", JSONObject().put("phone", phone).put("scene", "auth"), null)
            val auth = JSONObject(send("POST", "auth/sms/verify", JSONObject().put("phone", phone).put("code", server.Main.smsCode(phone)), null))
            token = auth.getString("accessToken")
            refresh = auth.getString("refreshToken")
            id = auth.getJSONObject("user").getString("id")
        }

        // A GET is sent with no body, while other methods without a JSON body get an empty one,
        // because OkHttp rejects those methods without a body.
        fun send(method: String, path: String, body: JSONObject?, auth: String? = token): String {
            val request = Request.Builder().url("$base/api/v1/$path")
                .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())
                    ?: if (method == "GET") null else ByteArray(0).toRequestBody())
            auth?.let { request.header("Authorization", "Bearer $it") }
            // check throws with the path and reply text on any non-2xx status, so a refused call
            // fails the test there.
            http.newCall(request.build()).execute().use { r: Response -> val text = r.body.string(); check(r.isSuccessful) { "$path: $text" }; return text }
        }

        // limit=1000 is above the up to 305 rows the tests post, so one page returns them all.
        fun rows(): List<JSONObject> = JSONArray(send("GET", "interactions?limit=1000", null)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

        // The ws URL is built by replacing "http" in the base URL, so http becomes ws and https
        // becomes wss.
        fun socket(): WebSocket = http.newWebSocket(Request.Builder().url(base!!.replace("http", "ws") + "/api/v1/realtime").build(),
            object : WebSocketListener() {
                // The socket authenticates with the partner's access token as its first message,
                // sent once the connection opens.
                override fun onOpen(webSocket: WebSocket, response: Response) { webSocket.send(JSONObject().put("type", "auth").put("token", token).toString()) }
                override fun onMessage(webSocket: WebSocket, text: String) { heard.add(text) }
            })
    }

    /**
     * This is a substring match, so text that sits inside a longer label also counts.
     */
    private fun shows(text: String) = until { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // generous: on a loaded machine the seal, the upload and the socket take their time (it ends once the condition holds)
    private fun until(what: () -> Boolean) = compose.waitUntil(45_000) { what() }

    /**
     * Types into the first node that accepts text input, which is whichever text field comes first
     * on the current screen.
     */
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)

    /**
     * Long-presses the first node that shows exactly this text, which opens that message's
     * actions.
     */
    private fun hold(text: String) = compose.onAllNodesWithText(text)[0].performTouchInput { longClick() }

    /** I sign in on this phone and join the partner's couple; the app then opens on the whisper chat. */
    private fun openChat(me: String, partner: Partner) {
        // The pairing code of the couple the partner created.
        val code = JSONObject(partner.send("GET", "couple", null)).getString("pairing_code")
        // this phone waits for its own socket's ready marker, which subscribes the couple again
        RealtimeSocketManager.client = null
        // Each call runs on IO while the main looper turns; joining the couple needs the session
        // from the verify call above.
        call { AuthSessionManager.sendSmsCode(me, "auth", null, null) }
        call { AuthSessionManager.verifySmsCode(me, server.Main.smsCode(me)) }
        call { SyncService.joinCouple(code) }
        // the couple loads with the app in front, so its realtime socket opens
        activity.setup()
        // The couple loads after setup(), so the app is in front when its realtime socket opens.
        call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
        // Clicks "同意并继续" once for each node found with that text, and does nothing when the prompt
        // is absent.
        compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().forEach { _ -> compose.onNodeWithText("同意并继续").performClick() }
        // a new user's first run: the onboarding
        until { listOf("开始使用", "首页").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        // A new user has to enter a name before "开始使用" leads on to the home screen.
        if (compose.onAllNodesWithText("开始使用").fetchSemanticsNodes().isNotEmpty()) { type("我"); compose.onNodeWithText("开始使用").performClick() }
        shows("首页")
        // The first node labelled "悄悄话" is the tab that leads to the whisper hub.
        compose.onAllNodesWithText("悄悄话")[0].performClick()
        // below the hub's latest whispers, scrolled into view on a short screen
        compose.onNodeWithText("进入密语", substring = true).performScrollTo().performClick()
        // The input placeholder "说点悄悄话" shows that the chat screen is open.
        shows("说点悄悄话")
        // The client was cleared before sign-in, so a non-null client is this session's socket.
        until { RealtimeSocketManager.client != null }
    }

    /**
     * The partner creates the couple with a fixed start date, before the phone joins it.
     */
    private fun couple(partner: Partner) = partner.send("POST", "couple", JSONObject().put("togetherDate", "2024-02-14"))

    /**
     * Writes a row as the partner with is_read false; created_at is sent only when given, and
     * otherwise the server sets it.
     */
    private fun post(partner: Partner, id: String, content: String, at: String? = null) = partner.send("POST", "interactions",
        JSONObject().put("id", id).put("sender_id", partner.id).put("kind", "碎碎念").put("content", content).put("is_read", false)
            .also { if (at != null) it.put("created_at", at) })

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    /**
     * Logs out and then waits until no lock is held, so that a coroutine cut off between tests
     * leaves no lock taken.
     */
    @After fun signOut() { call { AuthSessionManager.logout() }; settle() }

    @Test
    fun textsAPhotoAndAVoiceGoOutAndOpenOnThePartnersPhone() {
        // The partner creates the couple first, so openChat has a pairing code to join.
        val partner = Partner("13700000031").also { couple(it) }
        openChat("13700000032", partner)
        // Two text messages are sent, one after the other.
        type("第一条悄悄话"); compose.onNodeWithText("发送").performClick()
        type("第二条"); compose.onNodeWithText("发送").performClick()
        // a photo from the picker, as a draft, then sent
        compose.onNodeWithText("+").performClick()
        // Choosing a photo starts an activity for a result; the result is fed back below rather
        // than picked.
        compose.onNodeWithText("选择照片").performClick()
        val shadow = shadowOf(activity.get())
        // Feeds the started picker intent an OK result whose data is a file URI to an image in the
        // project's resources.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(File("src/main/res/drawable/report_seal.png"))))
        // The picked image first shows as a draft, described "草稿图片", and is sent only by the tap
        // that follows.
        until { compose.onAllNodes(hasContentDescription("草稿图片")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("发送").performClick()
        // a voice message held for three seconds
        compose.onNodeWithText("语音").performClick()
        // Only the pointer's down event is sent, so the button stays held and recording continues.
        compose.onNodeWithText("按住 说话").performTouchInput { down(center) }
        shows("松开 发送")
        // Moves the main looper's clock three seconds on while the button is held, which gives the
        // recording its length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Releasing the pointer sends the voice message.
        compose.onNodeWithText("松开 发送").performTouchInput { up() }
        compose.waitForIdle()
        // Four rows on the backend and an empty sendingIds set mean every send, uploads included,
        // has finished.
        until { partner.rows().size == 4 && AppStore.sendingIds.isEmpty() }

        // Rows are keyed by content: the photo row has empty content and the voice row carries
        // "「语音」".
        val rows = partner.rows().associateBy { it.optString("content") }
        assertEquals(setOf("第一条悄悄话", "第二条", "", "「语音」"), rows.keys)
        val photo = rows.getValue("")
        val voice = rows.getValue("「语音」")
        // Each media row has only its own file path set.
        assertTrue(photo.isNull("audio_path") && voice.isNull("photo_path"))
        // Downloads both stored objects as the partner, using the whisper kind to get presigned
        // URLs.
        val sealed = listOf(photo.getString("photo_path"), voice.getString("audio_path")).map { key ->
            val url = JSONObject(partner.send("POST", "files/download-url", JSONObject().put("kind", "whisper").put("objectKey", key))).getString("url")
            partner.http.newCall(Request.Builder().url(url).build()).execute().use { it.body.bytes() }
        }
        // Both files on the server start with "enc:v", so they were uploaded sealed.
        sealed.forEach { assertTrue(String(it.copyOf(5)) == "enc:v") }
        // The sender's local copies, named by row id, are kept to compare with what the partner's
        // phone decrypts.
        val sentPhoto = PhotoStorage.readPhoto(photo.getString("id") + ".jpg")!!
        val sentVoice = File(WhisperAudioStore.getDirectory(), voice.getString("id") + ".m4a").readBytes()

        // the partner's phone: the same rows open there
        activity.pause().stop().destroy()
        // Clears this phone's session and local state, then restores the partner's tokens, so the
        // app now runs as the partner.
        ApiClient.clearSession()
        AuthSessionManager.clearLocalState()
        ApiClient.saveTokens(partner.token, partner.refresh, partner.id)
        AuthSessionManager.restoreSession()
        // Loads the couple as the partner, which pulls the rows and fetches their media.
        call { CategoryRefresher.loadCouple(partner.id) }
        // The files are fetched after loadCouple returns, so the test polls until both are on
        // disk.
        until { PhotoStorage.readPhoto(photo.getString("id") + ".jpg") != null &&
            File(WhisperAudioStore.getDirectory(), voice.getString("id") + ".m4a").exists() }
        // The partner's decrypted files must match the sender's local copies byte for byte.
        assertArrayEquals(sentPhoto, PhotoStorage.readPhoto(photo.getString("id") + ".jpg"))
        assertArrayEquals(sentVoice, File(WhisperAudioStore.getDirectory(), voice.getString("id") + ".m4a").readBytes())
        // Only the two texts start with "第", and sorting them makes the check independent of list
        // order.
        assertEquals(listOf("第一条悄悄话", "第二条"), AppStore.whispers().filter { it.content.startsWith("第") }.map { it.content }.sorted())
    }

    @Test
    fun readMarksTypingAndPresenceReachTheOtherSide() {
        // The row posted next goes in before the chat opens, so the open's pull already includes
        // it.
        val partner = Partner("13700000033").also { couple(it) }
        // posted before the chat opens: the open's pull, answered without a row that came meanwhile, would set the list without it
        post(partner, "r-1", "你在干嘛")
        // The chat shows the partner's unread row, and the app marks it as read.
        openChat("13700000034", partner)
        // the partner's socket takes typing once the server has answered its auth with the ready marker
        val ws = partner.socket().also { until { partner.heard.any { JSONObject(it).optString("type") == "ready" } } }
        // The partner's earlier message shows in the chat.
        shows("你在干嘛")
        // Viewing the message in the chat sets is_read on the backend.
        until { partner.rows().first { it.getString("id") == "r-1" }.getBoolean("is_read") }
        // Exactly one presence entry means this phone is reported as present in the chat.
        until { JSONArray(partner.send("GET", "whisper/presence", null)).length() == 1 }
        // my message, read by the partner, shows 已读
        type("在想你"); compose.onNodeWithText("发送").performClick()
        // Typing in the input reached the partner's socket as a typing event.
        until { partner.heard.any { JSONObject(it).optString("type") == "typing" } }
        until { partner.rows().any { it.optString("content") == "在想你" } }
        val mine = partner.rows().first { it.optString("content") == "在想你" }.getString("id")
        // The partner marks my message as read through the API, and the app's bubble then shows
        // "已读".
        partner.send("POST", "interactions/read", JSONObject().put("ids", JSONArray().put(mine)))
        shows("已读")
        // the partner types: the dots show here
        ws.send(JSONObject().put("type", "typing").put("value", true).toString())
        // The partner's typing event shows the "正在输入" indicator here.
        until { compose.onAllNodes(hasContentDescription("正在输入")).fetchSemanticsNodes().isNotEmpty() }
        // Code 1000 closes the socket normally once the test is done with it.
        ws.close(1000, null)
    }

    @Test
    fun aMessageIsCopiedArchivedDeletedAndSelected() {
        val partner = Partner("13700000035").also { couple(it) }
        // Four rows, so that one can be kept, one deleted alone and two deleted together.
        post(partner, "m-1", "第一句"); post(partner, "m-2", "第二句"); post(partner, "m-3", "第三句"); post(partner, "m-4", "第四句")
        openChat("13700000036", partner)
        // The last row showing means the whole list has loaded.
        shows("第四句")
        hold("第一句"); compose.onNodeWithText("复制这条消息").performClick()
        // The copy action put the message text into the first item of the primary clip.
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        assertEquals("第一句", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // the star: into our book (archived_at) and out again (UiActionDispatcher kind 3's StarAction)
        hold("第一句"); compose.onNodeWithText("收进我们的册子").performClick()
        // Starring sets archived_at on the backend row, and taking the message out clears it
        // again.
        until { !partner.rows().first { it.getString("id") == "m-1" }.isNull("archived_at") }
        hold("第一句"); compose.onNodeWithText("从册子取出").performClick()
        until { partner.rows().first { it.getString("id") == "m-1" }.isNull("archived_at") }
        // Deleting a single message asks for confirmation, and the second tap on "删除" confirms it.
        hold("第二句"); compose.onNodeWithText("删除这条消息").performClick()
        compose.onNodeWithText("删除").performClick()
        until { partner.rows().none { it.getString("id") == "m-2" } }
        // selection: two messages at once
        hold("第三句"); compose.onNodeWithText("多选").performClick()
        // In selection mode a plain tap adds the message to the selection.
        compose.onNodeWithText("第四句").performClick()
        shows("已选 2 条")
        compose.onNodeWithText("删除").performClick()
        // The selection bar and the confirmation both show "删除"; the last match is the
        // confirmation button.
        compose.onAllNodesWithText("删除").fetchSemanticsNodes().size.let { compose.onAllNodesWithText("删除")[it - 1].performClick() }
        // Only m-1 is left, which shows the two selected rows were deleted and the starred row was
        // kept.
        until { partner.rows().map { it.getString("id") } == listOf("m-1") }
        // The local store holds the same single message as the backend.
        assertEquals(listOf("第一句"), AppStore.whispers().map { it.content })
    }

    @Test
    fun earlierMessagesLoad() {
        val partner = Partner("13700000037").also { couple(it) }
        // Each row's created_at is one second after the previous one, counted from a fixed
        // instant, so 第 1 条 is the oldest and 第 305 条 the newest.
        for (i in 1..305) post(partner, "old-$i", "第 $i 条", java.time.Instant.parse("2024-03-01T00:00:00Z").plusSeconds(i.toLong()).toString())
        openChat("13700000038", partner)
        // the sync holds the newest 300; the older ones come page by page
        until { AppStore.whispers().size == 300 }
        // Scrolling to the top brings the "加载更早的消息" button into view.
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        // Loads one page per pass, waiting for each load to finish, until the store reports
        // nothing earlier.
        while (AppStore.hasEarlierMessages.value) {
            compose.onNodeWithText("加载更早的消息").performClick()
            until { !AppStore.isLoadingEarlier.value }
        }
        // All 305 rows are held once paging is done: 300 from the sync plus 5 loaded afterwards.
        assertEquals(305, AppStore.whispers().size)
        // Prepending rows moved the top of the list, so it is scrolled up again to reach the
        // oldest message.
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        shows("第 1 条")
    }

    companion object {
        private var base: String? = null
        /**
         * base keeps the URL that start returns, and is used by the partner and by stop.
         */
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
