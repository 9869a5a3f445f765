// Stand-in for androidx.compose.material3.TextFieldDefaults (minified O.V2_2): c = colors(...)$default as R8 reduced it
// (focused/unfocused text, focused/unfocused container, cursor, focused/unfocused indicator); the mask keeps the real
// positions (0, 1, 4, 5, 8, 11, 12).
package O

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object V2_2 {
    /**
     * Only seven of the colors that TextFieldDefaults.colors accepts can be set; any color whose
     * mask bit is set goes in as Color.Unspecified.
     */
    @JvmStatic fun c(focusedTextColor: Long, unfocusedTextColor: Long, focusedContainerColor: Long, unfocusedContainerColor: Long,
                     cursorColor: Long, focusedIndicatorColor: Long, unfocusedIndicatorColor: Long, composer: Composer,
                     mask: Int): TextFieldColors = v1_2.call(composer) {
        fun c(bit: Int, v: Long) = if (mask and (1 shl bit) != 0) Color.Unspecified else Color(v.toULong())
        TextFieldDefaults.colors(focusedTextColor = c(0, focusedTextColor), unfocusedTextColor = c(1, unfocusedTextColor),
            focusedContainerColor = c(4, focusedContainerColor), unfocusedContainerColor = c(5, unfocusedContainerColor),
            cursorColor = c(8, cursorColor), focusedIndicatorColor = c(11, focusedIndicatorColor),
            unfocusedIndicatorColor = c(12, unfocusedIndicatorColor))
    }
}
