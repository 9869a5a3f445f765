package com.lordalor.app.data

import app.ui.FeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import sound.SoundEffects
import java.io.File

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
object CategoryRefresher {
    var coupleId: String? = null
    var pairingCode: String? = null
    var remoteInteractionCount: Int = 0

    suspend fun pullInteractions() {
        if (currentUserId() == null) return
        val rows = runCatching { SyncClient.fetchInteractions(300, 0) }.getOrNull() ?: return
        // Counts only the first page, so it is at most 300.
        remoteInteractionCount = rows.size
        // A full page means there may be more rows on the server: run the full sync instead.
        if (rows.size >= 300) {
            syncInteractions(rows)
        } else {
            mergeInteractions(rows)
        }
    }

    /**
     * Tries in order: attach a missing audio path, attach a missing photo path, resend existing
     * audio, resend existing photo, then send as plain text. The first send that succeeds returns.
     */
    fun resendInteraction(item: Interaction) {
        val photoPath = item.photoPath
        val id = item.id
        val audioPath = item.audioPath
        if (audioPath.isNullOrEmpty()) {
            val path = getWhisperFilePath(id)
            val file = File(MediaStorage.directory(MediaType.AUDIO), item.audioFileName()).takeIf { it.exists() }
            val data = file?.readBytes()
            if (path != null && data != null) {
                // The local record gets the new path before sending, so a later resend takes the
                // existing-audio branch instead.
                AppRepository.updateInteractionMedia(id, 2, null, path)
                sendMediaInteraction(item.copy(audioPath = path), path, data, "audio/mp4")
                return
            }
        }
        if (photoPath.isNullOrEmpty()) {
            val path = getWhisperPhotoPath(id)
            val data = PhotoStore.load(item.photoFileName())
            if (path != null && data != null) {
                AppRepository.updateInteractionMedia(id, 4, path, null)
                sendMediaInteraction(item.copy(photoPath = path), path, data, "image/jpeg")
                return
            }
        }
        if (!audioPath.isNullOrEmpty()) {
            val file = File(MediaStorage.directory(MediaType.AUDIO), item.audioFileName()).takeIf { it.exists() }
            val data = file?.readBytes()
            if (data != null) {
                sendMediaInteraction(item, audioPath, data, "audio/mp4")
                return
            }
        }
        if (!photoPath.isNullOrEmpty()) {
            val data = PhotoStore.load(item.photoFileName())
            if (data != null) {
                sendMediaInteraction(item, photoPath, data, "image/jpeg")
                return
            }
        }
        if (!item.hasAudio() && !item.hasPhoto()) {
            sendInteraction(this, item)
            return
        }
        // The item has media but no local bytes to send, so it is taken off the pending list
        // without sending.
        AppRepository.setPendingInteractionIds(AppRepository.pendingInteractionIds() - id)
    }

    suspend fun refreshCouple(): Boolean {
        // Without a couple id there is nothing to fetch; a failed fetch also returns false.
        val id = coupleId ?: return false
        if (currentUserId() == null) return false
        val row = runCatching { SyncClient.fetchCouple(id) }.getOrNull() ?: return false
        applyCoupleRow(row)
        return true
    }

