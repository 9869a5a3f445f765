// Stand-in for androidx.compose.material3.DatePickerDefaults (minified O.o0_2): b = YearRange,
// b() = colors(containerColor, titleContentColor, …)$default (only containerColor is ever passed).
package O

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object o0_2 {
    @JvmField val b: IntRange = DatePickerDefaults.YearRange

    @JvmStatic fun b(containerColor: Long, titleContentColor: Long, composer: Composer, mask: Int): DatePickerColors =
        v1_2.call(composer) {
            fun c(bit: Int, v: Long) = if (mask and bit != 0) Color.Unspecified else Color(v.toULong())
            DatePickerDefaults.colors(containerColor = c(1, containerColor), titleContentColor = c(2, titleContentColor))
        }
}
