/*
 * Pushes hearts that failed earlier one at a time, then pushes this call's +1. It stops as soon as
 * the session's requestId, user or couple no longer match the arguments. The pending count is kept
 * in preferences under a scoped key and saved after each successful push, so a failure leaves the
 * rest for the next call.
 */
package com.lordalor.app.data

import android.util.Log

/**
 * 先逐颗补推挂账的心动，再推本次 +1；会话变了就停下。
 * 补推失败留到下次再补；本次失败则挂账 1 颗。
 */
suspend fun retryHearts(mode: Int, userId: String, coupleId: String) {
    val pendingKey = AppStore.scopedKey("hearts.pending")
    var pendingCount = AppPreferences.getPreferences().getInt(pendingKey, 0)
    while (pendingCount > 0) {
        if (mode != CoupleSession.requestId ||
            CoupleSession.currentUserId() != userId ||
            CoupleSession.coupleId != coupleId) return
        try {
            SyncService.sendHearts()
            pendingCount -= 1
            AppPreferences.getPreferences().edit().putInt(pendingKey, pendingCount).apply()
        } catch (e: Exception) {
            Log.w("Zhaomu", "[同步] " + "补推挂账心动失败（剩 $pendingCount 颗），下次再补", e)
            return
        }
    }
    try {
        if (mode != CoupleSession.requestId ||
            CoupleSession.currentUserId() != userId ||
            CoupleSession.coupleId != coupleId) return
        SyncService.sendHearts()
    } catch (e: Exception) {
        Log.w("Zhaomu", "[同步] 心动 +1 上云失败，已挂账待补", e)
        if (mode == CoupleSession.requestId &&
            CoupleSession.currentUserId() == userId &&
            CoupleSession.coupleId == coupleId) {
            // This is only reached after the loop has drained the count to 0, so writing 1 records
            // just this failed +1.
            AppPreferences.getPreferences().edit().putInt(pendingKey, 1).apply()
        }
    }
}
