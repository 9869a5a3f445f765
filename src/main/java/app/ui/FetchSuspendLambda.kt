/*
 * Suspending function object that calls UpdateChecker.checkForUpdateIfDue each time it runs and
 * ignores the scope.
 */
package app.ui

import com.lordalor.app.data.UpdateChecker
import kotlinx.coroutines.CoroutineScope

class FetchSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UpdateChecker.checkForUpdateIfDue()
    }
}
