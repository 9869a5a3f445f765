/*
 * Keeps one OkHttp WebSocket open to the realtime endpoint while enabled and the app is in the
 * foreground. connect refreshes the token, derives a ws or wss address from APIClient.BASE_URL and
 * opens the socket with a shared listener. Failed refreshes and handleDisconnect go through
 * scheduleReconnect, which retries connect after a growing delay on a main-thread scope. webSocket
 * marks the current socket so callbacks from older sockets are ignored.
 */
package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.AppContextHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

object RealtimeSocketManager {
    @Volatile
    var connectionState: ConnectionState? = null
    @Volatile
    var enabled: Boolean = false
    @Volatile
    var webSocket: WebSocket? = null
    @Volatile
    var sessionToken: String? = null
    @Volatile
    var retryCount: Int = 0
    var connectJob: Job? = null
    var pingJob: Job? = null
    var reconnectJob: Job? = null
    /**
     * SupervisorJob keeps one failed child, such as a reconnect, from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val events = Channel<String>(Channel.UNLIMITED)
    val json = Json { ignoreUnknownKeys = true }
    val httpClient: OkHttpClient by lazy { OkHttpClient() }
    val listener = RealtimeSocketListener()

    fun handleDisconnect(socket: WebSocket) {
        // A callback from a socket that was already replaced or closed, or any callback while
        // disabled, changes nothing.
        if (webSocket !== socket || !enabled) return
        webSocket = null
        pingJob?.cancel()
        pingJob = null
        scheduleReconnect()
    }

    @JvmStatic
    suspend fun connect() {
        if (!enabled || !AppContextHolder.isForeground()) return
        if (APIClient.refreshToken == null) return

        val refreshed = APIClient.refreshIfNeeded(force = true)
        if (!refreshed) {
            // Retries only while a refresh token still exists; once it is gone the socket stays
            // down.
            if (APIClient.refreshToken != null) scheduleReconnect()
            return
        }
        // The refresh suspended, so the enabled, foreground and token checks run again before
        // opening.
        if (!enabled || !AppContextHolder.isForeground()) return
        if (APIClient.refreshToken == null) return
        val access = APIClient.accessToken
        if (access == null) {
            scheduleReconnect()
            return
        }
        sessionToken = access

        // Map the HTTP(S) base address onto the matching WebSocket scheme.
        var wsUrl = APIClient.BASE_URL.trimEnd('/')
        if (wsUrl.startsWith("https://")) {
            wsUrl = "wss://" + wsUrl.removePrefix("https://")
        } else if (wsUrl.startsWith("http://")) {
            wsUrl = "ws://" + wsUrl.removePrefix("http://")
        }
        val request = Request.Builder()
            .url(wsUrl + "/api/v1/realtime")
            .build()

        val socket = httpClient.newWebSocket(request, listener)
        // If enabled turned off meanwhile, the new socket is recorded and closed at once with code
        // 1000.
        if (!enabled) {
            webSocket = socket
            closeSocket()
            return
        }
        webSocket = socket
    }

    fun closeSocket() {
        val socket = webSocket ?: return
        webSocket = null
        // Close errors are swallowed because the reference is already cleared.
        runCatching { socket.close(1000, null) }
    }

    fun scheduleReconnect() {
        if (!enabled) return
        // Cancelling the previous job keeps at most one reconnect pending.
        reconnectJob?.cancel()
        // Exponential backoff starting at 1s, capped at 30s.
        val shift = retryCount.coerceAtMost(20)
        val base = 1000L shl shift
        val delayMs = base.coerceAtMost(30_000L)
        retryCount += 1
        reconnectJob = scope.launch {
            delay(delayMs)
            connect()
        }
    }

    fun sendTyping(typing: Boolean) {
        // Boolean interpolates as true or false; send is skipped when no socket is open.
        val payload = """{"type":"typing","value":$typing}"""
        webSocket?.send(payload)
    }

    /** Realtime events (changes, typing, the ready marker) waiting for [client]. */
    val channel = Channel<BaseMarker>(Channel.UNLIMITED)
    /** Handles each event of the current couple; null drops them. */
    var client: (suspend (BaseMarker) -> Unit)? = null
    /** Runs when the server has accepted the socket. */
    var connectAction: (() -> Unit)? = null
    var syncJob: Job? = null

    // The names the couple sync uses for the switches above.
    var realtimeEnabled: Boolean get() = enabled; set(value) { enabled = value }
    var backoffIndex: Int get() = retryCount; set(value) { retryCount = value }
    val realtimeChannel get() = channel

    /** Routes this couple's events to RemoteChangeHandler. */
    fun subscribe(coupleId: String) {
        client = RemoteChangeHandler(coupleId)
    }

    /** Hands queued events to [client] until cancelled. */
    suspend fun runHeartbeat() = coroutineScope { runRealtimeEventDispatcher() }
}
