package com.lordalor.app

import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.os.Looper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.lordalor.app.data.AppPreferences
import java.io.File
import java.net.ServerSocket
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.SecretKey
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The README's start: the backend replacement on this machine, then the app under Robolectric. Steps come from
 * -Dsteps, separated by ';': `tap:TEXT` (or an icon's description; scrolled into view; `tap:X,Y` taps that point of
 * target/screen.png), `hold:TEXT:MS` / `hold:X,Y:MS` (a press held MS milliseconds), `scroll` / `scroll-back` (a finger drawn up / down the screen), `swipe:TEXT` (the swipe row showing
 * TEXT dragged toward the start, revealing its actions), `draw:TEXT` (a finger drawn from the middle of the node showing TEXT or so
 * described to its lower right corner: a stroke on the photo editor's 待编辑的照片), `clear:TEXT` (the text field holding TEXT emptied), `type:TEXT` (into the first empty
 * text field), `code:PHONE` (the backend's SMS code for PHONE, typed likewise), `captcha` (the answer of the captcha the
 * backend handed out last, into the last empty field), `sleep:SECONDS` (time passes), `wait:TEXT` (until TEXT shows, or an icon so described), `back`,
 * `pick:FILE` (answers the picker or the camera the app opened with that file), `fire:TEXT` (prints what AlarmManager holds, sends the
 * broadcast of the next one whose extras mention TEXT as it would at its time, and prints the notifications posted; a
 * full-screen one opens the app as an alarm's does), `link:URI` (a link the running app receives as
 * Android hands it on), `restart` (the app is closed and started again on the same data, as a new process), and the
 * partner's phone, a second user on the same backend acting through its API: `partner:PHONE` (signs in),
 * `partner-create` (creates a couple; its code is typed into the first empty field), `partner-join` (joins by the
 * code on screen), `partner-call:METHOD PATH JSON` (any call, its reply printed), `partner-read` (marks my messages it lists
 * as read), `partner-typing` (opens its realtime socket, printing the typing it hears from me, and sends typing). Then it prints the texts on screen
 * and writes what is on top to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// A narrow phone's screen: tall enough for the date picker; no wider than 320dp: on a wider one Robolectric never gets
