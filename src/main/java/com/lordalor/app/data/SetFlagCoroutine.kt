package com.lordalor.app.data

import kotlinx.coroutines.CoroutineScope

class SetFlagCoroutine : suspend (CoroutineScope) -> Unit {
    /** The shape the launch sites use (arity 2, no completion yet). */
    @Suppress("UNUSED_PARAMETER") constructor(arity: Int = 2, completion: Any? = null)

    /**
     * The flag is always set to true, whatever the scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.setFlag(true)
    }
}
