package com.lordalor.app.data

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object SyncService {
    private val dateFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    val json = Json { ignoreUnknownKeys = true }

    /** Snapshot generation that cached reads must match. */
    @Volatile
    var cachedApiVersion: Int = -1

    /** Returns the snapshot body for [name] only when it was stored for the
     *  current user and the current generation; null otherwise, so the caller
     *  falls through to a fresh network read. */
    fun readCachedData(name: String): String? {
        // With no signed-in user, every cached read is refused.
        val owner = currentUserId ?: return null
        val store = SnapshotStore
        if (store.ownerUserID != owner) return null
        if (store.generation != cachedApiVersion) return null
        return store.dataFor(name)
    }
    @Volatile var currentUserId: String? = null

    suspend fun fetchSchedules(): List<ScheduleRow> =
        paged("schedules", ScheduleRow.serializer())

    /** Serves the cached snapshot when valid, otherwise reads all pages of [name]. */
    private suspend inline fun <reified T> paged(
        name: String,
        serializer: KSerializer<T>,
    ): List<T> {
        // Because paged is inline, the return inside runCatching exits paged directly with the
        // cached rows. A body that fails to decode is dropped and falls through to the network
        // read.
        readCachedData(name)?.let { body ->
            runCatching { return json.decodeFromString(ListSerializer(serializer), body) }
        }
        val rows = mutableListOf<T>()
        val pageSize = 1000
        var offset = 0
        while (true) {
            val bytes = ApiClient.request(
                name, "GET", null,
                listOf("limit" to pageSize.toString(), "offset" to offset.toString()),
                30L, raw = true,
            ) as ByteArray
            // Decoding runs on Dispatchers.Default so large pages are not parsed on the caller's
            // dispatcher.
            val page = withContext(Dispatchers.Default) {
                json.decodeFromString(ListSerializer(serializer), bytes.decodeToString())
            }
            rows += page
            // A short page ends the loop. When the total is an exact multiple of 1000, one extra
            // request is made and returns an empty page. For example, 2000 rows take three
            // requests.
            if (page.size < pageSize) return rows
            offset += pageSize
        }
    }

    /**
     * Local times in a daylight-saving gap move forward by the gap's length. In an overlap, the
     * earlier offset is used.
     */
    fun toIsoInstant(dateTime: LocalDateTime): String = dateTime.atZone(ZoneId.systemDefault()).toInstant().toString()

    /**
     * Tries formats in order: local date-time, then a UTC instant converted to the system zone,
     * then a bare date at midnight. Blank or unparseable input gives null.
     */
    fun parseDateTime(s: String): LocalDateTime? {
        if (s.isBlank()) return null
        return runCatching { LocalDateTime.parse(s) }.getOrElse {
            runCatching { Instant.parse(s).atZone(ZoneId.systemDefault()).toLocalDateTime() }.getOrElse {
                runCatching { LocalDate.parse(s).atStartOfDay() }.getOrNull()
            }
        }
    }

    fun parseDate(s: String): LocalDate? =
        try {
            LocalDate.parse(s)
        } catch (e: Exception) {
            null
        }

    fun parseInstant(s: String): LocalDateTime? =
        try {
            Instant.parse(s).atZone(ZoneId.systemDefault()).toLocalDateTime()
        } catch (e: Exception) {
            null
        }

    fun formatDate(date: LocalDate): String = date.toString()

    /** Files named "whisper-*" belong to the whisper bucket, everything else to photo. */
    fun bucket(ofPath: String): String {
        // Only the last path segment is checked. A path with no '/' is tested whole, and a
        // "whisper-" directory name does not count.
        if (ofPath.substringAfterLast('/', ofPath).startsWith("whisper-")) {
            return "whisper"
        }
        return "photo"
    }

    suspend fun uploadMedia(path: String, bytes: ByteArray) {
        // The match is case-sensitive, so ".M4A" is sent as "image/jpeg".
        val contentType = if (path.endsWith(".m4a")) "audio/mp4" else "image/jpeg"
        val fileName = path.substringAfterLast('/', path)
        uploadFile(bucket(path), fileName, bytes, contentType)
    }

    suspend fun deleteFile(path: String) {
        // The full path is sent here, while uploadMedia sends only the file name.
        val body = DeleteFileBody(bucket(path), path)
        ApiClient.request("files/delete", "POST", ApiClient.json.encodeToJsonElement(DeleteFileBody.serializer(), body))
    }

    suspend fun registerPushToken(token: String) {
        val body = PushTokenBody(token, "fcm")
        ApiClient.request("push/token", "POST", ApiClient.json.encodeToJsonElement(PushTokenBody.serializer(), body))
    }

    suspend fun updateBadgeCount(count: Int) {
        val body = BadgeBody(count)
        ApiClient.request("push/badge", "POST", ApiClient.json.encodeToJsonElement(BadgeBody.serializer(), body))
    }

    suspend fun updateNotificationPrefs(enabled: Boolean) {
        val body = NotifPrefBody(enabled)
        ApiClient.request("notification-prefs", "PUT", ApiClient.json.encodeToJsonElement(NotifPrefBody.serializer(), body))
    }

    /** Deletes a single child row at `resource/childId`. */
    suspend fun deleteChild(resource: String, childId: String) {
        ApiClient.request("$resource/$childId", method = "DELETE")
    }

    suspend fun patchInteraction(id: String, photoPath: String?, audioPath: String?) {
        // Only the paths that are given are sent.
        val body = buildJsonObject {
            photoPath?.let { put("photo_path", JsonPrimitive(it)) }
            audioPath?.let { put("audio_path", JsonPrimitive(it)) }
            // Sent on every patch, even when neither path is given.
            put("crypto_version", JsonPrimitive(4))
        }
        ApiClient.request("interactions/$id", method = "PATCH", body = body)
    }

    suspend fun sendHearts() {
        ApiClient.request("interactions/hearts", "POST", ApiClient.json.encodeToJsonElement(EmptyJSON.serializer(), EmptyJSON))
    }

    suspend fun claimMembership(resource: String, coupleKey: String, deviceId: String) {
        val body = ClaimMembershipBody("android", resource, coupleKey, deviceId)
        ApiClient.request("membership/claim", "POST", ApiClient.json.encodeToJsonElement(ClaimMembershipBody.serializer(), body))
    }

    suspend fun fetchSavingsRecords(): List<SavingsRecordRow> =
        paged("savings-records", SavingsRecordRow.serializer())
}
