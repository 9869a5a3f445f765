package com.lordalor.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import android.os.Looper
import app.billing.purchase.BillingManager
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.Change
import com.lordalor.app.data.RealtimeSocketManager
import com.lordalor.app.data.SyncService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.robolectric.Shadows.shadowOf
import app.ui.monthDayFormatter
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.Gender
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Period tracking, time capsules, the quiz and the AI chat, walked through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w400dp-h900dp") // the date picker's whole month on screen
class CareToolsTest {
    /**
     * An empty rule launches no activity; it finds the Compose content of the activity that signIn
     * sets up.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    /**
     * Installed per test here, since the class setup below only starts the server.
     */
    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    @After fun signOut() { call { AuthSessionManager.logout() }; settle() }

    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The texts on screen, in layout order. */
    private fun screen(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::texts)
    /**
     * Walks the tree depth first, a node's own texts before its children's, so an index into the
     * result orders items as laid out.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /**
     * Waits until no node contains the text, failing after 10 seconds.
     */
    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() }

    /**
     * Types into the first editable field that is still empty, so successive calls fill the phone
     * field, then the code field, then the name field, without indexes.
     */
    private fun type(text: String) = compose.onAllNodes(hasSetTextAction() and SemanticsMatcher("empty") {
        it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()
    })[0].performTextInput(text)

    /**
     * Unlike a substring match, onNodeWithText needs exactly one node with exactly this text, and
     * fails on none or several.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).also { runCatching { it.performScrollTo() } }.performClick()

    /**
     * Opens a screen through the deep link delivered to the running activity, then waits for
     * Compose to settle.
     */
    private fun open(route: String) {
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("zhaomu://open?route=$route")))
        compose.waitForIdle()
    }

    private fun signIn(phone: String) {
        // an earlier sign-in's SMS cooldown is kept in the preferences
        com.lordalor.app.data.AuthSessionManager.prefs.edit().remove("login.smsCooldownStart").remove("login.smsCooldownTotal").remove("login.smsCooldownPhone").commit()
        activity.setup()
        // Waits for whichever screen comes up first: the terms or the phone login.
        compose.waitUntil(10_000) { listOf("同意并继续", "获取验证码").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        // the terms come first, unless an earlier sign-in on this phone accepted them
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
    }

    // The partner's phone: a second user on the same backend, through its HTTP API.
    private var partnerToken = ""
    private var partnerId = ""
    /**
     * Sends no body when json is null, as for GET. OkHttp does not throw on an error status, so
     * the body comes back as text whatever the status.
     */
    private fun partner(method: String, path: String, json: String? = null): String {
        val rq = Request.Builder().url("$base/api/v1/$path").method(method, json?.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer $partnerToken").build()
        return OkHttpClient().newCall(rq).execute().use { it.body.string() }
    }

    /** Signs in on the app and joins the couple a partner created. */
    private fun pairedApp(phone: String, partnerPhone: String) {
        partner("POST", "auth/sms/send", """{"phone":"$partnerPhone","scene":"auth"}""")
        val session = JSONObject(partner("POST", "auth/sms/verify", """{"phone":"$partnerPhone","code":"${server.Main.smsCode(partnerPhone)}"}"""))
        partnerToken = session.getString("accessToken")
        partnerId = session.getJSONObject("user").getString("id")
        val code = JSONObject(partner("POST", "couple", """{"togetherDate":"2024-02-14"}""")).getString("pairing_code")
        RealtimeSocketManager.client = null
        signIn(phone)
        call { SyncService.joinCouple(code) }
        call { CategoryRefresher.loadCouple(AuthSessionManager.getUid()!!) }
        val deadline = System.currentTimeMillis() + 10_000
        while (RealtimeSocketManager.client == null && System.currentTimeMillis() < deadline) call { delay(50) }
    }

    @Test
    fun periodRecordsFollowTheNewestForHerAndHerPartner() {
        // The app user and the partner are paired first, so records made here can reach the
        // partner.
        pairedApp("13800000251", "13800000254")
        open("period")
        tap("详细记录（自定义日期/周期）")
        // Before membership the detailed record is gated, and 取消 leaves the gate.
        shows("开通会员后，可继续记录")
        tap("取消")
        BillingManager.setMember(true) // paid, as a purchase would make it

        val today = LocalDate.now()
        // Goes to the 1st of the previous month: from the 15th of a month it picks the 1st of the
        // month before, which the picker reaches with one step back.
        val earlier = today.minusMonths(1).withDayOfMonth(1)
        tap("详细记录（自定义日期/周期）")
        compose.onNodeWithContentDescription("选择开始日期").performClick()
        // The date picker's own controls and day labels are in English with US formatting, hence
        // the US pattern below.
        compose.onNodeWithContentDescription("Change to previous month").performClick()
        compose.onAllNodesWithText(earlier.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)), substring = true)[0].performClick()
        // The last 保存 is taken as the picker's confirmation, on top of the form's own button.
        compose.onAllNodesWithText("保存").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        shows(earlier.format(full))
        tap("保存")
        gone("记录生理期")
        tap("大姨妈来了")
        tap("保存")
        shows("共 2 条")

        // The predicted next start is 28 days after the newest record.
        val next = today.plusDays(28).format(monthDayFormatter)
        // The store keeps periods newest first.
        assertEquals(listOf(today, earlier), AppStore.periods.map { it.startDate })
        shows(next)
        val rows = listOf(today, earlier).map { screen().indexOf(it.format(full)) }
        // Both rows must be found, with the newer one first: an index of -1 for either date fails
        // the range.
        assertTrue(rows.toString(), rows[0] in 0 until rows[1])

        // the rows reach the partner, whose view shows the same cycle
        compose.waitUntil(10_000) {
            // Compared as sets, since the check is only that both start dates reached the backend.
            JSONArray(partner("GET", "period-records")).let { a -> List(a.length()) { a.getJSONObject(it).getString("start_date") } }.toSet() == setOf("$today", "$earlier")
        }
        // Switching the stored gender shows the partner's side of the same cycle, with the care
        // hint instead of the recording controls.
        AppStore.gender = Gender.MALE
        shows("由 TA 记录，你负责贴心照顾")
        shows(next)
        shows("贴心提示")

        // she deletes the newer record through its swipe row's action
        AppStore.gender = Gender.FEMALE
        // The first row offering custom actions is the newest record's, given the newest-first
        // order above.
        val rowActions = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.CustomActions)).fetchSemanticsNodes()
        compose.runOnIdle { rowActions[0].config[SemanticsActions.CustomActions].single { it.label == "删除" }.action() }
        shows("确定删除 ${today.format(full)} 这条记录吗？")
        // The last 删除 is taken as the confirmation dialog's button.
        compose.onAllNodesWithText("删除").let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        shows("共 1 条")
        assertEquals(listOf(earlier), AppStore.periods.map { it.startDate })
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // on a taller screen Robolectric lays a dialog holding a text field out without end
    fun quizAnswersStayHiddenUntilBothHaveAnswered() {
        // The quiz needs a partner, so the app is paired.
        pairedApp("13800000255", "13800000256")
        open("quiz")
        shows("答完今天这一题")
        // the partner answers today's question; the realtime notice (handed in as the socket would, which may connect
        // only after the post) brings it in, hidden until mine is in
        partner("POST", "quiz-answers", JSONObject().put("id", "q-1").put("user_id", partnerId).put("question_date", "${LocalDate.now()}")
            .put("question", AppStore.currentQuote()).put("answer", "蓝色的衬衫").toString())
        // The non-null assertion relies on pairedApp's wait having produced a client.
        call { RealtimeSocketManager.client!!(Change("quiz_answers", "insert", "q-1", null)) }
        shows("作答后可以看到 TA 的答案")
        assertTrue(compose.onAllNodesWithText("蓝色的衬衫").fetchSemanticsNodes().isEmpty())
        tap("写下我的答案")
        tap("提交") // refused while empty
        shows("我的答案")
        type("白色的毛衣")
        tap("提交")
        // Once my answer is in, both answers show.
        shows("蓝色的衬衫")
        shows("白色的毛衣")
        // My answer also reaches the backend, where the partner can read it.
        compose.waitUntil(10_000) { partner("GET", "quiz-answers").contains("白色的毛衣") }
    }

    @Test
    fun aCapsuleIsSealedStaysClosedAndOpensOnItsDay() {
        // The capsule needs no partner, so a plain sign-in is used.
        signIn("13800000252")
        open("capsule")
        shows("写给未来的信")
        tap("点击写一封")
        shows("开通会员后，可继续写给未来的信")
        tap("取消")
        BillingManager.setMember(true)

        tap("点击写一封")
        type("一年后的我们，还在一起")
        tap("1个月")
        tap("封存与寄出")
        // The day count depends on the month's length: a month ahead of a day in a 30-day month is
        // 30 days on, and the screen must show that count.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(1))
        shows("还有 $days 天解锁")
        assertEquals(listOf("一年后的我们，还在一起"), AppStore.capsuleList.map { it.content })
        compose.onNodeWithText("写于", substring = true).performClick()
        compose.waitForIdle()
        // Opening the sealed capsule before its day offers no way to unseal it.
        assertTrue(compose.onAllNodesWithText("点一下拆开").fetchSemanticsNodes().isEmpty())

        // its day comes
        AppStore.setCapsuleList(AppStore.capsuleList.map { it.copy(unlockDate = LocalDate.now()) })
        shows("可以打开了")
        compose.onNodeWithText("写于", substring = true).performClick()
        shows("一封封着的信")
        tap("点一下拆开")
        shows("一年后的我们，还在一起")
        tap("收好这封信")
        gone("收好这封信")
    }

    /**
     * The daily quota is 20 questions. After 15 are asked elsewhere, each question in the chat
     * counts down: the 16th leaves 4 and the 17th leaves 3. Three more asked elsewhere reach 20,
     * so the next one is refused and its row offers 重试.
     */
    @Test
    fun theAiChatRepliesToAMemberAndCountsTheQuotaDown() {
        signIn("13800000253")
        compose.onAllNodesWithText("空间")[0].performClick()
        tap("小朝")
        shows("小朝是会员专属")
        BillingManager.setMember(true)
        tap("同意并开始")
        shows("我是小朝，随时都在")
        // 15 of the day's 20 questions asked elsewhere, so the count shows
        val askElsewhere = {
            call { APIClient.request("ai/chat", "POST", APIClient.json.parseToJsonElement("""{"messages":[{"role":"user","content":"在吗"}]}"""), emptyMap(), 40L, requiresAuth = true) }
        }
        repeat(15) { askElsewhere() }
        // one starter question of a topic, then one typed
        tap("情感困惑")
        tap("我们最近总为小事吵架，怎么办？")
        shows("你刚才说的是：「我们最近总为小事吵架，怎么办？」")
        shows("今天还能聊 4 条")
        type("异地半年了")
        compose.onNodeWithContentDescription("发送").performClick()
        shows("你刚才说的是：「异地半年了」")
        shows("今天还能聊 3 条")
        // the rest of the day's questions go elsewhere: the next one fails, and the row offers 重试
        repeat(3) { askElsewhere() }
        type("还在吗")
        compose.onNodeWithContentDescription("发送").performClick()
        shows("今天的提问次数用完了，明天再来吧")
        shows("重试")
    }

    companion object {
        /**
         * Month and day print without leading zeros, the form the period rows and the delete
         * prompt show.
         */
        private val full = DateTimeFormatter.ofPattern("yyyy年M月d日")
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
