package com.lordalor.app.data

import android.util.Base64
import com.lordalor.app.data.SyncService.AlarmWriteBody
import com.lordalor.app.data.SyncService.AnniversaryRow
import com.lordalor.app.data.SyncService.CoupleEventRow
import com.lordalor.app.data.SyncService.CoupleRow
import com.lordalor.app.data.SyncService.DiaryRow
import com.lordalor.app.data.SyncService.PeriodRecordRow
import com.lordalor.app.data.SyncService.PhotoRow
import com.lordalor.app.data.SyncService.QuizAnswerRow
import com.lordalor.app.data.SyncService.SavingsGoalRow
import com.lordalor.app.data.SyncService.SavingsRecordRow
import com.lordalor.app.data.SyncService.ScheduleRow
import com.lordalor.app.data.SyncService.TimeCapsuleRow
import crypto.LocalCipher
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// Calls the sync code makes on SyncService under the names its callers use: row upserts go through
// the offline queue (POST to a collection inserts or replaces the row with that id), deletes are
// direct DELETE requests.

private suspend fun <T> SyncService.postRow(path: String, serializer: KSerializer<T>, row: T) =
    queuedWrite(path, "POST", ApiClient.json.encodeToString(serializer, row), null)

suspend fun SyncService.upsertAlarm(row: AlarmWriteBody) = postRow("alarms", AlarmWriteBody.serializer(), row)
suspend fun SyncService.upsertAnniversary(row: AnniversaryRow) = postRow("anniversaries", AnniversaryRow.serializer(), row)
suspend fun SyncService.upsertCoupleEvent(row: CoupleEventRow) = postRow("events", CoupleEventRow.serializer(), row)
suspend fun SyncService.upsertDiary(row: DiaryRow) = postRow("diaries", DiaryRow.serializer(), row)
suspend fun SyncService.upsertPeriodRecord(row: PeriodRecordRow) = postRow("period-records", PeriodRecordRow.serializer(), row)
suspend fun SyncService.upsertQuizAnswer(row: QuizAnswerRow) = postRow("quiz-answers", QuizAnswerRow.serializer(), row)
suspend fun SyncService.upsertSavingsGoal(row: SavingsGoalRow) = postRow("savings-goals", SavingsGoalRow.serializer(), row)
suspend fun SyncService.upsertSavingsRecord(row: SavingsRecordRow) = postRow("savings-records", SavingsRecordRow.serializer(), row)
suspend fun SyncService.upsertSchedule(row: ScheduleRow) = postRow("schedules", ScheduleRow.serializer(), row)
suspend fun SyncService.upsertTimeCapsule(row: TimeCapsuleRow) = postRow("time-capsules", TimeCapsuleRow.serializer(), row)
suspend fun SyncService.upsertCheckin(coupleId: String, userId: String, date: LocalDate) = postCheckin(coupleId, userId, date)
suspend fun SyncService.insertCheckin(coupleId: String, userId: String, date: LocalDate) = postCheckin(coupleId, userId, date)

/** Uploads the photo bytes, then records the row; nothing is recorded once the sync generation moved on. */
suspend fun SyncService.upsertPhoto(row: PhotoRow, generation: Int, objectPath: String, payload: ByteArray) {
    val key = uploadFile(mediaKind(objectPath), objectPath, payload, "image/jpeg")
    if (generation != CategoryRefresher.syncGeneration) return
    postRow("photos", PhotoRow.serializer(), row.copy(filePath = key))
}

/** Uploads an album photo again from its local file. */
fun SyncService.uploadPhoto(memory: PhotoMemory) {
    val bytes = PhotoStorage.readPhoto(memory.fileName) ?: return
    CategoryRefresher.uploadPhoto(memory, bytes)
}

/** Uploads already sealed media bytes under [path]; returns the stored object key. */
suspend fun SyncService.uploadMedia(path: String, encoded: ByteArray, contentType: String?): String =
    uploadFile(mediaKind(path), path.substringAfterLast('/', path), encoded,
        contentType ?: if (path.endsWith(".m4a")) "audio/mp4" else "image/jpeg")

suspend fun SyncService.uploadAvatar(encrypted: Boolean, data: ByteArray): String = uploadAvatar(encrypted, data)

suspend fun SyncService.deleteRemote(resource: String, id: String) = deleteChild(resource, id)
suspend fun SyncService.deleteAlarm(id: String) = deleteChild("alarms", id)
suspend fun SyncService.deleteAnniversary(id: String) = deleteChild("anniversaries", id)
suspend fun SyncService.deleteBucketItem(id: String) = deleteChild("events", id)
suspend fun SyncService.deleteCapsule(id: String) = deleteChild("time-capsules", id)
suspend fun SyncService.deleteDiary(id: String) = deleteChild("diaries", id)
suspend fun SyncService.deleteInteraction(id: String) = deleteChild("interactions", id)
suspend fun SyncService.deleteInteractionRow(id: String) = deleteChild("interactions", id)
suspend fun SyncService.deletePeriod(id: String) = deleteChild("period-records", id)
suspend fun SyncService.deleteSavingsGoal(id: String) = deleteChild("savings-goals", id)
suspend fun SyncService.deleteSchedule(id: String) = deleteChild("schedules", id)
suspend fun SyncService.deleteMessagePhoto(path: String) = deleteFile(path)
suspend fun SyncService.deleteVoiceMessage(path: String) = deleteFile(path)

