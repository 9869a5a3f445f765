// Stand-in for androidx.compose.animation.EnterTransition's companion: b = EnterTransition.None.
package s;

import androidx.compose.animation.EnterTransition;

public final class H_2 {
    public static final EnterTransition b = EnterTransition.Companion.getNone();
}
