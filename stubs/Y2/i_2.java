// Stand-in for coil.decode.ExifInterfaceInputStream (package-private there), wrapped.
package Y2;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class i_2 extends FilterInputStream {
    public i_2(InputStream in) {
        super(create(in));
    }

    private static InputStream create(InputStream in) {
        try {
            java.lang.reflect.Constructor<?> ctor = Class.forName("coil.decode.ExifInterfaceInputStream").getDeclaredConstructor(InputStream.class);
            ctor.setAccessible(true);
            return (InputStream) ctor.newInstance(in);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
