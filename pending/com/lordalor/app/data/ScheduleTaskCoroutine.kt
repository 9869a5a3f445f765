package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope

class ScheduleTaskCoroutine : suspend (CoroutineScope) -> Unit {

    /**
     * Each session event is handed to LoginExpiredHandler as it arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting the shared flow never completes normally.
        ApiClient.sessionChannel.collect(LoginExpiredHandler.INSTANCE)
    }
}
