/*
 * A composable lambda whose kind field selects the UI that invoke emits with the stored callback.
 * Kinds 0, 2, 3 and 4 forward the composer to AccountScreenKt or PreviewScreens functions with a
 * fixed composition key. Kind 1 draws a top bar, kinds 5 and 6 draw a styled button each, and any
 * other kind draws an action chip. Kinds 1, 5, 6 and the default skip their work when the composer
 * reports that nothing changed.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;

import app.icons.AppPalette;
import components.ButtonLabels;
import app.icons.PaperComponentsKt;
import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ButtonColors;
import androidx.compose.ui.Modifier;
import R.Composer;
import runtime.ComposerKt;

public final class ActionButtonContent implements Function2 {
    public final Callback content;
    public final int kind;

    public ActionButtonContent(int unused, int kind, Callback content) {
        this.kind = kind;
        this.content = content;
    }

    public ActionButtonContent(Callback content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        d0.n_2 modifier = d0.n_2.a;
        Callback slot = this.content;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                Composer composition = (Composer) composer;
                ((Integer) changed).getClass();
                // The key passed on comes from a fixed constant, not from changed; changed is only
                // checked for null, through the getClass call.
                int period = ComposerKt.getCompositionKey(7);
                AccountScreenKt.showEditProfileDialog(slot, composition, period);
                return unit;

            case 1:
                composition = (Composer) composer;
                // When the low two bits of changed equal 2 and the composer is skipping, no input
                // changed, so the whole group is skipped instead of being drawn again.
                if ((((Integer) changed).intValue() & 3) == 2 && composition.getSkipping()) {
                    composition.skipToGroupEnd();
                } else {
                    // The top bar gets a fixed title, the shared base modifier and the stored
                    // callback as its action.
                    PaperComponentsKt.TopBar("一封信", z.b_2.l(modifier), null, this.content, null, composition, 6, 20);
                }
                return unit;

            case 2:
                composition = (Composer) composer;
                ((Integer) changed).getClass();
                int period2 = ComposerKt.getCompositionKey(7);
                // Kinds 2 and 3 take the same path: both show the update dialog with the same key.
                AccountScreenKt.showUpdateDialog(slot, composition, period2);
                return unit;

            case 3:
                composition = (Composer) composer;
                ((Integer) changed).getClass();
                int period3 = ComposerKt.getCompositionKey(7);
                AccountScreenKt.showUpdateDialog(slot, composition, period3);
                return unit;

            case 4:
                composition = (Composer) composer;
                ((Integer) changed).getClass();
                int period4 = ComposerKt.getCompositionKey(1);
                // Kind 4 derives its composition key from 1, where the dialog kinds use 7.
                PreviewScreens.preview(slot, composition, period4);
                return unit;

            case 5:
                composition = (Composer) composer;
                if ((((Integer) changed).intValue() & 3) == 2 && composition.getSkipping()) {
                    composition.skipToGroupEnd();
                } else {
                    PaddingValues padding = O.z_2.a;
                    // The button colours use the palette's content colour; kind 6 makes the same
                    // call and differs only in its label, OPTION_B instead of OPTION_A.
                    ButtonColors scriptsA = O.z_2.b(0L, AppPalette.contentColor(), composition, 13);
                    O.v1_2.f(this.content, null, false, null, scriptsA, null, ButtonLabels.OPTION_A, composition, 805306368, 494);
                }
                return unit;

            case 6:
                composition = (Composer) composer;
                if ((((Integer) changed).intValue() & 3) == 2 && composition.getSkipping()) {
                    composition.skipToGroupEnd();
                } else {
                    PaddingValues padding2 = O.z_2.a;
                    ButtonColors scriptsB = O.z_2.b(0L, AppPalette.contentColor(), composition, 13);
                    O.v1_2.f(this.content, null, false, null, scriptsB, null, ButtonLabels.OPTION_B, composition, 805306368, 494);
                }
                return unit;

            default:
                composition = (Composer) composer;
                if ((((Integer) changed).intValue() & 3) == 2 && composition.getSkipping()) {
                    composition.skipToGroupEnd();
                } else {
                    // The default branch covers every kind above 6 and any negative kind. It
                    // builds a modifier from the shared base with a fraction of 1.0 for the chip.
                    Modifier lSpacerB = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                    PaperComponentsKt.ActionChip("关闭", slot, lSpacerB, false, 0L, null, composition, 390, 56);
                }
                return unit;
        }
    }
}
