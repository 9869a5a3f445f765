/*
 * Holds one Modifier and an int kind, and when invoked as a composable Function2 hands the
 * modifier to one of six composables chosen by kind. Each branch casts the composer, checks that
 * $changed is an Integer without using its value, and takes flags from a fixed constant through
 * RecomposeFlags.updateChangedFlags. Each branch then returns Unit. The modifier is the only data
 * passed on, so every target gets the same one.
 */
package app.ui;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

// 按 kind 把同一个 Modifier 交给不同的组件。
public final class DispatchLambda3 implements Function2 {
    /**
     * Set once in the constructor, and it alone selects the branch in invoke.
     */
    public final int kind;
    /**
     * Given unchanged to whichever composable kind selects.
     */
    public final Modifier state;

    /**
     * The third argument i becomes kind, so passing the ints in the wrong order would pick a
     * different composable.
     */
    public DispatchLambda3(final Modifier modifier, final int n, final int i) {
        this.kind = i;
        this.state = modifier;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        // Kind 0 uses LatestMemoryCard, 1 GrowthStageCard, 2 sealBackground, 3 showIconBadge and 4
        // ChatBubble. Kind 5 and any unknown kind fall to recordingAnimation.
        switch (this.kind) {
            case 0:
                // A non-Composer first argument throws ClassCastException here, before any
                // composable runs.
                final Composer composer = (Composer) $composer;
                ((Integer) $changed).getClass();
                // A null $changed has already thrown NullPointerException on the line above. The
                // caller's flags are dropped and 1 is used in their place.
                final int u = RecomposeFlags.updateChangedFlags(1);
                HomeScreenKt.LatestMemoryCard(
                    this.state,
                    composer,
                    u
                );
                return Unit.INSTANCE;
            case 1:
                final Composer composer2 = (Composer) $composer;
                ((Integer) $changed).getClass();
                // GrowthStageCard is the only target given 7 rather than 1.
                final int u2 = RecomposeFlags.updateChangedFlags(7);
                HomeScreenKt.GrowthStageCard(
                    this.state,
                    composer2,
                    u2
                );
                return Unit.INSTANCE;
            // Kind 2 leaves the home screen composables for ReportScreen, with the same flag 1 as
            // kinds 0, 3, 4 and 5.
            case 2:
                final Composer composer3 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u3 = RecomposeFlags.updateChangedFlags(1);
                ReportScreen.sealBackground(
                    this.state,
                    composer3,
                    u3
                );
                return Unit.INSTANCE;
            // Kind 3 calls showIconBadge in ScreenComponents with the shared modifier.
            case 3:
                final Composer composer4 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u4 = RecomposeFlags.updateChangedFlags(1);
                ScreenComponents.showIconBadge(
                    this.state,
                    composer4,
                    u4
                );
                return Unit.INSTANCE;
            // Kind 4 goes to ChatComposables, as kind 5 does.
            case 4:
                final Composer composer5 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u5 = RecomposeFlags.updateChangedFlags(1);
                ChatComposables.ChatBubble(
                    this.state,
                    composer5,
                    u5
                );
                return Unit.INSTANCE;
            case 5:
                final Composer composer6 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u6 = RecomposeFlags.updateChangedFlags(1);
                ChatComposables.recordingAnimation(
                    this.state,
                    composer6,
                    u6
                );
                return Unit.INSTANCE;
            // The default repeats case 5, so an out-of-range kind still renders
            // recordingAnimation.
            default:
                // For example, kind 6 or -1 reaches this branch.
                final Composer composer7 = (Composer) $composer;
                ((Integer) $changed).getClass();
                final int u7 = RecomposeFlags.updateChangedFlags(1);
                ChatComposables.recordingAnimation(
                    this.state,
                    composer7,
                    u7
                );
                return Unit.INSTANCE;
        }
    }
}
