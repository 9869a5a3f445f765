package com.lordalor.app.data

import evtedex.AlarmScheduler
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

object CategoryRefresher {
    var coupleId: String? = null
    var isStarted: Boolean = false
    var sharedKey: String? = null
    var deviceKey: String? = null
    var homeId: String? = null
    var failureCount: Int = 0
    @Volatile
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
     * SupervisorJob keeps one failed sync from cancelling the other jobs in this scope.
     */
    val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val json = Json { ignoreUnknownKeys = true }
    val inFlightIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    val activeJobs: MutableSet<Job> = Collections.synchronizedSet(LinkedHashSet<Job>())
    val syncCategories: Set<String> = setOf(
        "whisper", "interact", "quiz", "capsule", "bucket", "savings", "schedule", "period",
        "diary", "photo", "anniversary", "alarm",
    )
    val pendingCategories = LinkedHashSet<String>()
    val retryAttempts: MutableMap<String, Int> = Collections.synchronizedMap(LinkedHashMap<String, Int>())
    val failedIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    internal val currentUserId: String? get() = currentUserIdState.value

    fun buildSyncContext(): CryptoKeys = CryptoKeys(
        deviceKey.orEmpty(),
        sharedKey.orEmpty(),
        homeId,
    )

    // 仅在端到端加密启用时提供家庭密钥标识
    private fun currentHomeId(): String? =
        homeId.takeIf { E2eKeyManager.isEnabled() }

    // 本地互动项转上传体；未登录或未配对时返回 null。无媒体或无家庭密钥时内容类型为 3，否则为 4。
    private fun Interaction.toInteractionRow(attachmentBytes: Int): SyncService.InteractionRow? { val from = currentUserId ?: return null; val couple = coupleId ?: return null; return SyncService.InteractionRow(
        id = id, senderID = from, coupleID = couple, kind = kind, content = content,
        createdAt = SyncService.toIsoInstant(sentAt),
        isRead = isRead,
        photoPath = photoPath,
        replyToId = replyToId,
        burnAfterRead = burnAfterRead,
        audioPath = audioPath, audioSeconds = if (hasAudio) audioSeconds else null,
        attachmentBytes = attachmentBytes.takeIf { it > 0 },
        chargeMs = chargeMs.takeIf { kind == "想你" && it > 0 },
        contentType = if (photoPath == null && !hasAudio || currentHomeId() == null) 3 else 4,
    ) }

    // 配额类失败：只认精确错误码 storage_quota_exceeded / whisper_quota_exceeded
    internal fun isQuotaExceeded(e: Exception): Boolean {
        // Any non-ApiException, or one without an error code, is not a quota failure.
        val code = (e as? ApiException)?.errorCode ?: return false
        return code == "storage_quota_exceeded" || code == "whisper_quota_exceeded"
    }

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
     * A space between date and time is turned into "T" first; if offset parsing fails,
     * Instant.parse is tried, else null.
     */
    private fun parseInstant(value: String): Instant? =
        runCatching { OffsetDateTime.parse(value.replace(" ", "T")).toInstant() }
            .getOrElse { runCatching { Instant.parse(value) }.getOrNull() }

    // 异步同步任务：记下发起时的代次与账号，结果仅在未过期时回调；任务结束后移出活动集合
    private fun launchSync(
        label: String,
        onSuccess: ((Any?) -> Unit)?,
        block: suspend () -> Any?,
    ): Job {

        // Generation, user and couple are read before launch so that a result arriving after
        // logout, re-pairing or a generation bump is dropped instead of applied.
        val generation = syncGeneration
        val userId = currentUserId
        val requestCoupleId = coupleId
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
        activeJobs.add(job)

        // Jobs remove themselves on any completion, including failure and cancellation, so
        // activeJobs holds only running work.
        job.invokeOnCompletion { activeJobs.remove(job) }
        return job
    }

    fun sendInteraction(item: Interaction) {
        // Nothing is sent when no user is logged in or no couple is set.
        val row = item.toInteractionRow(attachmentBytes = 0) ?: return
        val id = item.id
        launchSync(
            "互动",
            { AppStore.confirmSent(id, it as? String) },
        ) {
            SupabaseApi.recordInteraction(row)
        }
    }

    fun sendMediaInteraction(item: Interaction, path: String, data: ByteArray, ext: String?) {
        val row = item.toInteractionRow(data.size) ?: return
        // 媒体只以加密形式上传；加密失败则放弃上传与投递，绝不明文落云。
        val encrypted = MessageCrypto.encrypt(deviceKey.orEmpty(), currentHomeId(), data)
            ?: run { Log.w("CoupleSync", "[同步] 消息媒体加密失败，已放弃上传与投递（避免明文落云）", null); AppStore.sendingIds = AppStore.sendingIds - item.id; return }
        val seed = syncGeneration
        launchSync("互动（媒体）", { AppStore.confirmSent(item.id, it as? String) }) {
            val stored = SyncService.uploadMedia(path, encoded = encrypted, contentType = ext)
            // The upload may take long; if the generation moved meanwhile, the row is not recorded
            // and the success callback gets null.
            if (syncGeneration != seed) return@launchSync null
            if (stored == null) return@launchSync null
            val withPath = if (item.photoPath == null) row.copy(photoPath = path) else row.copy(audioPath = path)
            SupabaseApi.recordInteraction(withPath)
        }
    }

