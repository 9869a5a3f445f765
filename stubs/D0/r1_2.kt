// Stand-in for an R8 lambda group (minified D0.r1_2) used as a FlowCollector; kind 1 (loadFlow) stores each value it
// collects in the captured MutableState.
package D0

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class r1_2(private val kind: Int, private val state: MutableState<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
