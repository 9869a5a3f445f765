// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal.MediaSourceListUpdateMessage(holders, shuffleOrder,
// windowIndex, positionUs).
package O1;

import androidx.media3.exoplayer.source.ShuffleOrder;
import java.util.ArrayList;
import java.util.List;

public final class I_2 {
    public final Object r;

    public I_2(List<?> holders, V1.a0_2 shuffleOrder, int windowIndex, long positionUs) {
        List<Object> list = new ArrayList<>();
        // c0_2 holders pass their library object; other entries pass unchanged.
        for (Object holder : holders) {
            list.add(holder instanceof c0_2 ? ((c0_2) holder).r : holder);
        }
        r = F_2.make("ExoPlayerImplInternal$MediaSourceListUpdateMessage",
                new Class<?>[] {List.class, ShuffleOrder.class, int.class, long.class}, list, shuffleOrder.r, windowIndex, positionUs);
    }
}
