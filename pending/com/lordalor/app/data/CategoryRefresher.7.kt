package com.lordalor.app.data

// Members used here, declared in other parts of this object:
//   fun currentUserId(): String?
//   suspend fun syncCouple(userId: String)
//   suspend fun syncInteractionsAndWhispers()
//   suspend fun fetchCoupleRow()
//   fun syncQuizAnswers(list: List<Any?>)
//   suspend fun syncTimeCapsules(list: List<Any?>)
//   fun syncCoupleEvents(list: List<Any?>)
//   fun mergeSavingsGoals(list: List<Any?>)
//   fun mergeSchedules(list: List<Any?>)
//   fun syncPeriodRecords(list: List<Any?>)
//   suspend fun syncDiaries(list: List<Any?>)
//   suspend fun syncPhotos(list: List<Any?>)
//   fun syncAnniversaries(list: List<Any?>)
object CategoryRefresher {

    // Pulls the given sync categories for the signed-in user; with coupleOnly only the couple is synced.
    suspend fun refreshCategories(categories: Set<String>, coupleOnly: Boolean) {
        val uid = currentUserId() ?: return
        // Queued local writes are flushed before any fetch, so every pull, including the
        // couple-only path, runs after them.
        PendingWriteQueue.flushPendingWrites()
        if (coupleOnly) {
            syncCouple(uid)
            return
        }
        // Flags collapse duplicates and make the sync order fixed, whatever order the set iterates
        // in.
        var interactions = false
        var quiz = false; var capsule = false; var bucket = false
        var savings = false; var schedule = false; var period = false
        var diary = false; var photo = false; var anniversary = false
        var interact = false
        // "interact" and "whisper" share one interactions sync; "alarm" and unknown names are
        // ignored.
        for (cat in categories) {
            when (cat) {
                "anniversary" -> anniversary = true
                "interact" -> { interact = true; interactions = true }
                "whisper" -> interactions = true
                "capsule" -> capsule = true
                "quiz" -> quiz = true
                "bucket" -> bucket = true
                "savings" -> savings = true
                "schedule" -> schedule = true
                "period" -> period = true
                "diary" -> diary = true
                "photo" -> photo = true
                "alarm" -> Unit
                else -> Unit
            }
        }
        // Not wrapped in runCatching, so a failure here propagates and skips every later category.
        if (interactions) syncInteractionsAndWhispers()
        // Each runCatching swallows that category's fetch or merge failure so the remaining
        // categories still sync.
        if (quiz) runCatching { syncQuizAnswers(SyncService.fetchQuizAnswers()) }
        if (capsule) runCatching { syncTimeCapsules(SyncService.fetchTimeCapsules()) }
        if (bucket) runCatching { syncCoupleEvents(SyncService.fetchEvents()) }
        if (savings) runCatching { mergeSavingsGoals(SyncService.fetchSavingsGoals()) }
        if (schedule) runCatching { mergeSchedules(SyncService.fetchSchedules()) }
        if (period) runCatching { syncPeriodRecords(SyncService.fetchPeriods()) }
        if (diary) runCatching { syncDiaries(SyncService.fetchDiaries()) }
        if (photo) runCatching { syncPhotos(SyncService.fetchPhotos()) }
        if (anniversary) runCatching { syncAnniversaries(SyncService.fetchAnniversaries()) }
        // Runs last and only for "interact"; it is unguarded, so a failure propagates to the
        // caller.
        if (interact) fetchCoupleRow()
    }
}
