package com.lordalor.app.data

import evtedex.ReminderScheduler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lordalor.app.data.SyncService.AnniversaryRow
import com.lordalor.app.data.SyncService.CheckinRow
import com.lordalor.app.data.SyncService.CoupleEventRow
import com.lordalor.app.data.SyncService.CoupleRow
import java.time.LocalDate
import kotlinx.coroutines.Job
import app.ui.FeatureType

/**
 * 把云端拉取到的行合并进本地仓库，并在登出时重置同步状态。
 */
object CategoryRefresher {
    // 当前登录用户 id
    @JvmField var userId: String? = null
    @JvmField val coupleIdState: MutableState<String?> = mutableStateOf(null)
    @JvmField val partnerIdState: MutableState<String?> = mutableStateOf(null)
    // 当前用户是否是配对行里的 user1
    @JvmField var isUser1 = false
    @JvmField var currentCoupleId: String? = null
    @JvmField var baselineCoupleId: String? = null
    @JvmField var spaceId: String? = null
    @JvmField var reconnectAttempts = 0
    // 登出时递增的会话代次
    @JvmField @Volatile var generation = 0
    @JvmField val activeJobs: MutableSet<Job> = LinkedHashSet()
    @JvmField var realtimeJob: Job? = null

    /**
     * 用远端纪念日行更新本地列表：清理别端删除的残影、补传本地未上传的条目、
     * 记录已同步 id，并在对方新增时通知。
     */
    @JvmStatic
    fun syncAnniversaries(remoteRows: List<AnniversaryRow>) {
        val hoping = remoteRows.map { it.id }.toSet()
        // On the first sync for this table no key exists, so the initial pull never raises partner
        // notifications.
        val hasRecord = AppStore.knownRemoteIds().containsKey("anniversaries")
        val previouslyKnownIds = AppStore.knownRemoteIds()["anniversaries"] ?: emptySet()

        // 同步过、本地还在、但远端已不返回的 id = 别端删除的残影；远端行数达到 1000 时不做清理
        val ghostIds = if (remoteRows.size < 1000) {
            // A ghost id must be previously known, still local and absent remotely. Known {a,b},
            // local {a,b,c} and remote {a} give ghosts {b}, while c is treated as a new local
            // item.
            previouslyKnownIds.intersect(AppStore.anniversaries().map { it.id }.toSet() - hoping)
        } else emptySet()
        for (ghostId in ghostIds) {
            val hiddenItem = AppStore.anniversaries().find { it.id == ghostId }
            if (hiddenItem != null) AppStore.deleteAnniversary(hiddenItem)
        }

        // 本地有、远端没有且从未同步过的条目：补传
        val offlineUploaded = AppStore.anniversaries().filter { it.id !in hoping }
        // Known ids missing remotely are never re-uploaded. With 1000 or more remote rows they
        // stay local but are not pushed again.
        val pendingUpload = offlineUploaded.filter { it.id !in previouslyKnownIds }
        for (anniversary in pendingUpload) {
            uploadAnniversary(anniversary)
        }

        // Only ids the server returned become known. Items pushed in this pass join the known set
        // once a later pull returns them.
        val allUploadedIds = hoping
        val syncedIds = updateSyncedIds(SyncTable.ANNIVERSARIES, allUploadedIds, DataDeleteHandler(11))
        // Known {a,b} plus remote {a,d} minus ghosts {b} gives {a,d}.
        val cleanedKnownIds = (previouslyKnownIds + allUploadedIds) - ghostIds
        if (AppStore.knownRemoteIds()["anniversaries"] != cleanedKnownIds) {
            AppStore.knownRemoteIdsState.value = AppStore.knownRemoteIds() + ("anniversaries" to cleanedKnownIds)
        }
        val localAnniversaryIds = AppStore.anniversaries().map { it.id }.toSet()
        // 已有同步记录时才通知：远端有、本地没有、且不在 syncedIds 里的行视为对方新增
        if (hasRecord && remoteRows.isNotEmpty()) {
            val hasNewAnniversary = remoteRows.any {
                it.id !in localAnniversaryIds && it.id !in syncedIds
            }
            if (hasNewAnniversary) AppStore.notifyPartnerActivity(FeatureType.ANNIVERSARY, "TA 加了纪念日")
        }
        // Rows whose ids are in syncedIds are left out of the local list. Pending uploads are
        // appended so unsent items do not vanish.
        val skippedIds = remoteRows.filter { it.id in syncedIds }.map { it.id }.toSet()
        // An unparseable date falls back to today. The list is sorted newest date first.
        val desiredAnniversaries = (remoteRows.filter { it.id !in skippedIds }.map { row ->
            Anniversary(row.id, row.title, SyncDates.parseLocalDate(row.date) ?: LocalDate.now())
        } + pendingUpload).sortedByDescending { it.date }
        // The store is written only on an actual change, which avoids needless state updates.
        if (AppStore.anniversaries() != desiredAnniversaries) {
            AppStore.setAnniversaries(desiredAnniversaries)
        }
    }

