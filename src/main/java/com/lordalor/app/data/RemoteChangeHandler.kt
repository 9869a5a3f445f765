/*
 * Routes realtime events to local state: empty markers may start a warmup and a couple refetch,
 * typing events set a typing expiry, and data changes either apply one interaction row directly or
 * refetch a whole table. Most of the state lives in the CategoryRefresher and AppStore singletons,
 * with background work launched on CategoryRefresher.syncScope. Downloads of attachments share
 * CategoryRefresher.downloadingPaths, so a path is never fetched twice at once. For most tables a
 * failed fetch is caught and dropped, leaving local data as it was.
 */
package com.lordalor.app.data

import android.os.SystemClock
import kotlinx.coroutines.launch
import media.AudioDirs
import java.io.File

/**
 * Implementing the suspend function type lets an instance be passed wherever a (BaseMarker) ->
 * Unit callback is expected; each invocation handles exactly one event.
 */
class RemoteChangeHandler(private val tag: String) : suspend (BaseMarker) -> Unit {

    override suspend fun invoke(event: BaseMarker) {
        // A change after the sync snapshot was taken: the fetches below (and the rest of a sync in flight) read the server.
        if (event is DataChange) SyncService.SnapshotStore.clear()
        // Table names not listed below fall through and are ignored; the simple table cases
        // refetch the full table and merge it, swallowing any error.
        when (event) {
            is EmptyMarker -> {
                // The warmup runs only if an earlier marker already set dirty, so the first marker
                // after the flag is cleared just sets it.
                if (CategoryRefresher.dirty) {
                    CategoryRefresher.syncScope.launch { WarmupJob().run() }
                }
                CategoryRefresher.dirty = true
                // A partner who joined while the couple was loading, before this socket was live, sent no notice here.
                if (CategoryRefresher.partnerIdState.value == null) CategoryRefresher.syncScope.launch { CategoryRefresher.fetchCoupleRow() }
            }
            is TypingState -> {
                // elapsedRealtime is monotonic, so wall-clock changes don't shift the expiry; at
                // 100000 ms the value stored is 105000, while 0 marks not typing.
                val expiresAt = if (!event.isTyping) 0L else SystemClock.elapsedRealtime() + 5000L
                AppStore.lastCheckin.set(expiresAt)
            }
            is DataChange -> when (event.table) {
                "interactions" -> {
                    val recordId = event.recordId
                    if (event.eventType == "delete" && recordId != null) {
                        // A delete for an id missing locally exits invoke through the ?: return,
                        // skipping all later steps.
                        AppStore.removeInteraction(AppStore.getInteractions().firstOrNull { it.id == recordId } ?: return)
                    } else {
                        // Any decode failure becomes null, which sends control to the page refetch
                        // branch below.
                        val row = event.record?.let { try { CategoryRefresher.repository.decode(it.toString(), SyncService.InteractionRow.serializer()) } catch (e: Throwable) { null } }
                        if (row != null) {
                            // An id listed under "interactions" in the photo map makes the whole
                            // event a no-op.
                            if (AppStore.getPhotoMap()["interactions"]?.contains(row.id) == true) return
                            val newlyRead = ArrayList<Interaction>()
                            val mapped = CategoryRefresher.toLocalInteraction(row, CategoryRefresher.currentUserId)
                            // resolveFlaggedItem may add entries to newlyRead, which is why the
                            // read marking must come after it.
                            val updated = CategoryRefresher.resolveFlaggedItem(mapped, newlyRead)
                            if (newlyRead.isNotEmpty()) CategoryRefresher.markInteractionsRead(newlyRead)
                            val prev = AppStore.getInteractions()
                            val idx = prev.indexOfFirst { it.id == row.id }
                            // A known id is replaced in place, keeping list order; a new id is
                            // appended and the whole list re-sorted.
                            val next = if (idx >= 0) prev.map { if (it.id == row.id) updated else it } else (prev + updated).sortedWith(RecordComparator(12))
                            // Comparing lists first avoids pushing an unchanged value to the
                            // store.
                            if (prev != next) AppStore.setInteractions(next)
                            AppStore.partnerMissedState.value = I4.F_2.n0(AppStore.getPartnerMissed(), row.id)
                            AppStore.markCallTimes(X4.a_2.N(row.id))
                            if (updated.sender == "\u6211") AppStore.setPhotoPaths(I4.F_2.k0(AppStore.getPhotoPaths(), row.id))
                            // The sound plays only for a row that was not already present, was
                            // sent by "TA" and is still unread.
                            if (idx < 0 && updated.sender == "TA" && !updated.isRead) SoundEffects.play(2131755015)
                            // Collector and generation are captured now, so the download jobs
                            // carry the values from the moment the event arrived.
                            val coll = CategoryRefresher.captureCollector()
                            val gen = CategoryRefresher.syncGeneration
                            row.photoPath?.takeIf { it.isNotEmpty() }?.let { path ->
                                if (path !in GoneAttachments.loadGoneAttachments() && !PhotoStorage.photoExists(row.id + ".jpg") && CategoryRefresher.downloadingPaths.add(path)) {
                                    CategoryRefresher.syncScope.launch { InteractionSyncWorker(path, row, gen, coll).run() }
                                }
                            }
                            row.audioPath?.takeIf { it.isNotEmpty() }?.let { path ->
                                if (path !in GoneAttachments.loadGoneAttachments() && !File(WhisperAudioStore.getDirectory(AudioDirs.AUDIO), row.id + ".m4a").exists() && CategoryRefresher.downloadingPaths.add(path)) {
                                    CategoryRefresher.syncScope.launch { interactionUploadCoroutine(path, row, gen, coll) }
                                }
                            }
                        } else {
                            try {
                                // The first 300 rows from offset 0 are refetched; for example 300
                                // rows go to syncInteractions, while 120 go to
                                // syncInteractionsTail.
                                val page = SyncService.fetchInteractionsPage(300, 0)
                                CategoryRefresher.retryCount = page.size
                                if (page.size >= 300) CategoryRefresher.syncInteractions(page) else CategoryRefresher.syncInteractionsTail(page)
                            } catch (e: Throwable) {}
                        }
                    }
                }
                "checkins" -> try { CategoryRefresher.syncCheckins(SyncService.fetchCheckins()) } catch (e: Throwable) {}
                "diaries" -> try { CategoryRefresher.syncDiaries(SyncService.fetchDiaries()) } catch (e: Throwable) {}
                "couple_events" -> try { CategoryRefresher.syncCoupleEvents(SyncService.fetchEvents()) } catch (e: Throwable) {}
                "alarms" -> try { CategoryRefresher.syncAlarms(SyncService.fetchAlarms()) } catch (e: Throwable) {}
                "couples" -> {
                    // A missing or undecodable record falls back to fetching the couple row from
                    // the server.
                    val coupleRow = if (event.record == null) null else event.record?.let { try { CategoryRefresher.repository.decode(it.toString(), SyncService.CoupleRow.serializer()) } catch (e: Throwable) { null } }
                    if (coupleRow != null) CategoryRefresher.applyCoupleRow(coupleRow) else CategoryRefresher.fetchCoupleRow()
                }
                "period_records" -> try { CategoryRefresher.syncPeriodRecords(SyncService.fetchPeriods()) } catch (e: Throwable) {}
                "savings_goals" -> try { CategoryRefresher.mergeSavingsGoals(SyncService.fetchSavingsGoals()) } catch (e: Throwable) {}
                "savings_records" -> try { CategoryRefresher.mergeSavingsRecords(SyncService.fetchSavingsRecords()) } catch (e: Throwable) {}
                "schedules" -> try { CategoryRefresher.mergeSchedules(SyncService.fetchSchedules()) } catch (e: Throwable) {}
                "anniversaries" -> try { CategoryRefresher.syncAnniversaries(SyncService.fetchAnniversaries()) } catch (e: Throwable) {}
                "time_capsules" -> try { CategoryRefresher.syncTimeCapsules(SyncService.fetchTimeCapsules()) } catch (e: Throwable) {}
                "photos" -> try { CategoryRefresher.syncPhotos(SyncService.fetchPhotos()) } catch (e: Throwable) {}
                "whisper_presence" -> try { CategoryRefresher.syncWhisperPresence() } catch (e: Throwable) {}
                "quiz_answers" -> try { CategoryRefresher.syncQuizAnswers(SyncService.fetchQuizAnswers()) } catch (e: Throwable) {}
            }
        }
    }
}
