// Stand-in for androidx.media3.common.MediaItem.ClippingConfiguration.Builder.
package C;

import androidx.media3.common.MediaItem;

public final class a_2 {
    public final MediaItem.ClippingConfiguration.Builder r = new MediaItem.ClippingConfiguration.Builder();
}
