package com.lordalor.app.data

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object SyncService {
    private val cache = Json { ignoreUnknownKeys = true }

    suspend fun fetchTimeCapsules(): List<TimeCapsuleRow> {
        // A cached copy is returned whenever it decodes. Any error while decoding it is swallowed,
        // and the list is then fetched from the network instead.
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
            // Decoding runs on the Default dispatcher, so parsing large pages stays off the
            // caller's thread.
            val page = withContext(Dispatchers.Default) {
                decodeVercelList(body, TimeCapsuleRow.serializer(), "time-capsules")
            }
            out.addAll(page)
            // A page shorter than the limit ends the loop. For 2500 rows the offsets are 0, 1000
            // and 2000, and the last page of 500 stops it. For exactly 2000 rows, one extra
            // request returns an empty page.
            if (page.size < limit) break
            offset += limit
        }
        return out
    }

    suspend fun fetchWhisperPresence(): WhisperPresenceResponse {
        val body = ApiClient.request(
            path = "whisper/presence",
            method = "GET",
            body = null,
            query = emptyList(),
            timeoutSeconds = 30L,
            authenticated = true,
        )
        return withContext(Dispatchers.Default) {
            decodeData(body, WhisperPresenceResponse.serializer(), "whisper/presence")
        }
    }

    suspend fun postCheckin(moodEmoji: String, energyEmoji: String, moodCaption: String?) {
        // The row carries an id generated on the client, so it has one before the queued write is
        // sent.
        val row = CheckinRow(
            UUID.randomUUID().toString(),
            moodEmoji,
            energyEmoji,
            moodCaption,
        )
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
            // Only an ApiException is turned into JoinFailed, with fixed text when it has no
            // message. Other exceptions pass through unchanged.
            throw SyncError.JoinFailed(e.message ?: "配对失败，请稍后重试")
        }
    }

    suspend fun listSharePages(): List<SharePageRow> {
        val body = ApiClient.request(
            path = "share-pages",
            method = "GET",
            body = null,
            query = emptyList(),
            timeoutSeconds = 30L,
            authenticated = true,
        )
        val page = withContext(Dispatchers.Default) {
            decodeData(body, SharePageList.serializer(), "share-pages")
        }
        return page.items
    }

    suspend fun markInteractionsRead(ids: List<String>) {
        if (ids.isEmpty()) return
        // Ids are posted in batches of at most 200 per request.
        ids.chunked(200).forEach { slice ->
            val body = ApiClient.json.encodeToJsonElement(MarkReadIdsBody.serializer(), MarkReadIdsBody(slice))
            // For 450 ids, requests of 200, 200 and 50 are sent in order. If one throws, the later
            // batches are not sent.
            ApiClient.request(path = "interactions/read", method = "POST", body = body)
        }
    }
}
