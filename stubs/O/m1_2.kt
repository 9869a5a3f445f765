// Stand-in for androidx.compose.material3.IconKt (minified O.m1_2): b = Icon(imageVector, contentDescription, modifier,
// tint)$default.
package O

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object m1_2 {
    /**
     * Unlike the library Icon, imageVector is untyped here: anything but q0.g_2 or an ImageVector
     * throws ClassCastException.
     */
    @JvmStatic fun b(imageVector: Any, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer,
                     changed: Int, default: Int) = call(composer) {
        Icon(if (imageVector is q0.g_2) imageVector.a else imageVector as ImageVector, contentDescription, if (default and 4 == 0) modifier!! else Modifier,
            if (default and 8 == 0) Color(tint.toULong()) else LocalContentColor.current)
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 1)
}
