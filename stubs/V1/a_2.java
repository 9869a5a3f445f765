// Stand-in for androidx.media3.exoplayer.source.MediaSource.
package V1;

import androidx.media3.exoplayer.source.MediaSource;

public final class a_2 {
    public final MediaSource r;

    public a_2(MediaSource source) {
        r = source;
    }
}
