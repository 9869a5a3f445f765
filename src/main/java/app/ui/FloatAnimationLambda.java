/*
 * A single Function2 whose meaning depends on kind. Kinds 0 to 4 forward the stored object and the
 * float, with the composer, to one of five composables: theme icon, pulse ring, together date,
 * voice HUD and swatch item. Any other kind, such as the 5 set by the two-argument constructor,
 * treats the call as a drag update. That update adds a delta to a float state and bounds the
 * result by progress.
 */
package app.ui;

import app.icons.PaperComponentsKt;
import app.icons.RowAction;
import com.lordalor.app.data.EventType;

import java.time.LocalDate;

public final class FloatAnimationLambda implements V4.Function2 {
    public final float progress;
    /**
     * Holds the argument for the chosen composable, or the float state in the drag case. Its
     * runtime type must match kind.
     */
    public final Object mt;
    public final int kind;

    public FloatAnimationLambda(float progress, R.c0_2 floatState) {
        this.kind = 5;
        this.progress = progress;
        this.mt = floatState;
    }

    /**
     * kind must agree with the type of definition, because invoke casts mt according to kind. A
     * mismatch throws ClassCastException.
     */
    public FloatAnimationLambda(Object definition, float progress, int flags, int kind) {
        this.kind = kind;
        this.mt = definition;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        R.Composer composer;

        switch (this.kind) {
            case 0 -> {
                composer = (R.Composer) p0;

                // Kinds 0, 1 and 4 pass W(0x31), kind 2 passes W(1) and kind 3 passes W(9).
                int mask = R.e_2.W(0x31);
                CalendarComposablesKt.ThemeIcon((EventType) this.mt, this.progress, composer, mask);
                return H4.Unit.INSTANCE;
            }
            case 1 -> {
                composer = (R.Composer) p0;

                int mask2 = R.e_2.W(0x31);
                ChimeScreensKt.pulseRing((kotlin.jvm.functions.Function0) this.mt, this.progress, composer, mask2);
                return H4.Unit.INSTANCE;
            }
            case 2 -> {
                composer = (R.Composer) p0;

                int mask3 = 1;
                AccountScreenKt.showTogetherDate((LocalDate) this.mt, this.progress, composer, R.e_2.W(mask3));
                return H4.Unit.INSTANCE;
            }
            case 3 -> {
                composer = (R.Composer) p0;

                ChatComposables.VoiceHud((VoiceRecorder) this.mt, this.progress, composer, R.e_2.W(9));
                return H4.Unit.INSTANCE;
            }
            case 4 -> {
                composer = (R.Composer) p0;

                int mask4 = R.e_2.W(0x31);
                PaperComponentsKt.SwatchItem((RowAction) this.mt, this.progress, composer, mask4);
                return H4.Unit.INSTANCE;
            }
            default -> {
                w0.q_2 drag = (w0.q_2) p0;
                // In this branch the arguments are a w0.q_2 and a Float delta, not a composer and
                // flags.
                float defaultScale = (Float) p1;

                drag.a();

                R.c0_2 floatState = (R.c0_2) this.mt;
                float rubberScale = PaperComponentsKt.MaxContentWidth;

                float currentOffset = floatState.g();
                float newOffsetRaw = currentOffset + defaultScale;

                // the offset is kept between -(progress + 24) and 0
                float minLimit = -this.progress - 24.0f;
                float maxLimit = 0.0f;

                // Worked example: with progress 100 the bounds are -124 and 0. An offset of -50
                // plus a delta of -90 gives a raw value of -140, which goes to u with those bounds
                // before h stores the result.
                float final_offset = X4.a_2.u(newOffsetRaw, minLimit, maxLimit);
                floatState.h(final_offset);
                return H4.Unit.INSTANCE;
            }
        }
    }
}
