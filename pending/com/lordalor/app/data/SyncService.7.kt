package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object SyncService {
    private const val PAGE_LIMIT = 1000
    private const val SYNC_TIMEOUT_SECONDS = 30L
    private const val DIARIES_CACHE_KEY = "diaries"
    private const val INTERACTIONS_CACHE_KEY = "interactions"
    private const val KEY_STATE_PATH = "keys/state"
    private const val NOTIFICATION_PREFS_PATH = "notification-prefs"
    /**
     * ignoreUnknownKeys lets cached or server JSON carry extra fields without failing the decode.
     */
    private val cache: Json = Json { ignoreUnknownKeys = true }

    suspend fun fetchDiaries(): List<DiaryRow> {
        // A cached copy is used when it decodes; otherwise the API is paged through.
        readCachedData(DIARIES_CACHE_KEY)?.let { raw ->
            runCatching {
                // This return leaves fetchDiaries itself, not just the lambda. runCatching
                // swallows a decode failure, so a corrupt cache falls through to the network.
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
            val body = ApiClient.send(
                path = DIARIES_CACHE_KEY,
                method = "GET",
                body = null,
                query = query,
                timeoutSeconds = SYNC_TIMEOUT_SECONDS,
                authenticated = true,
            )
            // Decoding runs on Dispatchers.Default so parsing a page of up to 1000 rows stays off
            // the caller's dispatcher.
            val page = withContext(Dispatchers.Default) {
                cache.decodeFromString(
                    ListSerializer(DiaryRow.serializer()),
                    String(body),
                )
            }
            diaries += page
            // A short page ends the loop. With 2500 rows the requests go to offsets 0, 1000 and
            // 2000, and the last returns 500. With exactly 2000 rows, a third request returns an
            // empty page.
            if (page.size < PAGE_LIMIT) break
            offset += PAGE_LIMIT
        }
        return diaries
    }

    suspend fun fetchInteractions(): List<InteractionRow> {
        // A cached copy is used when it decodes; otherwise the API is paged through.
        readCachedData(INTERACTIONS_CACHE_KEY)?.let { raw ->
            runCatching {
                // Same non-local return as in fetchDiaries. A cache that fails to decode is
                // ignored and the paging below runs.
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
            if (page.size < PAGE_LIMIT) break
            offset += PAGE_LIMIT
        }
        return interactions
    }

    /**
     * Fetches one page only, with no cache lookup and no loop. The caller picks limit and offset.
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
        // A null preference returns null early, so the stored value is left as it was.
        val whisperPreview = prefs.whisperPreview ?: return null
        val editor = AppPreferences.prefs().edit()
        editor.putBoolean("notification.whisperPreview", whisperPreview)
        // apply() writes asynchronously, so the value returns before the write reaches disk.
        editor.apply()
        return whisperPreview
    }
}
