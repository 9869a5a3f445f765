// Stand-in for androidx.media3.exoplayer.PlaybackInfo: e = playbackState, b = periodId (a = periodUid), a = timeline.
package O1;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class e0_2 {
    public final Object r;
    public final int e;
    public final PeriodId b;
    public final j0_2 a;

    public e0_2(Object playbackInfo) {
        r = playbackInfo;
        e = (Integer) F_2.get(playbackInfo, "playbackState");
        b = new PeriodId((MediaSource.MediaPeriodId) F_2.get(playbackInfo, "periodId"));
        a = new j0_2((Timeline) F_2.get(playbackInfo, "timeline"));
    }

    /**
     * Keeps only periodUid; media3's MediaPeriodId also holds ad-group and window-sequence fields.
     */
    public static final class PeriodId {
        public final Object a;

        PeriodId(MediaSource.MediaPeriodId id) {
            a = id.periodUid;
        }
    }
}
