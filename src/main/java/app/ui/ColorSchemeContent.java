/*
 * Replays AccountScreenKt.showDetailHeader with the three strings, the long and the two callbacks
 * captured at construction, drawing into the Composer passed to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorSchemeContent implements Function2 {
    public final String $shapeObj;
    public final String $actora;
    public final String $moment;
    public final long $time;
    public final V4.a_2 $timestamp;
    public final V4.a_2 $value;
    public final int $$dirty;

    public ColorSchemeContent(String str, String str2, String str3, long j, V4.a_2 callback, V4.a_2 callback2, int i) {
        this.$shapeObj = str;
        this.$actora = str2;
        this.$moment = str3;
        this.$time = j;
        this.$timestamp = callback;
        this.$value = callback2;
        this.$$dirty = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; $$dirty gets its lowest bit set, so 6 becomes
        // 7, and goes through R.e_2.W as the flags.
        AccountScreenKt.showDetailHeader(this.$shapeObj, this.$actora, this.$moment, this.$time, this.$timestamp, this.$value, (Composer) obj, R.e_2.W(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
