/*
 * Function2 that passes one boolean to a composable chosen by kind. Kind 0 calls
 * ScreenComponents.PartnerLabel, 1 calls ChatComposables.CancelHint, and any other value calls
 * AppTheme.AppThemeContent.
 */
package app.ui;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppTheme;

public final class FlagLambda implements Function2 {
    public final int kind;
    public final boolean enabled;

    /**
     * n is ignored and i becomes kind, so the order of the two ints matters when constructing.
     */
    public FlagLambda(final int n, final int i, final boolean enabled) {
        this.kind = i;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        // Every branch casts the composer and needs a non-null Integer $changed. Each then builds
        // its flags from a constant instead of $changed, and the theme branch uses a different
        // constant from the other two.
        switch (this.kind) {
            case 0:
                final Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u = RecomposeFlags.updateChangedFlags(1);
                ScreenComponents.PartnerLabel(
                    this.enabled,
                    composer,
                    u
                );
                return Unit.INSTANCE;
            case 1:
                final Composer composer2 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u2 = RecomposeFlags.updateChangedFlags(1);
                ChatComposables.CancelHint(
                    this.enabled,
                    composer2,
                    u2
                );
                return Unit.INSTANCE;
            default:
                final Composer composer3 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u3 = RecomposeFlags.updateChangedFlags(49);
                AppTheme.AppThemeContent(
                    this.enabled,
                    composer3,
                    u3
                );
                return Unit.INSTANCE;
        }
    }
}
