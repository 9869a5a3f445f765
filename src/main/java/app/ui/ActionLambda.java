/*
 * Two-argument callback around one Interaction that draws by kind: kind 0 draws a text label
 * chosen by whether the interaction is archived, and kind 1 and any other value call
 * CommonUtils.WhisperReadingContent with it.
 */
package app.ui;

import app.icons.AppTheme;
import com.lordalor.app.data.Interaction;

public final class ActionLambda implements V4.e_2 {
    public final int kind;
    public final Interaction interaction;

    /**
     * The one-argument form fixes kind at 0, the label branch.
     */
    public ActionLambda(Interaction interaction) {
        this.kind = 0;
        this.interaction = interaction;
    }

    /**
     * The changed argument is dropped, so only kind and the interaction are kept.
     */
    public ActionLambda(Interaction interaction, int changed, int kind) {
        this.kind = kind;
        this.interaction = interaction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((R.q_2) obj, ((Integer) obj2).intValue());
        return H4.E_2.a;
    }

    public final void invoke(R.q_2 composer, int i) {
        switch (kind) {
            case 0:
                // Nothing changed and the composer may skip this group
                if ((i & 3) == 2 && composer.B()) {
                    composer.P();
                    return;
                }
                // A null archivedAt picks the first label and any non-null value picks the second,
                // drawn in AppTheme's outline colour with 14 passed through D5.l_2.r.
                O.e3_2.b(this.interaction.archivedAt == null ? "收进我们的册子" : "从册子取出", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTheme.createTextStyle(D5.l_2.r(14), null, AppTheme.getOutlineColor(), 0L, 10), composer, 0, 0, 65534);
                return;
            case 1:
                // Kind 1, larger kinds and negative kinds all reach this same
                // WhisperReadingContent call.
                CommonUtils.WhisperReadingContent(this.interaction, composer, R.e_2.W(9));
                return;
            default:
                CommonUtils.WhisperReadingContent(this.interaction, composer, R.e_2.W(9));
                return;
        }
    }
}