/** Deletes the photo row and its stored file. */
suspend fun SyncService.deletePhoto(id: String, path: String) {
    deleteChild("photos", id)
    deleteFile(path)
}

/** Sends the delete of a photo row again, in the sync scope (for tombstones the server still lists). */
fun SyncService.deletePhoto(id: String) {
    CategoryRefresher.syncScope.launch { runCatching { deleteChild("photos", id) } }
}

/** Takes the messages out of the archive (archived_at = null), queued. */
suspend fun SyncService.keepInteractions(ids: List<String>) {
    for (id in ids) {
        queuedWrite("interactions/$id", "PATCH",
            ApiClient.json.encodeToString(SyncService.WhisperArchivePatch.serializer(), SyncService.WhisperArchivePatch(null)), null)
    }
}

suspend fun SyncService.updateGender(coupleId: String, gender: String) =
    queuedWrite("couple/profile", "PATCH", ApiClient.json.encodeToString(SyncService.GenderPatch.serializer(), SyncService.GenderPatch(gender)),
        "couple/profile#gender")

suspend fun SyncService.updateTogetherDate(coupleId: String, date: LocalDate) =
    queuedWrite("couple/profile", "PATCH",
        ApiClient.json.encodeToString(SyncService.TogetherDatePatch.serializer(), SyncService.TogetherDatePatch(formatDate(date))),
        "couple/profile#togetherDate")

/**
 * One more heart for the miss just sent, after the hearts still owed from earlier failures
 * (pref "<ns>.hearts.pending"); a failure keeps the rest owed, a new sync generation stops it.
 */
suspend fun SyncService.sendMiss(generation: Int, coupleId: String, userId: String?) {
    val key = AppStore.scopedKey("hearts.pending")
    val prefs = AppPreferences.preferences
    var owed = prefs.getInt(key, 0) + 1
    while (owed > 0 && generation == CategoryRefresher.syncGeneration) {
        try {
            sendHearts()
        } catch (e: Exception) {
            prefs.edit().putInt(key, owed).apply()
            if (e is CancellationException) throw e
            return
        }
        owed -= 1
        prefs.edit().putInt(key, owed).apply()
    }
}

/** PATCH [node] with one field, queued. */
suspend fun SyncService.setChildValue(node: String, key: String, value: String) =
    queuedWrite(node, "PATCH", buildJsonObject { put(key, JsonPrimitive(value)) }.toString(), null)

// The same queued write under the parameter names and body types other callers use.
suspend fun SyncService.queuedWrite(resource: String, method: String, bodyJSON: String, broadcastEvent: Any?) =
    queuedWrite(resource, method, bodyJSON, broadcastEvent as String?)

suspend fun SyncService.queuedWrite(path: String, method: String, body: String, key: Nothing?) = queuedWrite(path, method, body, key as String?)

suspend fun SyncService.queuedWrite(path: String, method: String, body: JsonElement, key: String?) =
    queuedWrite(path, method, ApiClient.json.encodeToString(JsonElement.serializer(), body), key)

suspend fun SyncService.sendRequest(path: String, method: String, body: JsonElement, key: String?) = queuedWrite(path, method, body, key)

suspend fun SyncService.fetchEvents(): List<CoupleEventRow> = fetchBucket()
suspend fun SyncService.fetchInteractions(limit: Int, offset: Int) = fetchInteractionsPage(limit, offset)
suspend fun SyncService.recordInteraction(row: SyncService.InteractionRow) = postInteraction(row)
suspend fun SyncService.pushAlarmDisabled(id: String) = disableAlarm(id)
suspend fun SyncService.pushAlarmCompleted(id: String) = ackAlarm(id)

/** The couple row of the signed-in user (the server knows the user from the session). */
suspend fun SyncService.fetchCouple(userId: String): CoupleRow? = fetchCoupleForUser(userId)

/** Creates the couple (or sets the together date of a couple not yet joined). */
suspend fun SyncService.fetchCoupleRow(date: LocalDate): CoupleRow = createCouple(date)

/** Rotates the invite code; the answer carries the new code and its issue time. */
suspend fun SyncService.createPairingCode(): CoupleRow = ApiClient.json.decodeFromString(CoupleRow.serializer(),
    ApiClient.request("couple/rotate-code", "POST", jsonBody = "{}").decodeToString())

suspend fun SyncService.getData(fileName: String): ByteArray = downloadPhotoFile(fileName)

