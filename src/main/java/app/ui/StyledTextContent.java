/*
 * Replays ScreenKt.statCard with the string, painter, long and two booleans captured at
 * construction, drawing into the Composer given to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
    public final String $text;
    public final q0.g_2 $style;
    public final long $stat;
    public final boolean $disabled;
    public final boolean $value;

    /**
     * The trailing int is accepted but not stored, and the call always passes R.e_2.W(7); the
     * Integer given to invoke is only null-checked.
     */
    public StyledTextContent(String str, q0.g_2 imagePainter, long j, boolean z, boolean z2, int i) {
        this.$text = str;
        this.$style = imagePainter;
        this.$stat = j;
        this.$disabled = z;
        this.$value = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ScreenKt.statCard(this.$text, this.$style, this.$stat, this.$disabled, this.$value, composer, R.e_2.W(7));
        return Unit.INSTANCE;
    }
}
