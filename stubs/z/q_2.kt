// Stand-in for androidx.compose.foundation.layout.BoxWithConstraintsScope (minified z.q_2): a() = maxHeight.
package z

import androidx.compose.foundation.layout.BoxWithConstraintsScope

interface q_2 : BoxWithConstraintsScope {
    fun a(): Float = maxHeight.value
}
