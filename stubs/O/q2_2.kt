// Stand-in for androidx.compose.material3.ProgressIndicatorKt (minified O.q2_2): a = CircularProgressIndicator(modifier,
// color, strokeWidth, trackColor, strokeCap)$default.
package O

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

object q2_2 {
    /**
     * strokeCap is an Int here, not a StrokeCap: 1 gives Round, 2 Square, any other value Butt.
     */
    @JvmStatic fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer,
                     changed: Int, default: Int) = v1_2.call(composer) {
        val d = ProgressIndicatorDefaults
        CircularProgressIndicator(if (default and 1 != 0) Modifier else modifier!!,
            if (default and 2 != 0) d.circularColor else Color(color.toULong()),
            if (default and 4 != 0) d.CircularStrokeWidth else strokeWidth.dp,
            if (default and 8 != 0) d.circularIndeterminateTrackColor else Color(trackColor.toULong()),
            if (default and 16 != 0) d.CircularIndeterminateStrokeCap
            else when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt })
    }
}
