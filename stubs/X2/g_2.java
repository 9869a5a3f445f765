// Stand-in for coil.compose.AsyncImagePainter.State.Success: b = result (a = its drawable).
package X2;

import android.graphics.drawable.Drawable;
import coil.compose.AsyncImagePainter;

public final class g_2 {
    public final AsyncImagePainter.State.Success r;
    public final Result b;

    public g_2(AsyncImagePainter.State.Success success) {
        r = success;
        b = new Result(success.getResult().getDrawable());
    }

    public static final class Result {
        public final Drawable a;

        Result(Drawable drawable) {
            a = drawable;
        }
    }
}
