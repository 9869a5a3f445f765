// Stand-in for androidx.media3.common.MediaItem.LiveConfiguration(builder).
package H1;

import androidx.media3.common.MediaItem;

public final class x_2 {
    public final MediaItem.LiveConfiguration r;

    public x_2(w_2 builder) {
        r = builder.r.build();
    }
}
