// The faces R.q_2.k gives consumed CompositionLocal values whose callers cast them to stand-ins: a Density as X0.b_2,
// a ColorScheme as O.U_2 (kept apart from R.q_2, whose field O hides the package O).
package R;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.unit.Density;

final class LocalFaces {
    static Object of(Object v) {
        return v instanceof Density ? X0.b_2.of((Density) v) : v instanceof ColorScheme ? O.U_2.of((ColorScheme) v) : v;
    }
}
