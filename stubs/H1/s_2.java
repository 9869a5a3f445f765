// Stand-in for androidx.media3.common.IllegalSeekPositionException (final there; carried as the cause). R8 dropped the
// arguments, so the timeline, index and position are the unset values.
package H1;

import androidx.media3.common.C;
import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.Timeline;

public final class s_2 extends IllegalStateException {
    public s_2() {
        super(new IllegalSeekPositionException(Timeline.EMPTY, C.INDEX_UNSET, C.TIME_UNSET));
    }
}
