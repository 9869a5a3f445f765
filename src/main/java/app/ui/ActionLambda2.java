/*
 * Defers a ChatComposables.renderMessageStatus call for one Interaction and three booleans until
 * invoke supplies the composer.
 */
package app.ui;

import com.lordalor.app.data.Interaction;

public final class ActionLambda2 implements V4.Function2 {
    public final Interaction item;
    public final boolean selected;
    public final boolean enabled;
    public final boolean visible;
    public final int flags;

    public ActionLambda2(Interaction interaction, boolean isSelected, boolean z, boolean z2, int i) {
        this.item = interaction;
        this.selected = isSelected;
        this.enabled = z;
        this.visible = z2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags are ORed with 1 before R.e_2.W, so 6 becomes 7 and 7 stays 7; the
        // second invoke argument is not read.
        ChatComposables.renderMessageStatus(this.item, this.selected, this.enabled, this.visible, (R.q_2) obj, R.e_2.W(this.flags | 1));
        return H4.Unit.a;
    }
}
