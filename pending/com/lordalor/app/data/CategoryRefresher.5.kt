package com.lordalor.app.data

import android.widget.Toast
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// This file shows part of the CategoryRefresher object. This part holds the sync
// steps that run in sequence, the couple-leave flow and the per-item sync loop.
// Members used here that are declared in other parts of the object:
//   val syncScope: CoroutineScope
//   @Volatile var syncGeneration: Int
//   var syncEnabled: Boolean
//   var cachedUserId: String?
//   var cachedKey: String?
//   var retryCount: Int
//   fun currentUserId(): String?
//   fun buildSyncContext(): CoupleSyncContext
//   fun syncAlarms(list: List<Any>)
//   fun syncAnniversaries(list: List<Any>)
//   fun syncCoupleEvents(list: List<Any>)
//   fun syncPeriodRecords(list: List<Any>)
//   fun syncQuizAnswers(list: List<Any>)
//   fun syncSchedulesList(list: List<Any>)
//   fun mergeSavingsGoals(list: List<Any>)
//   fun mergeSchedules(list: List<Any>)
//   fun downloadMediaForInteractions(list: List<Any>)
//   fun shutdownRealtime()
//   fun clearAll()
//   suspend fun syncInteractions(list: List<Any>)
//   suspend fun syncPhotos(list: List<Any>)
//   suspend fun syncInteractionsSummary(list: List<Any>)
//   suspend fun syncTimeCapsules(list: List<Any>)
//   suspend fun mergeWhisperPresence(list: List<Any>)
//   suspend fun prepareCoupleKey(couple: String, enabled: Boolean)
//   suspend fun syncWhisperPresence()
object CategoryRefresher {

    // Pushes every pending write on its own; a failing item does not stop the rest.
    suspend fun bootstrapPendingWrites() {
        for (id in AppStore.pendingWriteIds()) {
            runCatching {
                SyncService.pushPendingWrite(id)
                // Runs only if the push did not throw, so a failed write stays queued for a later
                // pass.
                AppStore.removePendingWrite(id)
            }
        }
    }

    suspend fun leaveCouple(): Boolean {
        val user = currentUserId()
        // With no current user there is no couple to leave, so this counts as success.
        if (user == null) return true

        return try {
            ApiClient.request("couple/leave", method = "POST", body = ApiClient.json.encodeToString(EmptyJSON.serializer(), EmptyJSON))
            // Local data is wiped only after the server accepted the leave; on failure it stays, a
            // toast is shown and false is returned.
            clearAll()
            true
        } catch (e: Exception) {
            Toast.makeText(AppContextHolder.app, "解绑没成功，请检查网络后重试", Toast.LENGTH_LONG).show()
            false
        }
    }

    suspend fun syncCouple() {
        val couple = currentUserId() ?: return
        // A sync started later bumps syncGeneration; each later check compares against this value
        // and stops this run, clearing the snapshot, so an outdated run never merges data.
        val gen = syncGeneration
        runCatching { prepareCoupleKey(couple, syncEnabled) }
        if (gen != syncGeneration) return
        val token = cachedUserId ?: AuthSessionManager.getUid()
        val key = cachedKey
        // The key is broadcast only when token, key and an active couple session are all present;
        // it is launched in syncScope so this sync does not wait for it.
        if (token != null && key != null && E2eKeyManager.isActiveCoupleSession()) {
            val context = buildSyncContext()
            syncScope.launch { SyncService.broadcastKey(couple, token, context) }
        }
        PendingWriteQueue.flushPendingWrites()

        AppStore.pruneDerivedEvents()
        runCatching { SyncService.prefetchSnapshot() }
        if (gen != syncGeneration) {
            SyncService.SnapshotStore.clear()
            return
        }

        val prefetch = coroutineScope {
            SyncService.ParallelFetcher.fetchAll(couple)
        }
        val sg = prefetch.savingsGoals
        val fint = prefetch.interactions
        val fanni = prefetch.anniversaries
        val fevn = prefetch.coupleEvents
        val fphotos = prefetch.photos
        val fsched = prefetch.schedules
        val fdefsched = prefetch.defaultSchedules
        val fperiod = prefetch.periodRecords
        val ftc = prefetch.timeCapsules
        val fquiz = prefetch.quizAnswers
        val fpresence = prefetch.whisperPresence
        val falarms = prefetch.alarms
        // Any failure here becomes null, which only skips the media download below.
        val fsavings: List<Any>? = try {
            SyncService.fetchSavingsRecords()
        } catch (e: Throwable) {
            null
        }

        if (gen != syncGeneration) {
            SyncService.SnapshotStore.clear()
            return
        }

        sg?.let { mergeSavingsGoals(it) }
        fint?.let { syncInteractions(it) }
        fanni?.let { syncAnniversaries(it) }
        fevn?.let { syncCoupleEvents(it) }
        fsavings?.let { downloadMediaForInteractions(it) }

        fphotos?.let { photos ->
            retryCount = photos.size
            // Lists of 300 or more go through syncPhotos; shorter ones through
            // syncInteractionsSummary.
            if (photos.size >= 300) syncPhotos(photos) else syncInteractionsSummary(photos)
        }

        fsched?.let { syncSchedulesList(it) }
        fdefsched?.let { mergeSchedules(it) }
        fperiod?.let { syncPeriodRecords(it) }
        ftc?.let { syncTimeCapsules(it) }
        fquiz?.let { syncQuizAnswers(it) }
        fpresence?.let { mergeWhisperPresence(it) }
        falarms?.let { syncAlarms(it) }
        // A presence failure does not stop the final generation check and cleanup.
        runCatching { syncWhisperPresence() }
        if (gen != syncGeneration) {
            SyncService.SnapshotStore.clear()
            return
        }

        AppStore.pruneDerivedEvents()
        AppStore.bumpRevision()
        bootstrapPendingWrites()
        shutdownRealtime()
        SyncService.SnapshotStore.clear()
    }

}
