package com.lordalor.app.data

import android.util.Base64
import android.util.Log
import app.AppContextHolder
import crypto.LocalCipher
import java.time.LocalDateTime
import java.util.LinkedHashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import session.AccountSession

object SyncService {
    @Volatile
    var currentUserId: String? = null

    val json = Json { ignoreUnknownKeys = true }

    @Volatile
    var cachedApiVersion: Int = -1

    suspend fun ackAlarm(id: String) {
        // The ack time is taken when this is called, so a queued retry sends that same time rather
        // than the time of the resend.
        val body = AlarmAckBody(toIsoInstant(LocalDateTime.now()))
        val bodyStr = ApiClient.json.encodeToString(
            JsonElement.serializer(),
            ApiClient.json.encodeToJsonElement(AlarmAckBody.serializer(), body)
        )
        queuedWrite("alarms/$id", "PATCH", bodyStr, null)
    }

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
        // Patch is a local class, and its field name file_path becomes the JSON key.
        @Serializable
        data class Patch(val file_path: String)

        val body = Patch(filePathOrQuery)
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
        @Serializable
        data class ContentPatch(val content: String)

        val body = ContentPatch(content)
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
        val targetCq = cachedApiVersion
        // 跨批聚合累积器：每批返回的 changes 合入后返回；下一批用上个返回的 cursor 显式翻页。
        // 用 LinkedHashMap + MutableList 保证顺序稳定。
        var cursor: String? = null
        var round = 0
        val acc = LinkedHashMap<String, MutableList<JsonElement>>()
        var complete = false
        // round only advances when a cursor is followed, so at most five requests are made, and a
        // fifth full page leaves complete false.
        while (round < 5) {
            val params = buildList<Pair<String, String>> {
                add("limit" to "1000")
                val since = cursor
                if (since != null) add("since" to since)
            }
            val parsedJson = runCatching {
                val data = ApiClient.requestBytes("sync", params = params)
                json.parseToJsonElement(data.decodeToString()) as? JsonObject
            }.getOrNull()
            // A failed request, a body that is not an object, or a missing changes object clears
            // the snapshot and discards the pages already gathered.
            val changes = parsedJson?.get("changes") as? JsonObject
            if (changes == null) {
                SnapshotStore.clear()
                return
            }
            // 此页是否有任一表贡献了未删除的行
            var maxImelda = false
            for ((table, rowsJson) in changes) {
                val arr = rowsJson as? JsonArray ?: continue
                val alive = arr.filter { row ->
                    val obj = row as? JsonObject
                    // A row counts as alive when deleted_at is absent or JSON null. Any other
                    // value drops the row.
                    obj != null && (obj["deleted_at"] == null || obj["deleted_at"] is JsonNull)
                }
                if (alive.isNotEmpty()) {
                    acc.getOrPut(table) { mutableListOf() }.addAll(alive)
                    maxImelda = true
                }
            }
            // 有表正好打满 1000 行时，该表可能还有剩余行，用 cursor 继续翻页。
            if (changes.values.any { (it as? JsonArray)?.size == 1000 }) {
                val nextCursor = (parsedJson?.get("cursor") as? JsonPrimitive)?.content
                // 用同一个 since 重拉会落进死循环，主动断开。
                if (maxImelda && nextCursor != null && nextCursor != cursor) {
                    cursor = nextCursor
                    round++
                    continue
                }
            }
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
            // Each table's alive rows become one JSON array string, kept in server order across
            // pages.
            val snapshot = acc.mapValues { (_, rows) -> JsonArray(rows).toString() }
            SnapshotStore.install(
                rows = snapshot, userId = targetUid, cq = targetCq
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
        // The namespace is read before the request, so a queued retry is stored under the account
        // that issued it even if the session switches during the call.
        val namespace = AccountSession.namespace
        try {
            ApiClient.requestBytes(path, method, bodyJson = bodyJson)
            PendingWriteQueue.removeWritesMatching(
                path,
                method,
                bodyJson,
                idempotencyKey,
                namespace
            )
        } catch (e: Exception) {
            // Other ApiException statuses, such as 400 or 404, are rethrown without being queued.
            val shouldQueue = when (e) {
                is RequestException -> true
                is ServerBusyException -> true
                // LocalModeException is matched by equality, not by type, so this branch covers
                // that single instance.
                LocalModeException -> true
                is ApiException -> e.status == 401 || e.status == 408 || e.status == 429 || e.status >= 500
                else -> false
            }
            // Locking on PendingWriteQueue keeps load, filter and save as one step, so two failing
            // writes cannot both load the same list and drop each other's entry.
            synchronized(PendingWriteQueue) {
                if (!shouldQueue || !AppContextHolder.isOfflineEnabled()) return@synchronized
                val key = PendingWriteQueue.buildWriteKey(path, method, bodyJson, idempotencyKey)
                val plaintext = bodyJson.toByteArray(Charsets.UTF_8)
                val encrypted = LocalCipher.encrypt(plaintext) ?: run {
                    // 加密失败时 fail-closed：绝不降级成明文落盘，直接丢弃本条写入。
                    Log.w("Zhaomu", "[同步] 离线写入加密失败，已放弃入队（不落明文）", null)
                    return@synchronized
                }
                val writes = PendingWriteQueue.loadPendingWrites(namespace).toMutableList()
                // 加密写入新版本前先去掉旧行：key 不为空的按 key 精确覆写，
                // key 为空的按 (path, method) 覆写。
                writes.removeAll {
                    if (it.key.isNotEmpty()) it.key == key else it.path == path && it.method == method
                }
                val keyBase64 = Base64.encodeToString(encrypted, Base64.NO_WRAP)
                val newWrite = PendingWrite(
                    path = path, method = method, encryptedBase64 = keyBase64,
                    ts = System.currentTimeMillis(), key = key
                )
                // 队列只保留最新的 200 条
                PendingWriteQueue.savePendingWrites(namespace, (writes + newWrite).takeLast(200))
            }
            // The original exception always reaches the caller, whether or not the write was
            // queued.
            throw e
        }
    }

    suspend fun rotatePairingCode(): PairingCodeResponse =
        ApiClient.request("couple/rotate-code", "POST", timeoutSeconds = 30L, autoRefreshOn401 = true)

    suspend fun disableAlarm(id: String) {
        val body = AlarmEnabledBody(false)
        val encoded = ApiClient.json.encodeToString(
            JsonElement.serializer(),
            ApiClient.json.encodeToJsonElement(AlarmEnabledBody.serializer(), body)
        )
        queuedWrite("alarms/$id", "PATCH", encoded, null)
    }

    suspend fun snoozeAlarm(id: String, minutes: Int) {
        // Minutes are clamped to 1..60, so 0 becomes 1 and 90 becomes 60.
        val until = LocalDateTime.now().plusMinutes(minutes.toLong().coerceIn(1L, 60L))
        val body = AlarmSnoozeBody(toIsoInstant(until))
        val bodyStr = ApiClient.json.encodeToString(
            JsonElement.serializer(),
            ApiClient.json.encodeToJsonElement(AlarmSnoozeBody.serializer(), body)
        )
        queuedWrite("alarms/$id", "PATCH", bodyStr, null)
    }
}
