// Stand-in for coil.decode.ExifUtils: a = PAINT (private there).
package Y2;

import android.graphics.Paint;
import coil.decode.ExifUtils;
import java.lang.reflect.Field;

public final class k_2 {
    public static final Paint a;

    static {
        try {
            Field field = ExifUtils.class.getDeclaredField("PAINT");
            field.setAccessible(true);
            a = (Paint) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
