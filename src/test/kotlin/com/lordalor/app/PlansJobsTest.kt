/*
 * Tests the bucket list, shared schedule and savings goals through their pages, after
 * signInWithPartner has joined the app user to a couple that the partner made over the API. Every
 * change is checked twice: in AppStore, and on the backend through partnerRows. partnerRows first
 * waits for the app's pending CategoryRefresher jobs, then reads the table with the partner's
 * token. Membership limits are exercised by turning membership on and off with
 * BillingManager.setMember. Teardown clears membership, logs out and settles.
 */
package com.lordalor.app

import android.os.Looper
import app.billing.purchase.BillingManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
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

/** Bucket list, shared schedule and savings goals through their pages; the partner reads the couple's rows on the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PlansJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * A single client is shared by every api call in the test.
     */
    private val http = OkHttpClient()

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    /**
     * Membership goes back to false first, so a failed test does not leave the next one with a
     * member account.
     */
    @After fun signOut() { BillingManager.setMember(false); call { AuthSessionManager.logout() }; settle() }

    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Fills the first text field whose editable text is missing or empty, so successive calls fill
     * successive fields.
     */
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction() and SemanticsMatcher("empty") {
        it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
    })[0].performTextInput(text)

    // A click by its semantics action: the dialogs' lower rows lie below Robolectric's 470dp screen.
    private fun tap(text: String) = compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)

    /** Runs one of a swipe row's actions (编辑 / 删除 …), as its accessibility action, on the row showing title. */
    private fun rowAction(title: String, action: String) {
        // Finds the row through the unmerged tree, where its title is a descendant, and requires
        // custom actions so only a swipe row matches.
        val row = compose.onAllNodes(hasAnyDescendant(hasText(title)) and SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions),
            useUnmergedTree = true)[0].fetchSemanticsNode()
        // Runs on the main thread while idle; first throws if the row has no action with that
        // label.
        compose.runOnIdle { row.config[SemanticsActions.CustomActions].first { it.label == action }.action() }
    }

    /**
     * Returns the raw body, because callers parse it either as an object or as an array.
     */
    private fun api(method: String, path: String, token: String?, body: JSONObject? = null): String {
        val request = Request.Builder().url("$base/api/v1/$path")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return http.newCall(request.build()).execute().use { it.body.string() }
    }

    /** Signs in through the pages and joins the couple a partner made over the API; returns the partner's token. */
    private fun signInWithPartner(phone: String, partnerPhone: String): String {
        // The partner signs in over the API and creates the couple with a together date; the reply
        // carries pairing_code.
        api("POST", "auth/sms/send", null, JSONObject().put("phone", partnerPhone).put("scene", "auth"))
        val token = JSONObject(api("POST", "auth/sms/verify", null,
            JSONObject().put("phone", partnerPhone).put("code", server.Main.smsCode(partnerPhone)))).getString("accessToken")
        val code = JSONObject(api("POST", "couple", token, JSONObject().put("togetherDate", "2024-02-14"))).getString("pairing_code")
        // an earlier sign-in's SMS cooldown is kept in the preferences
        AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        // the terms show until they are agreed to once in this process
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() or hasText("同意并继续")).fetchSemanticsNodes().isNotEmpty() }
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
        // Joins through the app's own client and then loads the couple, so AppStore holds it
        // before any page opens; getUid is non-null after sign-in.
        call { SyncService.joinCouple(code) }
        call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
        return token
    }

    private fun open(feature: String) {
        tap("空间")
        tap(feature)
    }

    /** The couple's rows of a table as the partner reads them, once the app's uploads are done. */
    private fun partnerRows(table: String, token: String): List<JSONObject> {
        // toList takes a copy of the jobs active now, so jobs started later are not awaited.
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        // limit=100 is enough to cover every row these tests create.
        val rows = JSONArray(api("GET", "$table?limit=100&offset=0", token))
        return List(rows.length()) { rows.getJSONObject(it) }
    }

    @Test
    fun bucketItemsAreAddedRenamedDoneAndDeleted() {
        val partner = signInWithPartner("13600000201", "13600000202")
        open("浪漫清单")
        shows("还没有浪漫清单")
        tap("添加计划")
        type("一起看一场演唱会")
        // The emoji chosen here is stored in the row's emoji field and checked later as
        // title+emoji.
        tap("🎬")
        tap("保存")
        // The second plan is added through the top bar's 新建 button.
        compose.onNodeWithContentDescription("新建").performClick()
        type("去海边看日出")
        tap("🌅")
        tap("保存")
        shows("共 2 件")
        // a third plan is a member's: 新建 leads to 会员 and adds nothing
        compose.onNodeWithContentDescription("新建").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("会员").fetchSemanticsNodes().isNotEmpty() }
        // The count stays at 2, so the third 新建 added nothing.
        assertEquals(2, AppStore.buckets.size)
        // Going back must run on the main thread, so runOnIdle is used.
        compose.runOnIdle { activity.get().onBackPressedDispatcher.onBackPressed() }
        open("浪漫清单")
        rowAction("一起看一场演唱会", "编辑")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("一起去看演唱会")
        tap("保存")
        shows("一起去看演唱会")
        // Tapping a row toggles it done: the second plan becomes true and the first stays false.
        tap("去海边看日出")
        assertEquals(listOf(false, true), AppStore.buckets.map { it.isDone })
        assertEquals(setOf("一起去看演唱会🎬", "去海边看日出🌅"), partnerRows("events", partner).map { it.getString("title") + it.getString("emoji") }.toSet())
        rowAction("一起去看演唱会", "删除")
        // The confirm dialog's 删除 is the last node with that text.
        compose.onAllNodesWithText("删除").onLast().performClick()
        compose.waitUntil(10_000) { AppStore.buckets.size == 1 }
        val rows = partnerRows("events", partner)
        assertEquals(listOf("去海边看日出"), rows.map { it.getString("title") })
        // The remaining row keeps the done state set earlier.
        assertTrue(rows.single().getBoolean("is_done"))
    }

    @Test
    fun scheduleEventsAreAddedWithRemindersEditedAndDeleted() {
        val partner = signInWithPartner("13600000203", "13600000204")
        open("共享日程")
        shows("还没有安排")
        tap("添加日程")
        type("周末看电影")
        // Tapping 19:00 opens the time picker.
        tap("19:00")
        // the picker's clock: the hour 8 (its number is described "8 …"), then 确定
        compose.onAllNodes(SemanticsMatcher("hour 8") { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("8 ") } })[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        tap("确定")
        // The picker has closed and the field no longer reads 19:00.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("19:00").fetchSemanticsNodes().isEmpty() }
        tap("提前 1 小时")
        tap("保存")
        // a second event is a member's (paid, as a purchase would make it)
        BillingManager.setMember(true)
        compose.onNodeWithContentDescription("新建").performClick()
        type("去爬山")
        tap("行程")
        tap("提前 2 小时")
        tap("保存")
        BillingManager.setMember(false)
        shows("去爬山")
        // Only hour % 12 is checked, so 8 and 20 both pass, whichever half of the day the clock
        // picked.
        assertEquals(8, AppStore.schedules.single { it.title == "周末看电影" }.date.hour % 12)
        assertEquals(setOf("周末看电影" to "1h", "去爬山" to "2h"),
            partnerRows("schedules", partner).map { it.getString("title") to it.getString("remind_before") }.toSet())
        rowAction("周末看电影", "编辑")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("周六看电影")
        tap("保存")
        shows("周六看电影")
        rowAction("去爬山", "删除")
        compose.onAllNodesWithText("删除").onLast().performClick()
        compose.waitUntil(10_000) { AppStore.schedules.size == 1 }
        assertEquals(listOf("周六看电影"), partnerRows("schedules", partner).map { it.getString("title") })
        val id = AppStore.schedules.single().id
        // The remaining event should have two reminder ids in the preferences set: schedule-<id>
        // and schedule-<id>-advance.
        compose.waitUntil(10_000) {
            AppPreferences.prefs().getStringSet("reminders.scheduled_ids", emptySet())!!.containsAll(listOf("schedule-$id", "schedule-$id-advance"))
        }
    }

    @Test
    fun savingsGoalsAreCreatedFilledAndDeleted() {
        val partner = signInWithPartner("13600000205", "13600000206")
        open("情侣攒钱")
        tap("新建目标")
        // A non-member is shown the membership prompt; 取消 closes it.
        shows("开通会员后")
        tap("取消")
        BillingManager.setMember(true) // paid, as a purchase would make it
        try {
            tap("新建目标")
            type("一起去看极光")
            type("0")
            // A target of 0 keeps 保存 disabled; the target field, the second one, is then replaced
            // with 5000.
            compose.onAllNodesWithText("保存")[0].assertIsNotEnabled()
            compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("5000")
            tap("保存")
            compose.onNodeWithContentDescription("新建").performClick()
            type("新家投影仪")
            type("100")
            tap("保存")
            shows("目标数")
            // The second 存一笔 belongs to 新家投影仪 (target 100); the 150 deposited there is saved as
            // 100, as the asserts below show.
            compose.onAllNodesWithText("存一笔")[1].performSemanticsAction(SemanticsActions.OnClick)
            type("150")
            tap("存入")
            tap("存一笔")
            // 1314 goes to 一起去看极光, so the total is 1314 + 100 = ¥1414.
            type("1314")
            tap("存入")
            shows("已达成")
            shows("¥1414")
            assertEquals(listOf(1314.0, 100.0), AppStore.goals.map { it.saved })
            tap("一起去看极光")
            shows("存入记录")
            // The aurora goal has exactly one deposit.
            shows("1 笔")
            tap("关闭")
            rowAction("新家投影仪", "编辑目标")
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("新家的投影仪")
            tap("保存")
            shows("新家的投影仪")
            assertEquals(setOf("一起去看极光" to 1314.0, "新家的投影仪" to 100.0),
                partnerRows("savings-goals", partner).map { it.getString("title") to it.getDouble("saved") }.toSet())
            // The records hold 100 rather than 150, the capped amount.
            assertEquals(setOf(1314.0, 100.0), partnerRows("savings-records", partner).map { it.getDouble("amount") }.toSet())
            rowAction("一起去看极光", "删除目标")
            compose.onAllNodesWithText("删除").onLast().performClick()
            compose.waitUntil(10_000) { AppStore.goals.size == 1 }
            assertEquals(listOf("新家的投影仪"), partnerRows("savings-goals", partner).map { it.getString("title") })
        } finally {
            // Runs even when an assertion fails, so membership never carries over.
            BillingManager.setMember(false)
        }
    }

    companion object {
        /**
         * base stays null if start fails, and stop then does nothing.
         */
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