/** Leaves the couple on the server; false when the server did not accept it. */
suspend fun SyncService.irreversibleReset(): Boolean =
    runCatching { ApiClient.request("couple/leave", "POST", jsonBody = "{}") }
        .onFailure { if (it is CancellationException) throw it }.isSuccess

/** Forgets the stored couple key of [coupleId] on this device. */
fun SyncService.forgetStoredCoupleToken(coupleId: String) {
    AppPreferences.preferences.edit().remove("e2e.coupleDek.v1.$coupleId").apply()
}

/** The sync's name for the legacy-data migration: the user's own v1–v3 rows re-sealed with the couple key (v4). */
suspend fun SyncService.broadcastKey(coupleId: String, userId: String, keys: CryptoKeys) =
    LegacyDataMigrator.migrateLegacyDiaries(keys, coupleId, userId)

/** Keys of the writes queued for the current account. */
fun SyncService.pendingWriteKeys(): List<String> =
    PendingWriteQueue.loadPendingWrites(AudioDirs.currentNamespace).sortedBy { it.createdAt }.map { it.key }

/** Sends one queued write (by key) now; a failure is thrown and the write stays queued. */
suspend fun SyncService.pushPendingWrite(key: String) {
    val write = PendingWriteQueue.loadPendingWrites(AudioDirs.currentNamespace).firstOrNull { it.key == key } ?: return
    val body = LocalCipher.decrypt(Base64.decode(write.bodyJson, Base64.NO_WRAP)) ?: return
    ApiClient.request(write.path, write.method, jsonBody = body.toString(Charsets.UTF_8))
}

// Names older parts of the sync code use for the snapshot owner and generation.
var SyncService.cachedValue: String?
    get() = currentUserId
    set(value) { currentUserId = value }
var SyncService.loadedUserId: String?
    get() = currentUserId
    set(value) { currentUserId = value }
var SyncService.userId: String?
    get() = currentUserId
    set(value) { currentUserId = value }
var SyncService.cacheGeneration: Int
    get() = cachedApiVersion
    set(value) { cachedApiVersion = value }
var SyncService.generation: Int
    get() = cachedApiVersion
    set(value) { cachedApiVersion = value }

/** Whether this user holds the user1 columns of the couple row. */
val SyncService.syncEnabled: Boolean get() = CategoryRefresher.isUser1

fun SyncService.parseLocalDate(s: String?): LocalDate? = s?.let(::parseDate)
fun SyncService.formatTimestamp(dateTime: LocalDateTime): String = toIsoInstant(dateTime)

val SyncService.ParallelFetcher: SyncPrefetch get() = SyncPrefetch

/** The collections one full sync merges, fetched side by side; a collection that fails is null. */
class SyncPrefetchResult(
    val savingsGoals: List<SavingsGoalRow>?,
    val interactions: List<SyncService.InteractionRow>?,
    val anniversaries: List<AnniversaryRow>?,
    val coupleEvents: List<CoupleEventRow>?,
    val photos: List<PhotoRow>?,
    val schedules: List<ScheduleRow>?,
    val periodRecords: List<PeriodRecordRow>?,
    val timeCapsules: List<TimeCapsuleRow>?,
    val quizAnswers: List<QuizAnswerRow>?,
    val whisperPresence: List<SyncService.WhisperPresenceRow>?,
    val alarms: List<SyncService.AlarmRow>?,
) {
    /** Schedules are merged once, from [schedules]. */
    val defaultSchedules: List<ScheduleRow>? get() = null
}

object SyncPrefetch {
    suspend fun fetchAll(coupleId: String): SyncPrefetchResult = coroutineScope {
        val s = SyncService
        val goals = async { runCatching { s.fetchSavingsGoals() }.getOrNull() }
        // the newest page, as RemoteChangeHandler loads it; earlier pages load on request
        val interactions = async { runCatching { s.fetchInteractionsPage(300, 0) }.getOrNull() }
        val anniversaries = async { runCatching { s.fetchAnniversaries() }.getOrNull() }
        val events = async { runCatching { s.fetchBucket() }.getOrNull() }
        val photos = async { runCatching { s.fetchPhotos() }.getOrNull() }
        val schedules = async { runCatching { s.fetchSchedules() }.getOrNull() }
        val periods = async { runCatching { s.fetchPeriods() }.getOrNull() }
        val capsules = async { runCatching { s.fetchTimeCapsules() }.getOrNull() }
        val quiz = async { runCatching { s.fetchQuizAnswers() }.getOrNull() }
        val presence = async { runCatching { s.fetchWhisperPresence() }.getOrNull() }
        val alarms = async { runCatching { s.fetchAlarms() }.getOrNull() }
        SyncPrefetchResult(goals.await(), interactions.await(), anniversaries.await(), events.await(), photos.await(),
            schedules.await(), periods.await(), capsules.await(), quiz.await(), presence.await(), alarms.await())
    }
}

/** Snoozes the alarm [alarmId] on the server for [minutes]. */
suspend fun SyncService.sendUpdate(alarmId: String, minutes: Int) = snoozeAlarm(alarmId, minutes)
