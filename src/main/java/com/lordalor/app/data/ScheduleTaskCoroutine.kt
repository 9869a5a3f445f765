package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope

class ScheduleTaskCoroutine : suspend (CoroutineScope) -> Unit {
    /** The shape the launch sites use (arity 2, no completion yet). */
    @Suppress("UNUSED_PARAMETER") constructor(arity: Int = 2, completion: Any? = null)

    /**
     * Each session event is handed to LoginExpiredHandler as it arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting the shared flow never completes normally.
        ApiClient.sessionChannel.collect(LoginExpiredHandler.INSTANCE)
    }
}
