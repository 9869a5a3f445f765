package com.lordalor.app.data

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The data layer against the backend replacement: SMS sign-in, a couple created, loaded into the app and its code rotated. */
@RunWith(RobolectricTestRunner::class)
class CoupleSyncTest {
    // Runs the suspend call off the main thread while the main looper keeps turning (the calls hop to Main).
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return job.getCompleted()
    }

    @Test
    fun signsInCreatesACoupleAndLoadsIt() {
        val phone = "13900000021"
        assertNotNull(call { AuthSessionManager.sendSmsCode(phone, "auth", null, null) })
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, "000000") }.not())
        assertNull(AuthSessionManager.getUid())
        assertTrue(call { AuthSessionManager.verifySmsCode(phone, server.Main.smsCode(phone)) })
        val uid = AuthSessionManager.getUid()!!

        call { SyncService.createCouple(LocalDate.of(2024, 2, 14)) }
        call { CategoryRefresher.loadCouple(uid) }
        assertNotNull(CategoryRefresher.currentCoupleId())
        val row = call { CategoryRefresher.refreshPairingCode() }
        assertEquals(6, row.pairingCode?.length)
        assertEquals(row.pairingCode, CategoryRefresher.pairingCode)
    }

    companion object {
        private var base: String? = null
        @BeforeClass @JvmStatic fun server() { base = server.Main.start(8080) }
        @AfterClass @JvmStatic fun stop() { base?.let { server.Main.stop(it) } }
    }
}
