package com.lordalor.app.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Listens on the realtime socket: authenticates on open, turns server messages into events on
 * RealtimeSocketManager.channel, and reconnects when the socket goes away. Messages are JSON with
 * a "type": "change" {table, op, id?, row?}, "typing" {userId, value} or "ready".
 */
class RealtimeSocketListener : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        RealtimeSocketManager.retryCount = 0
        WhisperFileStore.authenticateSocket(webSocket, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (webSocket !== RealtimeSocketManager.webSocket) return
        val message = runCatching { RealtimeSocketManager.json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        val event: BaseMarker = when (message.string("type")) {
            "change" -> Change(message.string("table") ?: return, message.string("op") ?: return, message.string("id"), message["row"] as? JsonObject)
            "typing" -> Typing(message.string("userId") ?: return, message["value"]?.jsonPrimitive?.booleanOrNull ?: return)
            "ready" -> EmptyMarker.INSTANCE.also { RealtimeSocketManager.connectAction?.invoke() }
            else -> return
        }
        RealtimeSocketManager.channel.trySend(event)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        RealtimeSocketManager.handleDisconnect(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        RealtimeSocketManager.handleDisconnect(webSocket)
    }

    private fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull
}
