/*
 * Drives the real app under Robolectric against a local backend that the companion object starts
 * once for the class, with a second user, Partner, who acts only through that backend's HTTP API.
 * Each test signs the app user in through the login screens, has a Partner sign in by SMS and
 * create a couple, and makes the app join it. The test then has either side write alarms or
 * reminders, and reads the shadow AlarmManager and NotificationManager for trigger times and
 * posted notifications. Held broadcasts are fired by hand, and the backend's rows show what the
 * app sent. State lives in app singletons that outlast a test, so signOut logs out after each one
 * and clears the stored terms agreement.
 */
package com.lordalor.app

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.RealtimeSocketManager
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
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
import java.time.LocalDate
import java.time.LocalTime
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.ZoneId

/** Couple alarms and local reminders with a partner acting through the backend's API; AlarmManager's broadcasts sent as it would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class AlarmJobsTest {
    /**
     * An empty rule launches no activity itself; it finds the Compose content of the activity
     * built below once signIn calls setup().
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Built once per test instance and started in signIn; later intents, such as a notification's
     * full-screen intent, reach this same activity through newIntent.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use wraps the system service of the current application afresh.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Matches by substring and fails after 10 seconds if no node with the text has appeared.
     */
    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Takes the first of possibly several matches and tries to scroll it into view; the scroll's
     * failure, for a node outside any scrollable container, is ignored before the click.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text, substring = true)[0].also { runCatching { it.performScrollTo() } }.performClick()

    /**
     * Expects the activity not yet set up, since setup() is called here, so it runs once per test
     * and before anything that needs a signed-in user.
     */
    private fun signIn(phone: String) {
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        // The terms screen appears only while no agreement is stored; signOut removes it, but the
        // check keeps the login working either way.
        if (compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isNotEmpty()) tap("同意并继续")
        // With no code field yet, the phone number goes into the first text field, and the code
        // later into the second.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        tap("获取验证码")
        // the app has the send's answer (登录 waits for it)
        compose.waitUntil(10_000) { server.Main.smsCode(phone) != null && compose.onAllNodesWithText("重发", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(server.Main.smsCode(phone))
        tap("登录")
        shows("开始使用")
        // After login, the first text field is the profile's name, which 开始使用 needs before 首页
        // shows.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
        tap("开始使用")
        shows("首页")
    }

    /**
     * Signs a second user in through the API alone, during construction: the SMS send makes the
     * server hold a code, which verify then trades for a token and the user's id.
     */
    private inner class Partner(phone: String) {
        val token: String
        val id: String
        init {
            api("POST", "auth/sms/send", JSONObject().put("phone", phone).put("scene", "auth"))
            val auth = JSONObject(api("POST", "auth/sms/verify", JSONObject().put("phone", phone).put("code", server.Main.smsCode(phone))))
            token = auth.getString("accessToken")
            id = auth.getJSONObject("user").getString("id")
        }
        /**
         * Every partner call carries the partner's bearer token.
         */
        fun api(method: String, path: String, body: JSONObject? = null): String = request(method, path, body, token)
        /**
         * Reads a GET on the table's path as a JSON array and turns it into a list of row objects.
         */
        fun rows(table: String): List<JSONObject> = JSONArray(api("GET", table)).let { a -> List(a.length()) { a.getJSONObject(it) } }
        /**
         * The partner creates the couple and reads its pairing code, the app joins with that code
         * and loads the couple, and the method returns only once the app has a realtime client.
         */
        fun pairWithApp() {
            val code = JSONObject(api("POST", "couple", JSONObject().put("togetherDate", "2024-02-14"))).getString("pairing_code")
            // Cleared first, so the wait below sees a client made for this pairing rather than one
            // left from an earlier test in the same process.
            RealtimeSocketManager.client = null
            call { SyncService.joinCouple(code) }
            call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
            until { RealtimeSocketManager.client != null }
        }
        /** The app syncs what the partner wrote (as on the socket's notice; a second couple in one process may miss it). */
        fun pulled() = call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
    }

    /**
     * The backend answers under /api/v1; HttpURLConnection throws from inputStream on an error
     * status, so a refused request fails the test instead of returning a body.
     */
    private fun request(method: String, path: String, body: JSONObject?, token: String? = null): String {
        val c = URL("$base/api/v1/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            // doOutput is set before the body is written; writing the body is what sends the
            // request.
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The alarms AlarmManager holds for the given extra's value (an alarm's message, a reminder's title). */
    private fun held(extra: String, value: String) = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.getStringExtra(extra) == value }

    /**
     * The one alarm held for the extra's value, taken as soon as it is there: a pull (the test's, or the socket notice's
     * on its own thread) reschedules by cancelling everything first, so a second look may find none for a moment.
     */
    private fun heldOne(extra: String, value: String): ShadowAlarmManager.ScheduledAlarm {
        var one: ShadowAlarmManager.ScheduledAlarm? = null
        // singleOrNull yields null both for none and for more than one, so the wait ends only when
        // exactly one matching alarm is held.
        until { one = held(extra, value).singleOrNull(); one != null }
        return one!!
    }

    /** Sends a held alarm's broadcast as AlarmManager would when its time comes. */
    private fun fire(operation: PendingIntent?) {
        operation!!.send()
        // Runs what the send queued on the main looper, so the receiver has posted its
        // notification before the caller reads the notification list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the next occurrence of a wall-clock time: at 08:00 a time of 07:30 gives tomorrow at
     * 07:30, and at 06:00 it gives today. A time equal to now is not after it, so it rolls to
     * tomorrow.
     */
    private fun nextAt(time: LocalTime): Long {
        val today = LocalDate.now().atTime(time)
        val at = if (today.isAfter(java.time.LocalDateTime.now())) today else today.plusDays(1)
        return at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * The partner's daily alarm, aimed at the app user, must be held at its next 07:30. When
     * fired, its full-screen intent must ring with a looping tone. A snooze must schedule a second
     * alarm about 5 minutes out and reach the backend, and acknowledging that one must record the
     * app user's id and time on the row.
     */
    @Test
    fun aPartnersAlarmRingsHereAndIsSnoozedThenAcknowledged() {
        signIn("13700000071")
        val partner = Partner("13700000072")
        partner.pairWithApp()
        partner.api("POST", "alarms", JSONObject().put("time", "07:30").put("message", "起床啦").put("is_enabled", true)
            .put("repeat_rule", "daily").put("target", "partner").put("ringtone", "bell").put("snooze_minutes", 5))
        partner.pulled()
        val alarm = heldOne("alarm_message", "起床啦")
        assertEquals(nextAt(LocalTime.of(7, 30)), alarm.triggerAtMs)
        // it rings: the notification's full-screen intent brings up the ringing alarm, its ringtone looping
        val players = java.util.concurrent.CopyOnWriteArrayList<android.media.MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) } // the tone, as a device would play it
        // Collects every MediaPlayer the app creates, so the wait below can find the ringtone's
        // player looping.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        fire(alarm.operation)
        // single fails on none or several, so exactly one notification may carry the alarm's
        // message.
        val ring = notifications.allNotifications.single { it.extras.getString("android.text") == "起床啦" }
        activity.newIntent(shadowOf(ring.fullScreenIntent).savedIntent)
        shows("知道啦")
        until { players.any { it.isPlaying && it.isLooping } }
        tap("稍后 5 分钟")
        // The snooze shares the daily alarm's message and is told apart only by its
        // alarm_is_snooze extra. Scheduled at now plus 300 000 ms and read a few milliseconds
        // later, it falls just under 5 minutes, inside the range.
        val snooze = held("alarm_message", "起床啦").single { shadowOf(it.operation).savedIntent.getBooleanExtra("alarm_is_snooze", false) }
        assertTrue(snooze.triggerAtMs - System.currentTimeMillis() in 4 * 60_000L..5 * 60_000L)
        until { partner.rows("alarms").single().has("snoozed_until") }
        // the snooze rings in turn, and 知道啦 sends the receipt
        fire(snooze.operation)
        val again = notifications.allNotifications.single { it.extras.getString("android.title") == "稍后提醒 · 07:30" }
        activity.newIntent(shadowOf(again.fullScreenIntent).savedIntent)
        tap("知道啦")
        // The acknowledgement is checked on the backend row, as the partner sees it, against the
        // app user's own uid.
        until { partner.rows("alarms").single().optString("acked_by") == AuthSessionManager.getUid() }
        assertTrue(partner.rows("alarms").single().getString("acked_at").isNotEmpty())
        // Acknowledging closes the ringing screen, so its button is gone.
        assertEquals(0, compose.onAllNodesWithText("知道啦").fetchSemanticsNodes().size)
    }

    /**
     * With the day 10 days ahead, the anniversary reminds at 09:00 the day before and the capsule
     * at 09:00 on the day. The schedule with remind_before "day" leaves two reminders, at 20:00
     * the day before and at its own 19:00 on the day.
     */
    @Test
    fun anAnniversaryAScheduleEventAndACapsuleFromThePartnerLeaveTheirReminders() {
        signIn("13700000073")
        val partner = Partner("13700000074")
        partner.pairWithApp()
        val day = LocalDate.now().plusDays(10)
        partner.api("POST", "anniversaries", JSONObject().put("title", "第一次旅行").put("date", day.toString()))
        partner.api("POST", "schedules", JSONObject().put("title", "看电影").put("date", day.atTime(19, 0).toString())
            .put("category", "date").put("note", "").put("remind_before", "day"))
        partner.api("POST", "time-capsules", JSONObject().put("unlock_date", day.toString()).put("content", "十天后见")
            .put("author_id", partner.id).put("created_at", java.time.Instant.now().toString()))
        partner.pulled()
        // Turns a date and an hour into local epoch milliseconds, the form the shadow's
        // triggerAtMs holds.
        val at = { d: LocalDate, h: Int -> d.atTime(h, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        val anniversary = heldOne("reminder_title", "纪念日提醒")
        assertEquals(at(day.minusDays(1), 9), anniversary.triggerAtMs)
        assertEquals(at(day, 9), heldOne("reminder_title", "时光信笺解锁").triggerAtMs)
        assertEquals(at(day.minusDays(1), 20), heldOne("reminder_title", "日程提醒").triggerAtMs)
        assertEquals(at(day, 19), heldOne("reminder_title", "今日日程").triggerAtMs)
        // its broadcast posts the notification
        fire(anniversary.operation)
        // Firing the day-before reminder posts its notification, whose text names the
        // anniversary's title.
        assertEquals("明天就是「第一次旅行」啦，记得准备小惊喜～",
            notifications.allNotifications.single { it.extras.getString("android.title") == "纪念日提醒" }.extras.getString("android.text"))
    }

    /**
     * Makes two alarms in the editor, one only for the partner and one for both, then checks the
     * backend rows and the held alarms. It then deletes one, edits the other's message and deletes
     * it too.
     */
    @Test
    fun alarmsAreMadeEditedAndDeletedInTheEditor() {
        signIn("13700000075")
        val partner = Partner("13700000076")
        partner.pairWithApp()
        tap("空间")
        tap("情侣闹钟")
        // the first commit's full editor: 提醒 TA once, then 一起响 daily with 铃铛 previewed
        compose.onAllNodesWithContentDescription("加闹钟")[0].performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("该喝水啦")
        tap("仅一次")
        tap("保存")
        shows("该喝水啦")
        compose.onAllNodesWithContentDescription("加闹钟")[0].performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("一起起床")
        tap("一起响")
        tap("铃铛")
        // Gives the previewed tone a duration, so the preview can play and its stop button can
        // show.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) } // the tone, as a device would play it
        tap("试听铃声")
        shows("停止试听")
        tap("保存")
        shows("一起起床")
        // Joins a snapshot of the refresher's running jobs, so the editor's uploads have finished
        // before the backend is read.
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        // the app's alarms reach the backend with their author and target; one for the partner rings only there
        val row = partner.rows("alarms").single { it.getString("message") == "该喝水啦" }
        assertEquals(listOf("partner", "once", AuthSessionManager.getUid()), listOf(row.getString("target"), row.getString("repeat_rule"), row.getString("author_id")))
        // An alarm whose target is the partner rings only on the partner's device, so none is held
        // here.
        assertTrue(held("alarm_message", "该喝水啦").isEmpty())
        val both = AppStore.alarms().single { it.message == "一起起床" }
        assertEquals(listOf("both", "bell", "daily"), listOf(both.target, both.ringtone, both.repeatRule))
        // The alarm for both is held on this device at the next occurrence of its stored time.
        assertEquals(nextAt(LocalTime.parse(both.time)), heldOne("alarm_message", "一起起床").triggerAtMs)
        rowAction("一起起床", "删除")
        // Taken as the confirmation's button, being the last node with the text, and clicked
        // through its semantics action rather than a gesture.
        compose.onAllNodesWithText("删除").let { it[it.fetchSemanticsNodes().size - 1] }.performSemanticsAction(SemanticsActions.OnClick)
        // Deletion reaches the backend, leaving only 该喝水啦.
        until { partner.rows("alarms").size == 1 }
        rowAction("该喝水啦", "编辑")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("记得吃药")
        tap("保存")
        shows("记得吃药")
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        // single shows the edit changed the one row in place rather than adding a second.
        assertEquals("记得吃药", partner.rows("alarms").single().getString("message"))
        rowAction("记得吃药", "删除")
        compose.onAllNodesWithText("删除").let { it[it.fetchSemanticsNodes().size - 1] }.performSemanticsAction(SemanticsActions.OnClick)
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        until { partner.rows("alarms").isEmpty() }
    }

    /** Runs one of a swipe row's actions (编辑 / 删除), as its accessibility action, on the row showing title. */
    private fun rowAction(title: String, action: String) {
        // A row is a node offering custom actions that holds the title in its subtree; the
        // unmerged tree is searched so the title's own text node is reachable, and the first such
        // row is used.
        val row = compose.onAllNodes(hasAnyDescendant(hasText(title, substring = true)) and SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions),
            useUnmergedTree = true)[0].fetchSemanticsNode()
        // Invokes the labelled action once Compose is idle, as an accessibility service would,
        // without swiping.
        compose.runOnIdle { row.config[SemanticsActions.CustomActions].first { it.label == action }.action() }
    }

    /**
     * Logs out and removes the stored terms agreement, so the next test's signIn starts from the
     * terms screen in the same process.
     */
    @After fun signOut() {
        call { AuthSessionManager.logout() }
        settle()
        AppPreferences.preferences.edit().remove("legal.agreedTermsVersion").commit()
    }

    companion object {
        /**
         * Null until the class setup has run, which is why stop checks it.
         */
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { AndroidKeyStoreStandIn.install(); base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
