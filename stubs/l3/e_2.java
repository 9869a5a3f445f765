// Stand-in for coil.util's Utils file (-Utils): d = Dimension.toPx(scale).
package l3;

import coil.size.Dimension;
import coil.size.Scale;

public final class e_2 {
    public static int d(Dimension dimension, Scale scale) {
        try {
            // toPx's own exceptions come wrapped in IllegalStateException.
            return (Integer) Class.forName("coil.util.-Utils").getMethod("toPx", Dimension.class, Scale.class).invoke(null, dimension, scale);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
