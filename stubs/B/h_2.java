// Stand-in for LazyGridIntervalContent's DefaultSpan lambda: j = the instance (a private static of that class).
package B;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import java.lang.reflect.Field;
import kotlin.jvm.functions.Function2;

public final class h_2 {
    public static final Function2<?, ?, ?> j;

    static {
        try {
            Field field = LazyGridIntervalContent.class.getDeclaredField("DefaultSpan");
            field.setAccessible(true);
            j = (Function2<?, ?, ?>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
