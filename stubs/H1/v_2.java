// Stand-in for androidx.media3.common.MediaItem.ClippingProperties(builder).
package H1;

import androidx.media3.common.MediaItem;

public final class v_2 {
    public final MediaItem.ClippingProperties r;

    public v_2(C.a_2 builder) {
        r = builder.r.buildClippingProperties();
    }
}
