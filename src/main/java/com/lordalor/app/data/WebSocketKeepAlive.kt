package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.WebSocket

/**
 * 应用层心跳：每 20 秒发 `{"type":"ping"}`。
 *
 * 返回时分两种情况：
 * ① 检测到死连接（send 失败）→ 关闭连接 + 触发 handleDisconnect 重连
 * ② 正常退出（已停用 / 当前连接已不是这个 socket）→ 啥都不做
 */
internal suspend fun CoroutineScope.keepWebSocketAlive(socket: WebSocket) {
    while (true) {
        if (!RealtimeSocketManager.enabled || RealtimeSocketManager.webSocket !== socket) return
        delay(20_000L)
        val current = RealtimeSocketManager.webSocket
        // Re-check after the delay, because the socket may have been replaced or disabled while
        // sleeping and a stale socket must not reconnect.
        if (!RealtimeSocketManager.enabled || current !== socket) return
        val ok = current.send("""{"type":"ping"}""")
        if (!ok) {
            // send 返回 false = 底层连接已死
            try { current.close(1000, null) } catch (_: Throwable) {}
            // Hands over the failed socket itself, and only after closing it.
            RealtimeSocketManager.handleDisconnect(socket)
            return
        }
    }
}
