// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt (minified F.e_2): b = RoundedCornerShape(dp), a = CircleShape.
package F

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic fun b(size: Number): RoundedCornerShape = RoundedCornerShape(size.toFloat().dp)
}