    /**
     * This mirrors syncAnniversaries for bucket items under the "couple_events" key, and also
     * reports completions by the partner.
     */
    @JvmStatic
    fun syncCoupleEvents(remoteRows: List<CoupleEventRow>) {
        val myUserId = userId
        val hoping = remoteRows.map { it.id }.toSet()
        val hasRecord = AppStore.knownRemoteIds().containsKey("couple_events")
        val previouslyKnownIds = AppStore.knownRemoteIds()["couple_events"] ?: emptySet()

        // 同步过、本地还在、但远端已不返回的 id = 别端删除的残影，走 deleteBucketItem 清理
        val ghostIds = if (remoteRows.size < 1000) {
            previouslyKnownIds.intersect(AppStore.bucketItems().map { it.id }.toSet() - hoping)
        } else emptySet()
        for (ghostId in ghostIds) {
            val hiddenItem = AppStore.bucketItems().find { it.id == ghostId }
            if (hiddenItem != null) AppStore.deleteBucketItem(hiddenItem)
        }

        // 本地有、远端没有且从未同步过的条目：补传
        val offlineUploaded = AppStore.bucketItems().filter { it.id !in hoping }
        val pendingUpload = offlineUploaded.filter { it.id !in previouslyKnownIds }
        for (event in pendingUpload) {
            uploadBucketItem(event)
        }

        val allUploadedIds = hoping
        val syncedIds = updateSyncedIds(SyncTable.BUCKET, allUploadedIds, DataDeleteHandler(12))
        val cleanedKnownIds = (previouslyKnownIds + allUploadedIds) - ghostIds
        if (AppStore.knownRemoteIds()["couple_events"] != cleanedKnownIds) {
            AppStore.knownRemoteIdsState.value = AppStore.knownRemoteIds() + ("couple_events" to cleanedKnownIds)
        }
        // 对方新增：远端有、本地没有；对方完成：远端已完成、本地未完成且完成人不是自己
        val localBucketItems = AppStore.bucketItems().associateBy { it.id }
        if (hasRecord) {
            for (row in remoteRows) {
                if (row.id in syncedIds) continue
                val existingItem = localBucketItems[row.id]
                when {
                    existingItem == null -> {
                        AppStore.notifyPartnerActivity(FeatureType.BUCKET, "TA 加了浪漫计划")
                    }
                    // No completion notice is sent when doneBy is null or is the current user.
                    row.isDone && !existingItem.done && row.doneBy != null && row.doneBy != myUserId -> {
                        AppStore.notifyPartnerActivity(FeatureType.BUCKET, "TA 完成了一条计划")
                    }
                }
            }
        }
        val skippedIds = remoteRows.filter { it.id in syncedIds }.map { it.id }.toSet()
        // Bucket items are not sorted: remote rows keep server order, followed by pending uploads.
        val desiredCoupleEvents = remoteRows.filter { it.id !in skippedIds }.map { row ->
            BucketItem(
                id = row.id,
                title = row.title,
                emoji = row.emoji,
                done = row.isDone,
                doneDate = row.doneAt?.let { SyncDates.parseInstantToLocal(it)?.toLocalDate() }
            )
        } + pendingUpload
        if (AppStore.bucketItems() != desiredCoupleEvents) {
            AppStore.setBucketItems(desiredCoupleEvents)
        }
    }

    @JvmStatic
    fun shutdownRealtime() {
        // Failures from refreshing reminders are swallowed.
        runCatching { ReminderScheduler.refresh() }
    }

    // ---- 打卡（sync_checkins） ----
    // 云端模型：每用户每天一行。

