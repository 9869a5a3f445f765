// Stand-in for androidx.compose.foundation.BorderKt (minified o1.T_2): d = border(width dp, color, shape).
package o1

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object T_2 {
    @JvmStatic fun d(modifier: Modifier?, width: Float, color: Long, shape: Shape): d0.q_2 =
        d0.q_2.of(modifier!!.border(width.dp, Color(color.toULong()), shape))
}
