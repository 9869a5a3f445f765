/*
 * Launched as a coroutine block, it calls AppStore.resetAll.
 */
package app.ui

import com.lordalor.app.data.AppStore
import kotlinx.coroutines.CoroutineScope

class LoadDataCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppStore.resetAll()
    }
}