    // 待删记录与远端 id 取交集：远端已不存在的待删项视为删除完成并移出记录；返回仍需跳过的 id 集合
    private fun updateSyncedIds(table: SyncTable, merged: Set<String>, onRemove: (String) -> Unit): Set<String> {
        val prev = AppStore.pendingDeletes[table.tableName].orEmpty()
        // Example: pending {x,y}, remote {y} gives {y}; x is gone remotely and leaves the record,
        // while y is still skipped.
        val next = prev.intersect(merged)
        if (prev.isNotEmpty() && prev != next) {
            AppStore.pendingDeletes = if (next.isEmpty()) {
                AppStore.pendingDeletes - table.tableName
            } else {
                AppStore.pendingDeletes + (table.tableName to next)
            }
        }
        next.forEach(onRemove)
        return next
    }

    /**
     * A null captured user or couple never counts as a mismatch; only a change from a known value
     * makes the result outdated.
     */
    private fun isOutdatedSync(userId: String?, generation: Int, requestCoupleId: String?): Boolean =
        generation != syncGeneration || (requestCoupleId != null && coupleId != requestCoupleId) || (userId != null && currentUserId != userId)

    private fun handleSyncError(e: Exception, id: String, localCreatedAt: String) {
        // Only 404 and 410 count as gone; the cached media is removed only when it is also expired
        // by its local creation time.
        if (e is ApiException && (e.status == 404 || e.status == 410)) {
            if (MediaCache.isExpired(SyncService.parseInstantToLocal(localCreatedAt))) MediaCache.remove(id)
        }
    }

    private fun CoupleAlarm.toAlarmWriteBody(userId: String) = SyncService.AlarmWriteBody(id, userId, time, message, isEnabled, repeatRule, onceDate?.toString(), ringtone, category, target, snoozeMinutes, greet)

    /**
     * 闹钟拉取对账：合并远端行与本地未同步的闹钟，移除远端已删除的闹钟，
     * 本地确认时间较新时保留本地的确认状态。
     */
    private fun syncAlarms(rows: List<SyncService.AlarmRow>) {
        val remoteIds = rows.map { it.id }.toSet()
        // 不足一页（< 1000 行）视为远端全量，才可据此判定远端已删除的闹钟
        val complete = rows.size < 1000
        val prevSet = AppStore.syncedIds["alarms"].orEmpty()
        // Only ids synced before, still local and now missing remotely are removed; a new local
        // alarm is never deleted. At exactly 1000 rows nothing is removed.
        val removedSet = if (complete) prevSet.intersect(AppStore.alarms.map { it.id }.toSet() - remoteIds) else emptySet()
        removedSet.forEach { id -> AppStore.alarms.find { it.id == id }?.let { AppStore.removeAlarm(it) } }
        // 本地有、远端和已同步记录都没有的闹钟：补推上云
        val unsynced = AppStore.alarms.filter { it.id !in remoteIds }.filter { it.id !in prevSet }
        unsynced.forEach { a ->
            val uid = currentUserId ?: return@forEach
            val body = a.toAlarmWriteBody(uid)
            launchSync("闹钟", null) { SyncService.upsertAlarm(body) }
        }
        val pendingDeleteIds = updateSyncedIds(SyncTable.ALARMS, remoteIds) { }
        // Example: prev {a,b}, remote {b,c}, removed {a} gives {b,c}.
        val nextGate = (prevSet + remoteIds) - removedSet
        if (AppStore.syncedIds["alarms"] != nextGate) AppStore.syncedIds = AppStore.syncedIds + ("alarms" to nextGate)
        val localAlarms = AppStore.alarms.associateBy { it.id }
        // Rows still pending deletion locally are left out, so a pull cannot bring them back.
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
                // An unparseable local ackedAt loses to the remote value. An unparseable remote
                // one loses to a parsed local one.
                if (mineAt == null) false else parseInstant(remote)?.let { mineAt.isAfter(it) } ?: true
            }
            CoupleAlarm(row.id, row.time, row.message, row.isEnabled,
                if (row.repeatRule == "once") "once" else "daily",
                row.onceDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }, row.ringtone, row.category, row.target, row.snoozeMinutes, row.greet, row.authorID,
                if (localNewer) l?.ackedBy else row.ackedBy,
                if (localNewer) l?.ackedAt else row.ackedAt)
        }

        // Unsynced local alarms are kept beside remote rows, and the result is ordered by time.
        val finalAlarms = (pend + unsynced).sortedWith(compareBy<CoupleAlarm> { it.time })
        if (AppStore.alarms != finalAlarms) {
            AppStore.alarms = finalAlarms
            // Alarms are rescheduled only when the list changed, and a scheduler error does not
            // abort the pull.
            runCatching { AlarmScheduler.rescheduleAll(AppStore.alarms) }
        }
    }
}
