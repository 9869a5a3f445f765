package com.lordalor.app.data

import androidx.compose.runtime.mutableStateOf
import app.ui.FeatureType
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sync.SyncNotifier

object CategoryRefresher {
    private var currentUserId: String? = null
    /** 当前用户是否为情侣行中的 user1 */
    private var isUser1 = false

    // ── 配对状态，供 UI 观察/展示 ──────────────
    val coupleIdFlow = mutableStateOf<String?>(null)
    val partnerIdState = mutableStateOf<String?>(null)
    var pairingCode: String? = null
    var e2eSeed: String? = null
    private var cachedKey: String? = null

    /** 生成代号：每次 loadCouple 递增，旧的加载发现代号变化后就停止 */
    @Volatile
    var syncGeneration = 0
        private set
    /** loadCouple 进行期间为 true */
    @Volatile
    private var syncPaused = false

    /**
     * 把远端同步回来的胶囊合并进本地：删除远端已删除的、上传远端没有的，
     * 再在后台线程合并出新的本地列表。
     */
    suspend fun syncTimeCapsules(timeCapsules: List<SyncService.TimeCapsuleRow>) {
        val userId = currentUserId
        val context = buildSyncContext()
        val remoteIds = timeCapsules.map { it.id }.toSet()
        // Key presence separates "never synced" from "synced an empty set", so the first sync
        // sends no notice.
        val hasSyncedBefore = LocalStore.syncedIds.containsKey("time_capsules")
        val syncedIds = LocalStore.syncedIds["time_capsules"] ?: emptySet()
        // 只有完整的远端列表才能说明曾同步过的胶囊已在远端被删除
        val deletedRemotely = if (timeCapsules.size < 1000) {
            // Only capsules that were synced before, are still local, and are now absent remotely
            // count as deleted; never-synced local ones are uploaded instead.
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
        // Rows whose ids come back here are left out of the merge and the partner notice.
        val skippedIds = pendingIds(SyncCategory.CAPSULES, remoteIds) { }
        // Example: synced {a, b}, remote {b, c}, deleted {a} gives {b, c}.
        val newSyncedIds = syncedIds + remoteIds - deletedRemotely
        if (LocalStore.syncedIds["time_capsules"] != newSyncedIds) {
            LocalStore.syncedIdsState.value = LocalStore.syncedIds + ("time_capsules" to newSyncedIds)
        }
        val incoming = timeCapsules.filter { it.id !in skippedIds }
        // 对方新埋的胶囊提醒一次
        if (hasSyncedBefore && incoming.isNotEmpty()) {
            for (row in incoming) {
                if (row.authorID != null && row.authorID != userId) {
                    // Checked before the merge, so only rows not yet stored locally count as new;
                    // the break limits this to one notice per sync.
                    if (!LocalStore.timeCapsules.map { it.id }.contains(row.id)) {
                        LocalStore.notifyPartner(FeatureType.CAPSULE, "TA 埋了胶囊")
                        break
                    }
                }
            }
        }
        val merged = withContext(Dispatchers.Default) {
            mergeTimeCapsules(incoming, toUpload, context, userId)
        }
        if (LocalStore.timeCapsules != merged) {
            LocalStore.setTimeCapsules(merged)
        }
    }

    suspend fun loadCouple(userId: String) {
        // 本次加载的 generation：执行期间 syncGeneration 被递增则本次加载作废
        syncGeneration++
        val gen = syncGeneration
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
            // Every suspending step is followed by a generation check so a superseded load stops
            // writing state.
            if (gen != syncGeneration) return

            CoupleRemote.userId = userId
            CoupleRemote.generation = gen
            SyncService.SnapshotStore.clear()
            val result = runCatching { CoupleRemote.fetchCouple(userId) }
            if (gen != syncGeneration) return
            val coupleRow = result.getOrNull()
            // 查询成功但没有情侣行：清掉本地的情侣数据
            if (result.isSuccess && coupleRow == null) {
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
                    runCatching { syncCoupleData(coupleRow.id, isUser1) }
                }
                if (gen != syncGeneration) return

                // 远端缺少的昵称/性别用本地设置补上
                val myNickname = if (isUser1) coupleRow.user1Nickname else coupleRow.user2Nickname
                if (myNickname.isNullOrEmpty()) {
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
                    // Gender is pushed only when it was explicitly set, never a default value.
                    if (ExplicitSettings.keys().contains(LocalStore.scopedKey("profile.myGender"))) {
                        val gender = LocalStore.preferences.myGender
                        val me = signedInUserId()
                        if (me != null) {
                            launchSync("性别", null) { pushGender(me, gender) }
                        }
                    }
                }
            }
            if (gen != syncGeneration) return
            runCatching { runFullSync() }
            if (gen != syncGeneration) return
            restartSync()
            SyncNotifier.notifyLoaded()
        } finally {
            // Only the newest load may unpause; an older load that was superseded must not clear
            // the flag while a newer one is still running.
            if (gen == syncGeneration) syncPaused = false
        }
    }

    /**
     * Any exception becomes null, so callers cannot tell a failure from a missing row.
     */
    suspend fun fetchCoupleRow(date: LocalDate): SyncService.CoupleRow? =
        try {
            CoupleRemote.fetchCoupleRow(date)
        } catch (_: Exception) {
            null
        }
}
