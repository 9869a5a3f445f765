// Stand-in for coil.decode.ExifUtilsKt's statics: a = RESPECT_PERFORMANCE_MIME_TYPES (private there).
package Y2;

import coil.decode.ExifUtilsKt;
import java.lang.reflect.Field;
import java.util.Set;

public final class l_2 {
    public static final Set<String> a;

    static {
        try {
            Field field = ExifUtilsKt.class.getDeclaredField("RESPECT_PERFORMANCE_MIME_TYPES");
            field.setAccessible(true);
            a = (Set<String>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
