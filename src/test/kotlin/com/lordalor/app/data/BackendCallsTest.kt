/*
 * Makes one call of each kind the other tests leave out through the app's own functions, against a
 * local backend started once per class. signInWithCouple signs in, creates a couple and loads it,
 * so every call runs with a session and a current couple. Results are checked either from each
 * call's return value or, for calls that return nothing useful, by reading fields of the running
 * server through reflection. Each test ends with logout, a settle of the shared locks and the
 * foreground flag cleared.
 */
package com.lordalor.app.data

import com.lordalor.app.call
import com.lordalor.app.settle
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.push.PushNotifications
import app.ui.AiMessage
import app.ui.FeedbackApi
import app.ui.sendAiChat
import com.lordalor.app.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** One call of each remaining kind, made through the app's own code against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    /**
     * Signs in, creates a couple and loads it, and checks that a current couple id is set, so each
     * test starts with a couple.
     */
    private fun signInWithCouple(phone: String): String {
        assertNotNull(call { AuthSessionManager.sendSmsCode(phone, "auth", null, null) })
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, server.Main.smsCode(phone)) })
        val uid = AuthSessionManager.getUid()!!
        call { SyncService.createCouple(LocalDate.of(2024, 2, 14)) }
        call { CategoryRefresher.loadCouple(uid) }
        assertNotNull(CategoryRefresher.currentCoupleId())
        return uid
    }

    /** A field of the running server, read to check what the app's fire-and-forget calls delivered. */
    private fun held(field: String): Any {
        // Looks up this test's server instance in the static RUNNING map, keyed by base URL, and
        // then reads the named field from that instance.
        val running = server.Main::class.java.getDeclaredField("RUNNING").apply { isAccessible = true }.get(null) as Map<*, *>
        return server.Main::class.java.getDeclaredField(field).apply { isAccessible = true }.get(running[base])
    }

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    /**
     * Logs out, waits for the locks, and clears the foreground flag that paymentsAiAndRealtime
     * sets.
     */
    @After fun signOut() { call { AuthSessionManager.logout() }; settle(); PushNotifications.isAppInForeground = false }

    @Test
    fun dataCallsReachTheBackend() {
        signInWithCouple("13900000031")
        // 3000 bytes of value index times 7 wrapped into a byte; for example, index 40 gives 280,
        // which stores as 24.
        val photo = ByteArray(3000) { (it * 7).toByte() }
        // The upload returns the object key, and downloading by that key must give back the same
        // bytes.
        val key = call { SyncService.uploadFile("photo", "p1.jpg", photo, "image/jpeg") }
        assertArrayEquals(photo, call { SyncService.downloadPhotoFile(key) })

        val link = call { SyncService.createSharePage("invite", mapOf("title" to "来一起用吧")) }
        // The share link has to carry an id query parameter of lowercase letters and digits.
        assertTrue(link, Regex(".*[?&]id=[a-z0-9]+").matches(link))

        call { SyncService.updateNotificationPrefs(false) }
        // The preference written as false is read back as false.
        assertEquals(false, call { SyncService.fetchNotificationPrefs() })

        val submitted = mutableStateOf(false)
        // Submits a bug report whose text has surrounding spaces; submitted is set when the call
        // succeeds.
        call { app.ui.submitRequest(org.robolectric.RuntimeEnvironment.getApplication(), mutableStateOf(false), mutableStateOf<String?>(null),
            mutableStateOf(FeedbackType.BUG), mutableStateOf(" 闪退了 "), mutableStateOf(""), submitted) }
        assertTrue(submitted.value)
        // The server received the report text with the surrounding spaces trimmed.
        assertEquals(listOf("闪退了"), (held("feedback") as List<*>).map { (it as org.json.JSONObject).getString("content") })
        PageViewTracker.countPageView("calls-test")
        PageViewTracker.countPageView("calls-test")
        // Two counts of one page are held locally and sent on flush, and the server then holds 2
        // for that page.
        call { PageViewTracker.flushPageViews() }
        assertEquals(2L, (held("pageViews") as Map<*, *>)["calls-test"])

        // force = true makes the checker fetch, and the latest version it keeps is the one the
        // server reports.
        assertTrue(call { UpdateChecker.fetchLatestVersion(force = true, showErrors = false) }.isSuccess)
        assertEquals("1.2.14", UpdateChecker.latestVersion.value)
        assertNotNull(call { FeedbackApi.fetchCampaigns() })
        // The presence list is empty because no chat is open.
        assertTrue(call { SyncService.fetchWhisperPresence() }.isEmpty())
    }

    @Test
    fun paymentsAiAndRealtime() {
        // The app is marked as in front, so that the couple's sync opens the realtime socket
        // checked at the end.
        PushNotifications.isAppInForeground = true
        RealtimeSocketManager.client = null
        signInWithCouple("13900000032")
        val order = call { SyncService.createWxOrder("monthly") }
        assertTrue(order.outTradeNo.isNotEmpty())
        // A new order reports the status NOTPAY.
        assertEquals("NOTPAY", call { SyncService.wxOrderStatus(order.outTradeNo) }.status)
        // The server refuses the store claim; the cast fails the test if the exception is not an
        // ApiException.
        val refused = runCatching { call { SyncService.claimMembership("com.lordalor.membership.monthly", "token-1", "monthly") } }.exceptionOrNull()
        assertEquals(403 to "store_unavailable", (refused as ApiException).status to refused.errorCode)

        call { AppStore.fetchAiConfig() }
        // Fetching the AI config sets aiBusy.
        assertTrue(AppStore.aiBusy)
        val mine = AiMessage("m1", "user", "周末去哪里约会", System.currentTimeMillis())
        val messages = mutableStateOf(listOf(mine))
        val error = mutableStateOf("")
        // Sends the one user message; the reply is appended to messages, and error stays empty on
        // success.
        call { sendAiChat(messages.value, messages, mutableStateOf<Int?>(null), mutableStateOf<String?>(null),
            mutableStateOf(false), error, mutableStateOf(true), mutableStateOf<Job?>(null)) }
        assertEquals("", error.value)
        assertEquals("assistant", messages.value.last().role)
        // The assistant's reply contains the question that was sent.
        assertTrue(messages.value.last().content.contains("周末去哪里约会"))

        // the realtime socket the couple's sync opened: its ready marker subscribes the couple's handler
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to 10 s, turning the main looper on each pass, for the socket that the couple's
        // sync opened.
        while (RealtimeSocketManager.client == null && System.currentTimeMillis() < deadline) call { delay(50) }
        assertNotNull(RealtimeSocketManager.client)
        // Clears the refresher's sync state before the next test.
        CategoryRefresher.resetSyncState()
    }

    companion object {
        private var base: String? = null
        /**
         * base keeps the URL that start returns; held() uses it to find this server, and stop()
         * uses it to shut the server down.
         */
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
