package com.lordalor.app.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import app.billing.purchase.BillingManager
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.ui.FeatureType

object AppStore {
    var currentUserId: String? = null
    var syncEnabled: Boolean = false
    var e2eSeed: String? = null
    var cachedKey: String? = null
    @Volatile var syncGeneration: Int = 0
    var lastSyncTime: Long = 0L
    var dirty: Boolean = false
    var lastRefreshTime: Long = 0L
    val loginMode: MutableState<String?> = mutableStateOf(null)
    val coupleIdFlow: MutableState<String?> = mutableStateOf(null)
    val syncMutex: Mutex = Mutex()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val handledIds: MutableSet<String> = mutableSetOf()

    fun applyCoupleRow(row: SyncService.CoupleRow) {
        LocalStore.setPairingCode(row.pairingCode)
        LocalStore.pairingCodeCreatedAt.value = row.pairingCodeCreatedAt
        e2eSeed = row.e2eSeed
        val hasBoth = row.user2ID != null
        // Paired only when the second user is present.
        LocalStore.loggedIn.value = hasBoth
        DateUtils.parseLocalDate(row.togetherDate)?.let { date ->
            LocalStore.profile = LocalStore.profile.copy(togetherDate = date)
        }

        // syncEnabled picks the user1 columns as "mine" and user2 as the partner's; every
        // my/partner pair below follows the same rule.
        val myAvatarUrl = if (syncEnabled) row.user1Avatar else row.user2Avatar
        val partnerAvatarUrl = if (syncEnabled) row.user2Avatar else row.user1Avatar
        LocalStore.profile = LocalStore.profile.copy(
            myAvatarURL = myAvatarUrl,
            partnerAvatarURL = partnerAvatarUrl
        )
        // Captured now so both launched downloads use this call's side even if syncEnabled changes
        // before they run.
        val isUser1 = syncEnabled
        if (!myAvatarUrl.isNullOrEmpty()) {
            scope.launch { downloadAvatar(myAvatarUrl, true, isUser1) }
        }
        if (!partnerAvatarUrl.isNullOrEmpty()) {
            scope.launch { downloadAvatar(partnerAvatarUrl, false, isUser1) }
        }
        val myName = if (syncEnabled) row.user1Nickname else row.user2Nickname
        val partnerName = if (syncEnabled) row.user2Nickname else row.user1Nickname
        myName?.takeIf { it.isNotEmpty() }?.let { name ->
            LocalStore.profile = LocalStore.profile.copy(myName = name)
        }
        // A null or blank partner name becomes "TA"; an empty own name leaves the stored one.
        LocalStore.profile = LocalStore.profile.copy(partnerName = partnerName?.takeUnless { it.isBlank() } ?: "TA")
        val myGenderText = if (syncEnabled) row.user1Gender else row.user2Gender
        Gender.entries.firstOrNull { it.code == myGenderText }?.let { serverGender ->
            if (LocalStore.gender != serverGender) {
                LocalStore.genderState.value = serverGender
                AppPreferences.getPrefs().edit { putString(LocalStore.scopedKey("profile.myGender"), serverGender.code) }
            }
        }
        val myBirthYear = if (syncEnabled) row.user1BirthYear else row.user2BirthYear
        val partnerBirthYear = if (syncEnabled) row.user2BirthYear else row.user1BirthYear
        // A null birth year from the server keeps my local value, but clears the partner's.
        if (myBirthYear != null && LocalStore.profile.myBirthYear != myBirthYear) {
            LocalStore.profile = LocalStore.profile.copy(myBirthYear = myBirthYear)
        }
        if (LocalStore.profile.partnerBirthYear != partnerBirthYear) {
            LocalStore.profile = LocalStore.profile.copy(partnerBirthYear = partnerBirthYear)
        }
        val myBirthday = if (syncEnabled) row.user1Birthday else row.user2Birthday
        val partnerBirthday = if (syncEnabled) row.user2Birthday else row.user1Birthday
        var birthdayDidChange = false
        if (myBirthday != null && LocalStore.profile.myBirthdayRaw != myBirthday) {
            LocalStore.profile = LocalStore.profile.copy(myBirthdayRaw = myBirthday)
            birthdayDidChange = true
        }
        if (LocalStore.profile.partnerBirthdayRaw != partnerBirthday) {
            LocalStore.profile = LocalStore.profile.copy(partnerBirthdayRaw = partnerBirthday)
            birthdayDidChange = true
        }
        // Any birthday change bumps the revision, stops realtime and shows the surprise, in that
        // order.
        if (birthdayDidChange) {
            LocalStore.bumpRevision()
            shutdownRealtime()
            LocalStore.showBirthdaySurprise()
        }
        val partnerMemberUntil = row.memberUntil
            ?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val membershipIsAlive = partnerMemberUntil?.isAfter(Instant.now()) == true
        BillingManager.memberExpiry.value =
            row.memberUntil
                ?.let { runCatching { Instant.parse(it) }.getOrNull() }
        // && binds tighter than ||, so a pending claim for this user grants membership even when
        // the couple's membership has lapsed or is owned by someone else.
        BillingManager.setMember(
            membershipIsAlive &&
                row.memberOwnerID != null &&
                row.memberOwnerID == currentUserId ||
                BillingManager.hasPendingClaimForUser()
        )
        BillingManager.memberOverride.value =
            membershipIsAlive && row.memberOwnerID != null && row.memberOwnerID == coupleIdFlow.value
        LocalStore.streakCounter.intValue = if (syncEnabled) row.user1Hearts else row.user2Hearts
        LocalStore.streakCounter2.intValue = if (syncEnabled) row.user2Hearts else row.user1Hearts
        // Soft-delete list is fetched only while no key is cached; row id and side are captured
        // for the coroutine.
        if (cachedKey == null) {
            val coupleRowId = row.id
            val isUser1Now = syncEnabled
            scope.launch { fetchSoftDeleteList(coupleRowId, isUser1Now) }
        }
    }

