/*
 * Coroutine body that refreshes the couple row through CategoryRefresher and ignores the scope it
 * runs in.
 */
package app.billing.purchase

import com.lordalor.app.data.CategoryRefresher
import kotlinx.coroutines.CoroutineScope

class DataRefreshCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CategoryRefresher.fetchCoupleRow()
    }
}
