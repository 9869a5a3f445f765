/*
 * Sends authenticated HTTP requests to the backend and keeps the login session they depend on. The
 * session lives in memory and in the app_prefs store. Every request overload ends in the main
 * suspend request, which goes through requestRaw and fetchBytes to OkHttp and returns the body
 * bytes for a 2xx status. If there is no access token, or the server answers 401, request calls
 * refreshSession, which is serialized by a mutex. sessionVersion is shared state: clearSession and
 * a successful refresh bump it, and a refresh that started from an older value gives way instead
 * of overwriting the newer session. When a refresh is rejected, the session is cleared and
 * refreshChannel emits so that listeners can react.
 */
package com.lordalor.app.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import network.NetworkStatus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ApiClient {

    /**
     * refreshSession emits here with tryEmit after it drops the session. The one-slot buffer lets
     * tryEmit succeed while a collector is still busy. With no collectors the value is simply
     * dropped, because replay is 0.
     */
    val refreshChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Read-only view of the same flow, for collectors.
     */
    val sessionChannel: SharedFlow<Unit> = refreshChannel

    private val prefs: SharedPreferences by lazy { LordalorApp.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }

    private val legacyPrefs: SharedPreferences by lazy { LordalorApp.context.getSharedPreferences("legacy_prefs", Context.MODE_PRIVATE) }

    /**
     * A waiting refreshSession compares this counter against its snapshot to tell whether another
     * caller cleared or replaced the session in the meantime.
     */
    @Volatile var sessionVersion = 0

    /**
     * Loaded from prefs in init; outside this object only saveTokens and clearSession change the
     * three fields.
     */
    var accessToken: String? = null
        private set
    var refreshToken: String? = null
        private set
    var userId: String? = null
        private set

    init {
        // If reading prefs throws, the fields that were not yet read stay null, which request
        // treats as logged out.
        runCatching {
            accessToken = prefs.getString("auth.accessToken", null)
            refreshToken = prefs.getString("auth.refreshToken", null)
            userId = prefs.getString("auth.userID", null)
        }
    }

    private val refreshMutex = Mutex()

    /**
     * Extra fields in server JSON are ignored instead of failing decoding.
     */
    @JvmField val json = Json { ignoreUnknownKeys = true }

    /**
     * fetchBytes derives a client per call with newBuilder, which shares this client's connection
     * pool and dispatcher.
     */
    private val httpClient by lazy { OkHttpClient() }

    /**
     * The lookup order is app_prefs, then legacy_prefs, then a fresh UUID, and the result is
     * written back to app_prefs. A legacy id "abc" therefore becomes "android-abc" and stays
     * stable afterwards. clearSession wipes app_prefs, device.id included, but this lazy value
     * keeps its result for the life of the process.
     */
    private val deviceId: String by lazy { "android-${(prefs.getString("device.id", null) ?: run {

        val existing = prefs.getString("device.id", null)
            ?: legacyPrefs.getString("device.id", null)
        val deviceId = existing ?: UUID.randomUUID().toString()

        prefs.edit {
            putString("device.id", deviceId)
        }
        deviceId
    })}" }

    /**
     * Only legacy_prefs is cleared, so afterwards a missing device.id can no longer fall back to a
     * legacy value.
     */
    fun clearPrefs() {
        runCatching {
            legacyPrefs.edit { clear() }
        }
    }

    fun clearSession() {
        // The bump comes before the fields are cleared, so a refresh waiting on the mutex sees the
        // change.
        sessionVersion++
        accessToken = null
        refreshToken = null
        userId = null
        runCatching {
            prefs.edit { clear() }
        }
    }

    /**
     * Memory is updated first so that requests use the new token at once. In SharedPreferences,
     * putString with null removes the key.
     */
    fun saveTokens(accessToken: String?, refreshToken: String?, userID: String?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.userId = userID
        runCatching {
            prefs.edit {
                putString("auth.accessToken", accessToken)
                    .putString("auth.refreshToken", refreshToken)
                    .putString("auth.userID", userID)
            }
        }
    }

    /**
     * Returns false only when there is no refresh token or the server rejected it. A network or
     * server failure returns true and keeps the stale session. Without force, an existing access
     * token returns true without taking the lock.
     */
    suspend fun refreshSession(force: Boolean): Boolean {
        if (!force && accessToken != null) return true
        // The snapshot is taken before waiting on the lock, so a session replaced during the wait
        // is detected below.
        val currentVersion = sessionVersion
        return refreshMutex.withLock {
            if (!force && accessToken != null) return@withLock true
            // Another caller already replaced the session while we waited for the lock.
            if (sessionVersion != currentVersion) return@withLock accessToken != null
            // With no refresh token, the result is false without any network call.
            val token = refreshToken ?: return@withLock false
            try {
                val path = "auth/refresh"
                val body = json.encodeToJsonElement(RefreshRequest.serializer(), RefreshRequest(refreshToken = token))
                // retry = false keeps request from calling refreshSession on a 401. That call
                // would wait for this non-reentrant mutex, which is already held here, and never
                // get it.
                val bytes = request(path, "POST", body, emptyList(), 15, retry = false)
                val response = withContext(Dispatchers.Default) {
                    json.decodeFromString(RefreshRequest.serializer(), bytes.decodeToString())
                }
                // Checked again because clearSession may have run while the call was in flight.
                if (sessionVersion != currentVersion) return@withLock accessToken != null
                val newAccessToken = response.accessToken
                val newRefreshToken = response.refreshToken
                val newUserId = response.user?.id
                // All three values must be present; a partial response is treated like a
                // rejection.
                if (newAccessToken != null && newRefreshToken != null && newUserId != null) {
                    saveTokens(newAccessToken, newRefreshToken, newUserId)
                    // Callers queued with the older snapshot now return the fresh token instead of
                    // refreshing again.
                    sessionVersion++
                    true
                } else {
                    clearSession()
                    refreshChannel.tryEmit(Unit)
                    false
                }
            } catch (exception: ApiException) {
                // Only 400 and 401 count as the refresh token being rejected. Any other status,
                // for example 500, keeps the tokens and reports true.
                when (exception.status) {
                    400, 401 -> {
                        if (sessionVersion != currentVersion) accessToken != null
                        else {
                            clearSession()
                            refreshChannel.tryEmit(Unit)
                            false
                        }
                    }
                    else -> {
                        Log.w("Zhaomu", "[API] 刷新返回 ${exception.status}（保留本地会话）", null)
                        true
                    }
                }
            } catch (exception: IOException) {
                Log.w("Zhaomu", "[API] 刷新失败（保留本地会话）", exception)
                true
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Log.w("Zhaomu", "[API] 刷新失败（保留本地会话）", exception)
                true
            }
        }
    }

    /**
     * Each alias parameter defaults to the one before it, so setting any link in a chain sets
     * everything after it. For example, autoRefreshOn401 = false gives allowRetry = false. Only
     * timeoutSeconds, headers (used as query parameters) and allowRetry are read. The
     * missing-token refresh below runs whatever the retry flag is.
     */
    @JvmStatic
    suspend fun request(
        path: String,
        method: String = "GET",
        body: JsonElement? = null,
        query: List<Pair<String, String>> = emptyList(),
        timeout: Long = 30,
        jsonBody: String? = null,
        retry: Boolean = true,
        // Other names callers give the same timeout, query and retry-after-refresh switches.
        timeoutSeconds: Long = timeout, headers: List<Pair<String, String>> = query,
        auth: Boolean = retry, authenticated: Boolean = auth, authorized: Boolean = authenticated,
        raw: Boolean = authorized, autoRefreshOn401: Boolean = raw, allowRetry: Boolean = autoRefreshOn401,
    ): ByteArray {
        @Suppress("NAME_SHADOWING") val timeout = timeoutSeconds
        @Suppress("NAME_SHADOWING") val query = headers
        @Suppress("NAME_SHADOWING") val retry = allowRetry
        // The offline check comes first, so nothing is refreshed or sent without a network.
        if (!NetworkStatus.isAvailable()) throw OfflineException
        // Endpoints that are called without a session.
        val isAuthPath = path == "auth/refresh"
            || path == "auth/captcha"
            || path == "auth/captcha/audio"
            || path == "auth/sms/send"
            || path == "auth/sms/verify"
            || path == "auth/logout"
        // A non-auth path with no token forces a refresh. If that fails, the call ends with a 401
        // ApiException and no request is sent.
        if (!isAuthPath && accessToken == null) {
            if (!refreshSession(true)) throw ApiException("unauthorized", 401, "请先登录")
        }
        // GET never carries a body, and jsonBody takes precedence over body.
        val requestBody = if (method != "GET") {
            if (jsonBody != null) {
                jsonBody.toRequestBody("application/json".toMediaType())
            } else if (body != null) {
                json.encodeToString(JsonElement.serializer(), body).toRequestBody("application/json".toMediaType())
            } else {
                null
            }
        } else {
            null
        }
        // Trace: the first call gets 401 with retry on, refreshSession succeeds, attempt becomes 1
        // and the request is sent again. A second 401 then breaks out, because attempt is not 0.
        val maxAttempts = 2
        var attempt = 0
        var bytes = ByteArray(0)
        var status = 0
        while (true) {
            if (attempt >= maxAttempts) throw RetryExhaustedException
            val result = try {
                // IOException is mapped to RequestException with a user-facing message, so callers
                // never see the raw IOException.
                withContext(Dispatchers.IO) { requestRaw(method, path, requestBody, query, timeout) }
            } catch (exception: IOException) {
                throw RequestException("网络好像不太顺，请检查网络后重试")
            }
            bytes = result.first
            status = result.second
            if (status in 200..299) return bytes
            // A 401 on the first attempt is retried once with a refreshed token.
            if (!retry || status != 401 || attempt != 0) break
            // refreshSession(true) also returns true on a network failure, so the second attempt
            // may carry the same token.
            if (!refreshSession(true)) break
            attempt++
        }
        // A non-JSON error body falls back to a generated code. For example, 503 with plain text
        // becomes ApiException("http_503", 503, "").
        val error = runCatching {
            json.decodeFromString(ErrorBody.serializer(), bytes.decodeToString())
        }.getOrNull()
        throw ApiException(error?.code ?: "http_$status", status, error?.message ?: "")
    }

    /** Callers that pass the query as a map (positionally, after the body). */
    suspend fun request(path: String, method: String, body: JsonElement?, query: Map<String, String>, timeout: Long = 30,
                        raw: Boolean = true, isEncrypted: Boolean = raw, requiresAuth: Boolean = isEncrypted): ByteArray =
        request(path, method, body, query.toList(), timeout, retry = requiresAuth)

    /** The Java form of request: [mask] bit n set means parameter n takes its default. */
    @JvmStatic @JvmName("request")
    fun requestFromJava(path: String, method: String?, body: JsonElement?, query: List<Pair<String, String>>?, timeout: Long,
                        jsonBody: String?, retry: Boolean, continuation: Continuation<ByteArray>, mask: Int): java.io.Serializable {
        // A set bit replaces that argument with request's default, so a mask of 2 or 10 gives
        // method "GET". The second also gives an empty query. Bit 1, for path, is not consulted.
        val block: suspend () -> ByteArray = {
            request(path, if (mask and 2 != 0) "GET" else method!!, if (mask and 4 != 0) null else body,
                if (mask and 8 != 0) emptyList() else query!!, if (mask and 16 != 0) 30 else timeout,
                if (mask and 32 != 0) null else jsonBody, if (mask and 64 != 0) true else retry)
        }
        // The call returns either the bytes at once or the suspension marker; in the second case
        // the bytes arrive later through continuation.
        return block.startCoroutineUninterceptedOrReturn(continuation) as java.io.Serializable
    }

    /**
     * Same as request with the token-refresh retry turned on.
     */
    @JvmStatic
    suspend fun requestWithRetry(path: String, method: String, body: JsonElement?, query: List<Pair<String, String>>, timeout: Long) =
        request(path, method, body, query, timeout, retry = true)

    /**
     * authenticated decides only whether a 401 is retried after a refresh.
     */
    suspend fun send(path: String, method: String, body: JsonElement?, query: List<Pair<String, String>>, timeoutSeconds: Long, authenticated: Boolean) =
        request(path, method, body, query, timeoutSeconds, retry = authenticated)

    /**
     * bodyJson is sent as-is, so no JsonElement is encoded.
     */
    suspend fun requestBytes(path: String, method: String = "GET", bodyJson: String? = null, params: List<Pair<String, String>> = emptyList()) =
        request(path, method, null, params, jsonBody = bodyJson)

    /**
     * The headers map is sent as query parameters, and useCache becomes the retry flag.
     */
    suspend fun requestRaw(path: String, method: String, body: JsonElement?, headers: Map<String, String>, cacheTimeoutSeconds: Int, useCache: Boolean) =
        request(path, method, body, headers.toList(), cacheTimeoutSeconds.toLong(), retry = useCache)

    /** Base URL of the backend (the api.baseUrl preference). */
    val BASE_URL: String get() = LordalorApp.baseUrl

    /**
     * Returns the object itself, for callers that expect an instance.
     */
    val instance: ApiClient get() = this

    @JvmName("prefsCall") fun getPrefs(): SharedPreferences = prefs

    fun getStoredUid(): String? = userId

    /**
     * Same as refreshSession.
     */
    suspend fun refreshIfNeeded(force: Boolean): Boolean = refreshSession(force)

    /** Refreshes the restored session at start-up. */
    suspend fun setFlag(force: Boolean): Boolean = refreshSession(force)

    /**
     * The body is serialized to a string and handed to SyncService together with key.
     */
    suspend fun queuedWrite(path: String, method: String, body: JsonElement, key: String?) =
        SyncService.queuedWrite(path, method, json.encodeToString(JsonElement.serializer(), body), key)

    suspend fun updateCoupleAlarm(request: PatchAlarmRequest) = request()

    /**
     * accessToken is read at call time, so the attempt after a refresh uses the new token.
     */
    suspend fun requestRaw(method: String, path: String, body: RequestBody?, query: List<Pair<String, String>>, timeout: Long): Pair<ByteArray, Int> {
        val token = accessToken
        return fetchBytes(method, path, body, token, query, timeout)
    }

    suspend fun fetchBytes(method: String, path: String, body: RequestBody?, token: String?, query: List<Pair<String, String>>, timeout: Long): Pair<ByteArray, Int> {
        // Trailing slashes on the base URL are trimmed, so "auth/refresh" becomes
        // <base>/api/v1/auth/refresh. Keys and values go through Uri.encode, which turns a space
        // into %20.
        val request = Request.Builder()
            .url(LordalorApp.baseUrl.trimEnd('/') + "/api/v1/" + path
                + (if (query.isEmpty()) "" else "?" + query.joinToString("&") { (key, value) -> "${Uri.encode(key)}=${Uri.encode(value)}" }))
            // A POST without a body (keys/restore) goes out with an empty one; OkHttp refuses none.
            .method(method, body ?: if (method == "POST" || method == "PUT" || method == "PATCH") ByteArray(0).toRequestBody() else null)
            .header("x-device-id", deviceId)
        if (token != null) {
            request.header("Authorization", "Bearer $token")
        }
        // callTimeout limits the whole call, from connecting to reading the body.
        val call = httpClient.newBuilder().callTimeout(timeout, TimeUnit.SECONDS).build().newCall(request.build())
        // Cancelling the coroutine cancels the OkHttp call. If the coroutine is already cancelled
        // when a response arrives, the resume handler closes that response.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response) { response.close() }
                }
            })
            continuation.invokeOnCancellation { call.cancel() }
        }
        // use closes the response after reading it, and a missing body becomes an empty array. The
        // status comes back unjudged; request decides what counts as success.
        return response.use {
            Pair(it.body?.bytes() ?: ByteArray(0), it.code)
        }
    }
}
