// Stand-in for the merged BackgroundKt / ClickableKt (minified foundation.a_2); colors as packed longs.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** background(brush, shape, alpha)$default; alpha was never passed. */
    @JvmStatic fun a(modifier: Modifier?, brush: Brush, shape: Shape?, mask: Int): d0.q_2 =
        d0.q_2.of(modifier!!.background(brush, if (mask and 2 != 0) RectangleShape else shape!!))

    @JvmStatic fun b(modifier: Modifier?, color: Long, shape: Shape): d0.q_2 = d0.q_2.of(modifier!!.background(Color(color.toULong()), shape))

    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)$default. */
    @JvmStatic fun e(modifier: Modifier?, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
                     onClickLabel: String?, onClick: Function0<*>, mask: Int): d0.q_2 =
        d0.q_2.of(modifier!!.clickable(interactionSource, indication, if (mask and 4 != 0) true else enabled,
            if (mask and 8 != 0) null else onClickLabel, null) { onClick() })

    /** clickable(enabled, onClickLabel, role, onClick)$default. */
    @JvmStatic fun f(modifier: Modifier?, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): d0.q_2 =
        d0.q_2.of(modifier!!.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel, null) { onClick() })
}
