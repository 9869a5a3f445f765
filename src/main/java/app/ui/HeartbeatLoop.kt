/*
 * Sends a presence sync at once and then every 60 seconds, until the calling coroutine is
 * cancelled.
 */
package app.ui

import com.lordalor.app.data.AppStore
import com.lordalor.app.data.PresenceUpdater
import kotlinx.coroutines.delay

/** 每 60 秒发送一次心跳。 */
internal class HeartbeatLoop {
    suspend fun run() {
        while (true) {
            AppStore.launchSync("聊聊心跳", null, PresenceUpdater(1))
            delay(60_000L)
        }
    }
}
