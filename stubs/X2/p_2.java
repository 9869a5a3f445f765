// Stand-in for coil.compose.AsyncImagePainter: y = the MutableState behind its request property.
package X2;

import androidx.compose.runtime.MutableState;
import coil.compose.AsyncImagePainter;
import java.lang.reflect.Field;

public final class p_2 {
    public final AsyncImagePainter r;
    public final MutableState<?> y;

    public p_2(AsyncImagePainter painter) {
        r = painter;
        try {
            Field field = AsyncImagePainter.class.getDeclaredField("request$delegate");
            field.setAccessible(true);
            y = (MutableState<?>) field.get(painter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
