/*
 * Two composable renderers share this class. Kind 0 draws MembershipScreensKt.RecommendedTag with
 * the two longs. Kind 1 draws a small text label whose wording and color depend on
 * AppStore.isPaired.
 */
package app.ui;

import app.icons.AppTheme;

import com.lordalor.app.data.AppStore;

public final class W6 implements V4.e_2 {
    public final int kind;
    public final long startValue;
    public final long endValue;

    /**
     * The variant argument is ignored, and this constructor always sets kind 0. The two-long
     * constructor sets kind 1.
     */
    public W6(int variant, long startValue, long endValue) {
        kind = 0;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public W6(long startValue, long endValue) {
        kind = 1;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        kotlin.Unit unit = H4.E_2.a;

        switch (kind) {

            case 0: {
                R.q_2 composer = (R.q_2) obj;
                // Kind 0 passes the fixed value 391 to R.e_2.W rather than anything from the
                // incoming int.
                int changed = R.e_2.W(391);
                MembershipScreensKt.RecommendedTag(startValue, endValue, composer, changed);
                return unit;
            }

            default: {
                R.q_2 composer = (R.q_2) obj;
                // When the int's low two bits equal 2 and composer.B() is true, composer.P() runs
                // and nothing is drawn. For example, 6 has low bits 2 and can skip, while 7 has
                // low bits 3 and always draws.
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    AppStore appStore = AppStore.INSTANCE;
                    // isPaired is read twice, once for the text and once for the color, so both
                    // reflect the pairing state at draw time.
                    String tag = AppStore.isPaired() ? "有些话只想对你说" : "未绑定";
                    // When paired, the color is k0.w_2.c(0.62F, startValue). Otherwise endValue is
                    // used as it is. The sizes come from D5.l_2.q(12.5) and D5.l_2.q(0.8).
                    L0.L style = AppTheme.createTextStyleDefaults(
                            D5.l_2.q(12.5),
                            null,
                            AppStore.isPaired()
                                    ? k0.w_2.c(0.62F, this.startValue)
                                    : this.endValue,
                            D5.l_2.q(0.8),
                            2
                    );
                    d0.q_2 modifier = androidx.compose.foundation.layout.a_2.n(
                            d0.n_2.a,
                            0.0F,
                            7,
                            0.0F,
                            0.0F,
                            13);
                    // The label text, the modifier and the style are the only non-constant
                    // arguments. The rest are fixed values passed as given.
                    O.e3_2.b(
                            tag,
                            modifier,
                            0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, style,
                            composer,
                            48,
                            0,
                            65532);
                }
                return unit;
            }
        }
    }
}
