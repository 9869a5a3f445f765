// Stand-in for an R8 merge bucket of material3 functions (minified O.v1_2), member by member: f = TextButton$default,
// a = AlertDialog$default (icon dropped), g = SwitchDefaults.colors(...) (only the checked thumb/track colors are ever
// passed), c = HorizontalDivider with arguments reordered, h = defaultLocale, i = ColorScheme.defaultCheckboxColors.
// The slot helpers hand project content to real Compose so that it receives an R.q_2 composer and minified scopes.
package O

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import java.util.Locale

@Suppress("UNCHECKED_CAST")
object v1_2 {
    @JvmStatic fun f(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                     unused: Any?, content: Any, composer: Composer, changed: Int, default: Int) = call(composer) {
        TextButton({ onClick() }, if (default and 2 != 0) Modifier else modifier!!, if (default and 4 != 0) true else enabled,
            if (default and 8 != 0) ButtonDefaults.textShape else shape!!,
            if (default and 16 != 0) ButtonDefaults.textButtonColors() else colors!!, content = row(content))
    }

    @JvmStatic fun a(onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?,
                     text: Any?, shape: Shape, containerColor: Long, iconContentColor: Long, titleContentColor: Long,
                     textContentColor: Long, tonalElevation: Float, properties: DialogProperties?, composer: Composer,
                     changed: Int, default: Int) {
        fun on(bit: Int) = default and (1 shl bit) == 0
        call(composer) {
            val d = androidx.compose.material3.AlertDialogDefaults
            AlertDialog({ onDismissRequest() }, slot(confirmButton)!!, if (on(2)) modifier!! else Modifier,
                if (on(3)) slot(dismissButton) else null, null, if (on(5)) slot(title) else null, if (on(6)) slot(text) else null,
                if (on(7)) shape else d.shape, if (on(8)) color(containerColor) else d.containerColor,
                if (on(9)) color(iconContentColor) else d.iconContentColor,
                if (on(10)) color(titleContentColor) else d.titleContentColor,
                if (on(11)) color(textContentColor) else d.textContentColor,
                if (on(12)) tonalElevation.dp else d.TonalElevation, if (on(13)) properties!! else DialogProperties())
        }
    }

    @JvmStatic fun g(checkedThumbColor: Long, checkedTrackColor: Long, x: Long, y: Long, z: Long, composer: Composer, mask: Int) =
        call(composer) {
            SwitchDefaults.colors(checkedThumbColor = if (mask and 1 != 0) Color.Unspecified else color(checkedThumbColor),
                checkedTrackColor = if (mask and 2 != 0) Color.Unspecified else color(checkedTrackColor))
        }

    /** HorizontalDivider(modifier, thickness, color), arguments as (thickness, changed, default, color, composer, modifier). */
    @JvmStatic fun c(thickness: Float, changed: Int, default: Int, color: Long, composer: Composer, modifier: Modifier?) =
        call(composer) {
            val d = androidx.compose.material3.DividerDefaults
            HorizontalDivider(if (default and 1 != 0) Modifier else modifier!!, if (default and 2 != 0) d.Thickness else thickness.dp,
                if (default and 4 != 0) d.color else color(color))
        }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic fun h(composer: Composer): Locale = call(composer) { androidx.compose.material3.defaultLocale() }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic fun i(colorScheme: U_2): F_2 = F_2.of(with(CheckboxDefaults) { colorScheme.real.defaultCheckboxColors })

    private fun color(v: Long) = Color(v.toULong())

    internal fun <R> call(composer: Composer, content: @Composable () -> R): R = (content as (Composer, Int) -> R)(composer, 1)

    /** Project content for a composable slot: it receives an R.q_2 composer. */
    internal fun slot(block: Any?): (@Composable () -> Unit)? = block?.let { R.q_2.lambda(it, 2) as @Composable () -> Unit }

    /** Project content for a RowScope slot: it also receives the scope as z.e0_2. */
    internal fun row(block: Any): @Composable RowScope.() -> Unit {
        val f = R.q_2.lambda(block, 3) as Function3<Any?, Any?, Any?, Any?>
        return object : Function3<RowScope, Composer, Int, Unit> {
            override fun invoke(s: RowScope, c: Composer, ch: Int) { f(z.e0_2.of(s), c, ch) }
        } as @Composable RowScope.() -> Unit
    }

    /** Project content for a ColumnScope slot: it also receives the scope as z.t_2. */
    internal fun column(block: Any): @Composable ColumnScope.() -> Unit {
        val f = R.q_2.lambda(block, 3) as Function3<Any?, Any?, Any?, Any?>
        return object : Function3<ColumnScope, Composer, Int, Unit> {
            override fun invoke(s: ColumnScope, c: Composer, ch: Int) { f(z.t_2.of(s), c, ch) }
        } as @Composable ColumnScope.() -> Unit
    }
}
