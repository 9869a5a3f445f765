/*
 * Replays one PartnerStatus call: the constructor captures label, enabled, hint, checked and the
 * changed mask, and each invoke passes them back in that order with the Composer it receives.
 */
package app.ui;

import R.Composer;
import R.e_2;
import H4.Unit;
import V4.Function2;

/**
 * Recomposition callback that calls {@link HomeScreenKt#PartnerStatus} again with the
 * captured arguments.
 */
public final class ComposableLabelCall implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final String hint;
    public final String label;
    public final int changed;

    public ComposableLabelCall(String str, boolean z, String str2, boolean z2, int i) {
        this.label = str;
        this.enabled = z;
        this.hint = str2;
        this.checked = z2;
        this.changed = i;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The captured mask gets its lowest bit set before it goes to e_2.W, so a mask of 4 goes
        // in as 5.
        HomeScreenKt.PartnerStatus(this.label, this.enabled, this.hint, this.checked, composer, e_2.W(this.changed | 1));
        return Unit.a;
    }
}
