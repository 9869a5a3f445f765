/*
 * Moves a couple's shared data between the app and the backend, and keeps an in-memory snapshot so
 * that list reads can skip the network. prefetchSnapshot pages through the sync endpoint and
 * installs the live rows into SnapshotStore, tagged with the user and generation it started under.
 * The list fetchers first ask readCachedData for that snapshot. When it does not answer, or its
 * text does not decode, they page through their endpoint with limit and offset until a page comes
 * back short. Many writes go through queuedWrite: if a failure counts as retryable, it stores an
 * encrypted copy in PendingWriteQueue and then rethrows. File uploads follow a fixed sequence of
 * presign, a direct PUT to the returned URL, and a commit.
 */
package com.lordalor.app.data

import android.util.Base64
import android.util.Log
import app.AppContextHolder
import crypto.LocalCipher
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import session.AccountSession

/**
 * Singleton object, so currentUserId, cachedApiVersion and SnapshotStore are shared by every
 * caller in the process.
 */
object SyncService {
    private val dateFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Unknown keys from the server are ignored, so new columns do not break decoding; a key that
     * is absent still needs a default in the row class, which most rows below provide.
     */
    val json = Json { ignoreUnknownKeys = true }

    /** Snapshot generation that cached reads must match. */
    @Volatile
    var cachedApiVersion: Int = -1

    /** Returns the snapshot body for [name] only when it was stored for the
     *  current user and the current generation; null otherwise, so the caller
     *  falls through to a fresh network read. */
    fun readCachedData(name: String): String? {
        // With no signed-in user the cache never answers, and every fetcher falls through to the
        // network.
        val owner = currentUserId ?: return null
        val store = SnapshotStore
        // SnapshotStore.clear sets the owner to null, so after a clear this check fails for any
        // signed-in user until the next install.
        if (store.ownerUserID != owner) return null
        // Both values start at -1. Raising cachedApiVersion after an install therefore retires the
        // snapshot without clearing it; for example, a store installed at generation 3 stops
        // answering once the version becomes 4.
        if (store.generation != cachedApiVersion) return null
        // Returns null for any table that had no live rows in the last snapshot, because
        // prefetchSnapshot only adds tables with at least one live row; such a table is read from
        // the network instead of as an empty list.
        return store.dataFor(name)
    }
    /**
     * Read by readCachedData, fetchCoupleForUser and prefetchSnapshot. Volatile, so a change made
     * on another thread is seen by the next read.
     */
    @Volatile var currentUserId: String? = null

    suspend fun fetchSchedules(): List<ScheduleRow> =
        paged("schedules", ScheduleRow.serializer())

