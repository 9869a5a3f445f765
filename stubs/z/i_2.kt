// Stand-in for androidx.compose.foundation.layout.Arrangement (minified z.i_2).
package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object i_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: g_2 = g_2.V(Arrangement.Top)
    @JvmField val d: g_2.HV = g_2.HV(Arrangement.Center)

    /** spacedBy(space.dp). */
    @JvmStatic fun g(space: Number): g_2.HV = g_2.HV(Arrangement.spacedBy(space.toFloat().dp))
}
