// Stand-in for androidx.compose.material3.MaterialThemeKt (minified O.p1_2): a = MaterialTheme(colorScheme, shapes,
// typography, content), specialised by R8 for its one caller, AppTheme.applyTheme, with the constant content lambda
// folded in: the app's screen, app.ui.MainContent.
package O

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composer

object p1_2 {
    @JvmStatic fun a(colorScheme: U_2, shapes: Shapes?, typography: K3_2, composer: Composer, changed: Int) =
        v1_2.call(composer) {
            MaterialTheme(colorScheme.real, shapes ?: MaterialTheme.shapes, typography.real) { app.ui.MainContent() }
        }
}
