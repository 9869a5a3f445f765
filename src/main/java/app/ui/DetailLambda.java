/*
 * Replays one of two composable calls with stored arguments. Kind 0 calls
 * AccountScreenKt.answerCard with value as a String, and any other kind calls
 * PaperComponentsKt.TagChip with value as a d0.q_2. Both calls pass flagsA through R.e_2.W and
 * flagsB unchanged.
 */
package app.ui;

import app.icons.PaperComponentsKt;

public final class DetailLambda implements V4.e_2 {
    public final int kind;
    public final String label;
    /**
     * The runtime type of value must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object value;
    public final long delayMillis;
    public final boolean enabled;
    public final int flagsA;
    public final int flagsB;

    public DetailLambda(String label, Object value, long delayMillis, boolean enabled, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.label = label;
        this.value = value;
        this.delayMillis = delayMillis;
        this.enabled = enabled;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String text = (String) this.value;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // flagsA | 1 always sets bit 0 before R.e_2.W; for example, flagsA 6 becomes 7.
                AccountScreenKt.answerCard(this.label, text, this.delayMillis, this.enabled, composer, R.e_2.W(this.flagsA | 1), this.flagsB);
                break;
            default:
                d0.q_2 modifier = (d0.q_2) this.value;
                R.q_2 chipComposer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                PaperComponentsKt.TagChip(this.label, modifier, this.delayMillis, this.enabled, chipComposer, R.e_2.W(this.flagsA | 1), this.flagsB);
                break;
        }
        return H4.E_2.a;
    }
}
