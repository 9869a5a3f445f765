package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope

class SetFlagCoroutine : suspend (CoroutineScope) -> Unit {

    /**
     * The flag is always set to true, whatever the scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.setFlag(true)
    }
}
