/*
 * Suspends without blocking a thread and reads the dirty flag only after the wait ends, not at
 * call time.
 */
package com.lordalor.app.data

import kotlinx.coroutines.delay

/** 延迟指定毫秒后，若仍有未落盘的修改则执行落盘。 */
suspend fun delayedFlushTask(delayMillis: Long) {
    delay(delayMillis)
    if (PendingWrites.dirty) {
        PendingWrites.flush()
    }
}
