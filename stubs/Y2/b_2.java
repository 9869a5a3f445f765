// Stand-in for coil.decode.BitmapFactoryDecoder.ExceptionCatchingSource (package-private there), wrapped: i = the
// exception it caught.
package Y2;

import okio.ForwardingSource;
import okio.Source;

public final class b_2 extends ForwardingSource {
    public b_2(Source source) {
        super(create(source));
    }

    private static Source create(Source source) {
        try {
            java.lang.reflect.Constructor<?> ctor = Class.forName("coil.decode.BitmapFactoryDecoder$ExceptionCatchingSource").getDeclaredConstructor(Source.class);
            ctor.setAccessible(true);
            return (Source) ctor.newInstance(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Exception getI() {
        try {
            java.lang.reflect.Method get = delegate().getClass().getDeclaredMethod("getException");
            get.setAccessible(true);
            return (Exception) get.invoke(delegate());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