    @JvmStatic
    fun syncCheckins(remoteRows: List<CheckinRow>) {
        val myUserId = userId
        // Rows with unparseable dates are dropped. Any row whose userID differs from the current
        // user counts as the partner's.
        val myOwnDays = remoteRows.filter { it.userID == myUserId }.mapNotNull { SyncDates.parseLocalDate(it.date) }.toSet()
        val partnerDays = remoteRows.filter { it.userID != myUserId }.mapNotNull { SyncDates.parseLocalDate(it.date) }.toSet()
        val cloudDays = myOwnDays + partnerDays
        val remoteCheckedInKeys = myOwnDays.map { SyncDates.formatDate(it) }.toSet()
        val pendingDates = AppStore.knownCheckinKeysState.value
        val localSignInDayKeys = AppStore.checkinDays().map { SyncDates.formatDate(it) }.toSet()
        // 同步过、本地还在、但云端已不返回的日期 = 别端删除的残影
        val pendingDateKeys = pendingDates.intersect(localSignInDayKeys - remoteCheckedInKeys)
        if (pendingDateKeys.isNotEmpty()) {
            val finallyLocalSignedIn = AppStore.checkinDays().filter {
                SyncDates.formatDate(it) !in pendingDateKeys
            }.toSet()
            if (AppStore.checkinDays() != finallyLocalSignedIn) {
                AppStore.setCheckinDays(finallyLocalSignedIn)
            }
        }
        // 本地有、云端没有且从未同步过的日期：需要补推
        val newlyLocallySignedIn = (AppStore.checkinDays() - myOwnDays).filter {
            // Only dates never seen on the server are pushed. A known date missing remotely was a
            // ghost and was removed above.
            SyncDates.formatDate(it) !in pendingDates
        }.toSet()
        // allCheckinDays only grows here, and cloud days are merged in.
        if (!AppStore.allCheckinDays().containsAll(cloudDays)) {
            AppStore.setAllCheckinDays(AppStore.allCheckinDays() + cloudDays)
        }
        if (AppStore.partnerCheckinDays() != partnerDays) {
            AppStore.partnerCheckinDaysState.value = partnerDays
        }
        val nextCheckinDays = myOwnDays + newlyLocallySignedIn
        if (AppStore.checkinDays() != nextCheckinDays) {
            AppStore.setCheckinDays(nextCheckinDays)
        }
        for (date in newlyLocallySignedIn) {
            // If there is no couple or user, the push is skipped. The date stays local and
            // unknown, so a later sync retries it.
            val liveCoupleId = liveCoupleId() ?: continue
            val userID = userId ?: continue
            launchSync("补推打卡", null) { SyncService.upsertCheckin(liveCoupleId, userID, date) }
        }
        // Known {d1,d2} plus remote own {d1,d3} minus ghosts {d2} gives {d1,d3}.
        val nextPendingDates = (pendingDates + remoteCheckedInKeys) - pendingDateKeys
        val knownKeysState = AppStore.knownCheckinKeysState
        if (knownKeysState.value != nextPendingDates) {
            knownKeysState.value = nextPendingDates
        }
    }

    /**
     * This records the couple id, which side of the pairing the current user is, and the partner
     * id. It then hands off to applyCoupleRow2.
     */
    @JvmStatic
    fun applyCoupleRow(row: CoupleRow) {
        val coupleId = row.id
        coupleIdState.value = coupleId
        // This compares against userId, so userId must be set before the row is applied.
        isUser1 = row.user1ID == userId
        val partnerId = if (isUser1) row.user2ID else row.user1ID
        partnerIdState.value = partnerId
        applyCoupleRow2(row)
    }

    /** 登出时调用：停掉同步任务并清空当前账号的同步状态。 */
    @JvmStatic
    fun clearAll() {
        stopRealtimeSync()
        // 先在锁内复制再逐个取消，单个取消失败不影响其他任务
        val closeTargets = synchronized(activeJobs) { activeJobs.toList() }
        for (connection in closeTargets) {
            runCatching { connection.cancel() }
        }
        synchronized(activeJobs) { activeJobs.clear() }
        realtimeJob?.cancel()
        realtimeJob = null
        // The generation is bumped only after the jobs are cancelled. The SyncDates cache below is
        // stamped with the new value.
        generation++
        userId = null
        coupleIdState.value = null
        reconnectAttempts = 0
        partnerIdState.value = null
        isUser1 = false
        currentCoupleId = null
        baselineCoupleId = null
        spaceId = null
        E2eKeyManager.derivedKeyCache = null
        val currentGeneration = generation
        SyncDates.cachedValue = null
        SyncDates.cacheGeneration = currentGeneration
        SyncService.SnapshotStore.clear()
        E2eKeyManager.derivedKeyCache = null
        val keyWrap = AppPreferences.prefs().edit()
        // Both the account-scoped and the unscoped pending-hearts keys are removed.
        keyWrap.remove(AppStore.scopedKey("hearts.pending")).remove("hearts.pending")
        keyWrap.apply()
    }
}
