// Stand-in for Guava's ImmutableList statics: t(e) = ImmutableList.of(e); i = the empty ImmutableMap MediaItem.Builder
// starts its DRM headers with.
package X3;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class G_2 {
    public static final E_2 i = new E_2(ImmutableMap.of());

    public static X_2 t(Object element) {
        return new X_2(ImmutableList.of(element));
    }
}
