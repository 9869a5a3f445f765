/*
 * Loading and restoring run on the caller's dispatcher. Only applyRemote switches to
 * Dispatchers.Main, and it runs after initialized is already set.
 */
package com.lordalor.app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 按账号恢复本地快照（没有则用空快照），标记已初始化后在主线程应用下发数据。 */
suspend fun restoreSessionTask(accountKey: String, payload: s5.k_2) {
    val snapshot = AppStore.loadSnapshot(accountKey)
    if (snapshot != null) {
        AppStore.restore(snapshot)
    } else {
        AppStore.restoreEmpty(EmptySnapshot())
    }
    AppStore.initialized = true
    withContext(Dispatchers.Main) {
        AppStore.applyRemote(payload)
    }
}
