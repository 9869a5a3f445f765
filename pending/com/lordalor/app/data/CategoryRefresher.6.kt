package com.lordalor.app.data

import java.time.ZoneId
import java.util.concurrent.CancellationException

// Syncs interactions and whisper presence from the server and marks interactions as read.
object CategoryRefresher {

    // ─── Interactions ────────────────────────────────────────────────────────

    var currentUserId: String? = null
    var e2eSeed: String? = null

    // Offset of the next interactions page to fetch.
    var retryCount = 0

    suspend fun syncInteractions() {
        // Skips when paging is exhausted or a load is already running, so two calls never fetch
        // the same offset at once.
        if (!AppState.hasMoreInteractions.value || AppState.isLoadingInteractions.value) return
        AppState.setLoadingInteractions(true)

        // Every failure clears the loading flag. Cancellation is rethrown; other errors return
        // with the offset unchanged, so the next call retries the same page.
        val rows = try {
            RemoteSync.fetchInteractionsPage(300, retryCount)
        } catch (e: CancellationException) {
            AppState.setLoadingInteractions(false)
            throw e
        } catch (e: Exception) {
            AppState.setLoadingInteractions(false)
            return
        }

        if (rows.isEmpty()) {
            AppState.hasMoreInteractions.value = false
            AppState.setLoadingInteractions(false)
            return
        }

        // Offset advances by rows received, e.g. 300 then 600 after two full pages.
        retryCount += rows.size

        // Mark new interaction IDs as partner-missed.
        val existingMissed = AppState.getPartnerMissed()
        val newMissed = existingMissed + rows.map { it.id }
        AppState.partnerMissed.value = newMissed

        AppState.markCallTimes(rows.map { it.id })

        // Convert only the rows whose IDs are not yet recorded under "interactions".
        val existingIds = AppState.getPhotoMap()["interactions"] ?: emptySet()
        val decoded = rows
            .filter { it.id !in existingIds }
            .map { toLocalInteraction(it, currentUserId) }

        val newList = AppState.getInteractions()
            .associateBy { it.id }
            .toMutableMap()
        val toRead = ArrayList<String>()
        for (item in decoded) {
            // Keyed by id, so a fetched row replaces any existing entry with the same id.
            newList[item.id] = resolveFlaggedItem(item, toRead)
        }

        if (toRead.isNotEmpty()) {
            markInteractionsRead(toRead)
        }

        val sorted = newList.values.sortedByDescending {
            it.timestamp
        }
        if (AppState.getInteractions() != sorted) {
            AppState.setInteractions(sorted)
        }

        // Only a full page of 300 implies more may follow; a shorter page ends paging.
        AppState.hasMoreInteractions.value = rows.size >= 300
        AppState.setLoadingInteractions(false)

        // Uses every fetched row, including those skipped by the id filter.
        downloadMediaForInteractions(rows)
    }

    suspend fun syncWhisperPresence() {
        val userId = currentUserId ?: return
        val partnerId = partnerIdState.value ?: return

        val rows = runCatching {
            RemoteSync.fetchWhisperPresence()
        }.getOrNull() ?: return

        // A presence row for the current user is never used as the partner's.
        val partner = rows.firstOrNull { it.userID == partnerId }
            ?.takeIf { it.userID != userId }
            ?: return

        val date = RemoteSync.parseInstantToLocal(partner.seenAt) ?: return
        // Converts back to epoch milliseconds in the device's time zone.
        val epochMs = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        // Only update if changed.
        if (AppState.lastSaveError.longValue != epochMs) {
            AppState.lastSaveError.longValue = epochMs
        }
    }

    fun markInteractionsRead(ids: List<String>) {
        if (ids.isEmpty()) return
        launchSync("互动已读", null) { client ->
            client.markInteractionsRead(ids)
        }
    }

}