    suspend fun mergeDiaries(rows: List<SyncService.DiaryRow>) {
        val currentCoupleId = coupleId
        val config = buildSyncContext()
        val remoteIds = rows.map { it.id }.toSet()
        val hadSyncedDiaries = AppRepository.syncedIdMap().containsKey("diaries")
        val syncedIds: Set<String> = AppRepository.syncedIdMap()["diaries"] ?: emptySet()
        var removedIds: Set<String> = emptySet()
        // Only a complete listing can tell which synced diaries were deleted on the server.
        if (rows.size < 1000) {
            // Only ids that were synced before and are now missing from the server are deleted;
            // local entries never synced are kept and uploaded below.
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
        for (entry in pending) {
            uploadDiary(entry)
        }
        val skippedIds = updateSyncedIds(SyncKind.DIARIES, remoteIds) { id ->
            AppRepository.diaries().any { it.id == id }
        }
        val newSyncedIds = (syncedIds + remoteIds) - removedIds
        if (AppRepository.syncedIdMap()["diaries"] != newSyncedIds) {
            AppRepository.syncedIdMapState.value = AppRepository.syncedIdMap() + ("diaries" to newSyncedIds)
        }
        val newRows = rows.filter { it.id !in skippedIds }
        val decoded: List<DiaryEntry> = withContext(Dispatchers.IO) {
            newRows.map { it.toDiaryEntry(config, currentCoupleId) }
        }
        val localIds = AppRepository.diaries().map { it.id }.toSet()
        val fresh = decoded.filter { it.author == "TA" && it.id !in localIds }
        // hadSyncedDiaries is read before the synced-id map is written below, so the very first
        // diary sync posts no notification and marks nothing unread.
        if (hadSyncedDiaries && fresh.isNotEmpty()) {
            AppRepository.postNotification(FeatureType.DIARY, "TA \u5199\u4e86\u65e5\u8bb0")
            for (entry in fresh) {
                AppRepository.setDiaryRead(entry.id, false)
            }
        }
        val merged = pending + decoded
        if (AppRepository.diaries() != merged) {
            AppRepository.setDiaries(merged)
        }
    }

    suspend fun refreshPairingCode(): SyncService.CoupleRow {
        val row = SyncClient.createPairingCode()
        // The pairing code is stored both in this object and in the repository.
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
            // The age check keeps a just-uploaded item that the server does not list yet from
            // being deleted; only items with interactionAge above 15 qualify.
            it.id in uploadedIds && it.id !in remoteIds && AppRepository.interactionAge(it) > 15L
        }
        for (item in removed) {
            AppRepository.removeInteraction(item)
        }
        // Every id seen on the server now counts as uploaded; ids removed above are dropped so
        // they cannot match again.
        AppRepository.uploadedInteractionIdsState.value = (uploadedIds + remoteIds) - removed.map { it.id }.toSet()
        AppRepository.markSynced(remoteIds)
        val localOnly = AppRepository.interactions().filter { it.id !in remoteIds }
        val mine = localOnly.filter { it.sender == "\u6211" }
        // Oldest first, so resent items reach the server in creation order.
        for (item in mine.sortedWith(compareBy<Interaction> { it.createdAt })) {
            resendInteraction(item)
        }
        val skippedIds = updateSyncedIds(SyncKind.INTERACTIONS, remoteIds) { id ->
            AppRepository.interactions().any { it.id == id }
        }
        val newRows = rows.filter { it.id !in skippedIds }
        downloadMediaForInteractions(newRows)
        val knownIds = AppRepository.interactions().map { it.id }.toSet()
        val decoded: List<Interaction> = withContext(Dispatchers.IO) {
            newRows.map { it.toInteraction(currentCoupleId) }
        }
        val flagged = ArrayList<Interaction>()
        // resolveFlaggedItem adds to flagged as a side effect; those items are then marked read.
        val resolved = decoded.map { resolveFlaggedItem(it, flagged) }
        if (flagged.isNotEmpty()) {
            markInteractionsRead(flagged)
        }
        // knownIds is taken before the merge, so an empty local list (first load) plays no sound
        // even when every pulled row is new and unread.
        if (knownIds.isNotEmpty() &&
            resolved.any { it.sender != "\u6211" && !it.isRead && it.id !in knownIds }
        ) {
            SoundEffects.play(2131755015)
        }
        // Local unsent items plus decoded rows, newest first; setInteractions runs only when the
        // list really changed.
        val merged = (mine + resolved).sortedWith(compareByDescending<Interaction> { it.createdAt })
        if (AppRepository.interactions() != merged) {
            AppRepository.setInteractions(merged)
        }
        AppRepository.isSyncingInteractions.value = false
    }
}