    fun restartSync() {
        val coupleId = currentCoupleId() ?: return
        resetSyncState()
        dirty = false
        RealtimeClient.connectAction = { RealtimeClient.subscribe(coupleId) }
        RealtimeClient.realtimeEnabled = true
        RealtimeClient.backoffIndex = 0
        RealtimeClient.reconnectJob?.cancel(null)
        RealtimeClient.reconnectJob = null
        RealtimeClient.closeSocket()
        // Drop any events still queued from the previous connection.
        while (RealtimeClient.realtimeChannel.tryReceive().isSuccess) {
        }
        val pingJob = RealtimeClient.pingJob
        // resetSyncState has already cancelled and nulled pingJob, so the heartbeat is always
        // relaunched here.
        if (pingJob == null || !pingJob.isActive) {
            RealtimeClient.pingJob = RealtimeClient.scope.launch { RealtimeClient.runHeartbeat() }
        }
        RealtimeClient.scope.launch { RealtimeClient.connect() }
    }

    fun syncPeriodRecords(periodRows: List<SyncService.PeriodRecordRow>) {
        val myId = currentUserId
        val remoteIds = periodRows.map { it.id }.toSet()
        val hasPreviousMarker = LocalStore.syncedIds.containsKey("period_records")
        val knownIds = LocalStore.syncedIds["period_records"] ?: emptySet()
        // Ids synced before that the server no longer lists; skipped when the response is capped.
        val editedLocalIds = when {
            // At 1000 rows or more the list may be cut short, so an id missing from it is not
            // taken as deleted.
            periodRows.size >= 1000 -> emptySet()
            else -> knownIds.intersect(LocalStore.periods.map { it.id }.toSet() - remoteIds)
        }

        editedLocalIds.forEach { id ->
            LocalStore.periods.firstOrNull { it.id == id }?.let { LocalStore.deletePeriod(it) }
        }

        val presentLocalRecords = LocalStore.periods
            .filterNot { it.id in remoteIds }
        val uploaded = presentLocalRecords.filterNot { it.id in knownIds }
        uploaded.forEach { uploadPeriodRecord(it) }

        val syncedIds = updateSyncedIds(SyncTable.PERIODS, remoteIds) { id: String -> id }
        // Worked case: known {a,b}, remote {b,c}, local {a,b,d} gives deleted {a}, uploaded {d},
        // marker {b,c}; d joins the marker once the server returns it.
        val markerIds = (knownIds + remoteIds) - editedLocalIds
        if (LocalStore.syncedIds["period_records"] != markerIds) {
            LocalStore.syncedIdsState.value = LocalStore.syncedIds + ("period_records" to markerIds)
        }

        // Built after the deletions above, so a just-deleted id counts as absent and raises the
        // "new record" notice.
        val remoteRecords = LocalStore.periods.associateBy { it.id }
        // With no earlier marker this is a first sync, so no partner notices fire for rows that
        // merely arrive.
        if (hasPreviousMarker) {
            periodRows.forEach { row ->
                if (row.id in syncedIds) return@forEach
                val local = remoteRecords[row.id]
                if (local == null) {
                    LocalStore.setThemeEntry(FeatureType.PERIOD, "TA 记了经期")
                } else if (row.updatedBy != null && row.updatedBy != myId) {
                    val changed = local.duration != row.duration ||
                            local.cycleLength != row.cycleLength ||
                            local.endDate?.let { DateUtils.formatDate(it) } != row.endDate ||
                            DateUtils.formatDate(local.startDate) != row.startDate
                    if (changed) LocalStore.setThemeEntry(FeatureType.PERIOD, "TA 更新记录")
                }
            }
        }

        // Rows whose id is in the set returned by updateSyncedIds are skipped here as well as for
        // notices.
        val incomingRecords = periodRows
            .filter { it.id !in syncedIds }
            .map {
                PeriodRecord(
                    id = it.id,
                    startDate = DateUtils.parseLocalDate(it.startDate) ?: LocalDate.now(),
                    duration = it.duration,
                    cycleLength = it.cycleLength,
                    endDate = it.endDate?.let { endDate -> DateUtils.parseLocalDate(endDate) }
                )
            }
        val mergedRecords = incomingRecords + uploaded
        val normalizedRecords = mergedRecords.sortedByDescending { it.startDate }
        if (LocalStore.periods != normalizedRecords) LocalStore.periods = normalizedRecords
    }