// idle with a text field in a dialog (robolectric/robolectric#8460)
@Config(qualifiers = "w320dp-h800dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class Start {
    @get:Rule val compose = createEmptyComposeRule()

    // One run of the app each: every `restart` step ends a run, and the next one starts in a fresh sandbox (a new
    // process, its statics new) on the data the last one left.
    @Test fun run0() = run(0)
    @Test @Config(instrumentedPackages = ["restart.one"]) fun run1() = run(1)
    @Test @Config(instrumentedPackages = ["restart.two"]) fun run2() = run(2)
    @Test @Config(instrumentedPackages = ["restart.three"]) fun run3() = run(3)

    private fun run(index: Int) {
        val runs = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .fold(mutableListOf(mutableListOf<String>())) { acc, s -> acc.apply { if (s == "restart") add(mutableListOf()) else last().add(s) } }
        if (index >= runs.size || System.getProperty("start.failed") != null) return
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.lordalor.app-dataDir").toFile()
        if (index > 0) saved.copyRecursively(dataDir, overwrite = true)
        System.getProperty("start.zone")?.let { java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(it)) }
        AndroidKeyStoreStandIn.install(jvm("start.keys") { ConcurrentHashMap<String, SecretKey>() })
        backend
        // the phone has a screen lock, as the app lock asks
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // Robolectric decodes no sound: each one plays as a minute-long tone (ringtones, their preview)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        for (step in runs[index]) try {
            val arg = step.substringAfter(':')
            when (step.substringBefore(':')) {
                "tap" -> (point(arg)?.let { p -> top().performTouchInput { click(p) } } ?: node(arg).performClick()).also { swiped = null }
                "hold" -> {
                    val target = arg.substringBeforeLast(':')
                    val p = point(target)
                    // the node pressed, kept by its id: its label may change while pressed (按住 说话 → 松开 发送)
                    val pressed = if (p != null) top() else node(target).fetchSemanticsNode().id.let { id -> compose.onNode(SemanticsMatcher("pressed") { it.id == id }) }
                    pressed.performTouchInput { down(p ?: center) }
                    val end = System.currentTimeMillis() + arg.substringAfterLast(':').toLong()
                    while (System.currentTimeMillis() < end) { compose.mainClock.advanceTimeBy(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(50) }
                    pressed.performTouchInput { up() }
                }
                // the swipe row (a node with custom actions) showing TEXT, dragged 200dp toward the start: its actions show
                "swipe" -> compose.onAllNodes(hasText(arg, substring = true) and (rowActions or hasAnyAncestor(rowActions)))[0]
                    .also { swiped = it.fetchSemanticsNode().boundsInRoot }
                    .performTouchInput { swipeLeft(startX = right, endX = right - 200.dp.toPx()) }
                "scroll" -> top().performTouchInput { swipeUp() }
                // drawn through the middle: from the top edge it would start on a page's top bar
                "scroll-back" -> top().performTouchInput { swipeDown(startY = top + height / 5f, endY = bottom - height / 5f) }
                "draw" -> node(arg).performTouchInput { swipe(center, bottomRight) }
                "type" -> emptyField().performTextInput(arg)
                "clear" -> node(arg).performTextClearance()
                "code" -> {
                    compose.waitUntil(10_000) { sms(arg) != null }
                    emptyField().performTextInput(sms(arg)!!)
                }
                "captcha" -> {
                    compose.waitUntil(10_000) { captcha() != null }
                    compose.onAllNodes(emptyFields()).let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput(captcha()!!)
                }
                "sleep" -> { Thread.sleep(arg.toLong() * 1000); compose.mainClock.advanceTimeBy(arg.toLong() * 1000) }
                "wait" -> compose.waitUntil(10_000) { compose.onAllNodes(hasText(arg, substring = true) or hasContentDescription(arg)).fetchSemanticsNodes().isNotEmpty() }
                "zone" -> { System.setProperty("start.zone", arg); java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(arg)) }
                "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "pick" -> scenario.onActivity {
                    val shadow = shadowOf(it)
                    val asked = shadow.nextStartedActivityForResult.intent
                    // A camera writes its shot where the app asked (EXTRA_OUTPUT); a gallery hands the file back.
                    val out = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri::class.java)
                    out?.let { uri -> it.contentResolver.openOutputStream(uri)!!.use { o -> File(arg).inputStream().use { i -> i.copyTo(o) } } }
                    shadow.receiveResult(asked, Activity.RESULT_OK, if (out != null) null else Intent().setData(Uri.fromFile(File(arg))))
                }
                "link" -> scenario.onActivity {
                    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                }
                "fire" -> scenario.onActivity { fire(it, arg) }
                "partner" -> partner.signIn(arg)
                "partner-create" -> emptyField().performTextInput(JSONObject(partner.call("POST", "couple", """{"togetherDate":"${LocalDate.now()}"}""")).getString("pairing_code"))
                "partner-join" -> {
                    val code = screenTexts().first { it.matches(Regex("[A-Z2-9]{6}")) }
                    partner.call("POST", "couple/join", """{"code":"$code"}""")
                }
                "partner-read" -> partner.read()
                "partner-typing" -> partner.typing()
                "partner-call" -> println(partner.call(arg.substringBefore(' '), arg.substringAfter(' ').substringBefore(' '),
                    arg.substringAfter(' ').substringAfter(' ', "").ifBlank { null }
                        ?.replace(Regex("code:(\\d+)")) { sms(it.groupValues[1]).orEmpty() }, strict = false))
            }
            compose.waitForIdle()
            println("== $step")
        } catch (e: Throwable) {
            println("== $step failed")
            System.setProperty("start.failed", step)
            show()
            throw e
        }
        if (index < runs.size - 1) {
            // The next run starts on this data; this run's app, still alive in the JVM, loses the backend.
            saved.deleteRecursively()
            dataDir.copyRecursively(saved)
            AppPreferences.getPreferences().edit().putString("api.baseUrl", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }).commit()
            println("== restart")
            return
        }
        show()
    }

    private fun show() {
        println("== screen ==")
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts).forEach { println(it) }
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { top().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== target/screen.png ==")
    }

    /**
     * Prints what AlarmManager holds, then sends the broadcast of the next held alarm whose extras mention [text] as
     * AlarmManager does at its time; prints the notifications it posts, and hands a full-screen one's intent to the app
     * as Android does for an alarm.
     */
    private fun fire(activity: Activity, text: String) {
        val held = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.sortedBy { it.triggerAtMs }
        val extras = { a: ShadowAlarmManager.ScheduledAlarm -> shadowOf(a.operation).savedIntent.extras!!.let { e -> e.keySet().associateWith { e.get(it) } } }
        held.forEach { println("AlarmManager: ${Instant.ofEpochMilli(it.triggerAtMs).atZone(ZoneId.systemDefault()).toLocalDateTime()} ${extras(it)}") }
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val before = notifications.allNotifications.toSet()
        held.first { a -> extras(a).values.any { it.toString().contains(text) } }.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        for (n in notifications.allNotifications - before) {
            println("notification: ${n.extras.getString("android.title")} · ${n.extras.getString("android.text")}")
            n.fullScreenIntent?.let { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(it).savedIntent) }
        }
    }

    private fun point(arg: String) = Regex("(\\d+),(\\d+)").matchEntire(arg)?.let { Offset(it.groupValues[1].toFloat(), it.groupValues[2].toFloat()) }

    private fun top(): SemanticsNodeInteraction = compose.onAllNodes(isRoot()).let { it[it.fetchSemanticsNodes().size - 1] }

    /** The bounds of the row the last `swipe` dragged, until the next tap: its actions come before other rows' hidden ones. */
    private var swiped: Rect? = null

    // What is on top first (an open picker's 保存, not the page's), beside a row just swiped first (its 删除, not the
    // first row's), and a node showing just TEXT before one that only contains it (the 解绑 button, not the text on 解绑后…)
    private fun node(text: String): SemanticsNodeInteraction {
        val exact = hasText(text)
        val any = hasText(text, substring = true) or hasContentDescription(text)
        val topId = compose.onAllNodes(isRoot()).fetchSemanticsNodes().last().id
        val onTop = SemanticsMatcher("on top") { n -> generateSequence(n) { it.parent }.last().id == topId }
        val row = swiped
        val beside = SemanticsMatcher("beside the swiped row") { n -> row == null || n.boundsInRoot.let { it.top < row.bottom && it.bottom > row.top } }
        return listOf(exact and onTop and beside, any and onTop and beside, exact and onTop, any and onTop, exact, any).map { compose.onAllNodes(it) }
            .firstOrNull { it.fetchSemanticsNodes().isNotEmpty() }.let { it ?: compose.onAllNodes(any) }[0]
            .also { runCatching { it.performScrollTo() } }
    }

    private val rowActions = SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)

    private fun emptyFields() = hasSetTextAction() and
        SemanticsMatcher("empty") { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }

    private fun emptyField() = compose.onAllNodes(emptyFields())[0]

    private fun screenTexts() = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts)

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" })) +
            n.children.flatMap { texts(it) }

    /** The partner's phone: a second user on the same backend replacement, acting through its API. */
    class Partner(private val base: String, private val sms: (String) -> String?, private val session: MutableMap<String, String> = HashMap()) {
        private val http = OkHttpClient()

        fun signIn(phone: String) {
            call("POST", "auth/sms/send", """{"phone":"$phone","scene":"auth"}""")
            val auth = JSONObject(call("POST", "auth/sms/verify", """{"phone":"$phone","code":"${sms(phone)}"}"""))
            session["token"] = auth.getString("accessToken")
            session["id"] = auth.getJSONObject("user").getString("id")
        }

        /** Marks every message of mine it lists as read (the newest 200: the backend takes no more at once). */
        fun read() {
            val rows = JSONArray(call("GET", "interactions", null)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            val ids = rows.filter { it.optString("sender_id") != session["id"] }.take(200).map { it.getString("id") }
            println(call("POST", "interactions/read", JSONObject().put("ids", JSONArray(ids)).toString()).let { "partner: read ${ids.size}" })
        }

        private var socket: WebSocket? = null

        /** Opens the realtime socket (once, printing the typing it hears from me) and sends typing. */
        fun typing() {
            val ready = java.util.concurrent.CountDownLatch(1)
            val ws = socket ?: http.newWebSocket(Request.Builder().url(base.replace("http", "ws") + "/api/v1/realtime").build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) { webSocket.send(JSONObject().put("type", "auth").put("token", session["token"]).toString()) }
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (JSONObject(text).optString("type") == "ready") ready.countDown()
                    if (JSONObject(text).optString("type") == "typing") println("partner hears: $text")
                }
            }).also { socket = it; check(ready.await(10, java.util.concurrent.TimeUnit.SECONDS)) { "partner: realtime socket not ready" } }
            ws.send("""{"type":"typing","value":true}""")
        }

        fun call(method: String, path: String, json: String?, strict: Boolean = true): String {
            val body = (json ?: if (method == "GET" || method == "DELETE") null else "{}")?.toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url("$base/api/v1/$path").method(method, body).header("x-device-id", "partner-phone")
                .apply { session["token"]?.let { header("Authorization", "Bearer $it") } }.build()
            return http.newCall(request).execute().use { r ->
                r.body.string().also { check(r.isSuccessful || !strict) { "partner: $method $path: $it" } }.let { if (strict) it else "partner: ${r.code} $it" }
            }
        }
    }

    companion object {
        // What outlives a restart lives in the JVM, outside the sandboxes: the backend, its SMS codes, the key store.
        @Suppress("UNCHECKED_CAST")
        private fun <T : Any> jvm(key: String, make: () -> T): T = System.getProperties().getOrPut(key, make) as T
        private val saved = File("target/start-data")
        private val backend: String get() = jvm("start.backend") {
            val base = server.Main.start(8080)
            System.getProperties()["start.sms"] = java.util.function.Function<String, String?> { server.Main.smsCode(it) }
            System.getProperties()["start.captcha"] = java.util.function.Supplier<String?> { server.Main.captchaText() }
            println("backend: $base")
            base
        }
        @Suppress("UNCHECKED_CAST")
        private fun sms(phone: String) = backend.let { (System.getProperties()["start.sms"] as java.util.function.Function<String, String?>).apply(phone) }
        @Suppress("UNCHECKED_CAST")
        private fun captcha() = backend.let { (System.getProperties()["start.captcha"] as java.util.function.Supplier<String?>).get() }
        private val partner by lazy { Partner(backend, ::sms, jvm("start.partner") { ConcurrentHashMap<String, String>() }) }
    }
}
