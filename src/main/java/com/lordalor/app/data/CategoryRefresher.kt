/*
 * Keeps a couple's local stores in step with the server. Each merge routine takes the rows fetched
 * for one category and deletes local items that were synced before but are missing from a complete
 * listing. It uploads local items that were never synced and writes the local list only when the
 * result differs. Background writes go through launchSync, which captures syncGeneration,
 * currentUserId and coupleId and drops its success callback once any of them has changed; clearAll
 * and loadCouple bump syncGeneration so older work stops or discards its result. currentUserId()
 * and several sibling functions return coupleId, while the currentUserId field holds the signed-in
 * user, and many getters near the end are only further names for these same fields. Most merges
 * also pass the server ids through updateSyncedIds and leave out of the local list any id still
 * waiting in AppStore.pendingDeletes.
 */
package com.lordalor.app.data

import evtedex.AlarmScheduler
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Collections
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import alarms.AlarmRegistry
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ui.FeatureType
import com.lordalor.app.data.SyncService.AnniversaryRow
import com.lordalor.app.data.SyncService.CheckinRow
import com.lordalor.app.data.SyncService.CoupleEventRow
import com.lordalor.app.data.SyncService.CoupleRow
import evtedex.ReminderScheduler
import java.io.File
import java.time.ZoneId
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sound.SoundEffects
import storage.AudioDirs
import sync.SyncNotifier

/**
 * A single object whose state is shared by every caller and by the coroutines on syncScope. Only
 * some fields are Volatile or wrapped in synchronized collections, so each field's threading rule
 * depends on how it is declared.
 */
object CategoryRefresher {
    // One couple id (coupleIdState) and one user id (currentUserId); the other names read them.
    var coupleId: String? get() = coupleIdState.value; set(value) { coupleIdState.value = value }
    var isStarted: Boolean = false
    // The keys of CryptoKeys: legacy pairing code, e2e seed and the v4 couple key.
    var sharedKey: String? get() = pairingCode; set(value) { pairingCode = value }
    var deviceKey: String? get() = e2eSeed; set(value) { e2eSeed = value }
    var homeId: String? get() = cachedKey; set(value) { cachedKey = value }
    // The diary seal's seed under the name the diary editor reads (the e2e seed, as uploadDiary passes it).
    val pairCode: String? get() = e2eSeed
    // The signed-in user under the name the photo edit reads (the row's author, as uploadPhoto writes it).
    val boundId: String? get() = accountId
    var failureCount: Int = 0
    /**
     * The session counter that async work compares against a snapshot taken at its start. clearAll
     * and loadCouple increment it. A mismatch makes launchSync skip onSuccess, makes
     * sendMediaInteraction skip writing its row, makes downloadPhoto skip saving and makes
     * syncCouple abort. Volatile lets IO threads see the newest value.
     */
    @JvmField @Volatile
    var syncGeneration: Int = 0
    @Volatile
    var isRefreshing: Boolean = false
    var lastRefreshAtMs: Long = 0L
    var needsRefresh: Boolean = false
    var lastSyncAtMs: Long = 0L
    var isPaused: Boolean = false
    var pollJob: Job? = null

    val currentUserIdState = mutableStateOf<String?>(null)
    val pairingCodeState = mutableStateOf<String?>(null)
    val syncMutex = Mutex()
    /**
     * A lenient decoder that skips unknown keys; repository exposes this same instance.
     */
    val json = Json { ignoreUnknownKeys = true }
    /**
     * A synchronized set, also exposed as inFlight. Iterating it needs a lock on the set itself.
     */
    val inFlightIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Every job created by launchSync is added here and removes itself on completion. clearAll
     * copies the set under its lock before cancelling, because iterating a synchronizedSet without
     * holding the lock is not guarded.
     */
    val activeJobs: MutableSet<Job> = Collections.synchronizedSet(LinkedHashSet<Job>())
    /**
     * The twelve names refreshCategories understands; refreshAll passes the whole set, and
     * allowedKeys is the same set. alarm is accepted there but triggers no fetch.
     */
    val syncCategories: Set<String> = setOf(
        "whisper", "interact", "quiz", "capsule", "bucket", "savings", "schedule", "period",
        "diary", "photo", "anniversary", "alarm",
    )
    val pendingCategories = LinkedHashSet<String>()
    val retryAttempts: MutableMap<String, Int> = Collections.synchronizedMap(LinkedHashMap<String, Int>())
    val failedIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    // The signed-in user; currentUserId() is the couple the sync runs for.
    @JvmField @Volatile var currentUserId: String? = null

    /**
     * Snapshots the three keys into one CryptoKeys. A null seed or pairing code becomes an empty
     * string, while the couple key stays nullable. Downloads capture this before they launch, so
     * they use the keys as they were at that moment even if loadCouple resets them later.
     */
    fun buildSyncContext(): CryptoKeys = CryptoKeys(
        deviceKey.orEmpty(),
        sharedKey.orEmpty(),
        homeId,
    )

    // 仅在端到端加密启用时提供家庭密钥标识
    fun currentHomeId(): String? =
        homeId.takeIf { E2eKeyManager.isActiveCoupleSession() }

    // 本地互动项转上传体；未登录或未配对时返回 null。无媒体或无家庭密钥时内容类型为 3，否则为 4。
    private fun Interaction.toInteractionRow(attachmentBytes: Int): SyncService.InteractionRow? { val from = currentUserId ?: return null; val couple = coupleId ?: return null; return SyncService.InteractionRow(
        id = id, senderID = from, coupleID = couple, kind = kind, content = content,
        createdAt = SyncService.toIsoInstant(sentAt),
        isRead = isRead,
        photoPath = photoPath,
        replyToId = replyToId,
        burnAfterRead = burnAfterRead,
        audioPath = audioPath, audioSeconds = if (hasAudio) audioSeconds else null,
        bytes = attachmentBytes.takeIf { it > 0 },
        chargeMs = chargeMs.takeIf { kind == "想你" && it > 0 },
        cryptoVersion = if (photoPath == null && !hasAudio || currentHomeId() == null) 3 else 4,
    ) }

    // 配额类失败：只认精确错误码 storage_quota_exceeded / whisper_quota_exceeded
    internal fun isQuotaExceeded(e: Exception): Boolean {
        // An exception that is not an ApiException, or an ApiException whose errorCode is null,
        // counts as not a quota failure. shouldShowError relies on this rule.
        val code = (e as? ApiException)?.errorCode ?: return false
        return code == "storage_quota_exceeded" || code == "whisper_quota_exceeded"
    }

    /**
     * Converts a server row to the local model. The sender becomes 我 when senderID equals me, TA
     * for any other id, and 已注销 when the row has no sender. A createdAt that does not parse falls
     * back to the current local time, a missing burnAfterRead counts as false, and missing
     * audioSeconds or chargeMs become zero.
     */
    internal fun SyncService.InteractionRow.toLocalInteraction(me: String?) = Interaction(
        id = id, kind = kind, content = content,
        sentAt = SyncService.parseInstantToLocal(createdAt) ?: LocalDateTime.now(),
        sender = senderID?.let { s -> if (s == me) "我" else "TA" } ?: "已注销",
        isRead = isRead,
        photoPath = photoPath,
        replyToId = replyToId,
        burnAfterRead = burnAfterRead == true,
        audioPath = audioPath, audioSeconds = audioSeconds ?: 0.0,
        chargeMs = chargeMs?.toInt() ?: 0,
        archivedAt = archivedAt,
    )

    /**
     * First tries an offset timestamp after turning a space separator into T, so database-style
     * text with a space parses. Then it tries a plain Instant. It returns null when both fail, and
     * syncAlarms treats that null as its own case when it compares ack times.
     */
    private fun parseInstant(value: String): Instant? =
        runCatching { OffsetDateTime.parse(value.replace(" ", "T")).toInstant() }
            .getOrElse { runCatching { Instant.parse(value) }.getOrNull() }

    // 异步同步任务：记下发起时的代次与账号，结果仅在未过期时回调；任务结束后移出活动集合
    fun launchSync(
        label: String,
        onSuccess: ((Any?) -> Unit)?,
        block: suspend () -> Any?,
    ): Job {

        // Snapshot taken at launch. After block returns, isOutdatedSync compares these three
        // values with the current ones, so a logout, a reload or a couple switch during the
        // request silently drops onSuccess.
        val generation = syncGeneration
        val userId = currentUserId
        val requestCoupleId = coupleId
        // Runs on syncScope. Its SupervisorJob keeps one failing job from cancelling the others or
        // the scope.
        val job = syncScope.launch {
            try {
                val r = block()
                if (!isOutdatedSync(userId, generation, requestCoupleId)) onSuccess?.invoke(r)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("CoupleSync", "[同步] $label 失败", e)
            }
        }
        // The job is registered after launch. invokeOnCompletion runs its handler at once if the
        // job has already finished, so the set does not keep jobs that completed before this line
        // ran.
        activeJobs.add(job)

        job.invokeOnCompletion { activeJobs.remove(job) }
        return job
    }

    fun sendInteraction(item: Interaction) {
        // Returns without sending when no signed-in user or no couple is set. The row is built
        // here, before the launch, so it reflects the item exactly as it was passed in.
        val row = item.toInteractionRow(attachmentBytes = 0) ?: return
        val id = item.id
        launchSync(
            "互动",
            { AppStore.confirmSent(id, it as? String) },
        ) {
            recordInteraction(row, id)
        }
    }

    fun sendMediaInteraction(item: Interaction, path: String, data: ByteArray, ext: String?) {
        // data.size becomes the row's bytes field, and an empty array yields null bytes. A null
        // row (no user or no couple) ends the call before any encryption.
        val row = item.toInteractionRow(data.size) ?: return
        // 媒体只以加密形式上传；加密失败则放弃上传与投递，绝不明文落云。
        val encrypted = MessageCrypto.encryptPhoto(deviceKey.orEmpty(), currentHomeId(), data)
            ?: run { Log.w("CoupleSync", "[同步] 消息媒体加密失败，已放弃上传与投递（避免明文落云）", null); AppStore.sendingIds = AppStore.sendingIds - item.id; return }
        // The generation at call time. If it has changed once the upload returns, the block yields
        // null and the interaction row is never written, even though the object may already be
        // stored.
        val seed = syncGeneration
        launchSync("互动（媒体）", { AppStore.confirmSent(item.id, it as? String) }) {
            val stored = SyncService.uploadMedia(path, encoded = encrypted, contentType = ext)
            if (syncGeneration != seed) return@launchSync null
            if (stored == null) return@launchSync null
            // The stored path goes into photoPath when the item already had a photo path, and into
            // audioPath otherwise. resendInteraction depends on this rule when it passes a copy
            // with only one of the two paths set.
            val withPath = if (item.photoPath == null) row.copy(audioPath = path) else row.copy(photoPath = path)
            SupabaseApi.recordInteraction(withPath)
        }
    }

    // 待删记录与远端 id 取交集：远端已不存在的待删项视为删除完成并移出记录；返回仍需跳过的 id 集合
    fun updateSyncedIds(table: SyncTable, merged: Set<String>, onRemove: (String) -> Unit): Set<String> {
        // Example: prev {a,b,c} and merged {b,c,d} give next {b,c}. Id a is dropped because the
        // server no longer returns it, so its delete has finished.
        val prev = AppStore.pendingDeletes[table.tableName].orEmpty()
        val next = prev.intersect(merged)
        // The store is written only when the set changed. A table whose set becomes empty loses
        // its key instead of keeping an empty set.
        if (prev.isNotEmpty() && prev != next) {
            AppStore.pendingDeletes = if (next.isEmpty()) {
                AppStore.pendingDeletes - table.tableName
            } else {
                AppStore.pendingDeletes + (table.tableName to next)
            }
        }
        // onRemove runs once for each id that is still pending and still on the server. The
        // callers then leave these ids out of their local lists.
        next.forEach(onRemove)
        return next
    }

    /**
     * A null captured user or couple disables that part of the check, so work started while logged
     * out is judged by generation alone. Example: a captured generation of 3 against a current
     * generation of 4 is outdated whatever the ids are.
     */
    fun isOutdatedSync(userId: String?, generation: Int, requestCoupleId: String?): Boolean =
        generation != syncGeneration || (requestCoupleId != null && coupleId != requestCoupleId) || (userId != null && currentUserId != userId)

