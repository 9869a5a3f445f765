// Stand-in for androidx.media3.common.MediaItem.RequestMetadata: a = EMPTY.
package H1;

import androidx.media3.common.MediaItem;

public final class z_2 {
    public static final z_2 a = new z_2(MediaItem.RequestMetadata.EMPTY);
    public final MediaItem.RequestMetadata r;

    public z_2(MediaItem.RequestMetadata metadata) {
        r = metadata;
    }
}
