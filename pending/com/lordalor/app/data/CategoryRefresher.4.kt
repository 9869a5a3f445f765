package com.lordalor.app.data

import app.ui.FeatureType
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CategoryRefresher {
    var currentUserId: String? = null

    @Volatile var syncGeneration = 0

    @Volatile var syncPaused = false

    var dirty2 = false

    val syncScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val downloadingPaths = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    val pendingUploads = mutableSetOf<Pair<String, String>>()

    suspend fun downloadMediaForInteractions(rows: List<SyncService.InteractionRow>) {
        val ctx = buildSyncContext()
        val (withPhoto, withAudio) = withContext(
            Dispatchers.IO,
            InteractionFetchBlock(rows, null),
        )
        // Read once, so every download launched by this call carries the same generation.
        val capturedGeneration = syncGeneration
        for (row in withPhoto) {
            // Throws if a row in withPhoto has no photoPath.
            val path = row.photoPath!!
            // add returns false for a path already being fetched, so one path never gets two
            // concurrent downloads.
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
        val remoteDeletions = updateSyncedIds(SyncTable.SAVINGS, remoteIds, DataDeleteHandler(19))
        // Read before reactionMap is updated below; once the first merge stores "savings_goals",
        // later merges are no longer first syncs.
        val firstSync = !AppState.reactionMap.containsKey("savings_goals")
        val previousSynced = (AppState.reactionMap["savings_goals"]).orEmpty()
        // Synced ids that are still local but no longer on the server were deleted remotely
        val toRemove =
            if (savingsGoals.size >= 1000) {
                emptySet()
            } else {
                val localIds = AppState.savingsGoals.map { it.id }.toSet()
                val absentRemotely = localIds subtract remoteIds
                // Only ids synced before can count as deleted remotely. E.g. synced {a,b}, local
                // {a,b,c}, remote {a} gives {b}; c was never synced, so it is uploaded as a local
                // addition.
                previousSynced intersect absentRemotely
            }
        for (id in toRemove) {
            val goal = AppState.savingsGoals.firstOrNull { it.id == id }
            if (goal != null) {
                AppState.deleteGoal(goal)
            }
        }

        val remoteIdsSet = remoteIds
        val localAdditions =
            AppState.savingsGoals
                .filter {
                    (it.id !in remoteIdsSet) && (it.id !in remoteDeletions) && (it.id !in previousSynced)
                }.also { localAdds ->
                    for (goal in localAdds) {
                        uploadSavingsGoal(goal)
                    }
                }
        // Continuing the example: ({a,b} + {a}) - {b} = {a}.
        val currentSynced = (previousSynced + remoteIds) - toRemove
        if (AppState.reactionMap["savings_goals"] != currentSynced) {
            AppState.reactionMap = AppState.reactionMap + ("savings_goals" to currentSynced)
        }
        // Snapshot after remote deletions and before the goal list is replaced, so a remote row
        // with no local entry is one this device has not seen.
        val localGoalsCopy = AppState.savingsGoals.associateBy { it.id }

        // On the first sync every remote row would look new, so no partner notices are raised.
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
        // Null when no user id resolves; otherwise e.g. "u1/whisper-42.jpg".
        val userID = resolveUserId() ?: return null
        return "$userID/whisper-$id.jpg"
    }

    fun mergeSavingsRecords(existingEntries: List<SyncService.SavingsRecordRow>) {
        val remoteIds = existingEntries.map { it.id }.toSet()
        val previouslySynced = AppState.reactionMap["savings_records"].orEmpty()
        val localEntries = AppState.savingsEntries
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
        if (remoteDeletions.isNotEmpty()) {
            val filtered = localEntries.filterNot { it.id in remoteDeletions }
            AppState.setSavingsEntries(filtered)
        }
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

        val entries =
            existingEntries
                .filter { it.id !in uploadedConfirmed }
                .map {
                    SavingsRecord(
                        it.id,
                        it.goalID,
                        it.userID,
                        it.amount,
                        DateUtils.parseInstantToLocal(it.createdAt) ?: LocalDateTime.now(),
                    )
                } +
                unuploaded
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
        // Same rule as for goals: only previously synced ids missing remotely are removed, and
        // none at 1000 or more rows.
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
        for (row in newLocalRows) {
            uploadSchedule(row)
        }
        val uploadedNow = updateSyncedIds(SyncTable.SCHEDULES, remoteIds, DataDeleteHandler(9))
        val newSynced = (uploadedIds + remoteIds) - locallyDeleted
        if (AppState.reactionMap["schedules"] != newSynced) {
            AppState.reactionMap = AppState.reactionMap + ("schedules" to newSynced)
        }
        val localCopyByID = AppState.schedules.associateBy { it.id }

        if (!firstSync) {
            for (r in remoteRows) {
                // Rows in uploadedNow are skipped for notices and replaced by the local rows added
                // below.
                if (r.id in uploadedNow) continue
                val local = localCopyByID[r.id]
                if (local == null) {
                    AppState.setThemeEntry(FeatureType.SCHEDULE, "TA 加了日程")
                } else if (r.updatedBy != null && r.updatedBy != myID) {
                    val remoteDate = DateUtils.parseDateTime(r.date)
                    // Reminders are compared through ReminderOffset.fromKey, so keys resolving to
                    // the same offset count as unchanged.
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
        // Written only on change, like the other merges, to avoid redundant state updates.
        if (AppState.schedules != events) AppState.setSchedules(events)
        shutdownRealtime()
    }

    /**
     * An unread remote row whose local copy is already read stays read, and its id is added to
     * deletedIDs.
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
}
