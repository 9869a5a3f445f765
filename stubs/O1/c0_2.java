// Stand-in for androidx.media3.exoplayer.MediaSourceList.MediaSourceHolder: a = mediaSource, b = uid.
package O1;

import androidx.media3.exoplayer.source.MediaSource;

public final class c0_2 {
    public final Object r;
    public final Object a;
    public final Object b;

    public c0_2(V1.a_2 mediaSource, boolean useLazyPreparation) {
        // Made by reflection; failures throw IllegalStateException.
        r = F_2.make("MediaSourceList$MediaSourceHolder", new Class<?>[] {MediaSource.class, boolean.class}, mediaSource.r, useLazyPreparation);
        a = F_2.get(r, "mediaSource");
        b = F_2.get(r, "uid");
    }
}
