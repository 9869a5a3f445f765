/*
 * Calls CategoryRefresher.loadCouple with the given input and discards both its result and any
 * thrown exception.
 */
package app.ui

import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.CoroutineScope

class FetchCoroutine(private val input: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            CategoryRefresher.loadCouple(input)
        }
    }

}
