// Stand-in for coil.size.Size: c = ORIGINAL, a = width, b = height; equal when the sizes are.
package i3;

import coil.size.Dimension;
import coil.size.Size;

public final class g_2 {
    public static final g_2 c = new g_2(Size.ORIGINAL);
    public final Size r;
    public final Dimension a;
    public final Dimension b;

    public g_2(Size size) {
        r = size;
        a = size.getWidth();
        b = size.getHeight();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && r.equals(((g_2) other).r);
    }

    @Override
    public int hashCode() {
        return r.hashCode();
    }
}
