/*
 * Renders one of four screens, chosen by $capturable, and hands each the same Function1 and the
 * Composer passed to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final int $capturable;
    public final Function1 $content;

    /**
     * Only the second int is stored; the first is accepted and dropped, so it never affects which
     * screen is drawn.
     */
    public ThemedContent(int i, int i2, Function1 function1) {
        this.$capturable = i2;
        this.$content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$capturable;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // 0 selects TypePicker, 1 MineScreen and 2 PlanList; any other value, negative ones
        // included, selects SettingsContent. SettingsContent alone gets 7 through R.e_2.W, and the
        // others get 1.
        switch (i) {
            case 0:
                HomeScreensKt.TypePicker(this.$content, composer, R.e_2.W(1));
                break;
            case 1:
                HomeScreensKt.MineScreen(this.$content, composer, R.e_2.W(1));
                break;
            case 2:
                MembershipScreensKt.PlanList(this.$content, composer, R.e_2.W(1));
                break;
            default:
                AccountScreenKt.SettingsContent(this.$content, composer, R.e_2.W(7));
                break;
        }
        return Unit.INSTANCE;
    }
}
