/*
 * Replays one AccountScreenKt.EventItem call with nine captured values and the composer given to
 * invoke.
 */
package app.ui;

import com.lordalor.app.data.EventType;

public final class RecordingLambda implements V4.e_2 {
    public final EventType eventType;
    public final int x;
    public final int y;
    public final int radius;
    public final float scale;
    public final long duration;
    public final boolean enabled;
    public final boolean animated;
    public final d0.q_2 options;

    public RecordingLambda(EventType eventType, int i, int i2, int i3, float f, long j, boolean z, boolean z2, d0.q_2 modifier, int i4) {
        this.eventType = eventType;
        this.x = i;
        this.y = i2;
        this.radius = i3;
        this.scale = f;
        this.duration = j;
        this.enabled = z;
        this.animated = z2;
        this.options = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int a;
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        // This constant does not depend on any constructor argument, so every replay passes the
        // same value.
        a = R.e_2.W(100663297);
        AccountScreenKt.EventItem(this.eventType, this.x, this.y, this.radius, this.scale, this.duration, this.enabled, this.animated, this.options, composer, a);
        return H4.E_2.a;
    }
}
