/*
 * Applies a referral code in a new coroutine of the caller's scope, discarding any failure.
 */
package app.ui

import com.lordalor.app.data.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 提交申请码，失败时静默忽略
internal fun CoroutineScope.callReferralApply(code: String) {
    launch {
        runCatching { ApiRepository.applyReferral(code) }
    }
}
