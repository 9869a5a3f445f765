/*
 * Robolectric tests drive the data layer against a local server that the companion starts once on
 * port 8080, so rows persist across tests and each test signs in with its own phone number.
 * Sign-in verifies the code read back from server.Main.smsCode, and each test then creates and
 * loads a couple. State lives in shared singletons, which @After resets by logging out and
 * clearing the foreground flag. Background work is awaited by joining CategoryRefresher.activeJobs
 * or by polling every 50 ms until a deadline.
 */
package com.lordalor.app.data

import com.lordalor.app.call
import com.lordalor.app.settle
import com.lordalor.app.until
import com.lordalor.app.MainActivity
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.lordalor.app.push.PushMessagingService
import app.push.PushNotifications
import org.robolectric.Robolectric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import com.lordalor.app.AndroidKeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.time.LocalDate
import java.time.LocalDateTime

/** The data layer against the backend replacement: SMS sign-in, a couple created, loaded into the app and its code rotated. */
@RunWith(RobolectricTestRunner::class)
class CoupleSyncTest {

    /**
     * Each step is asserted, so a failed sign-in stops the test here; the uid read afterwards is
     * the one verification stored, and !! fails if there is none.
     */
    private fun signIn(phone: String): String {
        assertNotNull(call { AuthSessionManager.sendSmsCode(phone, "auth", null, null) })
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, server.Main.smsCode(phone)) })
        return AuthSessionManager.getUid()!!
    }

    private fun signInWithCouple(phone: String): String = withCouple(signIn(phone))

    /**
     * Needs a signed-in session: it creates a couple with a fixed date, loads it for uid and
     * checks that a couple id is current; uid comes back unchanged so calls can chain.
     */
    private fun withCouple(uid: String): String {
        call { SyncService.createCouple(LocalDate.of(2024, 2, 14)) }
        call { CategoryRefresher.loadCouple(uid) }
        assertNotNull(CategoryRefresher.currentCoupleId())
        return uid
    }

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    // the foreground flag goes back too, so a failed test leaves it behind for no other
    @After fun signOut() { call { AuthSessionManager.logout() }; settle(); PushNotifications.isAppInForeground = false }

    @Test
    fun signsInCreatesACoupleAndLoadsIt() {
        val phone = "13900000021"
        assertNotNull(call { AuthSessionManager.sendSmsCode(phone, "auth", null, null) })
        // A wrong code must be refused and leave no uid behind.
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, "000000") }.not())
        assertNull(AuthSessionManager.getUid())
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, server.Main.smsCode(phone)) })
        withCouple(AuthSessionManager.getUid()!!)
        val row = call { CategoryRefresher.refreshPairingCode() }
        assertEquals(6, row.pairingCode?.length)
        assertEquals(row.pairingCode, CategoryRefresher.pairingCode)
    }

    @Test
    fun checkInWhileOfflineIsQueuedAndSentLater() {
        signInWithCouple("13900000022")
        val ns = AudioDirs.currentNamespace
        val prefs = AppPreferences.getPreferences()
        // ServerSocket(0) takes a free port and use closes it again, so the check-in's request
        // goes to a closed port and fails.
        val closed = ServerSocket(0).use { it.localPort }
        prefs.edit().putString("api.baseUrl", "http://127.0.0.1:$closed").commit()
        val today = LocalDate.now()
        AppStore.checkIn(today)
        // Polls every 50 ms, for up to 20 seconds, until the failed write is queued; exactly one
        // write, to checkins, must be there.
        val deadline = System.currentTimeMillis() + 20_000
        while (PendingWriteQueue.loadPendingWrites(ns).isEmpty() && System.currentTimeMillis() < deadline) call { delay(50) }
        assertEquals("checkins", PendingWriteQueue.loadPendingWrites(ns).single().path)

        // With the working URL back, a flush must empty the queue and store today's check-in.
        prefs.edit().putString("api.baseUrl", base).commit()
        call { PendingWriteQueue.flushPendingWrites() }
        assertTrue(PendingWriteQueue.loadPendingWrites(ns).isEmpty())
        assertEquals(listOf(today.toString()), call { SyncService.fetchCheckins() }.map { it.date })
    }

    // Hands the app to another phone: the local session and every pref go; the server keeps the account signed in.
    private fun otherPhone() {
        ApiClient.clearSession()
        AuthSessionManager.clearLocalState()
        val context = ApplicationProvider.getApplicationContext<Context>()
        File(context.dataDir, "shared_prefs").list()!!.forEach { context.getSharedPreferences(it.removeSuffix(".xml"), 0).edit().clear().commit() }
    }

    @Test
    fun diaryIsSealedOnTheServerAndOpensOnThePartnersPhone() {
        val mine = signInWithCouple("13900000023")
        val code = call { CategoryRefresher.refreshPairingCode() }.pairingCode!!
        // Kept so the creator's session can be restored later without another sign-in.
        val tokens = listOf(ApiClient.accessToken, ApiClient.refreshToken)
        otherPhone()

        val partner = signIn("13900000024")
        call { SyncService.joinCouple(code) }
        call { CategoryRefresher.loadCouple(partner) }
        assertTrue(E2eKeyManager.isActiveCoupleSession())
        val entry = DiaryEntry(date = LocalDateTime.now(), text = "今天一起看了海", mood = "", author = "TA")
        AppStore.diaries = AppStore.diaries + entry
        CategoryRefresher.uploadDiary(entry)
        // toList() snapshots the running jobs and joinAll waits for them, so the upload is done
        // before the wipe.
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        otherPhone()

        // Back on a wiped phone with the saved tokens, the creator gets no diaries from the couple
        // load; the server row is sealed, and syncDiaries opens it to the partner's text.
        ApiClient.saveTokens(tokens[0], tokens[1], mine)
        AuthSessionManager.restoreSession()
        call { CategoryRefresher.loadCouple(mine) }
        assertTrue(AppStore.diaries.isEmpty())
        val rows = call { SyncService.fetchDiaries() }
        assertTrue(rows.single().content.startsWith("enc:v4:"))
        call { CategoryRefresher.syncDiaries(rows) }
        assertEquals(listOf("今天一起看了海"), AppStore.diaries.map { it.text })
    }

    @Test
    fun theCreatorsSessionTurnsV4OnceThePartnerJoins() {
        // The app counts as foreground, so this sign-in's couple load opens the realtime socket
        // that carries the partner's join.
        PushNotifications.isAppInForeground = true
        // an earlier test's socket may have left its handler: wait for this one's, and for the server to hold it
        RealtimeSocketManager.client = null
        val uid = signInWithCouple("13900000026")
        assertFalse(E2eKeyManager.isActiveCoupleSession())
        // One deadline bounds both waits below, so together they get at most 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while ((RealtimeSocketManager.client == null || !server.Main.online(base!!, uid)) && System.currentTimeMillis() < deadline) call { delay(50) }
        // the partner's phone joins through the API; the couple's change reaches this phone through its socket
        val partner = com.lordalor.app.Start.Partner(base!!, server.Main::smsCode).apply { signIn("13900000027") }
        // The join goes straight to the API with the code CategoryRefresher caches.
        partner.call("POST", "couple/join", """{"code":"${CategoryRefresher.pairingCode}"}""")
        while (!E2eKeyManager.isActiveCoupleSession() && System.currentTimeMillis() < deadline) call { delay(50) }
        assertTrue(E2eKeyManager.isActiveCoupleSession())
        val entry = DiaryEntry(date = LocalDateTime.now(), text = "配对后的第一篇", mood = "", author = "我")
        AppStore.diaries = AppStore.diaries + entry
        CategoryRefresher.uploadDiary(entry)
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        assertTrue(call { SyncService.fetchDiaries() }.single().content.startsWith("enc:v4:"))
    }

    @Test
    fun theRealtimeSocketOpensWhenTheAppComesToTheFront() {
        // the couple loads while the app is in the background (a restart): its sync opens no socket
        RealtimeSocketManager.client = null
        val uid = signInWithCouple("13900000028")
        // Idling runs whatever the load posted; the @After reset left the app in the background,
        // so no socket may exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(RealtimeSocketManager.webSocket)
        // setup() takes MainActivity through create, start and resume, which brings the app to the
        // front.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        until { RealtimeSocketManager.client != null && server.Main.online(base!!, uid) }
    }

    @Test
    fun aFullPageOfMessagesKeepsMyUnsentOneAndSendsIt() {
        signInWithCouple("13900000029")
        // 300 messages on the server: the sync takes its full-page path
        val sentAt = LocalDateTime.now().minusMinutes(2)
        repeat(300) { CategoryRefresher.sendInteraction(Interaction(kind = "早安", content = "$it", sentAt = sentAt)) }
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        // unsent exists only locally and is a minute newer than the 300, so the sync must keep it
        // and then send it; one page of 400 holds all 301 rows.
        val unsent = Interaction(kind = "晚安", content = "还没发出去", sentAt = LocalDateTime.now().minusMinutes(1))
        AppStore.interactions = AppStore.interactions + unsent
        call { CategoryRefresher.syncCouple() }
        assertTrue(AppStore.getInteractions().any { it.id == unsent.id })
        until { call { SyncService.fetchInteractionsPage(400, 0) }.any { it.id == unsent.id } }
    }

    @Test
    fun aPushShowsItsNotificationAndPullsItsCategory() {
        signInWithCouple("13900000025")
        // Uploaded without touching AppStore, so the local list stays empty until the push pulls
        // it.
        CategoryRefresher.uploadAnniversary(Anniversary("a-1", "第一次旅行", LocalDate.of(2024, 5, 1)))
        call { CategoryRefresher.activeJobs.toList().joinAll() }
        assertTrue(AppStore.anniversaries.isEmpty())

        val data = mapOf("title" to "新的纪念日", "body" to "第一次旅行", "route" to "anniversary", "unread_count" to "2")
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // The Bundle's string extras become the message's data; the notification posted under 1011
        // must carry the title and the route.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1011)
        assertEquals("新的纪念日", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("anniversary", shadowOf(posted.contentIntent).savedIntent.getStringExtra("route"))

        val deadline = System.currentTimeMillis() + 20_000
        // The pull runs in the background; this deadline also bounds the token wait below.
        while (AppStore.anniversaries.isEmpty() && System.currentTimeMillis() < deadline) call { delay(50) }
        assertEquals(listOf("第一次旅行"), AppStore.anniversaries.map { it.title })

        service.onNewToken("push-token-1")
        while (PushNotifications.lastUploadedToken != "push-token-1" && System.currentTimeMillis() < deadline) call { delay(50) }
        assertEquals("push-token-1", PushNotifications.lastUploadedToken)
    }

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
