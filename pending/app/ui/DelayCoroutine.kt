package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // ClearCacheSuspend runs on Dispatchers.b, and invoke returns only after it completes.
        withContext(Dispatchers.b) {
            ClearCacheSuspend()
        }
    }

}
