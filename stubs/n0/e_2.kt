// Stand-in for androidx.compose.foundation.ScrollKt (minified n0.e_2): M = rememberScrollState(0), N = verticalScroll(state)$default.
package n0

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object e_2 {
    @JvmStatic fun M(composer: Composer): ScrollState = O.v1_2.call(composer) { rememberScrollState(0) }

    /**
     * Enabled, fling behaviour and reverse scrolling always keep their defaults here.
     */
    @JvmStatic fun N(modifier: Modifier?, state: ScrollState): d0.q_2 = d0.q_2.of(modifier!!.verticalScroll(state))
}
