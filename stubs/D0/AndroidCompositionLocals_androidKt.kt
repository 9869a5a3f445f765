// Stand-in for androidx.compose.ui.platform.AndroidCompositionLocals_androidKt as the minified code reads it (its private
// fields a = LocalConfiguration, f = LocalView).
package D0

import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView

object AndroidCompositionLocals_androidKt {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val f: ProvidableCompositionLocal<View> = LocalView
}
