package com.lordalor.app.data

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import java.time.LocalDateTime
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.AudioDirs
import app.ui.FeatureType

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
object CategoryRefresher {
    private var currentUserId: String? = null
    private var syncEnabled = false
    private var cachedKey: String? = null
    private var cachedValue: String? = null
    private var retryCount: Int = 0

    @Volatile
    var syncGeneration: Int = 0
        private set

    @Volatile
    private var syncPaused: Boolean = false

    private var dirty = false
    private var lastSyncTime = 0L
    private var syncJob: Job? = null

    val coupleIdState = mutableStateOf("")

    val partnerIdState = mutableStateOf("")

    val cacheStore = o5.d_2()

    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val repository = s5.o_2()

    // Last resend time (elapsed realtime) per tombstoned interaction id; also guards activeCategories.
    private val cache: MutableMap<String, Long> = LinkedHashMap()

    // Tombstoned interaction ids whose delete request is still running.
    private val activeCategories: MutableSet<String> = LinkedHashSet()

    /**
     * Any Exception from sendUpdate yields false instead of propagating.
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
        // Every id in this batch joins partnerMissed first, so the expiry check below only drops
        // ids recorded by earlier calls that are absent now.
        AppStore.partnerMissed.value = AppStore.getPartnerMissed() + activeIds

        AppStore.markCallTimes(activeIds)

        // With no rows or an unparsable time, since is null and the time bound is lifted. With
        // empty rows, every local item sent by "我" then counts as orphaned.
        val since = rows.firstOrNull()?.let { SyncService.parseInstantToLocal(it.createdAt) }
        val partnerIds = AppStore.getPartnerMissed()
        val expired =
                AppStore.getInteractions().filter {
                    (it.id in partnerIds && it.id !in activeIds) &&
                            (since == null || !it.sentAt.isBefore(since)) &&
                            AppStore.elapsedSeconds(it) > 15
                }
        expired.forEach(AppStore::removeInteraction)

        if (expired.isNotEmpty()) {
            AppStore.partnerMissed.value =
                    AppStore.getPartnerMissed() -
                            expired.map(Interaction::id).toSet()
        }

        val orphaned =
                AppStore.getInteractions().filter {
                    it.id !in activeIds &&
                            it.sender == "我" &&
                            (since == null || !it.sentAt.isBefore(since))
                }

        // Deletes run oldest first.
        for (stale in orphaned.sortedBy { it.sentAt }) {
            deleteInteraction(stale)
        }

        val tombstoneIds =
                AppStore.getReactionMap()["interactions"]
                        ?: emptySet()

        if (tombstoneIds.isNotEmpty()) {
            val now = SystemClock.elapsedRealtime()

            // Resend at most 20 tombstones, each no more than once a minute and never twice at once.
            val resend =
                    synchronized(cache) {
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

            // The completion handler runs on success, failure or cancellation and clears only the
            // in-flight mark. The stored time stays, so the next resend still waits 60 seconds.
            resend.forEach { id ->
                launchSync("删互动（墓碑重发）", null) { SyncService.deleteInteractionRow(id) }
                        .invokeOnCompletion { synchronized(cache) { activeCategories -= id } }
            }
        }

        // Tombstoned rows are skipped so a pending delete is not re-added locally.
        val remote =
                rows.filter { it.id !in tombstoneIds }
                        .map { toLocalInteraction(it, currentUserId) }

        // Remote items replace local ones with the same id, and local-only items are kept.
        // resolveFlaggedItem may collect items into previouslyRead.
        val existing = AppStore.getInteractions().associateBy(Interaction::id).toMutableMap()
        val previouslyRead = ArrayList<Interaction>()
        for (item in remote) {
            existing[item.id] = resolveFlaggedItem(item, previouslyRead)
        }

        if (previouslyRead.isNotEmpty()) {
            markInteractionsRead(previouslyRead)
        }

        val deduped = existing.values.sortedBy { it.sentAt }

        // State is written only when the sorted list differs, which avoids redundant updates.
        if (AppStore.getInteractions() != deduped) AppStore.setInteractions(deduped)

        AppStore.interactionsSynced.value = true

        downloadMediaForInteractions(rows)
    }

    suspend fun syncPhotos(rows: List<SyncService.PhotoRow>) {
        val authorId = currentUserId
        val remoteIds = rows.map { it.id }.toSet()
        // This is read before the photos entry is written below, so the very first photo sync
        // raises no partner notice.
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

        val uploads =
                AppStore.getMemories()
                        .filter { it.id !in remoteIds }
                        .filter { it.author == "我" && it.id !in oldTombstones }

        uploads.forEach { memory ->
            syncScope.launch { SyncService.uploadPhoto(memory) }
        }

        val tombstones =
                updateSyncedIds(SyncKind.PHOTOS, remoteIds) { id: String -> SyncService.deletePhoto(id) }
        // Example: old {a,b}, remote {b,c}, local {a,b,c} gives staleLocal {a}, so the result is
        // {b,c}.
        val updatedTombstones = oldTombstones + remoteIds - staleLocal
        if (AppStore.getSyncedIdMap()["photos"] != updatedTombstones) {
            val current = AppStore.getSyncedIdMap()
            AppStore.photoMap.value =
                    if (current.isEmpty())
                            Collections.singletonMap("photos", updatedTombstones)
                    else LinkedHashMap(current).apply { put("photos", updatedTombstones) }
        }

        val remote =
                rows.filter { it.id !in tombstones }

        val existingIds = AppStore.getMemories().map(PhotoMemory::id).toSet()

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

        val pending =
                withContext(Dispatchers.IO) {
                    // The test is true for a null or non-blank photoFile. Only blank names are
                    // skipped.
                    remote.filter { it.photoFile?.isNotBlank() != false }
                }

        // These are captured once, so every download launched here gets this sync's context and
        // generation even if syncGeneration changes later.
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
                            time = SyncService.parseInstantToLocal(it.createdAt)
                                            ?: LocalDateTime.now(),
                            caption = it.caption,
                            fileName = "${it.id}.jpg",
                            author = when (it.authorID) {
                                // A null authorID matches first. If currentUserId is null, every
                                // other author becomes "TA".
                                null -> "已注销"
                                authorId -> "我"
                                else -> "TA"
                            }
                    )
                }

        // Pending own uploads come first, then the server rows in server order.
        val merged = uploads + synced

        if (AppStore.getMemories() != merged) AppStore.setMemories(merged)
    }

    fun updateSavingsGoal(goal: SavingsGoal) {
        // Without a couple or user id, nothing is sent.
        val coupleId = currentCoupleId() ?: return
        val userId = currentUserId ?: return

        val row =
                SyncService.SavingsGoalRow(
                        id = goal.id,
                        coupleID = coupleId,
                        name = goal.title,
                        targetCents = goal.target,
                        collectedCents = goal.saved,
                        creatorID = userId
                )

        launchSync("改攒钱目标", null) { SyncService.upsertSavingsGoal(row) }
    }
}
