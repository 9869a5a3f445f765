/*
 * Function2 that, given a Composer, calls one chat composable for a captured Interaction and
 * Callback. The kind set at construction picks ChatComposables.PhotoDetailScreen when it is 0 and
 * CacheThumbnail for any other value, each with its own fixed change flags.
 */
package app.ui;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function2;
import com.lordalor.app.data.Interaction;

public final class ActionInvoker implements Function2 {
    public final int kind;

    public final Interaction source;

    public final Callback action;

    /**
     * n is not stored. Only i, interaction and callback affect invoke.
     */
    public ActionInvoker(final Interaction interaction, final Callback callback, final int n, final int i) {
        this.kind = i;
        this.source = interaction;
        this.action = callback;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        // Both branches need a Composer and a non-null Integer $changed, and neither passes
        // $changed on. Each converts its own constant through updateChangedFlags.
        switch (this.kind) {
            case 0:
                final Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u = RecomposeFlags.updateChangedFlags(57);
                ChatComposables.PhotoDetailScreen(
                    this.source,
                    this.action,
                    composer,
                    u
                );
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u2 = RecomposeFlags.updateChangedFlags(9);
                ChatComposables.CacheThumbnail(
                    this.source,
                    this.action,
                    composer2,
                    u2
                );
                return Unit.INSTANCE;
        }
    }
}
