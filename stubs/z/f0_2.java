// Stand-in for androidx.compose.foundation.layout.RowScopeInstance (minified z.f0_2): a is the instance handed to RowScope content.
package z;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class f0_2 {
    public static final e0_2 a = e0_2.of(RowScopeInstance.INSTANCE);
}
