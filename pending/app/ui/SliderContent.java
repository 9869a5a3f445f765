/*
 * Replays AccountScreenKt.StickerView with the sticker, callback, float and modifier captured at
 * construction, drawing into the Composer given to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final StickerItem $actora;
    public final V4.a_2 $moment;
    public final float $timestamp;
    public final d0.q_2 $shared;
    public final int $$changed;

    public SliderContent(StickerItem parcel, V4.a_2 callback, float f, d0.q_2 modifier, int i) {
        this.$actora = parcel;
        this.$moment = callback;
        this.$timestamp = f;
        this.$shared = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; the stored $$changed gets its lowest bit set,
        // so 4 becomes 5, before it goes through R.e_2.W.
        AccountScreenKt.StickerView(this.$actora, this.$moment, this.$timestamp, this.$shared, (Composer) obj, R.e_2.W(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