    fun resetSyncState() {
        RealtimeClient.realtimeEnabled = false
        // Cancels every child of the realtime scope, not only the jobs tracked in the fields
        // below.
        RealtimeClient.scope.coroutineContext[Job]?.children?.forEach { it.cancel(null) }
        RealtimeClient.syncJob = null
        RealtimeClient.reconnectJob = null
        RealtimeClient.pingJob = null
        RealtimeClient.closeSocket()
        // Drop any events still queued from the previous connection.
        while (RealtimeClient.realtimeChannel.tryReceive().isSuccess) {
        }
        RealtimeClient.backoffIndex = 0
    }

    fun syncQuizAnswers(quizRows: List<SyncService.QuizAnswerRow>) {
        val myId = currentUserId
        val remoteIds = quizRows.map { it.id }.toSet()
        val myRemoteIds = quizRows
            .filter { it.userID == myId }
            .map { it.questionDate }
            .toSet()
        val uploaded = LocalStore.capsules
            .filter { it.author == "我" && it.id !in remoteIds && DateUtils.formatDate(it.date) !in myRemoteIds }
        uploaded.forEach { uploadQuizAnswer(it) }

        val hasPreviousMarker = LocalStore.syncedIds.containsKey("quiz_answers")
        val localAnswerIds = LocalStore.capsules.map { it.id }.toSet()
        // Notices need an existing marker; this function reads the marker but never writes it.
        if (hasPreviousMarker && quizRows.any { it.userID != myId && it.id !in localAnswerIds }) {
            LocalStore.setThemeEntry(FeatureType.QUIZ, "TA 答题啦")
        }
        val remoteAnswers = quizRows.map { row ->
            QuizAnswer(
                id = row.id,
                date = DateUtils.parseLocalDate(row.questionDate) ?: LocalDate.now(),
                question = row.question,
                answer = row.answer,
                author = if (row.userID == myId) "我" else "TA"
            )
        }
        // Local answers not on the server are dropped unless just uploaded; this includes partner
        // answers.
        val normalizedAnswers = remoteAnswers + uploaded
        if (LocalStore.capsules != normalizedAnswers) LocalStore.capsules = normalizedAnswers
    }

    /**
     * Null when there is no couple id; couple "c1" and id "42" give "c1/whisper-42.m4a".
     */
    fun getWhisperFilePath(id: String): String? = "${currentCoupleId()?.let { "$it/" } ?: return null}whisper-$id.m4a"

}
