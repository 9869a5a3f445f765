/*
 * Suspends collecting snapshotFlow of PagingCondition(source, 2) with a collector bound to output.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun loadFlow(source: A.H_2, output: MutableState<Any>) {
    snapshotFlow(PagingCondition(source, 2)).collect(D0.r1_2(1, output))
}
