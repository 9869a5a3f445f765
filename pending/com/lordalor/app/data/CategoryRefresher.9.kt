package com.lordalor.app.data

import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CategoryRefresher {
    private var e2eSeed: String? = null

    private val VALID_SWITCH_KEYS = setOf("sys_nick", "sys_ava", "cpl_nick", "cpl_date", "cpl_ava")

    private var syncEnabled = false
    private var currentUserId: String? = null

    private var syncJob: Job? = null

    private var cachedKey: String? = null

    @Volatile
    private var syncGeneration: Int = 0

    @Volatile
    private var syncPaused = false

    private val cacheStore = Mutex()
    private var lastSyncTime = 0L
    private var dirty = false
    private val activeCategories: Set<String> = setOf("sys")

    private var lastSyncTime2 = 0L
    private var dirty2 = false

    suspend fun syncCouple(coupleId: String) {
        loadCoupleState()
        // Each category is wrapped on its own, so one failing fetch or merge does not stop the
        // others, and its error is dropped without a log. A failure in loadCoupleState above is
        // not caught and ends the whole sync.
        runCatching { syncQuizAnswers(SyncService.fetchQuizAnswers()) }
        runCatching { syncTimeCapsules(SyncService.fetchTimeCapsules()) }
        runCatching { syncCoupleEvents(SyncService.fetchEvents()) }
        runCatching { mergeSavingsGoals(SyncService.fetchSavingsGoals()) }
        runCatching { mergeSchedules(SyncService.fetchSchedules()) }
        runCatching { syncPeriodRecords(SyncService.fetchPeriods()) }
        runCatching { syncDiaries(SyncService.fetchDiaries()) }
        runCatching { syncPhotos(SyncService.fetchPhotos()) }
        runCatching { syncAnniversaries(SyncService.fetchAnniversaries()) }
        fetchCoupleRow()
    }

    suspend fun prepareCoupleKey(coupleId: String, force: Boolean) {
        cacheStore.withLock {
            // The key is kept only if the couple has not changed in the meantime.
            runCatching { E2eKeyManager.resolveCoupleKey(coupleId, force) }
                .onFailure { Log.w("Zhaomu", "[E2E] prepare couple key failed", it) }
                .getOrNull()?.let { key -> if (currentCoupleId() == coupleId) cachedKey = key }
        }
    }

    suspend fun fetchCoupleRow() {
        val uid = currentUserId ?: return
        if (currentCoupleId() == null) {
            // Without a known couple, try loading it at most once every 30 seconds.
            if (syncPaused) return
            val now = SystemClock.elapsedRealtime()
            // The timestamp is set before loading, so a failed load still waits the full interval.
            // With elapsedRealtime at 10,000 ms, the next load can run after 40,000 ms.
            if (now - lastSyncTime2 > 30 * 1000L) {
                lastSyncTime2 = now
                loadCouple(uid)
            }
            return
        }
        // A failed or null fetch leaves the current couple state unchanged.
        runCatching { SyncService.fetchCoupleForUser(uid) }
            .getOrNull()
            ?.let { applyCoupleRow(it) }
    }

}
