// Stand-in for the merged foundation.layout facades SpacerKt / WindowInsetsPadding_androidKt (minified z.b_2).
package z;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class b_2 {
    /** Spacer(modifier), arguments as (composer, modifier). */
    public static void b(Composer composer, Modifier modifier) { SpacerKt.Spacer(modifier, composer, 0); }

    public static d0.q_2 l(Modifier modifier) { return d0.q_2.of(WindowInsetsPadding_androidKt.statusBarsPadding(modifier)); }
}
