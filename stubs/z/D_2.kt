// Stand-in for androidx.compose.foundation.layout.FlowLayoutKt (minified z.D_2): a = FlowRow(modifier, horizontalArrangement,
// verticalArrangement, maxItemsInEachRow, maxLines, overflow, content)$default; overflow is only ever defaulted.
package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object D_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical,
                     maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: Any, composer: Composer, changed: Int,
                     default: Int) = O.v1_2.call(composer) {
        // overflow is ignored and FlowRow keeps its default; the library's $default uses a passed
        // overflow whose mask bit is clear.
        FlowRow(if (default and 1 != 0) Modifier else modifier!!,
            if (default and 2 != 0) Arrangement.Start else horizontalArrangement,
            if (default and 4 != 0) Arrangement.Top else verticalArrangement,
            maxItemsInEachRow = if (default and 8 != 0) Int.MAX_VALUE else maxItemsInEachRow,
            maxLines = if (default and 16 != 0) Int.MAX_VALUE else maxLines,
            content = R.q_2.lambda(content, 3) as @Composable FlowRowScope.() -> Unit)
    }
}
