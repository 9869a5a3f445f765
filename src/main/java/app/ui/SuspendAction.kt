/*
 * Suspend lambda that ignores its scope and calls f on the captured state with the stored index.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class SuspendAction(
    val state: A.H_2,
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(state: A.H_2, index: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(state, index)


    override suspend fun invoke(scope: CoroutineScope) {
        state.f(index)
    }
}
