// Stand-in for androidx.compose.foundation.layout.WindowInsetsPaddingKt (minified z.n0_2).
package z;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.Modifier;

public final class n0_2 {
    public static d0.q_2 a(Modifier modifier, WindowInsets insets) { return d0.q_2.of(WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets)); }
}
