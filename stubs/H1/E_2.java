// Stand-in for androidx.media3.common.MediaMetadata: B = EMPTY.
package H1;

import androidx.media3.common.MediaMetadata;

public final class E_2 {
    public static final MediaMetadata B = MediaMetadata.EMPTY;
}
