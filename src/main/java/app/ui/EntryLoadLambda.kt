/*
 * Suspend lambda that calls CategoryRefresher.syncInteractions() and does nothing else.
 */
package app.ui

import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.CoroutineScope

internal val entryLoadLambda: suspend CoroutineScope.() -> Unit = {
    CategoryRefresher.syncInteractions()
}
