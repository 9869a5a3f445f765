/*
 * Runs a sync push up to three times with exponential backoff. Before each attempt,
 * CategoryRefresher.isOutdatedSync is checked, and a push whose account or relation no longer
 * matches is dropped without calling onFailure. A quota error stops retries at once. The last
 * error goes to onFailure only if the push is still current after the loop.
 */
package com.lordalor.app.data

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

suspend fun syncRetry(
    relScope: Int,
    ownerAccountKey: String,
    ownerRelationKey: String,
    pushTarget: String,
    block: suspend () -> Unit,
    onFailure: ((Exception) -> Unit)? = null
) {
    var attempt = 0
    var lastError: Exception? = null
    while (attempt < 3) {
        if (CategoryRefresher.isOutdatedSync(ownerAccountKey, relScope, ownerRelationKey)) {
            Log.w("Zhaomu", "[同步] 推送[$pushTarget]跨账号/跨关系，已放弃（不再重试）", null)
            return
        }
        try {
            block()
            return
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            lastError = error
            // 配额类错误不做退避重试，直接结束
            if (CategoryRefresher.isQuotaExceeded(error)) {
                break
            }
            // The waits are 1 s, 2 s and 4 s for attempts 0, 1 and 2; the 4 s wait comes before
            // the loop exits.
            delay(1000L * (1 shl attempt))
            attempt += 1
        }
    }
    Log.w("Zhaomu", "[同步] 推送[$pushTarget]重试 3 次仍失败，等待对账收敛", null)
    if (!CategoryRefresher.isOutdatedSync(ownerAccountKey, relScope, ownerRelationKey)) {
        lastError?.let { onFailure?.invoke(it) }
    }
}
