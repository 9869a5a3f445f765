// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.MediaSourceHolderSnapshot(uid, mediaSource).
package O1;

import androidx.media3.exoplayer.source.MaskingMediaSource;

public final class E_2 {
    public final Object r;

    public E_2(Object uid, Object mediaSource) {
        // Made by reflection; reflective failures throw IllegalStateException.
        r = F_2.make("ExoPlayerImpl$MediaSourceHolderSnapshot", new Class<?>[] {Object.class, MaskingMediaSource.class}, uid, mediaSource);
    }
}
