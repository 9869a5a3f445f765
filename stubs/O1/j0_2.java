// Stand-in for androidx.media3.exoplayer.PlaylistTimeline (and the Timeline it is): p() = isEmpty, d = windowCount,
// a(shuffle) = getFirstWindowIndex.
package O1;

import androidx.media3.common.Timeline;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class j0_2 {
    public final Timeline r;
    public final int d;

    /**
     * Wraps any Timeline; media3's PlaylistTimeline is built publicly only from holders and a
     * shuffle order.
     */
    public j0_2(Timeline timeline) {
        r = timeline;
        d = timeline.getWindowCount();
    }

    public j0_2(List<?> holders, V1.a0_2 shuffleOrder) {
        this((Timeline) F_2.make("PlaylistTimeline", new Class<?>[] {Collection.class, androidx.media3.exoplayer.source.ShuffleOrder.class},
                unwrap(holders), shuffleOrder.r));
    }

    private static List<Object> unwrap(List<?> holders) {
        List<Object> list = new ArrayList<>();
        for (Object holder : holders) {
            list.add(holder instanceof E_2 ? ((E_2) holder).r : holder);
        }
        return list;
    }

    public boolean p() {
        return r.isEmpty();
    }

    public int a(boolean shuffleModeEnabled) {
        return r.getFirstWindowIndex(shuffleModeEnabled);
    }
}
