/*
 * Turns avatar object keys into signed download URLs, and passes empty strings and anything
 * starting with http through unchanged. resolveAvatarUrl first checks a shared cache of URLs with
 * expiry times. On a miss it takes the mutex and either reuses the one in-flight request for that
 * key or starts a new one. requestDownloadUrl posts the key, decodes the reply and fills the
 * cache. Any failure makes the resolver hand back the input string unchanged.
 */
package com.lordalor.app.data

import android.util.Log
import java.time.Instant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.encodeToJsonElement

object AvatarUrlResolver {
    /**
     * Requests run as children of a supervisor scope, so one failing fetch does not cancel the
     * others, and a fetch keeps running even if the caller that started it is cancelled.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every access in this object synchronizes on the map itself, while pendingRequests is only
     * touched under the mutex.
     */
    val urlCache = HashMap<String, UrlCacheEntry>()
    private val pendingRequests = HashMap<String, Deferred<String?>>()
    private val mutex = Mutex()
    
    suspend fun requestDownloadUrl(objectKey: String): String? {
        return try {
            val body = ApiClient.json.encodeToJsonElement(DownloadURLBody(objectKey))
            val data = ApiClient.request("files/download-url", "POST", body, emptyList(), 30, null, true)
            val resp = withContext(Dispatchers.Default) {
                DecodeEnvelopeJob(data, "files/download-url", null).invokeSuspend(Unit) as DownloadURLRow
            }
            // A missing or unparseable expiry falls back to 240000 ms, four minutes, from now.
            val expiresAt = resp.expiresAt?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
                ?: (System.currentTimeMillis() + 240000)
            synchronized(urlCache) {
                urlCache[objectKey] = UrlCacheEntry(resp.url, expiresAt)
            }
            resp.url
        } catch (e: Exception) {
            Log.w("Zhaomu", "[头像] 签名 URL 获取失败", e)
            null
        }
    }
    
    suspend fun resolveAvatarUrl(url: String): String {
        if (url.isEmpty()) return url
        // The match ignores case and covers https as well, so full URLs skip signing.
        if (url.lowercase().startsWith("http")) return url
        
        val cached = synchronized(urlCache) { urlCache[url] }
        // An entry is used only while more than 60000 ms remain, so one expiring 50 seconds from
        // now is fetched again.
        if (cached != null && cached.expiresAtMs - 60000 > System.currentTimeMillis()) {
            return cached.url
        }
        
        val deferred: Deferred<String?>
        mutex.withLock {
            // Check again under the lock: another caller may have filled the cache meanwhile.
            val fresh = synchronized(urlCache) {
                urlCache[url]?.takeIf { it.expiresAtMs - 60000 > System.currentTimeMillis() }
            }
            if (fresh != null) {
                deferred = CompletableDeferred<String?>().also { it.complete(fresh.url) }
            } else {
                // Share one in-flight request per key.
                val pending = pendingRequests[url]
                if (pending != null) {
                    deferred = pending
                } else {
                    deferred = appScope.async {
                        requestDownloadUrl(url)
                    }
                    pendingRequests[url] = deferred
                }
            }
        }

        // The await happens outside the lock, so waiting here does not block callers resolving
        // other keys.
        val result = deferred.await()

        mutex.withLock {
            // The identity check leaves a newer request alone if another caller started one after
            // this one was removed.
            if (pendingRequests[url] === deferred) {
                pendingRequests.remove(url)
            }
        }

        // A failed fetch yields null, and the original key is returned instead.
        return result ?: url
    }
}
