// Stand-in for androidx.compose.material3.ColorSchemeKt (minified O.W_2): a = LocalColorScheme (internal), d = lightColorScheme().
package O

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocal

object W_2 {
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmField val a: CompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme

    @JvmStatic fun d(): U_2 = U_2.of(lightColorScheme())
}
