// Stand-in for androidx.media3.common.MediaItem.LiveConfiguration.Builder.
package H1;

import androidx.media3.common.MediaItem;

public final class w_2 {
    public final MediaItem.LiveConfiguration.Builder r = new MediaItem.LiveConfiguration.Builder();
}