    fun handleSyncError(e: Exception, id: String, localCreatedAt: String) {
        // Only 404 and 410 responses go to MediaCache. The id is marked only when
        // MediaCache.isStale accepts the parsed local creation time, and every other error is
        // ignored.
        if (e is ApiException && (e.status == 404 || e.status == 410)) {
            if (MediaCache.isStale(SyncService.parseInstantToLocal(localCreatedAt))) MediaCache.mark(id)
        }
    }

    /**
     * onceDate is sent as its ISO text, and as null for alarms that have none.
     */
    private fun CoupleAlarm.toAlarmWriteBody(userId: String) = SyncService.AlarmWriteBody(id, userId, time, message, isEnabled, repeatRule, onceDate?.toString(), ringtone, category, target, snoozeMinutes, greet)

    /**
     * 闹钟拉取对账：合并远端行与本地未同步的闹钟，移除远端已删除的闹钟，
     * 本地确认时间较新时保留本地的确认状态。
     */
    fun syncAlarms(rows: List<SyncService.AlarmRow>) {
        val remoteIds = rows.map { it.id }.toSet()
        // 不足一页（< 1000 行）视为远端全量，才可据此判定远端已删除的闹钟
        val complete = rows.size < 1000
        // The set of alarm ids this device has already seen on the server. Only ids in this set
        // can be treated as deleted elsewhere, which keeps new local alarms from being mistaken
        // for remote deletions.
        val prevSet = AppStore.syncedIds["alarms"].orEmpty()
        // Example: local {a,b,c}, remote {a}, previously seen {a,b}. b is removed as deleted on
        // another device, and c is kept as not yet uploaded. With 1000 or more rows nothing is
        // removed.
        val removedSet = if (complete) prevSet.intersect(AppStore.alarms.map { it.id }.toSet() - remoteIds) else emptySet()
        removedSet.forEach { id -> AppStore.alarms.find { it.id == id }?.let { AppStore.removeAlarm(it) } }
        // 本地有、远端和已同步记录都没有的闹钟：补推上云
        val unsynced = AppStore.alarms.filter { it.id !in remoteIds }.filter { it.id !in prevSet }
        unsynced.forEach { a ->
            val uid = currentUserId ?: return@forEach
            val body = a.toAlarmWriteBody(uid)
            launchSync("闹钟", null) { SyncService.upsertAlarm(body) }
        }
        // The callback is empty, so nothing happens per pending id here. The returned set only
        // keeps those rows out of the merged list below.
        val pendingDeleteIds = updateSyncedIds(SyncTable.ALARMS, remoteIds) { }
        // Continuing the example: the gate {a,b} plus remote {a} minus removed {b} gives {a}, and
        // c is added only after the server returns it.
        val nextGate = (prevSet + remoteIds) - removedSet
        if (AppStore.syncedIds["alarms"] != nextGate) AppStore.syncedIds = AppStore.syncedIds + ("alarms" to nextGate)
        val localAlarms = AppStore.alarms.associateBy { it.id }
        val pend = rows.filter { it.id !in pendingDeleteIds }.map { row ->
            val l = localAlarms[row.id]
            // 本地确认时间晚于远端（或远端无确认、远端时间不可解析）时保留本地确认状态
            val mine = l?.ackedAt
            val remote = row.ackedAt
            val localNewer = if (mine == null) {
                false
            } else if (remote == null) {
                true
            } else {
                val mineAt = parseInstant(mine)
                // When the local time parses and the remote one does not, the elvis yields true
                // and the local ack wins. A local time that does not parse always loses to the
                // row.
                if (mineAt == null) false else parseInstant(remote)?.let { mineAt.isAfter(it) } ?: true
            }
            // Every repeat rule other than once is stored as daily, and an onceDate that does not
            // parse becomes null.
            CoupleAlarm(row.id, row.time, row.message, row.isEnabled,
                if (row.repeatRule == "once") "once" else "daily",
                row.onceDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }, row.ringtone, row.category, row.target, row.snoozeMinutes, row.greet, row.authorID,
                if (localNewer) l?.ackedBy else row.ackedBy,
                if (localNewer) l?.ackedAt else row.ackedAt)
        }

