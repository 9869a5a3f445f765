/*
 * Keeps a per-namespace queue of pending API writes as a JSON list in app preferences and replays
 * it to the server. Writes carry keys built from method, path and payload id, so callers can drop
 * matching ones. Removal methods are synchronized on the object and rewrite the list only when it
 * shrank.
 */
package com.lordalor.app.data

import android.util.Base64
import crypto.LocalCipher
import java.util.zip.GZIPInputStream
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object PendingWriteQueue {
    val instance: PendingWriteQueue get() = this

    /**
     * ignoreUnknownKeys lets stored entries with extra fields still decode, and encodeDefaults
     * writes every field.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    internal fun buildWriteKey(
        path: String,
        method: String,
        payload: String,
        explicitKey: String?
    ): String {
        // An explicit key wins. Otherwise payload {"id":"a1"} for POST to alarms gives "POST
        // alarms#a1", and a payload with no id, a null id or an empty id gives "POST alarms".
        if (explicitKey != null) return explicitKey
        // A payload that is not a JSON object, or whose id is not a primitive, throws inside the
        // try and falls back to null.
        val id = try {
            val element = Json.parseToJsonElement(payload)
            val objectId = element.jsonObject["id"]
            if (objectId != null && objectId != JsonNull) {
                objectId.jsonPrimitive.content
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }
        return if (id.isNullOrEmpty()) {
            "$method $path"
        } else {
            "$method $path#$id"
        }
    }

    fun loadPendingWrites(namespace: String): List<PendingWrite> {
        // A missing entry, or one that no longer decodes, yields an empty list.
        val raw = AppPreferences.getPreferences().getString("sync.pendingWrites.v1.$namespace", null) ?: return emptyList()
        return try {
            json.decodeFromString(ListSerializer(PendingWrite.serializer()), raw)
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /**
     * Overwrites the whole list for the namespace. apply updates memory at once and writes to disk
     * in the background.
     */
    fun savePendingWrites(namespace: String, writes: List<PendingWrite>) {
        val sp = AppPreferences.getPreferences()
        val editor = sp.edit()
        editor.putString("sync.pendingWrites.v1.$namespace", json.encodeToString(ListSerializer(PendingWrite.serializer()), writes))
        editor.apply()
    }

    @Synchronized
    fun clearPendingWrites(namespace: String) {
        val sp = AppPreferences.getPreferences()
        sp.edit().remove("sync.pendingWrites.v1.$namespace").apply()
    }

    @Synchronized
    fun removePendingWrite(write: PendingWrite, namespace: String) {
        val writes = loadPendingWrites(namespace)
        // An entry is removed only when its path, method, createdAt and key all equal those of
        // write.
        val updated = writes.filter { it.path != write.path || it.method != write.method || it.createdAt != write.createdAt || it.key != write.key }
        if (updated.size != writes.size) {
            savePendingWrites(namespace, updated)
        }
    }

    @Synchronized
    fun removeWritesMatching(path: String, method: String, payload: String?, key: String?, namespace: String) {
        val targetKey = if (payload != null) buildWriteKey(path, method, payload, key) else key
        val writes = loadPendingWrites(namespace)
        val updated = writes.filter {
            // With no target key, or for entries stored with an empty key, every write to the same
            // path and method matches, for example all queued POSTs to alarms.
            val isMatch = if (targetKey == null || it.key.isEmpty()) {
                it.path == path && it.method == method
            } else {
                it.key == targetKey
            }
            !isMatch
        }
        if (updated.size != writes.size) {
            savePendingWrites(namespace, updated)
        }
    }

    private fun decompressGzipData(data: ByteArray): ByteArray? =
        runCatching { GZIPInputStream(data.inputStream()).use { it.readBytes() } }.getOrNull()

    suspend fun flushPendingWrites() {
        if (!AppContextHolder.isNetworkAvailable()) return
        val syncNamespace = AudioDirs.currentNamespace
        // The list is copied under the lock and sent oldest first. Removals reread stored data, so
        // writes queued during the loop are kept.
        val writes = synchronized(this) { loadPendingWrites(syncNamespace).sortedBy { it.createdAt } }
        for (write in writes) {
            // A namespace switch mid-flush stops at once and leaves the rest queued under the old
            // namespace.
            if (AudioDirs.currentNamespace != syncNamespace) return
            val body = try { Base64.decode(write.bodyJson, 2) } catch (_: Throwable) { null }
            if (body == null) {
                removePendingWrite(write, syncNamespace)
                continue
            }
            // queuedWrite seals bodies with LocalCipher; one that no longer opens is dropped, never sent sealed.
            val plain = LocalCipher.decrypt(body)
            if (plain == null) {
                removePendingWrite(write, syncNamespace)
                continue
            }
            // Bodies that are not gzip data are sent exactly as they decrypted.
            val decompressed = decompressGzipData(plain) ?: plain
            try {
                APIClient.request(
                    write.path,
                    write.method,
                    jsonBody = decompressed.toString(Charsets.UTF_8)
                )
                if (AudioDirs.currentNamespace != syncNamespace) return
                removePendingWrite(write, syncNamespace)
            } catch (e: ApiException) {
                // Client errors other than 401 will not succeed on retry, so the write is dropped.
                // A 401, other statuses and any other exception end the flush and keep this write
                // and later ones in order.
                if (e.status in 400..499 && e.status != 401) {
                    if (AudioDirs.currentNamespace != syncNamespace) return
                    removePendingWrite(write, syncNamespace)
                } else {
                    return
                }
            } catch (_: Exception) {
                return
            }
        }
    }
}
