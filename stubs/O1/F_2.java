// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (package-private there). It only appears as the target of a cast
// from ExoPlayer in inlined setMediaItem code, so the instance members are declared, not implemented: X =
// verifyApplicationThread, r = mediaSourceFactory, B = getCurrentWindowIndexInternal, x = getCurrentPosition, I =
// pendingOperationAcks, p = mediaSourceHolderSnapshots, M = shuffleOrder, q = useLazyPreparation, H =
// shuffleModeEnabled, h0 = playbackInfo, J = maskWindowPositionMsOrGetPeriodPositionUs, I(..) = maskTimelineAndPosition,
// l = internalPlayer, y = getCurrentPositionUsInternal, V = updatePlaybackInfo, L = prepare, U = updatePlayWhenReady.
// Static H = maskPlaybackState. make/get reach the package-private media3 classes for the other O1 stand-ins.
package O1;

import android.util.Pair;
import androidx.media3.exoplayer.source.MediaSource;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class F_2 {
    public Factory r;
    public int I;
    public ArrayList p;
    public V1.a0_2 M;
    public boolean q;
    public boolean H;
    public e0_2 h0;
    public L l;

    public abstract void X();
    public abstract int B(e0_2 playbackInfo);
    public abstract long x();
    public abstract Pair J(j0_2 timeline, int windowIndex, long windowPositionMs);
    public abstract e0_2 I(e0_2 playbackInfo, j0_2 timeline, Pair periodPosition);
    public abstract long y(e0_2 playbackInfo);
    public abstract void V(e0_2 playbackInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);
    public abstract void L();
    public abstract void U(int playbackState, boolean playWhenReady);

    public static final class Factory {
        public final MediaSource.Factory f;

        public Factory(MediaSource.Factory factory) {
            f = factory;
        }

        public V1.a_2 d(H1.B_2 item) {
            return new V1.a_2(f.createMediaSource(item.r));
        }
    }

    public static e0_2 H(e0_2 playbackInfo, int playbackState) {
        try {
            Class<?> info = Class.forName("androidx.media3.exoplayer.PlaybackInfo");
            Method mask = Class.forName("androidx.media3.exoplayer.ExoPlayerImpl").getDeclaredMethod("maskPlaybackState", info, int.class);
            mask.setAccessible(true);
            return new e0_2(mask.invoke(null, playbackInfo.r, playbackState));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object make(String name, Class<?>[] types, Object... args) {
        try {
            Constructor<?> ctor = Class.forName("androidx.media3.exoplayer." + name).getDeclaredConstructor(types);
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String field) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