        // Unsynced local alarms are added before sorting by time, so an alarm made offline keeps
        // its place in the list.
        val finalAlarms = (pend + unsynced).sortedWith(compareBy<CoupleAlarm> { it.time })
        // The store is written and alarms are rescheduled only on a real change. A scheduler
        // failure is swallowed, so it never aborts the merge.
        if (AppStore.alarms != finalAlarms) {
            AppStore.alarms = finalAlarms
            runCatching { AlarmScheduler.rescheduleAll(AppStore.alarms) }
        }
    }

    /**
     * 把云端拉取到的行合并进本地仓库，并在登出时重置同步状态。
     */
    // 当前登录用户 id
    var userId: String? get() = currentUserId; set(value) { currentUserId = value }
    /**
     * Backing state of coupleId, currentCoupleId and coupleIdFlow; Compose readers of any of them
     * recompose when it changes.
     */
    @JvmField val coupleIdState: MutableState<String?> = mutableStateOf(null)
    /**
     * Set by applyCoupleRow and loadCouple and cleared by clearAll. The two presence functions
     * return early while it is null.
     */
    @JvmField val partnerIdState: MutableState<String?> = mutableStateOf(null)
    // 当前用户是否是配对行里的 user1
    @JvmField var isUser1 = false
    var currentCoupleId: String? get() = coupleId; set(value) { coupleId = value }
    @JvmField var baselineCoupleId: String? = null
    @JvmField var spaceId: String? = null
    @JvmField var reconnectAttempts = 0
    // 登出时递增的会话代次
    @JvmField @Volatile var generation = 0
    @JvmField var realtimeJob: Job? = null

    /**
     * 用远端纪念日行更新本地列表：清理别端删除的残影、补传本地未上传的条目、
     * 记录已同步 id，并在对方新增时通知。
     */
    @JvmStatic
    fun syncAnniversaries(remoteRows: List<AnniversaryRow>) {
        // hoping holds the ids the server returned in this call.
        val hoping = remoteRows.map { it.id }.toSet()
        // Read before any write. The partner notice below is therefore suppressed on the very
        // first sync, when every remote row would look new.
        val hasRecord = AppStore.knownRemoteIds().containsKey("anniversaries")
        val previouslyKnownIds = AppStore.knownRemoteIds()["anniversaries"] ?: emptySet()

        // 同步过、本地还在、但远端已不返回的 id = 别端删除的残影；远端行数达到 1000 时不做清理
        val ghostIds = if (remoteRows.size < 1000) {
            // Example: known {x,y}, local {x,y,z}, remote {x}. y is deleted as a ghost, and z is
            // uploaded later because it was never synced.
            previouslyKnownIds.intersect(AppStore.anniversaries().map { it.id }.toSet() - hoping)
        } else emptySet()
        for (ghostId in ghostIds) {
            val hiddenItem = AppStore.anniversaries().find { it.id == ghostId }
            if (hiddenItem != null) AppStore.deleteAnniversary(hiddenItem)
        }

        // 本地有、远端没有且从未同步过的条目：补传
        val offlineUploaded = AppStore.anniversaries().filter { it.id !in hoping }
        val pendingUpload = offlineUploaded.filter { it.id !in previouslyKnownIds }
        for (anniversary in pendingUpload) {
            uploadAnniversary(anniversary)
        }

        val allUploadedIds = hoping
        // DataDeleteHandler(11) is the callback for ids still pending deletion. The returned ids
        // are left out of both the notice check and the merged list.
        val syncedIds = updateSyncedIds(SyncTable.ANNIVERSARIES, allUploadedIds, DataDeleteHandler(11))
        // The known set keeps the ids seen before plus those seen now, minus the ghosts just
        // deleted, so a deleted ghost is not taken for a remote deletion again.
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
        val skippedIds = remoteRows.filter { it.id in syncedIds }.map { it.id }.toSet()
        // Each remote row becomes a local item, and a date that does not parse falls back to
        // today. Pending uploads are added, and the whole list is ordered by date, newest first.
        val desiredAnniversaries = (remoteRows.filter { it.id !in skippedIds }.map { row ->
            Anniversary(row.id, row.title, SyncDates.parseLocalDate(row.date) ?: LocalDate.now())
        } + pendingUpload).sortedByDescending { it.date }
        if (AppStore.anniversaries() != desiredAnniversaries) {
            AppStore.setAnniversaries(desiredAnniversaries)
        }
        // Reminders are refreshed even when the list did not change.
        refreshReminders()
    }

    @JvmStatic
    fun syncCoupleEvents(remoteRows: List<CoupleEventRow>) {
        val myUserId = userId
        val hoping = remoteRows.map { it.id }.toSet()
        val hasRecord = AppStore.knownRemoteIds().containsKey("couple_events")
        val previouslyKnownIds = AppStore.knownRemoteIds()["couple_events"] ?: emptySet()

        // 同步过、本地还在、但远端已不返回的 id = 别端删除的残影，走 deleteBucketItem 清理
        val ghostIds = if (remoteRows.size < 1000) {
            // The same ghost rule as for anniversaries, applied to bucket items and run only when
            // fewer than 1000 rows came back.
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
        // DataDeleteHandler(12) is the callback for pending ids; those rows are skipped by the
        // notices and by the merge.
        val syncedIds = updateSyncedIds(SyncTable.BUCKET, allUploadedIds, DataDeleteHandler(12))
        val cleanedKnownIds = (previouslyKnownIds + allUploadedIds) - ghostIds
        if (AppStore.knownRemoteIds()["couple_events"] != cleanedKnownIds) {
            AppStore.knownRemoteIdsState.value = AppStore.knownRemoteIds() + ("couple_events" to cleanedKnownIds)
        }
        // 对方新增：远端有、本地没有；对方完成：远端已完成、本地未完成且完成人不是自己
        val localBucketItems = AppStore.bucketItems().associateBy { it.id }
        // No notices on the first sync, when no known set exists yet. Each row not pending
        // deletion can raise at most one notice.
        if (hasRecord) {
            for (row in remoteRows) {
                if (row.id in syncedIds) continue
                val existingItem = localBucketItems[row.id]
                when {
                    existingItem == null -> {
                        AppStore.notifyPartnerActivity(FeatureType.BUCKET, "TA 加了浪漫计划")
                    }
                    // A completion notice needs a row that is done remotely, a local copy that is
                    // not done, and a doneBy that is set and differs from this user. Completions
                    // made here, or rows with no doneBy, stay silent.
                    row.isDone && !existingItem.done && row.doneBy != null && row.doneBy != myUserId -> {
                        AppStore.notifyPartnerActivity(FeatureType.BUCKET, "TA 完成了一条计划")
                    }
                }
            }
        }
        val skippedIds = remoteRows.filter { it.id in syncedIds }.map { it.id }.toSet()
        // Unlike anniversaries, this list is not sorted: the server's order is kept, and local
        // pending items follow it.
        val desiredCoupleEvents = remoteRows.filter { it.id !in skippedIds }.map { row ->
            BucketItem(
                id = row.id,
                title = row.title,
                emoji = row.emoji,
                isDone = row.isDone,
                doneDate = row.doneAt?.let { SyncDates.parseInstantToLocal(it)?.toLocalDate() }
            )
        } + pendingUpload
        if (AppStore.bucketItems() != desiredCoupleEvents) {
            AppStore.setBucketItems(desiredCoupleEvents)
        }
    }

    @JvmStatic
    fun refreshReminders() {
        // Any failure from ReminderScheduler.refresh is swallowed, so the merge and upload
        // functions that call this never fail because of it.
        runCatching { ReminderScheduler.refresh() }
    }

    // ---- 打卡（sync_checkins） ----
    // 云端模型：每用户每天一行。

    @JvmStatic
    fun syncCheckins(remoteRows: List<CheckinRow>) {
        val myUserId = userId
        // Rows are split by author, and rows whose date does not parse are dropped. Every row not
        // written by myUserId counts as the partner's, which is all rows when myUserId is null.
        val myOwnDays = remoteRows.filter { it.userID == myUserId }.mapNotNull { SyncDates.parseLocalDate(it.date) }.toSet()
        val partnerDays = remoteRows.filter { it.userID != myUserId }.mapNotNull { SyncDates.parseLocalDate(it.date) }.toSet()
        val cloudDays = myOwnDays + partnerDays
        // Only this user's days count as confirmed on the server, both for ghost detection and for
        // the known-key set.
        val remoteCheckedInKeys = myOwnDays.map { SyncDates.formatDate(it) }.toSet()
        // knownCheckinKeysState holds the day keys this device has already seen on the server as
        // its own.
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
            SyncDates.formatDate(it) !in pendingDates
        }.toSet()
        // allCheckinDays only grows here: cloud days are added and never removed.
        if (!AppStore.allCheckinDays().containsAll(cloudDays)) {
            AppStore.setAllCheckinDays(AppStore.allCheckinDays() + cloudDays)
        }
        if (AppStore.partnerCheckinDays() != partnerDays) {
            AppStore.partnerCheckinDaysState.value = partnerDays
        }
        // This user's days become the server's own days plus the local days that were never
        // synced, which drops ghosts and partner days.
        val nextCheckinDays = myOwnDays + newlyLocallySignedIn
        if (AppStore.checkinDays() != nextCheckinDays) {
            AppStore.setCheckinDays(nextCheckinDays)
        }
        for (date in newlyLocallySignedIn) {
            // A push needs both a couple (liveCoupleId returns coupleId) and a signed-in user. If
            // either is missing, each date is skipped.
            val liveCoupleId = liveCoupleId() ?: continue
            val userID = userId ?: continue
            launchSync("补推打卡", null) { SyncService.upsertCheckin(liveCoupleId, userID, date) }
        }
        // The known keys grow by the server's own days and lose the ghosts just removed.
        val nextPendingDates = (pendingDates + remoteCheckedInKeys) - pendingDateKeys
        val knownKeysState = AppStore.knownCheckinKeysState
        if (knownKeysState.value != nextPendingDates) {
            knownKeysState.value = nextPendingDates
        }
    }

    @JvmStatic
    fun applyCoupleRow(row: CoupleRow) {
        val coupleId = row.id
        coupleIdState.value = coupleId
        // This user is user1 when user1ID equals userId, the signed-in user. The partner is
        // whichever side is not this user.
        isUser1 = row.user1ID == userId
        val partnerId = if (isUser1) row.user2ID else row.user1ID
        partnerIdState.value = partnerId
        // The row then goes on to AppStore.applyCoupleRow.
        applyCoupleRow2(row)
    }

    /** 登出时调用：停掉同步任务并清空当前账号的同步状态。 */
    @JvmStatic
    fun clearAll() {
        // stopRealtimeSync forwards to AppStore.resetSyncState.
        stopRealtimeSync()
        // 先在锁内复制再逐个取消，单个取消失败不影响其他任务
        val closeTargets = synchronized(activeJobs) { activeJobs.toList() }
        for (connection in closeTargets) {
            runCatching { connection.cancel() }
        }
        // The set is emptied after cancelling, so jobs that have not finished cancelling, or were
        // added after the copy, are no longer tracked.
        synchronized(activeJobs) { activeJobs.clear() }
        realtimeJob?.cancel()
        realtimeJob = null
        // Both counters are bumped before the fields are reset. Any launchSync, syncCouple or
        // downloadPhoto still running captured the old value and discards its result.
        generation++
        syncGeneration++
        userId = null
        coupleIdState.value = null
        reconnectAttempts = 0
        partnerIdState.value = null
        isUser1 = false
        currentCoupleId = null
        baselineCoupleId = null
        spaceId = null
        E2eKeyManager.derivedKeyCache = null
        // The SyncDates cache is emptied and tied to the new generation value.
        val currentGeneration = generation
        SyncDates.cachedValue = null
        SyncDates.cacheGeneration = currentGeneration
        SyncService.SnapshotStore.clear()
        E2eKeyManager.derivedKeyCache = null
        // hearts.pending is removed under both the account-scoped key and the bare key. apply
        // writes the change asynchronously.
        val keyWrap = AppPreferences.prefs().edit()
        keyWrap.remove(AppStore.scopedKey("hearts.pending")).remove("hearts.pending")
        keyWrap.apply()
    }

    /**
     * Set by loadCouple while it runs. fetchCoupleRow skips starting a couple load while it is
     * true.
     */
    @Volatile var syncPaused = false

    var dirty2: Boolean get() = dirty; set(value) { dirty = value }

    /**
     * An IO-bound scope with a SupervisorJob: a failing child cancels neither its siblings nor the
     * scope.
     */
    @JvmField val syncScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Paths whose download has been launched. add returns false for a path already present, which
     * skips a second launch.
     */
    val downloadingPaths = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    // Categories waiting for the next flush, and the category names that may be queued.
    @JvmField val pendingUploads: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    @JvmField val allowedKeys: Set<String> = syncCategories

    suspend fun downloadMediaForInteractions(rows: List<SyncService.InteractionRow>) {
        // The keys are captured once for every download in this batch.
        val ctx = buildSyncContext()
        // InteractionFetchBlock runs on Dispatchers.IO, and its result is unpacked into withPhoto
        // and withAudio.
        val (withPhoto, withAudio) = withContext(
            Dispatchers.IO,
            InteractionFetchBlock(rows, null),
        )
        // Each download receives the generation of this call together with its path, row and keys.
        val capturedGeneration = syncGeneration
        for (row in withPhoto) {
            // The !! assumes the split put only rows with a photoPath into withPhoto; the audio
            // loop makes the same assumption about audioPath.
            val path = row.photoPath!!
            if (downloadingPaths.add(path)) {
                syncScope.launch(block = PhotoDownloadBlock(path, row, capturedGeneration, ctx, null))
            }
        }
        for (row in withAudio) {
            val path = row.audioPath!!
            if (downloadingPaths.add(path)) {
                syncScope.launch(block = AudioDownloadBlock(path, row, capturedGeneration, ctx, null))
            }
        }
    }

    fun mergeSavingsGoals(savingsGoals: List<SyncService.SavingsGoalRow>) {
        val myID = currentUserId
        val remoteIds = savingsGoals.map { it.id }.toSet()
        // Runs before deletions and uploads. The returned ids are kept out of uploads, notices and
        // the final list.
        val remoteDeletions = updateSyncedIds(SyncTable.SAVINGS, remoteIds, DataDeleteHandler(19))
        // reactionMap holds the synced-id sets for savings. A missing savings_goals key marks the
        // first sync, which suppresses notices.
        val firstSync = !AppState.reactionMap.containsKey("savings_goals")
        val previousSynced = (AppState.reactionMap["savings_goals"]).orEmpty()
        // Synced ids that are still local but no longer on the server were deleted remotely
        val toRemove =
            if (savingsGoals.size >= 1000) {
                // A result of 1000 or more rows is not treated as complete, so nothing is deleted.
                emptySet()
            } else {
                val localIds = AppState.savingsGoals.map { it.id }.toSet()
                val absentRemotely = localIds subtract remoteIds
                previousSynced intersect absentRemotely
            }
        for (id in toRemove) {
            val goal = AppState.savingsGoals.firstOrNull { it.id == id }
            if (goal != null) {
                AppState.deleteGoal(goal)
            }
        }

        val remoteIdsSet = remoteIds
        // Local goals that are not on the server, not pending deletion and never synced are
        // uploaded inside also, then kept in the final list.
        val localAdditions =
            AppState.savingsGoals
                .filter {
                    (it.id !in remoteIdsSet) && (it.id !in remoteDeletions) && (it.id !in previousSynced)
                }.also { localAdds ->
                    for (goal in localAdds) {
                        uploadSavingsGoal(goal)
                    }
                }
        // Synced ids keep the old ones plus those seen now, minus the goals just deleted.
        val currentSynced = (previousSynced + remoteIds) - toRemove
        if (AppState.reactionMap["savings_goals"] != currentSynced) {
            AppState.reactionMap = AppState.reactionMap + ("savings_goals" to currentSynced)
        }
        val localGoalsCopy = AppState.savingsGoals.associateBy { it.id }

        if (!firstSync) {
            for (r in savingsGoals) {
                if (r.id in remoteDeletions) continue
                val local = localGoalsCopy[r.id]
                if (local == null) {
                    AppState.setThemeEntry(FeatureType.SAVINGS, "TA 新建目标")
                } else if (r.updatedBy != null && r.updatedBy != myID) {
                    when {
                        local.saved != r.saved -> {
                            AppState.setThemeEntry(FeatureType.SAVINGS, "TA 存了一笔")
                        }

                        local.title != r.title || local.target != r.target -> {
                            AppState.setThemeEntry(FeatureType.SAVINGS, "TA 改了目标")
                        }
                    }
                }
            }
        }

        // Remote goals come first, then local additions; rows pending deletion are left out.
        val goals =
            savingsGoals
                .filter { it.id !in remoteDeletions }
                .map { SavingsGoal(it.id, it.title, it.target, it.saved) } +
                localAdditions
        if (AppState.savingsGoals != goals) {
            AppState.goals = goals
        }
    }

    fun getWhisperPhotoPath(id: String): String? {
        // resolveUserId returns coupleId. Example: couple c1 and id m5 give c1/whisper-m5.jpg.
        // Without a couple this returns null, and resendInteraction skips the photo step.
        val userID = resolveUserId() ?: return null
        return "$userID/whisper-$id.jpg"
    }

    fun mergeSavingsRecords(existingEntries: List<SyncService.SavingsRecordRow>) {
        val remoteIds = existingEntries.map { it.id }.toSet()
        val previouslySynced = AppState.reactionMap["savings_records"].orEmpty()
        val localEntries = AppState.savingsEntries
        // Unlike the goal merge, uploads run before the deletion check. An entry is uploaded only
        // when it is neither on the server nor synced before.
        val unuploaded =
            localEntries.filter { it.id !in remoteIds }.filter { it.id !in previouslySynced }
        for (entry in unuploaded) {
            uploadSavingsRecord(entry)
        }
        val remoteDeletions =
            if (existingEntries.size >= 1000) {
                emptySet()
            } else {
                val localIds = localEntries.map { it.id }.toSet()
                val absentRemotely = localIds subtract remoteIds
                previouslySynced intersect absentRemotely
            }
        // Deletions are applied by writing back the whole entry list minus the removed ids.
        if (remoteDeletions.isNotEmpty()) {
            val filtered = localEntries.filterNot { it.id in remoteDeletions }
            AppState.setSavingsEntries(filtered)
        }
        // DataDeleteHandler(10) is the callback for pending ids, and those rows are left out of
        // the merged list.
        val uploadedConfirmed =
            updateSyncedIds(
                SyncTable.SAVINGS_RECORDS,
                remoteIds,
                DataDeleteHandler(10),
            )

        val updatedSynced = (previouslySynced + remoteIds) - remoteDeletions
        if (AppState.reactionMap["savings_records"] != updatedSynced) {
            AppState.reactionMap = AppState.reactionMap + ("savings_records" to updatedSynced)
        }

        // unuploaded comes from the list taken before deletions, which is sound because deleted
        // ids were synced before and unuploaded ones never were.
        val entries =
            existingEntries
                .filter { it.id !in uploadedConfirmed }
                .map {
                    // A createdAt that does not parse becomes the current time, so such a record
                    // sorts among the newest.
                    SavingsRecord(
                        it.id,
                        it.goalID,
                        it.userID,
                        it.amount,
                        DateUtils.parseInstantToLocal(it.createdAt) ?: LocalDateTime.now(),
                    )
                } +
                unuploaded
        // Sorted oldest first by createdAt.
        val sortedEntries = entries.sortedBy { it.createdAt }
        if (AppState.savingsEntries != sortedEntries) {
            AppState.setSavingsEntries(sortedEntries)
        }
    }

    fun mergeSchedules(remoteRows: List<SyncService.ScheduleRow>) {
        val myID = currentUserId
        val remoteIds = remoteRows.map { it.id }.toSet()
        val uploadedIds = AppState.reactionMap["schedules"].orEmpty()
        val firstSync = !AppState.reactionMap.containsKey("schedules")
        // Ids that were synced before and are still local but missing from a complete listing.
        // These are deleted locally.
        val locallyDeleted = if (remoteRows.size >= 1000) {
            emptySet()
        } else {
            val localIds = AppState.schedules.map { it.id }.toSet()
            val absentRemotely = localIds subtract remoteIds
            uploadedIds intersect absentRemotely
        }
        locallyDeleted.forEach { id ->
            AppState.schedules.firstOrNull { it.id == id }?.let { AppState.deleteSchedule(it) }
        }
        val newLocalRows = AppState.schedules
            .filter { it.id !in remoteIds }
            .filter { it.id !in uploadedIds }
        // Each upload also refreshes reminders.
        for (row in newLocalRows) {
            uploadSchedule(row)
        }
        // DataDeleteHandler(9) is the callback for pending ids. Those rows get no notice and are
        // not merged.
        val uploadedNow = updateSyncedIds(SyncTable.SCHEDULES, remoteIds, DataDeleteHandler(9))
        val newSynced = (uploadedIds + remoteIds) - locallyDeleted
        if (AppState.reactionMap["schedules"] != newSynced) {
            AppState.reactionMap = AppState.reactionMap + ("schedules" to newSynced)
        }
        val localCopyByID = AppState.schedules.associateBy { it.id }

        if (!firstSync) {
            for (r in remoteRows) {
                if (r.id in uploadedNow) continue
                val local = localCopyByID[r.id]
                if (local == null) {
                    AppState.setThemeEntry(FeatureType.SCHEDULE, "TA 加了日程")
                } else if (r.updatedBy != null && r.updatedBy != myID) {
                    // The edit notice fires only when some field differs. remindBefore is compared
                    // through ReminderOffset.fromKey, so two keys mapping to the same offset count
                    // as equal. A remote date that does not parse yields null and therefore counts
                    // as a change.
                    val remoteDate = DateUtils.parseDateTime(r.date)
                    val contentSame =
                        local.title == r.title &&
                            local.category == r.category &&
                            local.note == r.note &&
                            remoteDate == local.date &&
                            ReminderOffset.fromKey(local.remindBefore) ==
                            ReminderOffset.fromKey(r.remindBefore)
                    if (!contentSame) AppState.setThemeEntry(FeatureType.SCHEDULE, "TA 改了日程")
                }
            }
        }

        // Dates that do not parse fall back to now. The rows are then sorted by date together with
        // new local rows.
        val otherEvents =
            remoteRows.filter { it.id !in uploadedNow }.map {
                ScheduleEvent(
                    it.id,
                    it.title,
                    DateUtils.parseDateTime(it.date) ?: LocalDateTime.now(),
                    it.category,
                    it.note,
                    it.updatedBy,
                    it.remindBefore,
                )
            }
        val events =
            (otherEvents + newLocalRows).sortedBy { it.date }
        if (AppState.schedules != events) AppState.setSchedules(events)
        // Refreshed whether or not the list changed.
        refreshReminders()
    }

    /**
     * Keeps a read mark made locally. A remote unread row whose local copy is read comes back
     * read, and its id is appended to deletedIDs for the caller to send to markInteractionsRead.
     * Example: remote r1 unread and local r1 read give r1 read and deletedIDs [r1].
     */
    fun resolveFlaggedItem(
        row: Interaction,
        deletedIDs: ArrayList<String>,
    ): Interaction = if (!row.isRead) {
        val local = AppState.interactions.firstOrNull { it.id == row.id }
        if (local != null && local.isRead) {
            deletedIDs.add(row.id)
            row.copy(isRead = true)
        } else {
            row
        }
    } else {
        row
    }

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
    //   fun refreshReminders()
    //   fun clearAll()
    //   suspend fun syncInteractions(list: List<Any>)
    //   suspend fun syncPhotos(list: List<Any>)
    //   suspend fun syncInteractionsTail(list: List<Any>)
    //   suspend fun syncTimeCapsules(list: List<Any>)
    //   suspend fun mergeWhisperPresence(list: List<Any>)
    //   suspend fun prepareCoupleKey(couple: String, enabled: Boolean)
    //   suspend fun syncWhisperPresence()

    // Pushes every pending write on its own; a failing item does not stop the rest.
    suspend fun bootstrapPendingWrites() {
        for (id in AppStore.pendingWriteIds()) {
            // removePendingWrite runs only after pushPendingWrite returns normally, so a failed
            // push leaves its id queued for a later call.
            runCatching {
                SyncService.pushPendingWrite(id)
                AppStore.removePendingWrite(id)
            }
        }
    }

    suspend fun leaveCouple(): Boolean {
        // currentUserId() returns coupleId, so with no couple loaded there is nothing to leave and
        // the call reports success.
        val user = currentUserId()
        if (user == null) return true

        // Local state is cleared only after the server request succeeds. Any exception shows a
        // long toast and returns false, leaving the session as it was.
        return try {
            ApiClient.request("couple/leave", method = "POST", jsonBody = "{}")
            clearAll()
            true
        } catch (e: Exception) {
            Toast.makeText(AppContextHolder.app, "解绑没成功，请检查网络后重试", Toast.LENGTH_LONG).show()
            false
        }
    }

    suspend fun syncCouple() {
        // couple is the couple id; without one, nothing syncs.
        val couple = currentUserId() ?: return
        val gen = syncGeneration
        // A failure to prepare the key is ignored. The generation check right after it stops the
        // sync if clearAll or loadCouple ran meanwhile.
        runCatching { prepareCoupleKey(couple, syncEnabled) }
        if (gen != syncGeneration) return
        // token is cachedUserId, the signed-in user, with AuthSessionManager.getUid() as fallback.
        val token = cachedUserId ?: AuthSessionManager.getUid()
        val key = cachedKey
        // The key is broadcast only when a user, a cachedKey and an active couple session all
        // exist. It runs in its own coroutine that syncCouple does not wait for.
        if (token != null && key != null && E2eKeyManager.isActiveCoupleSession()) {
            val context = buildSyncContext()
            syncScope.launch { SyncService.broadcastKey(couple, token, context) }
        }
        // Flushing first means rows written while offline should already be on the server when the
        // categories are fetched.
        PendingWriteQueue.flushPendingWrites()

        AppStore.pruneDerivedEvents()
        // From here on every early return clears SnapshotStore, so a stale snapshot never outlives
        // an aborted pass.
        runCatching { SyncService.prefetchSnapshot() }
        if (gen != syncGeneration) {
            SyncService.SnapshotStore.clear()
            return
        }

        // coroutineScope waits for every child coroutine that fetchAll starts before the results
        // are read; a failing child fails the whole scope.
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
        // Savings records are fetched outside the parallel set. Any throwable becomes null, and
        // this category is skipped.
        val fsavings: List<SyncService.SavingsRecordRow>? = try {
            SyncService.fetchSavingsRecords()
        } catch (e: Throwable) {
            null
        }

        if (gen != syncGeneration) {
            SyncService.SnapshotStore.clear()
            return
        }

        // Each category merges only when its fetch produced a list; a null result skips that
        // category and leaves its local data as is.
        sg?.let { mergeSavingsGoals(it) }
        // As RemoteChangeHandler does with the newest page: earlier pages load from its size on; a page under 300 is
        // every interaction.
        fint?.let { page ->
            retryCount = page.size
            // retryCount becomes the page size, the offset where the paging syncInteractions()
            // continues. A full 300-row page goes to syncInteractions(page); a shorter page goes
            // to mergeInteractions, which also deletes and resends.
            if (page.size >= 300) syncInteractions(page) else syncInteractionsTail(page)
        }
        fanni?.let { syncAnniversaries(it) }
        fevn?.let { syncCoupleEvents(it) }
        fsavings?.let { mergeSavingsRecords(it) }

        fphotos?.let { syncPhotos(it) }

        // fsched and fdefsched both end in mergeSchedules, because syncSchedulesList forwards to
        // it; they run one after the other, and the second result wins.
        fsched?.let { syncSchedulesList(it) }
        fdefsched?.let { mergeSchedules(it) }
        fperiod?.let { syncPeriodRecords(it) }
        ftc?.let { syncTimeCapsules(it) }
        fquiz?.let { syncQuizAnswers(it) }
        fpresence?.let { mergeWhisperPresence(it) }
        falarms?.let { syncAlarms(it) }
        runCatching { syncWhisperPresence() }
        if (gen != syncGeneration) {
            SyncService.SnapshotStore.clear()
            return
        }

        // Only a pass that kept its generation reaches here. Derived events are pruned again, the
        // revision is bumped, any writes still pending are pushed and reminders are refreshed.
        AppStore.pruneDerivedEvents()
        AppStore.bumpRevision()
        bootstrapPendingWrites()
        refreshReminders()
        SyncService.SnapshotStore.clear()
    }

    // Syncs interactions and whisper presence from the server and marks interactions as read.

    // ─── Interactions ────────────────────────────────────────────────────────

    var e2eSeed: String? = null

    // Offset of the next interactions page to fetch.
    var retryCount = 0

    suspend fun syncInteractions() {
        // Returns when no pages are left or a load is running, so overlapping calls do not fetch
        // the same offset.
        if (!AppState.hasMoreInteractions.value || AppState.isLoadingInteractions.value) return
        AppState.setLoadingInteractions(true)

        // The loading flag is reset on every exit. Cancellation is rethrown, and other failures
        // simply end the call.
        val rows = try {
            RemoteSync.fetchInteractionsPage(300, retryCount)
        } catch (e: CancellationException) {
            AppState.setLoadingInteractions(false)
            throw e
        } catch (e: Exception) {
            AppState.setLoadingInteractions(false)
            return
        }

        // An empty page ends paging for good.
        if (rows.isEmpty()) {
            AppState.hasMoreInteractions.value = false
            AppState.setLoadingInteractions(false)
            return
        }

        // The offset grows by the rows received. Example: offset 300 plus a 120-row page gives
        // 420, and because 120 is under 300 hasMoreInteractions becomes false.
        retryCount += rows.size

        // Mark new interaction IDs as partner-missed.
        val existingMissed = AppState.getPartnerMissed()
        // Every fetched id is added to partnerMissed.
        val newMissed = existingMissed + rows.map { it.id }
        AppState.partnerMissed = newMissed

        AppState.markCallTimes(rows.map { it.id })

        // Convert only the rows whose IDs are not yet recorded under "interactions".
        val existingIds = AppState.getPhotoMap()["interactions"] ?: emptySet()
        val decoded = rows
            .filter { it.id !in existingIds }
            .map { toLocalInteraction(it, currentUserId) }

        // Merged by id into the current list, so a remote row replaces its local copy.
        val newList = AppState.getInteractions()
            .associateBy { it.id }
            .toMutableMap()
        val toRead = ArrayList<String>()
        for (item in decoded) {
            newList[item.id] = resolveFlaggedItem(item, toRead)
        }

        if (toRead.isNotEmpty()) {
            markInteractionsRead(toRead)
        }

        // Newest first by timestamp.
        val sorted = newList.values.sortedByDescending {
            it.timestamp
        }
        if (AppState.getInteractions() != sorted) {
            AppState.setInteractions(sorted)
        }

        AppState.hasMoreInteractions.value = rows.size >= 300
        AppState.setLoadingInteractions(false)

        // Media downloads use all fetched rows, including the skipped ones; downloadingPaths
        // prevents duplicates.
        downloadMediaForInteractions(rows)
    }

    suspend fun syncWhisperPresence() {
        // Needs both a signed-in user and a known partner.
        val userId = currentUserId ?: return
        val partnerId = partnerIdState.value ?: return

        val rows = runCatching {
            RemoteSync.fetchWhisperPresence()
        }.getOrNull() ?: return

        // The row is ignored when the partner id equals this user's id.
        val partner = rows.firstOrNull { it.userID == partnerId }
            ?.takeIf { it.userID != userId }
            ?: return

        val date = RemoteSync.parseInstantToLocal(partner.seenAt) ?: return
        // seenAt is read as local time and converted with the system zone to epoch milliseconds,
        // then stored in AppState.lastSaveError.
        val epochMs = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        // Only update if changed.
        if (AppState.lastSaveError.longValue != epochMs) {
            AppState.lastSaveError.longValue = epochMs
        }
    }

    fun markInteractionsRead(ids: List<String>) {
        // An empty list launches nothing. Otherwise one background call marks every id, and
        // launchSync only logs its failure.
        if (ids.isEmpty()) return
        launchSync("互动已读", null) {
            SyncService.markInteractionsRead(ids)
        }
    }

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

    // Pulls the given sync categories for the signed-in user; with coupleOnly only the couple is synced.
    suspend fun refreshCategories(categories: Set<String>, coupleOnly: Boolean) {
        // currentUserId() is the couple id, so nothing happens before a couple is loaded.
        val uid = currentUserId() ?: return
        PendingWriteQueue.flushPendingWrites()
        if (coupleOnly) {
            // syncCouple(uid) pulls its fixed category list and the couple row, and it ignores
            // categories.
            syncCouple(uid)
            return
        }
        var interactions = false
        var quiz = false; var capsule = false; var bucket = false
        var savings = false; var schedule = false; var period = false
        var diary = false; var photo = false; var anniversary = false
        var interact = false
        // Unknown names and alarm set no flag. whisper and interact both pull interactions, and
        // only interact also reloads the couple row.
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
        // syncInteractionsAndWhispers handles its own fetch and presence failures. Each other
        // category is wrapped, so a failure skips only that category.
        if (interactions) syncInteractionsAndWhispers()
        if (quiz) runCatching { syncQuizAnswers(SyncService.fetchQuizAnswers()) }
        if (capsule) runCatching { syncTimeCapsules(SyncService.fetchTimeCapsules()) }
        if (bucket) runCatching { syncCoupleEvents(SyncService.fetchEvents()) }
        if (savings) runCatching { mergeSavingsGoals(SyncService.fetchSavingsGoals()) }
        if (schedule) runCatching { mergeSchedules(SyncService.fetchSchedules()) }
        if (period) runCatching { syncPeriodRecords(SyncService.fetchPeriods()) }
        if (diary) runCatching { syncDiaries(SyncService.fetchDiaries()) }
        if (photo) runCatching { syncPhotos(SyncService.fetchPhotos()) }
        if (anniversary) runCatching { syncAnniversaries(SyncService.fetchAnniversaries()) }
        // Runs last, after every data pull.
        if (interact) fetchCoupleRow()
    }

    /**
     * accountId and cachedUserId are further names for currentUserId, the signed-in user.
     */
    var accountId: String? get() = currentUserId; set(value) { currentUserId = value }
    val cachedUserId: String? get() = currentUserId

    /**
     * Checked by syncIfDue: while it is true, no new couple load starts there.
     */
    @Volatile
    var coupleLoadInFlight = false

    /**
     * Elapsed-realtime stamps that syncIfDue uses for throttling.
     */
    var lastSyncAt = 0L
    var lastCoupleLoadAt = 0L

    // 日程
    fun uploadSchedule(item: ScheduleEvent) {
        // uid is currentUserId(), the couple id, and coupleId is accountId, the signed-in user.
        // Both must be set, or nothing uploads.
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val row = SyncService.ScheduleRow(
            item.id, uid, item.title,
            SyncService.toIsoInstant(item.date),
            item.category, item.note, coupleId,
            item.remindBefore,
        )
        // refreshReminders runs immediately, not after the upload finishes.
        launchSync("日程", null) { SyncService.upsertSchedule(row) }
        refreshReminders()
    }

    // 小事
    fun uploadBucketItem(item: BucketItem) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        // doneDate is sent as the start of that day converted to an instant. The last field gets
        // accountId only for done items and null otherwise.
        val row = SyncService.CoupleEventRow(
            item.id, uid, item.title,
            item.emoji,
            item.isDone,
            item.doneDate?.let { SyncService.toIsoInstant(it.atStartOfDay()) },
            if (item.isDone) coupleId else null,
        )
        launchSync("小事", null) { SyncService.upsertCoupleEvent(row) }
    }

    // 经期记录
    fun uploadPeriodRecord(record: PeriodRecord) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        // endDate is optional and is sent as null when it is absent.
        val row = SyncService.PeriodRecordRow(
            record.periodId,
            uid,
            SyncService.formatDate(record.startDate),
            record.duration,
            record.cycleLength,
            record.endDate?.let { SyncService.formatDate(it) },
            coupleId,
        )
        launchSync("经期", null) { SyncService.upsertPeriodRecord(row) }
        refreshReminders()
    }

    // 纪念日
    fun uploadAnniversary(item: Anniversary) {
        val uid = currentUserId() ?: return
        // Only uid is required, and the row carries no second id.
        val row = SyncService.AnniversaryRow(
            item.id, uid, item.title,
            SyncService.formatDate(item.date),
        )
        launchSync("纪念日", null) { SyncService.upsertAnniversary(row) }
        refreshReminders()
    }

    // 今日问答
    fun uploadQuizAnswer(item: QuizAnswer) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val row = SyncService.QuizAnswerRow(
            item.id, uid, coupleId,
            SyncService.formatDate(item.date),
            item.question, item.answer,
        )
        launchSync("答题", null) { SyncService.upsertQuizAnswer(row) }
    }

    // 时光胶囊
    fun uploadTimeCapsule(capsule: TimeCapsule) {
        val uid = currentUserId() ?: return
        val keys = accountId ?: return
        // The content is encrypted with e2eSeed (empty when unset) and currentHomeId(). When
        // encryptDiary returns null, nothing uploads and the capsule stays local only.
        val ct = MessageCrypto.encryptDiary(capsule.content, e2eSeed ?: "", currentHomeId()) ?: return
        val row = SyncService.TimeCapsuleRow(
            capsule.id, uid, keys,
            ct,
            SyncService.formatDate(capsule.unlockDate),
            SyncService.toIsoInstant(capsule.createdAt),
        )
        launchSync("胶囊", null) { SyncService.upsertTimeCapsule(row) }
        refreshReminders()
    }

    // 存钱流水
    fun uploadSavingsRecord(record: SavingsRecord) {
        val uid = currentUserId() ?: return
        // userID is accountId and may be null; only uid is required.
        val row = SyncService.SavingsRecordRow(
            record.id, uid,
            goalID = record.goalID,
            userID = accountId,
            amount = record.amount,
            createdAt = SyncService.toIsoInstant(record.date),
        )
        launchSync("存入流水", null) { SyncService.upsertSavingsRecord(row) }
    }

    // 攒钱目标
    fun uploadSavingsGoal(goal: SavingsGoal) {
        val uid = currentUserId() ?: return
        val keys = accountId ?: return
        val row = SyncService.SavingsGoalRow(
            goal.id, uid, goal.title, goal.target, goal.saved, keys,
        )
        launchSync("攒钱目标", null) { SyncService.upsertSavingsGoal(row) }
    }

    // 日记（端到端加密）
    fun uploadDiary(entry: DiaryEntry) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        val content = MessageCrypto.encryptDiary(entry.text, e2eSeed ?: "", currentHomeId()) ?: return  // 无密钥绝不明文上传
        val row = SyncService.DiaryRow(
            entry.id, uid, coupleId,
            entry.mood, content,
            SyncService.toIsoInstant(entry.date),
        )
        launchSync("日记", null) { SyncService.upsertDiary(row) }
    }

    // 照片：带同步代次快照上传对象并写行
    fun uploadPhoto(memory: PhotoMemory, data: ByteArray) {
        val uid = currentUserId() ?: return
        val coupleId = accountId ?: return
        // Example: uid c1 and file p.jpg give c1/p.jpg; the same path goes into the row and to
        // upsertPhoto.
        val objectPath = "$uid/${memory.fileName}"
        // v4 照片端到端加密：仅激活的情侣会话才加密
        val e2eKeyId = currentHomeId().takeIf { E2eKeyManager.isActiveCoupleSession() }
        // The photo is encrypted with an empty seed and the couple key; a raw payload goes out
        // only when no couple key is available.
        val payload = if (e2eKeyId != null) {
            // 加密失败则放弃上传，不降级明文；不加密时走 v=0
            MessageCrypto.encryptPhoto("", e2eKeyId, data)
                ?: run { Log.w("Zhaomu", "[同步] 照片 v4 加密失败，已放弃上传（避免明文落云）", null); return }
        } else data
        // The version is 4 for encrypted payloads and 0 for raw bytes. The row's size is
        // payload.size, measured after encryption.
        val version = if (e2eKeyId != null) 4 else 0
        val row = SyncService.PhotoRow(
            memory.id, uid, coupleId, memory.caption,
            objectPath,
            SyncService.toIsoInstant(memory.date),
            payload.size,
            cryptoVersion = version,
        )
        // The generation goes to upsertPhoto together with the path and bytes.
        val gen = syncGeneration
        launchSync("照片", null) { SyncService.upsertPhoto(row, gen, objectPath, payload) }
    }

    // 等待同步前置条件就绪后整体同步
    suspend fun resyncNow() {
        // currentUserId() returns coupleId, and nothing runs without a couple.
        val coupleId = currentUserId() ?: return
        // Suspends until SyncGate reports ready, then runs syncCouple(coupleId).
        SyncGate.awaitReady()
        syncCouple(coupleId)
    }

    // 节流同步：未配对时每 30 秒最多加载一次，已配对时每 60 秒最多同步一次
    suspend fun syncIfDue() {
        // Without a signed-in user nothing runs.
        val userId = accountId ?: return
        // Without a couple, a load starts only when more than 30 000 ms have passed and none is in
        // flight. The stamp is set before loading, so a failed load still waits. Example: last
        // load at 10 000 and now 35 000 gives 25 000, which is skipped.
        if (currentUserId() == null) {
            val now = SystemClock.elapsedRealtime()
            if (coupleLoadInFlight || now - lastCoupleLoadAt <= 30_000L) return
            lastCoupleLoadAt = now
            loadCouple(userId)
        } else {
            // With a couple, a full sync runs once 60 000 ms have passed since the last one, and
            // its errors are swallowed.
            val now = SystemClock.elapsedRealtime()
            if (now - lastSyncAt < 60_000L) return
            lastSyncAt = now
            runCatching { syncCouple() }
        }
    }

    // 闹钟完成：本地记录完成者与时间，一次性闹钟随即关闭，再上报云端
    suspend fun finishAlarm(id: String): Boolean {
        // Read before any change, from the alarm's repeat field.
        val isOnce = AlarmStore.alarms().firstOrNull { it.id == id }?.repeat == "once"
        // The text keeps the offset, the form that syncAlarms later reads back with parseInstant.
        val now = OffsetDateTime.now().toString()
        val userId = accountId
        var changed = false
        val updated = AlarmStore.alarms().map {
            if (it.id == id) {
                changed = true
                // A null accountId keeps the old ackedBy, while ackedAt is replaced whenever the
                // id matches.
                it.copy(ackedBy = userId ?: it.ackedBy, ackedAt = now)
            } else it
        }
        AlarmStore.setAlarms(updated)
        // Saved only when the id was found, although setAlarms runs either way.
        if (changed) AlarmStore.save()
        // Releases the id while holding AlarmRegistry.lock.
        synchronized(AlarmRegistry.lock) {
            AlarmRegistry.release(id)
        }
        if (isOnce) {
            val index = AlarmStore.alarms().indexOfFirst { it.id == id }
            // Disabled only if still enabled; the disable is saved, then all alarms are
            // rescheduled.
            if (index >= 0 && AlarmStore.alarms()[index].enabled) {
                val list = AlarmStore.alarms().toMutableList()
                list[index] = AlarmStore.alarms()[index].copy(isEnabled = false)
                AlarmStore.setAlarms(list)
                AlarmStore.save()
                AlarmStore.rescheduleAll()
            }
            // A failed disable push is ignored; only pushAlarmCompleted decides the return value.
            runCatching { SyncService.pushAlarmDisabled(id) }
        }
        return try {
            SyncService.pushAlarmCompleted(id)
            true
        } catch (e: Exception) {
            false
        }
    }

    private val VALID_SWITCH_KEYS = setOf("sys_nick", "sys_ava", "cpl_nick", "cpl_date", "cpl_ava")

    /**
     * Passed to prepareCoupleKey as its force flag.
     */
    private var syncEnabled = false

    @JvmField var syncJob: Job? = null

    /**
     * Couple key written by prepareCoupleKey and read through homeId. currentHomeId exposes it
     * only during an active couple session, and loadCouple resets it.
     */
    var cachedKey: String? = null

    /**
     * Serializes prepareCoupleKey calls.
     */
    private val cacheStore = Mutex()
    private var lastSyncTime = 0L
    @JvmField var dirty = false

    private var lastSyncTime2 = 0L

    suspend fun syncCouple(coupleId: String) {
        // loadCoupleState flushes pending writes before any category is fetched.
        loadCoupleState()
        runCatching { syncQuizAnswers(SyncService.fetchQuizAnswers()) }
        runCatching { syncTimeCapsules(SyncService.fetchTimeCapsules()) }
        runCatching { syncCoupleEvents(SyncService.fetchEvents()) }
        runCatching { mergeSavingsGoals(SyncService.fetchSavingsGoals()) }
        runCatching { mergeSchedules(SyncService.fetchSchedules()) }
        runCatching { syncPeriodRecords(SyncService.fetchPeriods()) }
        runCatching { syncDiaries(SyncService.fetchDiaries()) }
        runCatching { syncPhotos(SyncService.fetchPhotos()) }
        runCatching { syncAnniversaries(SyncService.fetchAnniversaries()) }
        // Runs after the data pulls and is not wrapped, so its own guards decide whether anything
        // happens.
        fetchCoupleRow()
    }

    suspend fun prepareCoupleKey(coupleId: String, force: Boolean) {
        // While one resolution holds the lock, no other can write cachedKey. A failure is logged
        // and leaves cachedKey as it was.
        cacheStore.withLock {
            // The key is kept only if the couple has not changed in the meantime.
            runCatching { E2eKeyManager.resolveCoupleKey(coupleId, force) }
                .onFailure { Log.w("Zhaomu", "[E2E] prepare couple key failed", it) }
                .getOrNull()?.let { key -> if (currentCoupleId() == coupleId) cachedKey = key }
        }
    }

    suspend fun fetchCoupleRow() {
        // Needs the signed-in user.
        val uid = currentUserId ?: return
        if (currentCoupleId() == null) {
            // Without a known couple, try loading it at most once every 30 seconds.
            if (syncPaused) return
            val now = SystemClock.elapsedRealtime()
            // Throttled by lastSyncTime2, a separate stamp from syncIfDue's lastCoupleLoadAt, so
            // the two paths can each start a load.
            if (now - lastSyncTime2 > 30 * 1000L) {
                lastSyncTime2 = now
                loadCouple(uid)
            }
            return
        }
        // A failed fetch is ignored, and a row that is found goes through applyCoupleRow.
        runCatching { SyncService.fetchCoupleForUser(uid) }
            .getOrNull()
            ?.let { applyCoupleRow(it) }
    }

    // This file shows part of the object CategoryRefresher. This part pulls interactions, diary
    // entries and the couple row from the server and merges them into the local repository.
    // The members below are declared elsewhere in the object and are only called from here:
    //   fun currentUserId(): String?
    //   fun buildSyncContext(): SyncConfig
    //   fun sendInteraction(refresher: CategoryRefresher, item: Interaction)
    //   fun sendMediaInteraction(item: Interaction, path: String, data: ByteArray, mimeType: String)
    //   suspend fun downloadMediaForInteractions(rows: List<SyncService.InteractionRow>)
    //   fun markInteractionsRead(list: List<Interaction>)
    //   fun uploadDiary(entry: DiaryEntry)
    //   suspend fun syncInteractions(rows: List<SyncService.InteractionRow>)
    //   fun applyCoupleRow(row: SyncService.CoupleRow)
    //   fun updateSyncedIds(kind: SyncKind, ids: Set<String>, callback: (String) -> Boolean): Set<String>
    //   fun resolveFlaggedItem(item: Interaction, flagged: ArrayList<Interaction>): Interaction
    //   fun getWhisperFilePath(id: String): String?
    //   fun getWhisperPhotoPath(id: String): String?
    var pairingCode: String? = null
    var remoteInteractionCount: Int = 0

    suspend fun pullInteractions() {
        if (currentUserId() == null) return
        // Fetches the newest 300 rows from offset 0, and a failure silently ends the pull.
        val rows = runCatching { SyncClient.fetchInteractions(300, 0) }.getOrNull() ?: return
        remoteInteractionCount = rows.size
        // A full page means there may be more rows on the server: run the full sync instead.
        if (rows.size >= 300) {
            syncInteractions(rows)
        } else {
            mergeInteractions(rows)
        }
    }

    /**
     * Tries these steps in order: attach a missing audio path when a local audio file exists,
     * attach a missing photo path when a local photo exists, resend existing audio, resend an
     * existing photo, and send plain text when the item has neither. The first step that finds its
     * bytes sends and returns. If every step fails for a media item, its id leaves the pending
     * set.
     */
    fun resendInteraction(item: Interaction) {
        val photoPath = item.photoPath
        val id = item.id
        val audioPath = item.audioPath
        if (audioPath.isNullOrEmpty()) {
            // getWhisperFilePath comes from AppStore.
            val path = getWhisperFilePath(id)
            val file = File(WhisperAudioStore.getDirectory(), item.audioFileName()).takeIf { it.exists() }
            val data = file?.readBytes()
            if (path != null && data != null) {
                // The new path is stored locally before sending, so a later resend takes the
                // existing-path branch.
                AppRepository.updateInteractionMedia(id, audioPath = path)
                sendMediaInteraction(item.copy(audioPath = path), path, data, "audio/mp4")
                return
            }
        }
        if (photoPath.isNullOrEmpty()) {
            val path = getWhisperPhotoPath(id)
            val data = PhotoStore.readPhoto(item.photoFileName())
            if (path != null && data != null) {
                AppRepository.updateInteractionMedia(id, imagePath = path)
                sendMediaInteraction(item.copy(photoPath = path), path, data, "image/jpeg")
                return
            }
        }
        if (!audioPath.isNullOrEmpty()) {
            val file = File(WhisperAudioStore.getDirectory(), item.audioFileName()).takeIf { it.exists() }
            val data = file?.readBytes()
            if (data != null) {
                sendMediaInteraction(item, audioPath, data, "audio/mp4")
                return
            }
        }
        if (!photoPath.isNullOrEmpty()) {
            val data = PhotoStore.readPhoto(item.photoFileName())
            if (data != null) {
                sendMediaInteraction(item, photoPath, data, "image/jpeg")
                return
            }
        }
        if (!item.hasAudio() && !item.hasPhoto()) {
            sendInteraction(item)
            return
        }
        // Drops the id from the pending set so the item stops showing as sending, without sending
        // anything.
        AppRepository.setPendingInteractionIds(AppRepository.pendingInteractionIds() - id)
    }

    suspend fun refreshCouple(): Boolean {
        // Returns false when no couple is known or the fetch fails, and true once the row has been
        // applied.
        val id = coupleId ?: return false
        if (currentUserId() == null) return false
        val row = runCatching { SyncClient.fetchCouple(id) }.getOrNull() ?: return false
        applyCoupleRow(row)
        return true
    }

    suspend fun mergeDiaries(rows: List<SyncService.DiaryRow>) {
        // Couple id and keys are captured before any suspension, so decoding uses the values
        // current at the start.
        val currentCoupleId = coupleId
        val config = buildSyncContext()
        val remoteIds = rows.map { it.id }.toSet()
        // The first-sync flag, read before the map is updated.
        val hadSyncedDiaries = AppRepository.syncedIdMap().containsKey("diaries")
        val syncedIds: Set<String> = AppRepository.syncedIdMap()["diaries"] ?: emptySet()
        var removedIds: Set<String> = emptySet()
        // Only a complete listing can tell which synced diaries were deleted on the server.
        if (rows.size < 1000) {
            removedIds = syncedIds intersect (AppRepository.diaries().map { it.id }.toSet() - remoteIds)
        }
        for (id in removedIds) {
            val entry = AppRepository.diaries().firstOrNull { it.id == id }
            if (entry != null) {
                AppRepository.deleteDiary(entry)
            }
        }
        val localOnly = AppRepository.diaries().filter { it.id !in remoteIds }
        val pending = localOnly.filter { it.id !in syncedIds }
        // uploadDiary returns without uploading when encryption fails, so such an entry stays
        // local only.
        for (entry in pending) {
            uploadDiary(entry)
        }
        // This callback returns whether the diary is still local. Pending ids are not decoded.
        val skippedIds = updateSyncedIds(SyncKind.DIARIES, remoteIds) { id ->
            AppRepository.diaries().any { it.id == id }
        }
        val newSyncedIds = (syncedIds + remoteIds) - removedIds
        if (AppRepository.syncedIdMap()["diaries"] != newSyncedIds) {
            AppRepository.syncedIdMapState.value = AppRepository.syncedIdMap() + ("diaries" to newSyncedIds)
        }
        val newRows = rows.filter { it.id !in skippedIds }
        // Decryption runs on Dispatchers.IO.
        val decoded: List<DiaryEntry> = withContext(Dispatchers.IO) {
            newRows.map { it.toDiaryEntry(config, currentCoupleId) }
        }
        val localIds = AppRepository.diaries().map { it.id }.toSet()
        // Only partner entries that are not already local raise the notice and get an unread mark.
        val fresh = decoded.filter { it.author == "TA" && it.id !in localIds }
        if (hadSyncedDiaries && fresh.isNotEmpty()) {
            AppRepository.postNotification(FeatureType.DIARY, "TA \u5199\u4e86\u65e5\u8bb0")
            for (entry in fresh) {
                AppRepository.setDiaryRead(entry.id, false)
            }
        }
        // Unsynced local entries come first, then the decoded remote ones. Local copies of entries
        // that are still remote are replaced.
        val merged = pending + decoded
        if (AppRepository.diaries() != merged) {
            AppRepository.setDiaries(merged)
        }
    }

    suspend fun refreshPairingCode(): SyncService.CoupleRow {
        // Exceptions propagate to the caller. On success the code is stored in pairingCode, which
        // is also sharedKey, and in the repository.
        val row = SyncClient.createPairingCode()
        pairingCode = row.pairingCode
        AppRepository.setPairingCode(row.pairingCode)
        AppRepository.pairingCodeCreatedAt.value = row.pairingCodeCreatedAt
        return row
    }

    suspend fun mergeInteractions(rows: List<SyncService.InteractionRow>) {
        val currentCoupleId = coupleId
        val remoteIds = rows.map { it.id }.toSet()
        val uploadedIds = AppRepository.uploadedInteractionIds()
        // Uploaded items that are gone from the server were deleted there.
        val removed = AppRepository.interactions().filter {
            it.id in uploadedIds && it.id !in remoteIds && AppRepository.interactionAge(it) > 15L
        }
        for (item in removed) {
            AppRepository.removeInteraction(item)
        }
        // The uploaded set gains the server ids and loses the ids just removed.
        AppRepository.uploadedInteractionIdsState.value = (uploadedIds + remoteIds) - removed.map { it.id }.toSet()
        AppRepository.markSynced(remoteIds)
        val localOnly = AppRepository.interactions().filter { it.id !in remoteIds }
        // The local-only items whose sender matches the value in this filter are resent, oldest
        // first.
        val mine = localOnly.filter { it.sender == "\u6211" }
        for (item in mine.sortedWith(compareBy<Interaction> { it.createdAt })) {
            resendInteraction(item)
        }
        val skippedIds = updateSyncedIds(SyncKind.INTERACTIONS, remoteIds) { id ->
            AppRepository.interactions().any { it.id == id }
        }
        val newRows = rows.filter { it.id !in skippedIds }
        // Media downloads start before decoding, for the non-pending rows only.
        downloadMediaForInteractions(newRows)
        val knownIds = AppRepository.interactions().map { it.id }.toSet()
        val decoded: List<Interaction> = withContext(Dispatchers.IO) {
            newRows.map { it.toInteraction(currentCoupleId) }
        }
        val flagged = ArrayList<Interaction>()
        val resolved = decoded.map { resolveFlaggedItem(it, flagged) }
        if (flagged.isNotEmpty()) {
            markInteractionsRead(flagged)
        }
        // The sound plays only when the store was not empty before and a new unread row with
        // another sender arrived, so the first load stays silent.
        if (knownIds.isNotEmpty() &&
            resolved.any { it.sender != "\u6211" && !it.isRead && it.id !in knownIds }
        ) {
            SoundEffects.play(2131755015)
        }
        // Newest first by createdAt.
        val merged = (mine + resolved).sortedWith(compareByDescending<Interaction> { it.createdAt })
        if (AppRepository.interactions() != merged) {
            AppRepository.setInteractions(merged)
        }
        AppRepository.isSyncingInteractions.value = false
    }

    // This file holds one slice of the CategoryRefresher object: the sync routines for
    // interactions, photos and savings goal edits, plus the fields that those routines share.
    // Members used here and declared in the other slices:
    // fun currentCoupleId(): String?
    // fun buildSyncContext(): SyncConfig
    // fun toLocalInteraction(row: SyncService.InteractionRow, userId: String?): Interaction
    // fun launchSync(title: String, onError: (suspend () -> Unit)?, block: suspend () -> Unit): Job
    // suspend fun downloadMediaForInteractions(rows: List<SyncService.InteractionRow>)
    // fun markInteractionsRead(list: List<Interaction>)
    // fun updateSyncedIds(kind: SyncKind, ids: Set<String>, onTombstone: (String) -> Unit): Set<String>
    // fun resolveFlaggedItem(item: Interaction, list: ArrayList<Interaction>): Interaction
    // fun deleteInteraction(item: Interaction)
    private var cachedValue: String? = null

    val repository = json

    // Last resend time (elapsed realtime) per tombstoned interaction id; also guards activeCategories.
    private val cache: MutableMap<String, Long> = LinkedHashMap()

    // Tombstoned interaction ids whose delete request is still running.
    private val activeCategories: MutableSet<String> = LinkedHashSet()

    /**
     * Returns true on success and false on any Exception, and key and value go through unchanged.
     */
    suspend fun trySendUpdate(key: String, value: Int): Boolean =
            try {
                SyncService.sendUpdate(key, value)
                true
            } catch (e: Exception) {
                false
            }

    suspend fun syncInteractions(rows: List<SyncService.InteractionRow>) {
        val activeIds = rows.map { it.id }.toSet()
        // Every fetched id is added to partnerMissed; expired ids are taken out again below.
        AppStore.partnerMissed = AppStore.getPartnerMissed() + activeIds

        AppStore.markCallTimes(activeIds)

        // since is the creation time of the first row. Expiry and resends only consider local
        // items not before it, so items outside the fetched window are untouched.
        val since = rows.firstOrNull()?.let { SyncService.parseInstantToLocal(it.createdAt) }
        val partnerIds = AppStore.getPartnerMissed()
        // An item expires when it is in partnerMissed, not fetched now, inside the window and
        // older than 15 elapsed seconds. Expired items are removed locally.
        val expired =
                AppStore.getInteractions().filter {
                    (it.id in partnerIds && it.id !in activeIds) &&
                            (since == null || !it.sentAt.isBefore(since)) &&
                            AppStore.elapsedSeconds(it) > 15
                }
        expired.forEach(AppStore::removeInteraction)

        if (expired.isNotEmpty()) {
            AppStore.partnerMissed =
                    AppStore.getPartnerMissed() -
                            expired.map(Interaction::id).toSet()
        }

        // Orphaned items are this device's items that are missing from the fetch under the same
        // window and age rules, and they are resent.
        val orphaned =
                AppStore.getInteractions().filter {
                    it.id !in activeIds &&
                            it.sender == "我" &&
                            (since == null || !it.sentAt.isBefore(since)) &&
                            AppStore.elapsedSeconds(it) > 15
                }

        // Resends run oldest first.
        for (stale in orphaned.sortedBy { it.sentAt }) {
            resendInteraction(stale)
        }

        // The reactionMap interactions set serves as the tombstone list.
        val tombstoneIds =
                AppStore.getReactionMap()["interactions"]
                        ?: emptySet()

        if (tombstoneIds.isNotEmpty()) {
            val now = SystemClock.elapsedRealtime()

            // Resend at most 20 tombstones, each no more than once a minute and never twice at once.
            val resend =
                    synchronized(cache) {
                        // The check and the claim happen under one lock. Example: stamped at 100
                        // 000 and now 130 000 gives 30 000, under 60 000, so the id is skipped.
                        tombstoneIds
                                .take(20)
                                .filter {
                                    if (it in activeCategories) return@filter false
                                    if (now - (cache[it] ?: 0L) < 60000L) return@filter false
                                    cache[it] = now
                                    activeCategories += it
                                    true
                                }
                    }

            // Each id leaves activeCategories when its job completes, by success or failure, so it
            // can be claimed again after a minute.
            resend.forEach { id ->
                launchSync("删互动（墓碑重发）", null) { SyncService.deleteInteractionRow(id) }
                        .invokeOnCompletion { synchronized(cache) { activeCategories -= id } }
            }
        }

        // Tombstoned rows are never merged back into the list.
        val remote =
                rows.filter { it.id !in tombstoneIds }
                        .map { toLocalInteraction(it, currentUserId) }

        val existing = AppStore.getInteractions().associateBy(Interaction::id).toMutableMap()
        val previouslyRead = ArrayList<Interaction>()
        for (item in remote) {
            existing[item.id] = resolveFlaggedItem(item, previouslyRead)
        }

        if (previouslyRead.isNotEmpty()) {
            markInteractionsRead(previouslyRead)
        }

        // Newest first by sentAt.
        val deduped = existing.values.sortedByDescending { it.sentAt }

        if (AppStore.getInteractions() != deduped) AppStore.setInteractions(deduped)

        AppStore.interactionsSynced.value = true

        downloadMediaForInteractions(rows)
    }

    /**
     * Keeps the local album in step with the server. Photos deleted elsewhere are removed, this
     * user's unsynced photos are uploaded, pending deletes are sent, partner additions are
     * flagged, and downloads start for rows with a file path.
     */
    suspend fun syncPhotos(rows: List<SyncService.PhotoRow>) {
        val authorId = currentUserId
        val remoteIds = rows.map { it.id }.toSet()
        // hasLocked is the first-sync flag for the photo notice.
        val hasLocked = AppStore.getSyncedIdMap().containsKey("photos")

        val oldTombstones =
                AppStore.getSyncedIdMap()["photos"]
                        ?: emptySet()

        // Previously synced photos that are still local but no longer on the server.
        val staleLocal =
                if (rows.size < 1000) {
                    oldTombstones intersect
                            (AppStore.getMemories().map { it.id }.toSet() - remoteIds)
                } else {
                    emptySet()
                }

        staleLocal.forEach { id ->
            AppStore.getMemories().find { it.id == id }?.let(AppStore::deleteMemory)
        }

        // Only this user's photos that were never synced are uploaded, each in its own coroutine.
        val uploads =
                AppStore.getMemories()
                        .filter { it.id !in remoteIds }
                        .filter { it.author == "我" && it.id !in oldTombstones }

        uploads.forEach { memory ->
            syncScope.launch { SyncService.uploadPhoto(memory) }
        }

        // For every id still pending deletion, SyncService.deletePhoto is called.
        val tombstones =
                updateSyncedIds(SyncKind.PHOTOS, remoteIds) { id: String -> SyncService.deletePhoto(id) }
        // Operators apply left to right: old plus remote, then minus stale.
        val updatedTombstones = oldTombstones + remoteIds - staleLocal
        if (AppStore.getSyncedIdMap()["photos"] != updatedTombstones) {
            val current = AppStore.getSyncedIdMap()
            // A new map object is assigned in both branches, so the state sees a new value.
            AppStore.photoMap.value =
                    if (current.isEmpty())
                            Collections.singletonMap("photos", updatedTombstones)
                    else LinkedHashMap(current).apply { put("photos", updatedTombstones) }
        }

        val remote =
                rows.filter { it.id !in tombstones }

        val existingIds = AppStore.getMemories().map(PhotoMemory::id).toSet()

        // Partner photos are rows with a non-null author other than this user that are not already
        // local.
        val partnerAdded =
                remote.filter {
                    it.authorID != null && it.authorID != authorId && it.id !in existingIds
                }

        if (hasLocked && partnerAdded.isNotEmpty()) {
            AppStore.setThemeEntry(FeatureType.DIARY, "TA 加了照片")

            partnerAdded.forEach { row ->
                AppStore.setLikedFlag(row.id, true)
            }
        }

        // Rows with a blank filePath get no download.
        val pending =
                withContext(Dispatchers.IO) {
                    remote.filter { it.filePath.isNotBlank() }
                }

        // Keys, generation and namespace are captured once, and downloadPhoto checks them before
        // saving.
        val downloadContext = buildSyncContext()
        val downloadGeneration = syncGeneration
        val filesPath = AudioDirs.filesPath

        pending.forEach { row ->
            syncScope.launch {
                downloadPhoto(row, downloadContext, downloadGeneration, filesPath)
            }
        }

        val synced =
                remote.map {
                    PhotoMemory(
                            id = it.id,
                            date = SyncService.parseInstantToLocal(it.createdAt)
                                            ?: LocalDateTime.now(),
                            caption = it.caption,
                            fileName = "${it.id}.jpg",
                            author = when (it.authorID) {
                                null -> "已注销"
                                authorId -> "我"
                                else -> "TA"
                            }
                    )
                }

        // Local uploads first, then remote photos in server order.
        val merged = uploads + synced

        if (AppStore.getMemories() != merged) AppStore.setMemories(merged)
    }

    fun updateSavingsGoal(goal: SavingsGoal) {
        // Needs a couple and a signed-in user. updatedBy lets mergeSavingsGoals on the other
        // device tell whose edit it was.
        val coupleId = currentCoupleId() ?: return
        val userId = currentUserId ?: return

        val row =
                SyncService.SavingsGoalRow(
                        id = goal.id,
                        coupleID = coupleId,
                        title = goal.title,
                        target = goal.target,
                        saved = goal.saved,
                        updatedBy = userId
                )

        launchSync("改攒钱目标", null) { SyncService.upsertSavingsGoal(row) }
    }

    // ── 配对状态，供 UI 观察/展示 ──────────────
    val coupleIdFlow: MutableState<String?> get() = coupleIdState

    /**
     * 把远端同步回来的胶囊合并进本地：删除远端已删除的、上传远端没有的，
     * 再在后台线程合并出新的本地列表。
     */
    suspend fun syncTimeCapsules(timeCapsules: List<SyncService.TimeCapsuleRow>) {
        val userId = currentUserId
        // Keys are captured before any suspension.
        val context = buildSyncContext()
        val remoteIds = timeCapsules.map { it.id }.toSet()
        val hasSyncedBefore = LocalStore.syncedIds.containsKey("time_capsules")
        val syncedIds = LocalStore.syncedIds["time_capsules"] ?: emptySet()
        // 只有完整的远端列表才能说明曾同步过的胶囊已在远端被删除
        val deletedRemotely = if (timeCapsules.size < 1000) {
            syncedIds intersect (LocalStore.timeCapsules.map { it.id }.toSet() - remoteIds)
        } else {
            emptySet()
        }
        for (id in deletedRemotely) {
            val capsule = LocalStore.timeCapsules.firstOrNull { it.id == id }
            if (capsule != null) {
                LocalStore.deleteTimeCapsule(capsule)
            }
        }
        // 远端没有、也从未同步过的本地胶囊需要上传
        val toUpload = LocalStore.timeCapsules
            .filter { it.id !in remoteIds }
            .filter { it.id !in syncedIds }
        toUpload.forEach { uploadTimeCapsule(it) }
        // The callback is empty; the returned ids only filter incoming.
        val skippedIds = updateSyncedIds(SyncTable.CAPSULES, remoteIds) { }
        val newSyncedIds = syncedIds + remoteIds - deletedRemotely
        if (LocalStore.syncedIds["time_capsules"] != newSyncedIds) {
            LocalStore.syncedIdsState.value = LocalStore.syncedIds + ("time_capsules" to newSyncedIds)
        }
        val incoming = timeCapsules.filter { it.id !in skippedIds }
        // 对方新埋的胶囊提醒一次
        if (hasSyncedBefore && incoming.isNotEmpty()) {
            // At most one notice per call: the loop breaks after the first partner capsule that is
            // not already local.
            for (row in incoming) {
                if (row.authorID != null && row.authorID != userId) {
                    if (!LocalStore.timeCapsules.map { it.id }.contains(row.id)) {
                        LocalStore.notifyPartner(FeatureType.CAPSULE, "TA 埋了胶囊")
                        break
                    }
                }
            }
        }
        // Decryption runs on Dispatchers.Default.
        val merged = withContext(Dispatchers.Default) {
            mergeTimeCapsules(incoming, toUpload, context, userId)
        }
        if (LocalStore.timeCapsules != merged) {
            LocalStore.setTimeCapsules(merged)
        }
        refreshReminders()
    }

    suspend fun loadCouple(userId: String) {
        // 本次加载的 generation：执行期间 syncGeneration 被递增则本次加载作废
        syncGeneration++
        val gen = syncGeneration
        // Cleared in finally only while no newer load has started, so an overlapping newer load
        // keeps sync paused.
        syncPaused = true
        try {
            // 先清零旧状态，避免残留上一对情侣的数据
            currentUserId = userId
            resetSyncState()
            coupleIdFlow.value = null
            partnerIdState.value = null
            pairingCode = null
            e2eSeed = null
            cachedKey = null
            SessionCache.loadedUserId = null
            LocalStore.loadUser(userId)
            // Each check after a suspension abandons this load once a newer one has bumped
            // syncGeneration.
            if (gen != syncGeneration) return

            CoupleRemote.userId = userId
            CoupleRemote.generation = gen
            SyncService.SnapshotStore.clear()
            val result = runCatching { CoupleRemote.fetchCouple(userId) }
            if (gen != syncGeneration) return
            val coupleRow = result.getOrNull()
            // 查询成功但没有情侣行：清掉本地的情侣数据
            if (result.isSuccess && coupleRow == null) {
                // Only a successful empty answer clears couple data; a failed fetch keeps it.
                LocalStore.clearCoupleData()
            }
            if (coupleRow != null) {
                coupleIdFlow.value = coupleRow.id
                // 无论当前用户是 user1 还是 user2 都能算出另一半
                isUser1 = coupleRow.user1ID == userId
                partnerIdState.value = if (isUser1) coupleRow.user2ID else coupleRow.user1ID
                pairingCode = coupleRow.pairingCode
                e2eSeed = coupleRow.e2eSeed
                applyCoupleRow(coupleRow)
                if (gen == syncGeneration) {
                    // syncCoupleData forwards to prepareCoupleKey with isUser1 as the force flag.
                    runCatching { syncCoupleData(coupleRow.id, isUser1) }
                }
                if (gen != syncGeneration) return

                // 远端缺少的昵称/性别用本地设置补上
                val myNickname = if (isUser1) coupleRow.user1Nickname else coupleRow.user2Nickname
                if (myNickname.isNullOrEmpty()) {
                    // The local name is pushed only when it is non-empty and not 我.
                    if (LocalStore.profile.name.isNotEmpty() && LocalStore.profile.name != "我") {
                        val name = LocalStore.profile.name
                        val me = signedInUserId()
                        if (me != null) {
                            launchSync("昵称", null) { pushNickname(me, name) }
                        }
                    }
                }
                val myGender = if (isUser1) coupleRow.user1Gender else coupleRow.user2Gender
                if (myGender.isNullOrEmpty()) {
                    // Gender is pushed only when it was set explicitly, which is checked through
                    // the scoped key in ExplicitSettings.
                    if (ExplicitSettings.keys().contains(LocalStore.scopedKey("profile.myGender"))) {
                        val gender = LocalStore.gender.key
                        val me = signedInUserId()
                        if (me != null) {
                            launchSync("性别", null) { pushGender(me, gender) }
                        }
                    }
                }
            }
            if (gen != syncGeneration) return
            // runFullSync is syncCouple(). A failure there does not stop the restart that follows.
            runCatching { runFullSync() }
            if (gen != syncGeneration) return
            restartSync()
            SyncNotifier.notifyLoaded()
        } finally {
            if (gen == syncGeneration) syncPaused = false
        }
    }

    /**
     * Any Exception becomes null.
     */
    suspend fun fetchCoupleRow(date: LocalDate): SyncService.CoupleRow? =
        try {
            CoupleRemote.fetchCoupleRow(date)
        } catch (_: Exception) {
            null
        }

    @JvmName("resolveFlaggedInteraction")
    fun resolveFlaggedItem(row: Interaction, flagged: ArrayList<Interaction>): Interaction {
        val ids = ArrayList<String>()
        // Adapter over the id-list version: when that version flags the row, the read copy it
        // returns goes into flagged.
        return resolveFlaggedItem(row, ids).also { if (ids.isNotEmpty()) flagged.add(it) }
    }

    @JvmName("markRead")
    fun markInteractionsRead(items: List<Interaction>) = markInteractionsRead(items.map { it.id })

    // Other names callers use, and the steps the sync code above names.
    /** The couple the sync runs for (null until a couple is loaded). */
    @JvmStatic fun currentUserId(): String? = coupleId
    /**
     * These three also return coupleId; signedInUserId returns the signed-in user.
     */
    fun currentCoupleId(): String? = coupleId
    fun liveCoupleId(): String? = coupleId
    fun resolveUserId(): String? = coupleId
    fun signedInUserId(): String? = currentUserId
    /** The signed-in user, as the store's sync calls name it. */
    val requestId: String? get() = currentUserId
    /** Generation a heart push belongs to. */
    val missCount: Int get() = syncGeneration
    /** The signed-in user as the author of an edit: a schedule's updated_by, which mergeSchedules compares with it. */
    val creatorId: String? get() = currentUserId
    val scope: CoroutineScope get() = syncScope
    val pendingJobs: MutableSet<Job> get() = activeJobs
    /**
     * latestKeys and results both name the same cache map.
     */
    val latestKeys: MutableMap<String, Long> get() = cache
    val inFlight: MutableSet<String> get() = inFlightIds
    val results: MutableMap<String, Long> get() = cache

    @JvmStatic fun toLocalInteraction(row: SyncService.InteractionRow, me: String?): Interaction = row.toLocalInteraction(me)
    /**
     * The sender is judged against currentUserId.
     */
    fun SyncService.InteractionRow.toInteraction(coupleId: String?): Interaction = toLocalInteraction(currentUserId)
    /**
     * Diary text is decrypted with all three keys. The author is 我 when authorID equals the
     * signed-in user.
     */
    fun SyncService.DiaryRow.toDiaryEntry(keys: CryptoKeys, coupleId: String?) = DiaryEntry(
        id, SyncService.parseInstantToLocal(createdAt) ?: LocalDateTime.now(),
        MessageCrypto.decryptDiary(content, keys.seed, keys.legacyPairingCode, keys.coupleKey), mood,
        when (authorID) { null -> "已注销"; currentUserId -> "我"; else -> "TA" },
    )
    @JvmName("alarmWriteBody") fun toAlarmWriteBody(alarm: CoupleAlarm, userId: String) = alarm.toAlarmWriteBody(userId)
    fun toWriteBody(alarm: CoupleAlarm, userId: String) = alarm.toAlarmWriteBody(userId)
    fun accountId(): String? = accountId
    /** The signed-in user, the author of an alarm made here. */
    val localUserId: String? get() = APIClient.userId
    fun captureCollector(): CryptoKeys = buildSyncContext()
    fun isAuthFailure(e: ApiException): Boolean = e.status == 401
    /** Errors worth showing to the user after a background upload: the quota ones. */
    fun shouldShowError(e: ApiException): Boolean = isQuotaExceeded(e)

    // What the store asks the sync to send.
    fun pushInteraction(item: Interaction) = sendInteraction(item)
    fun uploadMedia(item: Interaction, path: String, data: ByteArray, mimeType: String) = sendMediaInteraction(item, path, data, mimeType)
    fun uploadPhotoMemory(memory: PhotoMemory, data: ByteArray) = uploadPhoto(memory, data)
    fun pushPeriod(record: PeriodRecord) = uploadPeriodRecord(record)
    fun syncGoal(goal: SavingsGoal) = updateSavingsGoal(goal)
    fun messagePhotoPath(id: String): String? = getWhisperPhotoPath(id)
    fun voicePath(id: String): String? = AppStore.getWhisperFilePath(id)
    fun getWhisperFilePath(id: String): String? = AppStore.getWhisperFilePath(id)
    fun clearSession() = clearAll()
    fun update(item: Interaction) = resendInteraction(item)
    suspend fun pushNickname(userId: String, name: String) = SyncService.updateNickname(userId, name)
    suspend fun pushGender(userId: String, gender: String) = SyncService.updateGender(userId, gender)
    suspend fun uploadWithRetry(alarmId: String, minutes: Int) = SyncService.snoozeAlarm(alarmId, minutes)
    suspend fun finishItem(alarmId: String) = finishAlarm(alarmId)

    // Pull steps under the names the other parts use.
    suspend fun throttledSync() = syncIfDue()
    suspend fun refreshData() = syncIfDue()
    suspend fun resumeSync() = resyncNow()
    suspend fun runFullSync() = syncCouple()
    suspend fun syncPending() = bootstrapPendingWrites()
    suspend fun loadCoupleState() = PendingWriteQueue.flushPendingWrites()
    /**
     * All twelve categories, and not couple-only.
     */
    suspend fun refreshAll() = refreshCategories(syncCategories, false)
    suspend fun refresh() = pullInteractions()
    /** One category pulled again (a page's refresh on open), in the compiled shape its decompiled callers use. */
    fun refresh(category: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { refreshCategories(setOf(category), false) }.startCoroutineUninterceptedOrReturn(continuation)
    suspend fun restoreBackup(): Boolean = refreshCouple()
    suspend fun regenerateCode(): SyncService.CoupleRow = refreshPairingCode()
    /**
     * isUser1 goes in as prepareCoupleKey's force flag.
     */
    suspend fun syncCoupleData(coupleId: String, isUser1: Boolean) = prepareCoupleKey(coupleId, isUser1)
    /**
     * A failure in presence is swallowed, and pullInteractions returns quietly when its fetch
     * fails.
     */
    suspend fun syncInteractionsAndWhispers() {
        pullInteractions()
        runCatching { syncWhisperPresence() }
    }
    suspend fun syncInteractionsTail(rows: List<SyncService.InteractionRow>) = mergeInteractions(rows)
    suspend fun syncDiaries(rows: List<SyncService.DiaryRow>) = mergeDiaries(rows)
    fun syncSchedulesList(rows: List<SyncService.ScheduleRow>) = mergeSchedules(rows)
    fun syncPeriodRecords(rows: List<SyncService.PeriodRecordRow>) = AppStore.syncPeriodRecords(rows)
    fun syncQuizAnswers(rows: List<SyncService.QuizAnswerRow>) = AppStore.syncQuizAnswers(rows)
    fun applyCoupleRow2(row: CoupleRow) = AppStore.applyCoupleRow(row)
    fun restartSync() = AppStore.restartSync()
    fun resetSyncState() = AppStore.resetSyncState()
    /**
     * Also resolves to AppStore.resetSyncState.
     */
    fun stopRealtimeSync() = AppStore.resetSyncState()

    /** When the partner last looked at the whisper page, from presence rows. */
    fun mergeWhisperPresence(rows: List<SyncService.WhisperPresenceRow>) {
        val partnerId = partnerIdState.value ?: return
        // Same rule as syncWhisperPresence, applied to rows that syncCouple already fetched.
        val row = rows.firstOrNull { it.userID == partnerId && it.userID != currentUserId } ?: return
        val seenAt = SyncService.parseInstantToLocal(row.seenAt) ?: return
        val epochMs = seenAt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (AppStore.lastSaveError.longValue != epochMs) AppStore.lastSaveError.longValue = epochMs
    }

    /** Opens the remote capsules (decrypting their letters) and keeps the unsent local ones after them. */
    fun mergeTimeCapsules(rows: List<SyncService.TimeCapsuleRow>, unsent: List<TimeCapsule>, keys: CryptoKeys, userId: String?): List<TimeCapsule> =
        rows.map {
            // Content is decrypted with all three keys. Dates that do not parse become now or
            // today, and authorID equal to userId gives 我.
            TimeCapsule(
                it.id, SyncService.parseInstantToLocal(it.createdAt) ?: LocalDateTime.now(),
                SyncService.parseDate(it.unlockDate) ?: LocalDate.now(),
                MessageCrypto.decryptDiary(it.content, keys.seed, keys.legacyPairingCode, keys.coupleKey),
                if (it.authorID == userId) "我" else "TA",
            )
        } + unsent

    /** Fetches an album photo, opens it with the couple keys and stores it, unless the sync moved on. */
    suspend fun downloadPhoto(row: SyncService.PhotoRow, keys: CryptoKeys, generation: Int, namespace: String) {
        // A failed download returns without saving.
        val stored = runCatching { SyncService.downloadPhotoFile(row.filePath) }.getOrNull() ?: return
        val bytes = MessageCrypto.decryptPhoto(keys.seed, keys.legacyPairingCode, keys.coupleKey, stored)
        // Nothing is stored when the generation or AudioDirs.namespace changed since the merge, or
        // when isEncrypted still reports the bytes as encrypted after decryption.
        if (generation != syncGeneration || AudioDirs.namespace != namespace || MessageCrypto.isEncrypted(bytes)) return
        PhotoStorage.savePhoto(row.id, bytes)
        // Bumped once after every saved photo.
        AppStore.syncVersion.intValue += 1
    }
}
