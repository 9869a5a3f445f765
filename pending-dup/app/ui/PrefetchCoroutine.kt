/*
 * Calls UpdateChecker.check when launched as a coroutine block.
 */
package app.ui

import com.lordalor.app.data.UpdateChecker
import kotlinx.coroutines.CoroutineScope

class PrefetchCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UpdateChecker.check()
    }
}
