package com.lordalor.app

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.push.PushNotifications
import com.google.firebase.messaging.RemoteMessage
import com.lordalor.app.data.ApiClient
import com.lordalor.app.data.AppPreferences
import com.lordalor.app.data.AuthSessionManager
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.MessageCrypto
import com.lordalor.app.data.SyncService
import com.lordalor.app.push.PushMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/** What runs without a screen: the legacy-data migration of a sync, pushes, the reschedule after boot. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    /**
     * The empty rule starts no activity; each test launches MainActivity itself through
     * Robolectric, and the rule is used only to find and drive Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * This member wins over the top-level helper of the same signature, so calls in this class
     * wait up to 20 s instead of 10 s.
     */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass suspends about 50 ms inside call, which keeps turning the main looper so that
        // work hopping to Main can finish.
        while (!condition() && System.currentTimeMillis() < deadline) call { delay(50) }
        assertTrue(condition())
    }

    /**
     * Signs in with the SMS code that the running server exposes for the phone, and returns the
     * uid; the !! throws if no session was stored.
     */
    private fun signIn(phone: String): String {
        call { AuthSessionManager.sendSmsCode(phone, "auth", null, null) }
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, server.Main.smsCode(phone)) })
        return AuthSessionManager.getUid()!!
    }

    /**
     * Reading inputStream makes the request; a status of 400 or above throws an IOException, which
     * fails the calling test.
     */
    private fun request(method: String, url: String, body: ByteArray?, token: String?, type: String = "application/json"): ByteArray {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body) }
        }
        return c.inputStream.use { it.readBytes() }
    }

    /** The backend's HTTP API under the signed-in user, as an older version of the app used it. */
    private fun api(method: String, path: String, body: JSONObject? = null): String =
        request(method, "$base/api/v1/$path", body?.toString()?.toByteArray(), ApiClient.accessToken).toString(Charsets.UTF_8)

    /**
     * Takes two steps: the API returns a presigned URL for the object key, and that URL is then
     * fetched without a token.
     */
    private fun download(key: String): ByteArray =
        request("GET", JSONObject(api("POST", "files/download-url", JSONObject().put("kind", "photo").put("objectKey", key))).getString("url"), null, null)

    /** The partner, a second user on the backend's HTTP API, joins the couple by its code (the E2E session needs both). */
    private fun partnerJoins(phone: String, code: String) {
        // Each call parses the reply as a JSON object, so an endpoint that answers with anything
        // else throws here.
        fun post(path: String, body: JSONObject, token: String? = null) =
            JSONObject(request("POST", "$base/api/v1/$path", body.toString().toByteArray(), token).toString(Charsets.UTF_8))
        post("auth/sms/send", JSONObject().put("phone", phone).put("scene", "auth"))
        // The partner's own access token, which is used only for the join below and is kept apart
        // from the app's session.
        val token = post("auth/sms/verify", JSONObject().put("phone", phone).put("code", server.Main.smsCode(phone))).getString("accessToken")
        post("couple/join", JSONObject().put("code", code), token)
    }

    @Test
    fun legacyRowsAreResealedWhenTheAppLoadsTheCoupleWithAnE2eSession() {
        // The phone's user creates the couple, and a second user joins by the pairing code, so
        // that the couple has both members.
        val me = signIn("13900000041")
        call { SyncService.createCouple(LocalDate.of(2024, 2, 14)) }
        partnerJoins("13900000042", JSONObject(api("GET", "couple")).getString("pairing_code"))
        // my diary and album photo as an older version left them: v3 under the couple's seed, the photo in plain, named as the album names it
        val seed = JSONObject(api("GET", "couple")).getString("e2e_seed")
        api("POST", "diaries", JSONObject().put("author_id", me).put("content", MessageCrypto.encryptDiary("旧日记", seed, null)))
        // These arbitrary bytes are stored unsealed, and the final assertion compares the
        // decrypted download against them.
        val plain = byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)
        // The filename is prefixed with the couple's id, which matches how the album names its
        // uploads.
        val up = JSONObject(api("POST", "files/presign", JSONObject().put("kind", "photo").put("contentType", "image/jpeg").put("filename", JSONObject(api("GET", "couple")).getString("id") + "/legacy.jpg")))
        request("PUT", up.getString("uploadUrl"), plain, null, "image/jpeg")
        val old = up.getString("objectKey")
        // The upload is committed before the photo row refers to it; the row keeps the unsealed
        // object key in old.
        api("POST", "files/commit", JSONObject().put("objectKey", old))
        api("POST", "photos", JSONObject().put("author_id", me).put("file_path", old))

        // Loading the couple with an E2E session starts the migration; it continues after this
        // call returns, so the checks below poll.
        call { CategoryRefresher.loadCouple(me) }
        // The diary counts as migrated once its content carries the enc:v4: prefix.
        until { JSONArray(api("GET", "diaries")).getJSONObject(0).getString("content").startsWith("enc:v4:") }
        val diary = JSONArray(api("GET", "diaries")).getJSONObject(0).getString("content")
        // The diary is opened only with the key that CategoryRefresher cached during the load,
        // which proves it was resealed under that key.
        assertEquals("旧日记", MessageCrypto.decryptDiary(diary, "", "", CategoryRefresher.cachedKey))
        // The resealed photo is stored as a new object, so the row's file_path moves away from
        // old.
        until { JSONArray(api("GET", "photos")).getJSONObject(0).getString("file_path") != old }
        val photo = JSONArray(api("GET", "photos")).getJSONObject(0)
        assertEquals(4, photo.getInt("crypto_version"))
        val sealed = download(photo.getString("file_path"))
        assertTrue(MessageCrypto.isEncrypted(sealed))
        // The sealed download must decrypt back to exactly the original bytes.
        assertTrue(MessageCrypto.decryptPhoto("", "", CategoryRefresher.cachedKey, sealed).contentEquals(plain))
    }

    @Test
    fun aPushIsLeftToTheOpenAppAndPostedWhileAwayWithATapThatLandsOnItsRoute() {
        signIn("13900000043")
        // This is the shadow of the app's NotificationManager, through which posted notifications
        // are looked up by id.
        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        fun push() = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "TA 想你了"); putString("body", "我想你了"); putString("route", "interact"); putString("unread_count", "1")
        }))
        // setup() brings the activity to resumed, so the first push arrives while the app is in
        // front.
        val open = Robolectric.buildActivity(MainActivity::class.java).setup()
        push()
        // With the activity in front, the push posts nothing.
        assertTrue(manager.allNotifications.isEmpty())
        // Pausing and stopping the activity puts the app in the background, so the next identical
        // push is posted.
        open.pause().stop()
        push()
        // 1002 is the id under which the push is posted; the intent saved in its content
        // PendingIntent is what a tap would send.
        val tap = shadowOf(manager.getNotification(1002).contentIntent).savedIntent
        open.destroy()
        // A new activity is launched with the tap intent, just as tapping the notification would
        // do.
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        // The "同意并继续" prompt is clicked only if it is showing.
        compose.onAllNodesWithText("同意并继续").fetchSemanticsNodes().firstOrNull()?.let { compose.onNodeWithText("同意并继续").performClick() }
        // a new user's first run, once the user's store is loaded: the onboarding, then the route
        compose.waitUntil(10_000) { listOf("开始使用", "记下这次想念").any { compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty() } }
        // The onboarding needs a name before "开始使用" leads on, so one character is typed into the
        // first text field.
        if (compose.onAllNodesWithText("开始使用").fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("我")
            compose.onNodeWithText("开始使用").performClick()
        }
        // Text from the push's route screen shows that the tap landed on that route.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("记下这次想念", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Clears PushNotifications.initialized so the next test's launch sets push up again; logs out;
     * then waits until no lock is held.
     */
    @After fun signOut() {
        PushNotifications.initialized = false
        call { AuthSessionManager.logout() }
        settle()
        // commit() writes synchronously, so the next test reads the stored terms version as
        // absent.
        AppPreferences.preferences.edit().remove("legal.agreedTermsVersion").commit()
    }

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { AndroidKeyStoreStandIn.install(); base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
