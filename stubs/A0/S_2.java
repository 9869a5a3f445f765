// Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope, wrapping the real scope r;
// static f(scope, placeable, x, y) = placeable.placeRelative(x, y).
package A0;

import androidx.compose.ui.layout.Placeable;

public final class S_2 {
    public final Placeable.PlacementScope r;

    public S_2(Placeable.PlacementScope scope) {
        r = scope;
    }

    public static void f(S_2 scope, Placeable placeable, int x, int y) {
        scope.r.placeRelative(placeable, x, y, 0f);
    }
}
