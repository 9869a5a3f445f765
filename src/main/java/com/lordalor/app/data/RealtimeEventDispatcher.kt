/*
 * Passes each queued realtime event to whatever client is set when that event comes up.
 */
package com.lordalor.app.data

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * 在独立协程里把通道中的事件逐个派发给 client，派发失败只记日志并继续。
 */
internal suspend fun CoroutineScope.runRealtimeEventDispatcher() {
    for (ev in RealtimeSocketManager.channel) {
        try {
            // If client is null, the event is skipped without any log entry.
            RealtimeSocketManager.client?.invoke(ev)
        } catch (e: Exception) {
            Log.w("Zhaomu", "[实时] 事件派发失败", e)
        }
    }
}
