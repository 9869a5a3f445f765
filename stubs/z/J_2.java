// Stand-in for androidx.compose.foundation.layout.WindowInsetsHolder (minified z.J_2): e = Companion.current(composer);
// k = its safeDrawing insets.
package z;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.Composer;

public final class J_2 {
    public final WindowInsets k;

    private J_2(WindowInsetsHolder h) { k = h.getSafeDrawing(); }

    public static J_2 e(Composer composer) { return new J_2(WindowInsetsHolder.Companion.current(composer, 0)); }
}