    /** Serves the cached snapshot when valid, otherwise reads all pages of [name]. */
    private suspend inline fun <reified T> paged(
        name: String,
        serializer: KSerializer<T>,
    ): List<T> {
        // runCatching is inline, so the return leaves paged with the cached list; if decoding
        // throws, the error is swallowed and the network loop below runs.
        readCachedData(name)?.let { body ->
            runCatching { return json.decodeFromString(ListSerializer(serializer), body) }
        }
        val rows = mutableListOf<T>()
        // Both the limit sent to the server and the end-of-data test use this size.
        val pageSize = 1000
        var offset = 0
        while (true) {
            // Each page is a separate 30-second request for raw bytes, with no cache between
            // pages.
            val bytes = ApiClient.request(
                name, "GET", null,
                listOf("limit" to pageSize.toString(), "offset" to offset.toString()),
                30L, raw = true,
            ) as ByteArray
            // JSON decoding of a page runs on the Default dispatcher, so large pages are not
            // parsed on the caller's dispatcher.
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), bytes.decodeToString())
            }
            rows += page
            // A short page ends the loop. For 2500 rows the pages hold 1000, 1000 and 500 at
            // offsets 0, 1000 and 2000. For exactly 2000 rows a third request returns 0 rows and
            // ends the loop. An empty table costs one request.
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /**
     * Reads the local date-time in the device zone and returns the UTC instant in ISO form ending
     * in Z; in a UTC+8 zone, 09:30 local becomes 01:30Z.
     */
    fun toIsoInstant(dateTime: LocalDateTime): String = dateTime.atZone(ZoneId.systemDefault()).toInstant().toString()

    fun parseDateTime(s: String): LocalDateTime? {
        // Blank input gives null before any parser runs.
        if (s.isBlank()) return null
        // First attempt: an ISO local date-time with no offset, kept as-is.
        return runCatching { LocalDateTime.parse(s) }.getOrElse {
            // Second attempt: an instant such as one ending in Z, shifted into the device zone, so
            // 01:30Z reads as 09:30 at UTC+8.
            runCatching { Instant.parse(s).atZone(ZoneId.systemDefault()).toLocalDateTime() }.getOrElse {
                // Last attempt: a bare ISO date becomes midnight of that day; any other text ends
                // as null.
                runCatching { LocalDate.parse(s).atStartOfDay() }.getOrNull()
            }
        }
    }

    /**
     * Accepts only ISO yyyy-MM-dd; any parse failure, including a date-time string, yields null.
     */
    fun parseDate(s: String): LocalDate? =
        try {
            LocalDate.parse(s)
        } catch (e: Exception) {
            null
        }

    /**
     * Unlike parseDateTime, accepts only text that Instant.parse reads; a local date-time or a
     * bare date gives null here.
     */
    fun parseInstant(s: String): LocalDateTime? =
        try {
            Instant.parse(s).atZone(ZoneId.systemDefault()).toLocalDateTime()
        } catch (e: Exception) {
            null
        }

    /** Like parseInstant, for nullable input; also reads local date-times and bare dates. */
    @JvmStatic
    fun parseInstantToLocal(s: String?): LocalDateTime? = s?.let(::parseDateTime)

    /**
     * Produces yyyy-MM-dd, the same form parseDate reads back.
     */
    fun formatDate(date: LocalDate): String = date.toString()

    /** Kind of a stored file for presign and download requests: the bucket its name belongs to. */
    fun mediaKind(path: String): String = bucket(path)

    /** Files named "whisper-*" belong to the whisper bucket, everything else to photo. */
    fun bucket(ofPath: String): String {
        // Only the last path segment is tested; with no '/' the whole string is.
        // "abc/whisper-1.m4a" gives whisper, while "whisper-dir/x.jpg" gives photo.
        if (ofPath.substringAfterLast('/', ofPath).startsWith("whisper-")) {
            return "whisper"
        }
        return "photo"
    }

    suspend fun uploadMedia(path: String, bytes: ByteArray) {
        // The type depends only on a case-sensitive ".m4a" suffix; any other name, including
        // ".M4A" or ".png", is sent as image/jpeg.
        val contentType = if (path.endsWith(".m4a")) "audio/mp4" else "image/jpeg"
        // Only the last segment is sent as the presign file name, so any folder part of path is
        // dropped.
        val fileName = path.substringAfterLast('/', path)
        uploadFile(bucket(path), fileName, bytes, contentType)
    }

    suspend fun deleteFile(path: String) {
        // The bucket comes from the last segment, but the full path is sent as the object key.
        val body = DeleteFileBody(bucket(path), path)
        ApiClient.request("files/delete", "POST", ApiClient.json.encodeToJsonElement(DeleteFileBody.serializer(), body))
    }

    suspend fun registerPushToken(token: String) {
        // The platform is always sent as "fcm".
        val body = PushTokenBody(token, "fcm")
        ApiClient.request("push/token", "POST", ApiClient.json.encodeToJsonElement(PushTokenBody.serializer(), body))
    }

    suspend fun updateBadgeCount(count: Int) {
        val body = BadgeBody(count)
        ApiClient.request("push/badge", "POST", ApiClient.json.encodeToJsonElement(BadgeBody.serializer(), body))
    }

    suspend fun updateNotificationPrefs(enabled: Boolean) {
        val body = NotifPrefBody(enabled)
        // Sent directly, not through queuedWrite, so a failure reaches the caller and nothing is
        // stored for retry.
        ApiClient.request("notification-prefs", "PUT", ApiClient.json.encodeToJsonElement(NotifPrefBody.serializer(), body))
    }

    /** Deletes a single child row at `resource/childId`. */
    suspend fun deleteChild(resource: String, childId: String) {
        // No body and no queueing; any request failure propagates to the caller.
        ApiClient.request("$resource/$childId", method = "DELETE")
    }

    suspend fun patchInteraction(id: String, photoPath: String?, audioPath: String?) {
        // Only the paths that are given are sent.
        val body = buildJsonObject {
            photoPath?.let { put("photo_path", JsonPrimitive(it)) }
            audioPath?.let { put("audio_path", JsonPrimitive(it)) }
            // crypto_version 4 is sent on every call, even when both paths are null and the body
            // carries nothing else.
            put("crypto_version", JsonPrimitive(4))
        }
        ApiClient.request("interactions/$id", method = "PATCH", body = body)
    }

    suspend fun sendHearts() {
        // Posts an empty JSON object as the body.
        ApiClient.request("interactions/hearts", "POST", ApiClient.json.encodeToJsonElement(EmptyJSON.serializer(), EmptyJSON))
    }

    suspend fun claimMembership(resource: String, coupleKey: String, deviceId: String) {
        // The platform is always "android".
        val body = ClaimMembershipBody("android", resource, coupleKey, deviceId)
        ApiClient.request("membership/claim", "POST", ApiClient.json.encodeToJsonElement(ClaimMembershipBody.serializer(), body))
    }

    suspend fun fetchSavingsRecords(): List<SavingsRecordRow> =
        paged("savings-records", SavingsRecordRow.serializer())

    suspend fun fetchTimeCapsules(): List<TimeCapsuleRow> {
        // Same cache-then-pages flow as paged, but a malformed network page becomes
        // ServerBusyException.SERVER_ERROR through decodeVercelList; a cached copy that fails to
        // decode is ignored.
        readCachedData("time-capsules")?.let { raw ->
            try {
                return cache.decodeFromString(kotlinx.serialization.builtins.ListSerializer(TimeCapsuleRow.serializer()), raw)
            } catch (ignored: Throwable) { /* fall through to network */ }
        }
        val out = mutableListOf<TimeCapsuleRow>()
        var offset = 0
        val limit = 1000
        while (true) {
            val query = listOf(
                "limit" to limit.toString(),
                "offset" to offset.toString(),
            )
            val body = ApiClient.request(
                path = "time-capsules",
                method = "GET",
                body = null,
                query = query,
                timeoutSeconds = 30L,
                authenticated = true,
            )
            val page = withContext(Dispatchers.Default) {
                // decodeVercelList logs the decode failure and throws SERVER_ERROR in place of the
                // serialization exception.
                decodeVercelList(body, TimeCapsuleRow.serializer(), "time-capsules")
            }
            out.addAll(page)
            // A page shorter than 1000 ends the loop, so a table with 1000 rows needs a second,
            // empty request.
            if (page.size < limit) break
            offset += limit
        }
        return out
    }

    /**
     * A single unpaged request with no cache lookup.
     */
    suspend fun fetchWhisperPresence(): List<WhisperPresenceRow> {
        val body = ApiClient.request(
            path = "whisper/presence",
            method = "GET",
            body = null,
            query = emptyList(),
            timeoutSeconds = 30L,
            authenticated = true,
        )
        return withContext(Dispatchers.Default) {
            // Decoding failures surface as SERVER_ERROR through decodeOrFail.
            decodeData(body, ListSerializer(WhisperPresenceRow.serializer()), "whisper/presence")
        }
    }

    /**
     * The row id is generated on the device, so every call posts a new id, even for the same
     * couple, user and date.
     */
    suspend fun postCheckin(coupleId: String, userId: String, date: LocalDate) {
        val row = CheckinRow(
            UUID.randomUUID().toString(),
            coupleId,
            userId,
            formatDate(date),
        )
        // The row is turned into a JSON element and then into text, because queuedWrite needs a
        // string it can both send and store.
        queuedWrite(
            "checkins",
            "POST",
            ApiClient.json.encodeToString(
                JsonElement.serializer(),
                ApiClient.json.encodeToJsonElement(CheckinRow.serializer(), row),
            ),
            null,
        )
    }

    /**
     * Sent as-is through queuedWrite, so the caller must set the row's id and fields before
     * calling.
     */
    suspend fun postInteraction(row: InteractionRow) {
        queuedWrite(
            "interactions",
            "POST",
            ApiClient.json.encodeToString(
                JsonElement.serializer(),
                ApiClient.json.encodeToJsonElement(InteractionRow.serializer(), row),
            ),
            null,
        )
    }

    /**
     * Only ApiException is turned into JoinFailed, carrying the server message or a fixed fallback
     * text; any other exception, such as a decode failure, propagates unchanged.
     */
    suspend fun joinCouple(inviteCode: String): CoupleRow {
        return try {
            val body = ApiClient.request(
                path = "couple/join",
                method = "POST",
                body = ApiClient.json.encodeToJsonElement(
                    JoinCoupleBody.serializer(),
                    JoinCoupleBody(inviteCode),
                ),
                query = emptyList(),
                timeoutSeconds = 30L,
                authenticated = true,
            )
            withContext(Dispatchers.Default) {
                decodeData(body, CoupleRow.serializer(), "couple/join")
            }
        } catch (e: ApiException) {
            throw SyncError.JoinFailed(e.message ?: "配对失败，请稍后重试")
        }
    }

    /**
     * The response must be an object with an items array; only that list is returned.
     */
    suspend fun listSharePages(): List<SharePageItem> {
        val body = ApiClient.request(
            path = "share-pages",
            method = "GET",
            body = null,
            query = emptyList(),
            timeoutSeconds = 30L,
            authenticated = true,
        )
        val page = withContext(Dispatchers.Default) {
            // Decoding failures surface as SERVER_ERROR through decodeOrFail.
            decodeData(body, SharePageList.serializer(), "share-pages")
        }
        return page.items
    }

    suspend fun markInteractionsRead(ids: List<String>) {
        // An empty list sends no request.
        if (ids.isEmpty()) return
        // Ids are posted in batches of at most 200 per request.
        ids.chunked(200).forEach { slice ->
            val body = ApiClient.json.encodeToJsonElement(MarkReadIdsBody.serializer(), MarkReadIdsBody(slice))
            // Slices are posted one after another; if one throws, the slices after it are never
            // sent and the earlier ones stay applied. For 450 ids the requests carry 200, 200 and
            // 50 ids.
            ApiClient.request(path = "interactions/read", method = "POST", body = body)
        }
    }

    suspend fun ackAlarm(id: String) {
        // The ack time is now, in local time, converted to a UTC instant string.
        val body = AlarmAckBody(toIsoInstant(LocalDateTime.now()))
        val bodyStr = ApiClient.json.encodeToString(
            JsonElement.serializer(),
            ApiClient.json.encodeToJsonElement(AlarmAckBody.serializer(), body)
        )
        // No idempotency key is passed, so queued entries are told apart only by what
        // buildWriteKey derives from path, method and body.
        queuedWrite("alarms/$id", "PATCH", bodyStr, null)
    }

    /**
     * The whole row, every field included, is sent as the PATCH body to the row's own path.
     */
    suspend fun updateDiary(row: DiaryRow) {
        queuedWrite(
            "diaries/${row.id}", "PATCH",
            ApiClient.json.encodeToString(
                JsonElement.serializer(),
                ApiClient.json.encodeToJsonElement(DiaryRow.serializer(), row)
            ),
            null
        )
    }

    suspend fun updatePhotoFile(id: String, filePathOrQuery: String) {
        // The new file is the migration's v4 sealed copy, so the row's crypto_version goes with it.
        val body = Patch(filePathOrQuery, 4)
        // filePathOrQuery goes into file_path unchanged.
        queuedWrite(
            "photos/$id", "PATCH",
            ApiClient.json.encodeToString(
                JsonElement.serializer(),
                ApiClient.json.encodeToJsonElement(Patch.serializer(), body)
            ),
            null
        )
    }

    suspend fun updateTimeCapsule(id: String, content: String) {
        // This local class shadows the nested ContentPatch declared further down, so its
        // serializer is the one used here; both encode as a single content field.
        @Serializable
        data class ContentPatch(val content: String)

        val body = ContentPatch(content)
        // Queued like the other row patches, with no idempotency key.
        queuedWrite(
            "time-capsules/$id", "PATCH",
            ApiClient.json.encodeToString(
                JsonElement.serializer(),
                ApiClient.json.encodeToJsonElement(ContentPatch.serializer(), body)
            ),
            null
        )
    }

    /**
     * 预拉一份最新的 sync 快照写入 SnapshotStore。
     *
     * 失败（网络异常 / 解析失败 / 五轮仍没读完）一律清空快照，不向上抛出。
     */
    suspend fun prefetchSnapshot() {
        // 本轮抓取的目标用户 id 与版本。抓取期间若二者有变，
        // 用本值做身份校验，防止将上个用户拉下来的快照数据堆到新用户的缓存里。
        val targetUid = currentUserId
        // Both values are captured before the first request; the install step below compares them
        // with the live values to tell whether the user or the generation changed during the
        // fetch.
        val targetCq = cachedApiVersion
        // 跨批聚合累积器：每批返回的 changes 合入后返回；下一批用上个返回的 cursor 显式翻页。
        // 用 LinkedHashMap + MutableList 保证顺序稳定。
        var cursor: String? = null
        // round counts cursor advances, so at most five requests are made. If the fifth response
        // still has a full table, round reaches 5, the loop ends with complete false, and the
        // store is cleared.
        var round = 0
        // Pages of the same table are appended in the order they arrive, and tables keep the order
        // in which they were first seen.
        val acc = LinkedHashMap<String, MutableList<JsonElement>>()
        var complete = false
        while (round < 5) {
            // The first request carries no since; later requests pass the cursor from the previous
            // response.
            val params = buildList<Pair<String, String>> {
                add("limit" to "1000")
                val since = cursor
                if (since != null) add("since" to since)
            }
            // A network error, unreadable bytes, or a root that is not an object all become null
            // here.
            val parsedJson = runCatching {
                val data = ApiClient.requestBytes("sync", params = params)
                json.parseToJsonElement(data.decodeToString()) as? JsonObject
            }.getOrNull()
            // A missing or non-object changes field clears the store and discards every row
            // gathered in earlier rounds.
            val changes = parsedJson?.get("changes") as? JsonObject
            if (changes == null) {
                SnapshotStore.clear()
                return
            }
            for ((table, rowsJson) in changes) {
                // A table whose value is not an array is skipped without failing the round.
                val arr = rowsJson as? JsonArray ?: continue
                val alive = arr.filter { row ->
                    val obj = row as? JsonObject
                    // A row counts as live when it is an object whose deleted_at is absent or JSON
                    // null; non-object rows and deleted rows never reach the snapshot.
                    obj != null && (obj["deleted_at"] == null || obj["deleted_at"] is JsonNull)
                }
                // Tables with no live rows never get an entry, so dataFor returns null for them.
                if (alive.isNotEmpty()) {
                    acc.getOrPut(table) { mutableListOf() }.addAll(alive)
                }
            }
            // 有表正好打满 1000 行时，该表可能还有剩余行，用 cursor 继续翻页。
            if (changes.values.any { (it as? JsonArray)?.size == 1000 }) {
                // content returns the primitive's text whether the cursor arrives as a string or a
                // number; a missing or non-primitive cursor gives null.
                val nextCursor = (parsedJson?.get("cursor") as? JsonPrimitive)?.content
                // 用同一个 since 重拉会落进死循环，主动断开。
                if (nextCursor != null && nextCursor != cursor) {
                    cursor = nextCursor
                    round++
                    continue
                }
                // A missing cursor also ends here with complete still false, so the partial
                // snapshot is dropped below.
                break
            }
            // No table filled a whole page, so the data gathered so far is taken as the full
            // snapshot.
            complete = true
            break
        }
        // 五轮仍没读完：丢弃这次不完整快照并清缓存。
        if (!complete) {
            SnapshotStore.clear()
            return
        }
        // 抓取期间 user/版本 变了：丢弃快照数据，上一用户的数据不应进到新用户的缓存。
        if (targetUid == currentUserId && targetCq == cachedApiVersion && targetUid != null) {
            // Each table's rows are written back as JSON array text, the same shape the fetchers
            // decode with ListSerializer.
            val snapshot = acc.mapValues { (_, rows) -> JsonArray(rows).toString() }
            // All tables are replaced together, along with the owner and generation captured at
            // the start.
            SnapshotStore.install(
                next = snapshot, ownerUserID = targetUid, generation = targetCq
            )
            return
        }
        SnapshotStore.clear()
    }

    /**
     * 发起写请求；成功后移除离线队列里与之相同的待写项。可重试的失败（网络、服务端繁忙、
     * 401 / 408 / 429 / 5xx 等）入离线队列后仍重抛。
     *
     * 写入队列文件前先加密，加密失败时绝不回退明文落盘。
     */
    suspend fun queuedWrite(
        path: String,
        method: String,
        bodyJson: String,
        idempotencyKey: String?
    ) {
        // The namespace is read before the request suspends, so the removal on success and the
        // queueing on failure both use the account that was active when the call began.
        val namespace = AccountSession.namespace
        try {
            // On success the request result is not returned; callers only learn that no exception
            // was thrown.
            ApiClient.requestBytes(path, method, bodyJson = bodyJson)
            // After a live write succeeds, any queued copy that matches it is removed, so a later
            // replay does not send it again.
            PendingWriteQueue.removeWritesMatching(
                path,
                method,
                bodyJson,
                idempotencyKey,
                namespace
            )
        } catch (e: Exception) {
            // Network errors, a busy server, local mode, and ApiException with status 401, 408,
            // 429 or 500 and above count as retryable; any other status, such as 400 or 404, and
            // any other exception are not queued.
            val shouldQueue = when (e) {
                is RequestException -> true
                is ServerBusyException -> true
                // This branch matches the single LOCAL_MODE value by equality, not by type.
                LocalModeException.LOCAL_MODE -> true
                is ApiException -> e.status == 401 || e.status == 408 || e.status == 429 || e.status >= 500
                else -> false
            }
            // Locking on the queue object keeps the load, modify and save below from interleaving
            // with another failed write made in this object, which could otherwise drop one of the
            // two entries.
            synchronized(PendingWriteQueue) {
                // Leaving the block only skips queueing; the exception is still rethrown at the
                // end.
                if (!shouldQueue || !AppContextHolder.isOfflineEnabled()) return@synchronized
                val key = PendingWriteQueue.buildWriteKey(path, method, bodyJson, idempotencyKey)
                val plaintext = bodyJson.toByteArray(Charsets.UTF_8)
                // On encryption failure nothing is stored, and the original exception is still
                // rethrown.
                val encrypted = LocalCipher.encrypt(plaintext) ?: run {
                    // 加密失败时 fail-closed：绝不降级成明文落盘，直接丢弃本条写入。
                    Log.w("Zhaomu", "[同步] 离线写入加密失败，已放弃入队（不落明文）", null)
                    return@synchronized
                }
                // The stored list is loaded fresh for this namespace inside the lock and edited as
                // a copy.
                val writes = PendingWriteQueue.loadPendingWrites(namespace).toMutableList()
                // 加密写入新版本前先去掉旧行：key 不为空的按 key 精确覆写，
                // key 为空的按 (path, method) 覆写。
                writes.removeAll {
                    // Entries with a non-empty key are replaced only when the key is equal;
                    // entries with an empty key are replaced by any new write with the same path
                    // and method, whatever its body.
                    if (it.key.isNotEmpty()) it.key == key else it.path == path && it.method == method
                }
                // The bodyJson field of the stored entry holds Base64 ciphertext, not JSON, so
                // anything that replays the queue must decode and decrypt it first.
                val keyBase64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
                val newWrite = PendingWrite(
                    path = path, method = method, bodyJson = keyBase64,
                    createdAt = System.currentTimeMillis(), key = key
                )
                // 队列只保留最新的 200 条
                PendingWriteQueue.savePendingWrites(namespace, (writes + newWrite).takeLast(200))
            }
            // Rethrown in every failure case, queued or not, so callers still see the error.
            throw e
        }
    }

    /**
     * Requests the new pairing code with the 401 auto-refresh flag set and decodes the reply with
     * this object's json.
     */
    suspend fun rotatePairingCode(): PairingCodeResponse = json.decodeFromString(PairingCodeResponse.serializer(),
        ApiClient.request("couple/rotate-code", "POST", timeoutSeconds = 30L, autoRefreshOn401 = true).decodeToString())

    suspend fun disableAlarm(id: String) {
        val body = AlarmEnabledBody(false)
        val encoded = ApiClient.json.encodeToString(
            JsonElement.serializer(),
            ApiClient.json.encodeToJsonElement(AlarmEnabledBody.serializer(), body)
        )
        // Disables through queuedWrite, so while offline the change can wait in the queue.
        queuedWrite("alarms/$id", "PATCH", encoded, null)
    }

    suspend fun snoozeAlarm(id: String, minutes: Int) {
        // The snooze length is clamped to 1 to 60 minutes, so 0 or -5 becomes 1 and 90 becomes 60,
        // added to the current local time.
        val until = LocalDateTime.now().plusMinutes(minutes.toLong().coerceIn(1L, 60L))
        // The local end time is stored as a UTC instant string.
        val body = AlarmSnoozeBody(toIsoInstant(until))
        val bodyStr = ApiClient.json.encodeToString(
            JsonElement.serializer(),
            ApiClient.json.encodeToJsonElement(AlarmSnoozeBody.serializer(), body)
        )
        queuedWrite("alarms/$id", "PATCH", bodyStr, null)
    }

    /** Uploads JPEG avatar bytes and queues a couple profile patch with the new object key. */
    suspend fun uploadAvatar(replace: Boolean, bytes: ByteArray): String {
        // No file name is given, so the object key comes from the presign reply and is returned
        // after commit.
        val key = uploadFile(bucket = "avatar", path = null, bytes = bytes, mime = "image/jpeg")
        // A fixed idempotency key is passed, separate from the one the nickname patch uses, and
        // goes into buildWriteKey for the queued entry.
        queuedWrite(
            "couple/profile", "PATCH",
            APIClient.json.encodeToString(
                JsonElement.serializer(),
                APIClient.json.encodeToJsonElement(AvatarPatch.serializer(), AvatarPatch(key)),
            ),
            "couple/profile#avatar",
        )
        return key
    }

    /* Couple key */

    /**
     * Claims this couple's key. Returns whether the claim succeeded.
     */
    suspend fun claimCoupleKey(): Boolean {
        // The reply is decoded below, and only its claimed flag is returned.
        val raw = APIClient.instance.request("keys/claim", "POST", null, emptyMap(), timeout = 30, isEncrypted = true)
        val result = withContext(Dispatchers.IO) {
            json.decodeFromString(ClaimKeyResult.serializer(), raw.decodeToString())
        }
        return result.claimed
    }

    /** Upload via presign + direct PUT to the presigned URL + commit. */
    suspend fun uploadFile(bucket: String, path: String? = null, bytes: ByteArray, mime: String): String {
        // 1. Presign
        val presignBody = APIClient.json.encodeToJsonElement(
            PresignBody.serializer(),
            PresignBody(bucket, mime, path, bytes.size),
        )
        // The presign request carries the bucket, content type, optional file name and byte count;
        // the reply gives the upload URL and the object key.
        val presignRaw = APIClient.instance.request("files/presign", "POST", presignBody, emptyMap(), timeout = 30, isEncrypted = true)
        val presign = withContext(Dispatchers.IO) {
            json.decodeFromString(PresignResult.serializer(), presignRaw.decodeToString())
        }
        // 2. Direct upload to the presigned URL, without an auth header.
        val putReq = Request.Builder()
            .url(presign.uploadUrl)
            .put(bytes.toRequestBody(mime.toMediaType()))
            .build()
        // A new OkHttpClient is built for each upload. Any non-2xx status throws upload_failed
        // with that status, and the commit step is never reached.
        withContext(Dispatchers.IO) {
            OkHttpClient().newCall(putReq).execute().use { resp ->
                if (resp.code !in 200..299) {
                    throw ApiException(errorCode = "upload_failed", status = resp.code,
                        rawMessage = "文件上传没成功，请稍后再试")
                }
            }
        }
        // 3. Commit the uploaded object
        val commitBody = APIClient.json.encodeToJsonElement(
            CommitBody.serializer(),
            CommitBody(bucket = bucket, objectKey = presign.objectKey),
        )
        // The object key is returned only after the commit request succeeds.
        APIClient.instance.request("files/commit", "POST", commitBody)
        return presign.objectKey
    }

    /**
     * Uploads this couple's key envelopes. Returns the number of saved entries.
     */
    suspend fun uploadKeyEnvelopes(envelopes: List<AppKeyEnvelope>): Int {
        // Returns the server's saved count, or 0 when the reply has no saved field.
        val body = APIClient.json.encodeToJsonElement(
            UploadEnvelopesBody.serializer(),
            UploadEnvelopesBody(envelopes),
        )
        val raw = APIClient.instance.request(
            "keys/envelopes", "POST", body, emptyMap(), timeout = 30, isEncrypted = true,
        )
        val result = withContext(Dispatchers.IO) {
            json.decodeFromString(UploadEnvelopesResult.serializer(), raw.decodeToString())
        }
        return result.saved
    }

    suspend fun createCouple(anniversary: LocalDate): AppCouple {
        val body = APIClient.json.encodeToJsonElement(
            CreateCoupleBody.serializer(),
            CreateCoupleBody(formatDate(anniversary)),
        )
        // The anniversary is sent as togetherDate in yyyy-MM-dd form.
        val raw = APIClient.instance.request("couple", "POST", body, emptyMap(), timeout = 30, isEncrypted = true)
        return withContext(Dispatchers.IO) {
            json.decodeFromString(AppCouple.serializer(), raw.decodeToString())
        }
    }

    /**
     * Re-uploads the bytes of an existing file under a new migrate path.
     * Returns the new object key.
     */
    suspend fun migrateFile(previousPath: String, bytes: ByteArray, mime: String): String {
        // The bucket is taken from the old path's last segment, so whisper files stay in the
        // whisper bucket.
        val bucket = mediaKind(previousPath)
        // Takes the text after the last dot anywhere in the path, lowercased, or "" when there is
        // no dot.
        val rawExt = previousPath.substringAfterLast('.', "").lowercase()
        val known = listOf("jpg", "jpeg", "png", "webp", "heic", "m4a", "aac", "mp3", "wav")
        // Known extensions are kept and anything else falls back by bucket: "a/whisper-x.WAV"
        // gives wav, "b/pic" gives jpg, and "whisper-x.ogg" gives m4a.
        val ext = if (rawExt in known) rawExt else (if (bucket == "whisper") "m4a" else "jpg")
        // The whisper prefix keeps bucket() mapping the new name to whisper; the photo name starts
        // with migrate-, which bucket() maps to photo.
        val p = "${if (bucket == "whisper") "whisper-migrate-" else "migrate-"}${java.util.UUID.randomUUID()}.$ext"
        return uploadFile(bucket = bucket, path = p, bytes = bytes, mime = mime)
    }

    /**
     * 云同步：与后端之间的数据读写。
     */

    /** 创建分享页，返回分享链接。 */
    suspend fun createSharePage(caseId: String, dto: Map<String, String>): String {
        // caseId is sent as the kind field and dto as a string map payload.
        val body = ApiClient.json.encodeToJsonElement(SharePageInsert.serializer(), SharePageInsert(caseId, dto))
        val resp = ApiClient.request("share-pages", "POST", body, emptyList(), 30L, auth = true)
        val row = withContext(Dispatchers.Default) {
            json.decodeFromString(SharePageRow.serializer(), resp.decodeToString())
        }
        // Returns a fixed share page address with the new row id added as the id query parameter.
        return "https://www.appsite.example/share.html?id=" + row.id
    }

    /** 上传迁移的照片，返回生成的存储 key。 */
    suspend fun uploadMigratedPhoto(key: String, originalBytes: ByteArray): String {
        // The new name's last segment starts with migrate-, so bucket() places it in photo.
        val rk = "$key/migrate-" + UUID.randomUUID().toString() + ".jpg"
        return uploadMedia(rk, originalBytes, null)
    }

    /** 创建微信支付订单。 */
    suspend fun createWxOrder(packageId: String): WxOrderResult {
        val body = ApiClient.json.encodeToJsonElement(WxOrderBody.serializer(), WxOrderBody(packageId))
        // Sends the package id as plan and decodes the trade number and the payment parameters.
        val resp = ApiClient.request("wxpay/orders", "POST", body, emptyList(), 30L, auth = true)
        return withContext(Dispatchers.Default) {
            json.decodeFromString(WxOrderResult.serializer(), resp.decodeToString())
        }
    }

    /**
     * 下载文件：POST `/files/download-url` 取下载 URL，随后直接 GET。
     * 404/410 → object_not_found。
     */
    suspend fun downloadPhotoFile(key: String): ByteArray {
        // The kind comes from the key's last segment, the same rule used when uploading.
        val dlBody = ApiClient.json.encodeToJsonElement(DownloadURLBody.serializer(), DownloadURLBody(mediaKind(key), key))
        val dlResp = ApiClient.request("files/download-url", "POST", dlBody, emptyList(), 30L, auth = true)
        val urlRow = withContext(Dispatchers.Default) {
            json.decodeFromString(DownloadURLRow.serializer(), dlResp.decodeToString())
        }
        val req = Request.Builder().url(urlRow.url).build()
        // 下载 URL 不经 ApiClient，直接 GET，并单独判 404/410
        return withContext(Dispatchers.IO) {
            // A 2xx reply returns the body bytes, a missing body returns an empty array, 404 or
            // 410 throw object_not_found, and any other status throws SERVER_ERROR.
            OkHttpClient().newCall(req).execute().use { resp ->
                when {
                    resp.code in 200..299 -> resp.body?.bytes() ?: ByteArray(0)
                    resp.code == 404 || resp.code == 410 -> throw ApiException("object_not_found", resp.code, "对象不存在")
                    else -> throw ServerBusyException.SERVER_ERROR
                }
            }
        }
    }

    /** 分页拉取全部警报；有本地缓存时直接返回缓存。 */
    suspend fun fetchAlarms(): List<AlarmRow> {
        // A cached list that fails to decode is ignored, and the alarms are then paged from the
        // network.
        val cached = readCachedData("alarms")
        if (cached != null) {
            try { return json.decodeFromString(ListSerializer(AlarmRow.serializer()), cached) } catch (_: Throwable) {}
        }
        val all = ArrayList<AlarmRow>()
        var offset = 0
        while (true) {
            val query = listOf("limit" to "1000", "offset" to offset.toString())
            val resp = ApiClient.request("alarms", "GET", null, query, 30L, auth = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(AlarmRow.serializer()), resp.decodeToString())
            }
            all.addAll(page)
            // A page with fewer than 1000 rows ends the loop, as in paged.
            if (page.size < 1000) break
            offset += 1000
        }
        return all
    }

    /** A bucket-list item of the couple (table couple_events). */
    @Serializable
    data class CoupleEventRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val emoji: String = "",
        @SerialName("is_done") val isDone: Boolean = false,
        @SerialName("done_at") val doneAt: String? = null,
        @SerialName("done_by") val doneBy: String? = null,
    )

    suspend fun fetchAnniversaries(): List<AnniversaryRow> = paged("anniversaries", AnniversaryRow.serializer())

    /**
     * The domain name is events; SnapshotStore maps it to the couple_events table when reading the
     * cache.
     */
    suspend fun fetchBucket(): List<CoupleEventRow> = paged("events", CoupleEventRow.serializer())

    suspend fun fetchCheckins(): List<CheckinRow> = paged("checkins", CheckinRow.serializer())

    /**
     * The cache is read only when userId is the current user; for any other user the couple is
     * fetched from the network.
     */
    suspend fun fetchCoupleForUser(userId: String): CoupleRow? {
        return try {
            // Check cache
            val cached = if (currentUserId == userId) readCachedData("couples") else null
            if (cached != null) {
                try {
                    val rows = cache.decodeFromString(ListSerializer(CoupleRow.serializer()), cached)
                    // The cached table is a list; its first row is returned, or null when the list
                    // is empty.
                    return rows.firstOrNull()
                } catch (e: Throwable) {
                    // Unreadable cache: fall back to the network
                }
            }

            // The network reply is a single object, not a list.
            val bytes = ApiClient.request("couple", "GET", null, emptyList(), 30L, auth = true)
            withContext(Dispatchers.Default) {
                cache.decodeFromString(CoupleRow.serializer(), bytes.decodeToString())
            }
        } catch (e: ApiException) {
            // A missing couple record is reported as 404
            if (e.status == 404) null else throw e
        }
    }

    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField val instance = SyncService

    /**
     * Used as both the request limit and the end-of-data test by fetchDiaries and
     * fetchInteractions.
     */
    private const val PAGE_LIMIT = 1000
    private const val SYNC_TIMEOUT_SECONDS = 30L
    /**
     * This value is both the snapshot domain and the request path.
     */
    private const val DIARIES_CACHE_KEY = "diaries"
    private const val INTERACTIONS_CACHE_KEY = "interactions"
    private const val KEY_STATE_PATH = "keys/state"
    private const val NOTIFICATION_PREFS_PATH = "notification-prefs"
    /**
     * Configured the same as json and used by the diary, interaction, key-state, preference,
     * couple and time-capsule decoders.
     */
    private val cache: Json = Json { ignoreUnknownKeys = true }

    suspend fun fetchDiaries(): List<DiaryRow> {
        // A cached copy is used when it decodes; otherwise the API is paged through.
        readCachedData(DIARIES_CACHE_KEY)?.let { raw ->
            runCatching {
                // A cached copy that fails to decode falls through to the network loop below.
                return cache.decodeFromString(ListSerializer(DiaryRow.serializer()), raw)
            }
        }

        val diaries = mutableListOf<DiaryRow>()
        var offset = 0
        while (true) {
            val query = listOf(
                "limit" to PAGE_LIMIT.toString(),
                "offset" to offset.toString(),
            )
            // String(body) decodes the bytes as UTF-8 on Android.
            val body = ApiClient.send(
                path = DIARIES_CACHE_KEY,
                method = "GET",
                body = null,
                query = query,
                timeoutSeconds = SYNC_TIMEOUT_SECONDS,
                authenticated = true,
            )
            val page = withContext(Dispatchers.Default) {
                cache.decodeFromString(
                    ListSerializer(DiaryRow.serializer()),
                    String(body),
                )
            }
            diaries += page
            // The loop ends on a page shorter than PAGE_LIMIT, so 1000 diaries take two requests.
            if (page.size < PAGE_LIMIT) break
            offset += PAGE_LIMIT
        }
        return diaries
    }

    suspend fun fetchInteractions(): List<InteractionRow> {
        // A cached copy is used when it decodes; otherwise the API is paged through.
        readCachedData(INTERACTIONS_CACHE_KEY)?.let { raw ->
            runCatching {
                return cache.decodeFromString(ListSerializer(InteractionRow.serializer()), raw)
            }
        }

        val interactions = mutableListOf<InteractionRow>()
        var offset = 0
        while (true) {
            val query = listOf(
                "limit" to PAGE_LIMIT.toString(),
                "offset" to offset.toString(),
            )
            val body = ApiClient.send(
                path = INTERACTIONS_CACHE_KEY,
                method = "GET",
                body = null,
                query = query,
                timeoutSeconds = SYNC_TIMEOUT_SECONDS,
                authenticated = true,
            )
            val page = withContext(Dispatchers.Default) {
                cache.decodeFromString(
                    ListSerializer(InteractionRow.serializer()),
                    String(body),
                )
            }
            interactions += page
            // The loop ends on a page shorter than PAGE_LIMIT, so 1000 interactions take two
            // requests.
            if (page.size < PAGE_LIMIT) break
            offset += PAGE_LIMIT
        }
        return interactions
    }

    /**
     * One page only, with no cache lookup; the caller chooses limit and offset.
     */
    suspend fun fetchInteractionsPage(limit: Int, offset: Int): List<InteractionRow> {
        val query = listOf(
            "limit" to limit.toString(),
            "offset" to offset.toString(),
        )
        val body = ApiClient.send(
            path = INTERACTIONS_CACHE_KEY,
            method = "GET",
            body = null,
            query = query,
            timeoutSeconds = SYNC_TIMEOUT_SECONDS,
            authenticated = true,
        )
        return withContext(Dispatchers.Default) {
            cache.decodeFromString(
                ListSerializer(InteractionRow.serializer()),
                String(body),
            )
        }
    }

    /**
     * One request; fields missing from the reply take KeyState's defaults.
     */
    suspend fun fetchKeyState(): KeyStateResponse {
        val body = ApiClient.send(
            path = KEY_STATE_PATH,
            method = "GET",
            body = null,
            query = emptyList(),
            timeoutSeconds = SYNC_TIMEOUT_SECONDS,
            authenticated = true,
        )
        return withContext(Dispatchers.Default) {
            cache.decodeFromString(
                KeyStateResponse.serializer(),
                String(body),
            )
        }
    }

    suspend fun fetchNotificationPrefs(): Boolean? {
        val body = ApiClient.send(
            path = NOTIFICATION_PREFS_PATH,
            method = "GET",
            body = null,
            query = emptyList(),
            timeoutSeconds = SYNC_TIMEOUT_SECONDS,
            authenticated = true,
        )
        val prefs = withContext(Dispatchers.Default) {
            cache.decodeFromString(
                NotificationPrefRow.serializer(),
                String(body),
            )
        }
        // When whisper_preview is absent or null, null is returned and the local preference is
        // left as it was.
        val whisperPreview = prefs.whisperPreview ?: return null
        val editor = AppPreferences.prefs().edit()
        editor.putBoolean("notification.whisperPreview", whisperPreview)
        // apply writes the preference to disk in the background; the value is returned at once.
        editor.apply()
        return whisperPreview
    }

    // ══════════════════════════════════════════════════════════
    // 拉取方法 (循环分页)
    // ══════════════════════════════════════════════════════════

    /** 拉取经期记录 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchPeriods(): List<PeriodRecordRow> {
        val module = "period-records"
        readCachedData(module)?.let {
            // Decodes through the reified overload, which uses the row's generated serializer.
            runCatching { return json.decodeFromString<List<PeriodRecordRow>>(it) }
        }
        val rows = ArrayList<PeriodRecordRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<PeriodRecordRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /** 拉取照片 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchPhotos(): List<PhotoRow> {
        val module = "photos"
        readCachedData(module)?.let {
            // A cached copy that fails to decode is ignored, and the photos are paged from the
            // network.
            runCatching { return json.decodeFromString<List<PhotoRow>>(it) }
        }
        val rows = ArrayList<PhotoRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<PhotoRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /** 拉取答题记录 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchQuizAnswers(): List<QuizAnswerRow> {
        val module = "quiz-answers"
        readCachedData(module)?.let {
            // A cached copy that fails to decode is ignored, and the answers are paged from the
            // network.
            runCatching { return json.decodeFromString<List<QuizAnswerRow>>(it) }
        }
        val rows = ArrayList<QuizAnswerRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<QuizAnswerRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /** 拉取储蓄目标 (GET, 先读本地缓存, 再按 limit/offset 分页) */
    suspend fun fetchSavingsGoals(): List<SavingsGoalRow> {
        val module = "savings-goals"
        readCachedData(module)?.let {
            // A cached copy that fails to decode is ignored, and the goals are paged from the
            // network.
            runCatching { return json.decodeFromString<List<SavingsGoalRow>>(it) }
        }
        val rows = ArrayList<SavingsGoalRow>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val query = listOf("limit" to pageSize.toString(), "offset" to offset.toString())
            val responseBytes = APIClient.request(module, "GET", null, query, 30L, authenticated = true)
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString<List<SavingsGoalRow>>(responseBytes.decodeToString())
            }
            rows += page
            // 不足一页即已到末尾
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /**
     * Body of disableAlarm; is_enabled is always false there.
     */
    @Serializable
    data class AlarmEnabledBody(@SerialName("is_enabled") val isEnabled: Boolean)

    /**
     * Body of ackAlarm; acked_at holds a UTC instant string.
     */
    @Serializable
    data class AlarmAckBody(@SerialName("acked_at") val ackedAt: String)

    /**
     * Every field has a default, so alarm rows that lack fields still decode, with enabled, daily
     * repeat and a 10-minute snooze.
     */
    @Serializable
    data class AlarmRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val time: String = "",
        val message: String = "",
        @SerialName("is_enabled") val isEnabled: Boolean = true,
        @SerialName("repeat_rule") val repeatRule: String = "daily",
        @SerialName("once_date") val onceDate: String? = null,
        val ringtone: String = "chime",
        val category: String = "other",
        val target: String = "both",
        @SerialName("snooze_minutes") val snoozeMinutes: Int = 10,
        val greet: Boolean = false,
        @SerialName("author_id") val authorID: String? = null,
        @SerialName("acked_by") val ackedBy: String? = null,
        @SerialName("acked_at") val ackedAt: String? = null
    )

    @kotlinx.serialization.Serializable
    internal data class BadgeBody(val count: Int)

    @kotlinx.serialization.Serializable
    internal data class BirthYearPatch(
        val birthYear: Int,
    )

    @kotlinx.serialization.Serializable
    internal data class AvatarPatch(val avatar: String)

    // ── 纪念日 ─────────────────────────────────────────────────────────────

    @kotlinx.serialization.Serializable
    data class AnniversaryRow(
        val id: String = "",
        @kotlinx.serialization.SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val date: String = "",
    )

    // SyncService —— 双人云端同步

    @Serializable
    private data class ClaimKeyResult(val claimed: Boolean)

    /**
     * Request body with a title and an emoji.
     */
    @Serializable
    data class BucketFieldsPatch(val title: String, val emoji: String)

    @Serializable
    data class BirthdayPatch(val birthday: String)

    /**
     * Used both by postCheckin and to decode fetched check-ins; date is yyyy-MM-dd.
     */
    @Serializable
    data class CheckinRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("user_id") val userID: String = "",
        val date: String = "",
    )

    /**
     * Decoded from both the couple endpoint and the cached couples table; only the id, code, user
     * and date fields have non-null defaults.
     */
    @Serializable
    data class CoupleRow(
        val id: String = "",
        @SerialName("pairing_code") val pairingCode: String = "",
        @SerialName("pairing_code_created_at") val pairingCodeCreatedAt: String? = null,
        @SerialName("user1_id") val user1ID: String = "",
        @SerialName("user2_id") val user2ID: String? = null,
        @SerialName("together_date") val togetherDate: String = "",
        @SerialName("e2e_seed") val e2eSeed: String = "",
        @SerialName("member_owner") val memberOwnerID: String? = null,
        @SerialName("member_until") val memberUntil: String? = null,
        @SerialName("user1_avatar") val user1Avatar: String? = null,
        @SerialName("user2_avatar") val user2Avatar: String? = null,
        @SerialName("user1_nickname") val user1Nickname: String? = null,
        @SerialName("user2_nickname") val user2Nickname: String? = null,
        @SerialName("user1_gender") val user1Gender: String? = null,
        @SerialName("user2_gender") val user2Gender: String? = null,
        @SerialName("user1_birth_year") val user1BirthYear: Int? = null,
        @SerialName("user2_birth_year") val user2BirthYear: Int? = null,
        @SerialName("user1_birthday") val user1Birthday: String? = null,
        @SerialName("user2_birthday") val user2Birthday: String? = null,
        @SerialName("user1_hearts") val user1Hearts: Int = 0,
        @SerialName("user2_hearts") val user2Hearts: Int = 0
    )

    /** 请求 / DTO 结构 */
    @Serializable
    private data class DeleteFileBody(val kind: String, val objectKey: String)

    /**
     * Request body carrying a single code field.
     */
    @Serializable
    data class DeleteAccountBody(val code: String)

    @Serializable
    private data class CreateCoupleBody(val togetherDate: String)

    @Serializable data class KeyDevice(val userId: String = "", val deviceId: String = "", val publicKey: String = "")
    @Serializable data class KeyEnvelope(val recipientUserId: String, val recipientDeviceId: String, val wrappedKey: String)
    /**
     * Body of joinCouple, carrying the invite code as code.
     */
    @Serializable private data class JoinCoupleBody(val code: String)

    /**
     * Every KeyState field has a default, so decoding tolerates absent fields.
     */
    // V4 key 状态
    @Serializable
    data class KeyState(
        val coupleId: String? = null,
        val devices: List<KeyDevice> = emptyList(),
        val myEnvelope: String? = null,
        val envelopedDevices: List<EnvelopedDevice> = emptyList(),
        val fingerprint: String? = null,
        val v4Ready: Boolean = false,
        val escrowPublicKey: String? = null,
        val hasEscrow: Boolean = false,
    )

    /**
     * Body of one markInteractionsRead request, with at most 200 ids.
     */
    @Serializable
    data class MarkReadIdsBody(val ids: List<String>)

    /**
     * Cloud-sync user APIs. Requests carry the headers from ApiClient.
     */

    @Serializable data class NicknamePatch(val nickname: String)
    /**
     * Sent by updateNotificationPrefs with the key spelled whisperPreview.
     */
    @Serializable private data class NotifPrefBody(@SerialName("whisperPreview") val whisperPreview: Boolean)

    /** PATCH couple/profile  Body: { nickname } (queued) */
    suspend fun updateNickname(nickname: String) {
        // Encoded with this object's json; the fixed idempotency key differs from the avatar one.
        queuedWrite("couple/profile", "PATCH", json.encodeToString(NicknamePatch.serializer(), NicknamePatch(nickname)), "couple/profile#nickname")
    }

    /** The profile row is the caller's own, so the couple id only marks that a couple exists. */
    suspend fun updateNickname(coupleId: String, nickname: String) = updateNickname(nickname)

    /** GET notification-prefs → { whisper_preview: bool? }
     *  请求失败或没有值时返回 null。 */
    suspend fun getWhisperPreview(): Boolean? {
        // Any exception is turned into null, so a failed request looks the same to callers as an
        // unset preference.
        return try {
            fetchNotificationPrefs()
        } catch (e: Exception) {
            null
        }
    }

    /** PUT notification-prefs  把"耳语内容在邮件里是否可见"写回云端。 */
    suspend fun updateWhisperPreview(whisperPreview: Boolean) {
        // Goes straight to the PUT request with no queueing, so a failure propagates.
        updateNotificationPrefs(whisperPreview)
    }

    // Server row of the notification preferences; the field arrives as whisper_preview.
    @Serializable
    data class NotificationPrefRow(@SerialName("whisper_preview") val whisperPreview: Boolean? = null)

    /**
     * crypto_version and bytes are nullable, so rows without them still decode.
     */
    @Serializable data class PhotoRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("author_id") val authorID: String? = null,
        val caption: String = "",
        @SerialName("file_path") val filePath: String = "",
        @SerialName("created_at") val createdAt: String = "",
        val bytes: Int? = null,
        @SerialName("crypto_version") val cryptoVersion: Int? = null,
    )

    /** Request body asking for a presigned upload. */
    @Serializable private data class PresignBody(
        val kind: String,
        val contentType: String,
        val filename: String? = null,
        val sizeBytes: Int? = null,
    )

    /**
     * Amounts decode as Double; missing values default to 0.0.
     */
    @Serializable
    data class SavingsGoalRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val target: Double = 0.0,
        val saved: Double = 0.0,
        @SerialName("updated_by") val updatedBy: String? = null,
    )

    @Serializable
    data class RegisterDeviceKeyBody(
        val publicKey: String,
        val v4Capable: Boolean = true,
    )

    /**
     * goal_id links a record to a SavingsGoalRow id.
     */
    @Serializable
    data class SavingsRecordRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("goal_id") val goalID: String = "",
        @SerialName("user_id") val userID: String? = null,
        val amount: Double = 0.0,
        @SerialName("created_at") val createdAt: String = "",
    )

    /**
     * date and remind_before stay strings here; parsing is left to the caller.
     */
    @Serializable
    data class ScheduleRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        val title: String = "",
        val date: String = "",
        val category: String = "",
        val note: String = "",
        @SerialName("updated_by") val updatedBy: String? = null,
        @SerialName("remind_before") val remindBefore: String? = null,
    )

    /**
     * Body of createSharePage.
     */
    @Serializable
    data class SharePageInsert(val kind: String, val payload: Map<String, String>)

    @Serializable
    private data class SharePageRow(val id: String)

    /**
     * Shape of the share page list reply; a reply without items fails to decode.
     */
    @Serializable
    data class SharePageList(val items: List<SharePageItem>)

    /**
     * Errors this object reports to callers in place of transport errors.
     */
    sealed class SyncError : Exception() {
        object NotConfigured : SyncError()
        /** A delete was rejected or failed; [retryable] tells whether it may be tried again. */
        data class DeleteFailed(val reason: String, val retryable: Boolean) : SyncError()
        // Thrown by joinCouple with the server message or its fallback text.
        data class JoinFailed(val reason: String) : SyncError()
    }

    /**
     * Latest-snapshot cache keyed by table name, tagged with the owning user
     * and the generation it was installed for.
     */
    object SnapshotStore {
        /**
         * Replaced as a whole map, never changed in place, so a reader sees either the old tables
         * or the new ones.
         */
        @Volatile private var tables: Map<String, String> = emptyMap()
        @Volatile var ownerUserID: String? = null
            private set
        /**
         * -1 matches the starting value of cachedApiVersion.
         */
        @Volatile var generation: Int = -1
            private set

        // Maps a domain to its table; unlisted domains swap '-' for '_'.
        private fun tableFor(domain: String): String = when (domain) {
            "events" -> "couple_events"
            "quiz-answers" -> "quiz_answers"
            "period-records" -> "period_records"
            "time-capsules" -> "time_capsules"
            "savings-goals" -> "savings_goals"
            "savings-records" -> "savings_records"
            else -> domain.replace('-', '_')
        }

        /**
         * Called by prefetchSnapshot after the owner and generation checks; the three fields are
         * assigned one after another.
         */
        fun install(next: Map<String, String>, ownerUserID: String?, generation: Int) {
            tables = next
            this.ownerUserID = ownerUserID
            this.generation = generation
        }

        /**
         * Example: period-records is read from period_records, events from couple_events, and
         * photos from photos.
         */
        fun dataFor(domain: String): String? = tables[tableFor(domain)]

        /**
         * Restores the starting values; because the owner is null, readCachedData misses until the
         * next install.
         */
        fun clear() {
            tables = emptyMap()
            ownerUserID = null
            generation = -1
        }
    }

    @Serializable
    data class WhisperArchivePatch(
        @SerialName("archived_at")
        val archivedAt: String?,
    )

    /**
     * Decoded by fetchWhisperPresence; seen_at stays a string.
     */
    @Serializable
    data class WhisperPresenceRow(
        @SerialName("couple_id")
        val coupleID: String = "",
        @SerialName("user_id")
        val userID: String = "",
        @SerialName("seen_at")
        val seenAt: String = "",
    )

    @Serializable
    private data class WxOrderBody(
        val plan: String,
    )

    /**
     * A missing saved field decodes as 0, which uploadKeyEnvelopes then returns.
     */
    @Serializable
    data class UploadEnvelopesResult(
        val saved: Int = 0,
    )


    // ── 微信支付相关数据模型 ──

    @Serializable
    data class WxOrderStatus(
        @SerialName("status") val status: String = "",
        @SerialName("plan") val plan: String = "",
        @SerialName("member_until") val memberUntil: String? = null
    )

    /**
     * A reply without pay_params decodes to empty strings rather than failing.
     */
    @Serializable
    data class WxOrderResult(
        @SerialName("out_trade_no") val outTradeNo: String = "",
        @SerialName("pay_params") val payParams: WxPayParams = WxPayParams()
    )

    /** 微信支付调起参数；"package" 是 Kotlin 关键字，故字段改名并用 SerialName 对应。 */
    @kotlinx.serialization.Serializable
    data class WxPayParams(
        val appid: String = "",
        val partnerid: String = "",
        val prepayid: String = "",
        @kotlinx.serialization.SerialName("package") val packageValue: String = "",
        val noncestr: String = "",
        val timestamp: String = "",
        val sign: String = "",
    )

    /**
     * The fixed serial name keeps the serializer's name the same however the class is referred to.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.updateTimeCapsule.ContentPatch")
    data class ContentPatch(val content: String)

    /**
     * Body of updatePhotoFile; the file path and crypto_version go out under snake_case keys.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.updatePhotoFile.Patch")
    data class Patch(
        @SerialName("file_path") val filePath: String,
        @SerialName("crypto_version") val cryptoVersion: Int,
    )

    // Decodes a response body; any decode failure is logged and reported as a server error.
    private fun <T> decodeOrFail(data: ByteArray, path: String, serializer: KSerializer<T>): T {
        // Serialization errors and IllegalArgumentException are both logged with the path and
        // turned into SERVER_ERROR; other exceptions pass through.
        return try {
            APIClient.json.decodeFromString(serializer, data.decodeToString())
        } catch (e: SerializationException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        } catch (e: IllegalArgumentException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        }
    }

    /**
     * Same as decodeOrFail, with the arguments in a different order.
     */
    private fun <T> decodeData(data: ByteArray, serializer: KSerializer<T>, path: String): T = decodeOrFail(data, path, serializer)

    /**
     * Decodes a JSON array of rows through decodeOrFail.
     */
    private fun <T> decodeVercelList(data: ByteArray, serializer: KSerializer<T>, path: String): List<T> =
        decodeOrFail(data, path, ListSerializer(serializer))

    private inline fun <reified T> pagedBody(data: ByteArray, path: String): T {
        return try {
            APIClient.json.decodeFromString<T>(data.decodeToString())
        } catch (e: SerializationException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        } catch (e: IllegalArgumentException) {
            Log.w("Zhaomu", "[API] 解码 $path 失败", e)
            throw ServerBusyException.SERVER_ERROR
        }
    }

    @Serializable
    data class HealthResult(
        val status: String = "",
    )

    @Serializable
    data class MessageResult(
        val message: String = "ok",
    )

    @Serializable
    data class UploadEnvelopeRequest(
        val recipientUserId: String,
        val ciphertext: String,
        val nonce: String,
        val encapsulatedKey: String,
        val keyVersion: Int = 1,
        val lockTime: String? = null,
    )
    @Serializable
    data class UploadBlobPresignRequest(
        val contentType: String,
        val contentLength: Long,
        val sha256: String? = null,
        val retentionDays: Int? = null,
    )
    /**
     * Uses the fixed path label in the log line, not the order id.
     */
    suspend fun wxOrderStatus(orderId: String): WxOrderStatus = decodeOrFail(APIClient.request(path = "wxpay/orders/$orderId"), "wxpay/orders", WxOrderStatus.serializer())

    /**
     * Both fields lack defaults, so a reply missing either fails to decode.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.PresignResult")
    data class PresignResult(
        val uploadUrl: String,
        val objectKey: String
    )

    /**
     * Body of snoozeAlarm; snoozed_until is a UTC instant string.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.AlarmSnoozeBody")
    data class AlarmSnoozeBody(
        @SerialName("snoozed_until") val snoozedUntil: String,
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.AlarmWriteBody")
    data class AlarmWriteBody(
        val id: String,
        @SerialName("couple_id") val coupleID: String,
        val time: String,
        val message: String,
        @SerialName("is_enabled") val isEnabled: Boolean,
        @SerialName("repeat_rule") val repeatRule: String,
        @SerialName("once_date") val onceDate: String? = null,
        val ringtone: String = "chime",
        val category: String = "other",
        val target: String = "partner",
        @SerialName("snooze_minutes") val snoozeMinutes: Int = 10,
        val greet: Boolean = false,
    )

    // Serial name as declared inside SyncService
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.DiaryRow")
    data class DiaryRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("author_id") val authorID: String? = null,
        val mood: String = "",
        val content: String = "",
        @SerialName("created_at") val createdAt: String = "",
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.EnvelopedDevice")
    data class EnvelopedDevice(
        val userId: String = "",
        val deviceId: String = "",
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.EscrowBody")
    data class EscrowBody(
        val wrappedKey: String,
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.FingerprintBody")
    data class FingerprintBody(
        val fingerprint: String,
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.GenderPatch")
    data class GenderPatch(val gender: String)

    /**
     * Used both to post interactions and to decode fetched ones; optional media and crypto fields
     * are nullable.
     */
    @Serializable
    data class InteractionRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("sender_id") val senderID: String? = null,
        val kind: String = "",
        val content: String = "",
        @SerialName("created_at") val createdAt: String = "",
        @SerialName("is_read") val isRead: Boolean = false,
        @SerialName("photo_path") val photoPath: String? = null,
        @SerialName("reply_to_id") val replyToId: String? = null,
        @SerialName("burn_after_read") val burnAfterRead: Boolean? = null,
        @SerialName("audio_path") val audioPath: String? = null,
        @SerialName("audio_seconds") val audioSeconds: Double? = null,
        val bytes: Int? = null,
        @SerialName("crypto_version") val cryptoVersion: Int? = null,
        @SerialName("archived_at") val archivedAt: String? = null,
        @SerialName("charge_ms") val chargeMs: Int? = null,
    )

    /**
     * Period record row exchanged during sync; serialized with snake_case keys.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.PeriodRecordRow")
    data class PeriodRecordRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("start_date") val startDate: String = "",
        val duration: Int = 0,
        @SerialName("cycle_length") val cycleLength: Int = 0,
        @SerialName("end_date") val endDate: String? = null,
        @SerialName("updated_by") val updatedBy: String? = null
    )

    /**
     * Body of registerPushToken.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.PushTokenBody")
    data class PushTokenBody(
        val token: String,
        val platform: String
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.QuizAnswerRow")
    data class QuizAnswerRow(
        val id: String = "",
        @SerialName("couple_id")
        val coupleID: String = "",
        @SerialName("user_id")
        val userID: String = "",
        @SerialName("question_date")
        val questionDate: String = "",
        val question: String = "",
        val answer: String = ""
    )

    /**
     * unlock_date stays a string here; parsing it is left to the caller.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.TimeCapsuleRow")
    data class TimeCapsuleRow(
        val id: String = "",
        @SerialName("couple_id") val coupleID: String = "",
        @SerialName("author_id") val authorID: String? = null,
        val content: String = "",
        @SerialName("unlock_date") val unlockDate: String = "",
        @SerialName("created_at") val createdAt: String = ""
    )

    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.TogetherDatePatch")
    internal data class TogetherDatePatch(val togetherDate: String)

    /**
     * Body of uploadKeyEnvelopes.
     */
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.UploadEnvelopesBody")
    internal data class UploadEnvelopesBody(val envelopes: List<KeyEnvelope>)

    // Serial name as declared inside SyncService
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.DownloadURLBody")
    internal data class DownloadURLBody(val kind: String, val objectKey: String)

    // Serial name as declared inside SyncService
    @Serializable
    @SerialName("com.lordalor.app.data.SyncService.DownloadURLRow")
    internal data class DownloadURLRow(val url: String)
}
