// Stand-in for androidx.compose.material3.ButtonDefaults (minified O.z_2): a = TextButtonContentPadding,
// b = textButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)$default.
package O

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object z_2 {
    @JvmField val a: PaddingValues = ButtonDefaults.TextButtonContentPadding

    /**
     * Only containerColor and contentColor can be set; both disabled colors keep library defaults.
     */
    @JvmStatic fun b(containerColor: Long, contentColor: Long, composer: Composer, mask: Int): ButtonColors = v1_2.call(composer) {
        fun c(bit: Int, v: Long) = if (mask and bit != 0) Color.Unspecified else Color(v.toULong())
        ButtonDefaults.textButtonColors(c(1, containerColor), c(2, contentColor))
    }
}
