/*
 * Computes a limit from the current item count, adding one when hasMore is set, and calls the
 * repository only when that limit is positive.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class CountLoader(private val repository: A.H_2, private val hasMore: MutableState<Boolean>, private val items: State<List<*>>) {
    suspend fun load() {
        val limit = if (hasMore.value) items.value.size + 1 else items.value.size
        if (limit > 0) {
            repository.f(limit)
        }
    }
}
