/*
 * Carries a Callback, an int value and an int kind, and when invoked as a composable Function2
 * hands the callback to one of five screens chosen by kind. Unlike a fixed constant, each branch
 * derives its changed flags from value with bit 0 forced on before calling
 * RecomposeFlags.updateChangedFlags. The incoming $changed is only checked as an Integer. Each
 * branch returns Unit.
 */
package app.ui;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {
    /**
     * Picks the target screen in invoke.
     */
    public final int kind;
    /**
     * The only argument, apart from composer and flags, that every target receives.
     */
    public final Callback action;
    /**
     * The base for the flags in each branch, the same whichever screen is chosen.
     */
    public final int value;

    /**
     * The first int is stored as value and the second as kind, so swapping them changes which
     * screen renders.
     */
    public IntLambda(final int n, final int i, final Callback callback) {
        this.kind = i;
        this.action = callback;
        this.value = n;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        // Kind 0 renders PairHintButton, 1 partnerSection, 2 alarmScreen and 3 ExportScreen. Any
        // other kind renders BackTopBar.
        switch (this.kind) {
            case 0:
                final Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                // value is combined with bit 0 set. For example, value 6 passes 7.
                final int u = RecomposeFlags.updateChangedFlags(this.value | 0b1);
                HomeScreenKt.PairHintButton(
                    this.action,
                    composer,
                    u
                );
                return Unit.INSTANCE;
            // Cases 1 and 2 check $changed with intValue instead of getClass. Both throw
            // NullPointerException on null and ClassCastException on a non-Integer, and both
            // discard the result.
            case 1:
                final Composer composer2 = (Composer) $composer;
                ((Integer) $changed).intValue();
                final int u2 = RecomposeFlags.updateChangedFlags(this.value | 0b1);
                ChimeScreensKt.partnerSection(
                    this.action,
                    composer2,
                    u2
                );
                return Unit.INSTANCE;
            case 2:
                final Composer composer3 = (Composer) $composer;
                ((Integer) $changed).intValue();
                final int u3 = RecomposeFlags.updateChangedFlags(this.value | 0b1);
                ChimeScreensKt.alarmScreen(
                    this.action,
                    composer3,
                    u3
                );
                return Unit.INSTANCE;
            // ExportScreen and BackTopBar both come from ScreenComponents.
            case 3:
                final Composer composer4 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u4 = RecomposeFlags.updateChangedFlags(this.value | 0b1);
                ScreenComponents.ExportScreen(
                    this.action,
                    composer4,
                    u4
                );
                return Unit.INSTANCE;
            // For example, kind 4 or -1 renders BackTopBar with the same value-derived flags.
            default:
                final Composer composer5 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u5 = RecomposeFlags.updateChangedFlags(this.value | 0b1);
                ScreenComponents.BackTopBar(
                    this.action,
                    composer5,
                    u5
                );
                return Unit.INSTANCE;
        }
    }
}
