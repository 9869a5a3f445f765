package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // ClearCacheSuspend runs on Dispatchers.IO, and invoke returns only after it completes.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ClearCacheSuspend(2, null) as suspend CoroutineScope.() -> Any?)
    }

}
