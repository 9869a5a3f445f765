// Stand-in for androidx.compose.material3.MinimumInteractiveModifier (internal object) as the minified code reads it:
// a = the element, i.e. the empty Modifier's minimumInteractiveComponentSize().
package O

import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.ui.Modifier

object MinimumInteractiveModifier {
    @JvmField val a: d0.q_2 = d0.q_2.of(Modifier.minimumInteractiveComponentSize())
}
