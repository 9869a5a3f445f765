/*
 * Stores arguments for one of two composables and replays them on invoke. Kind 0 calls
 * AccountScreenKt.LabelledField with content as a V4.c_2, and kind 1 calls
 * PaperComponentsKt.TimePickerDialog with content as a V4.a_2. The runtime type of content must
 * match kind, or the cast in invoke throws ClassCastException.
 */
package app.ui;

import app.icons.PaperComponentsKt;

public final class LabelledContent implements V4.e_2 {
    public final int kind;
    public final String label;
    public final int minValue;
    public final int maxValue;
    public final H4.e_2 content;
    public final String hint;
    public final V4.e_2 leading;
    public final int flags;

    /**
     * This constructor stores its flags parameter in maxValue and its maxValue parameter in flags.
     * The kind 0 branch of invoke reads them in that stored form, using maxValue | 1 as the
     * changed value and flags as the last argument.
     */
    public LabelledContent(String label, V4.c_2 content, String hint, int minValue, V4.e_2 leading, int flags, int maxValue) {
        this.kind = 0;
        this.label = label;
        this.content = content;
        this.hint = hint;
        this.minValue = minValue;
        this.leading = leading;
        this.maxValue = flags;
        this.flags = maxValue;
    }

    public LabelledContent(String label, int minValue, int maxValue, V4.a_2 content, String hint, V4.e_2 leading, int flags) {
        this.kind = 1;
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.content = content;
        this.hint = hint;
        this.leading = leading;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                V4.c_2 contentCallback = (V4.c_2) this.content;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                AccountScreenKt.LabelledField(this.label, contentCallback, this.hint, this.minValue, this.leading, composer, R.e_2.W(this.maxValue | 1), this.flags);
                break;
            default:
                V4.a_2 contentAction = (V4.a_2) this.content;
                R.q_2 pickerComposer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 1 uses flags | 1 as the changed value (for example, 8 becomes 9) and passes
                // no separate trailing int.
                PaperComponentsKt.TimePickerDialog(this.label, this.minValue, this.maxValue, contentAction, this.hint, this.leading, pickerComposer, R.e_2.W(this.flags | 1));
                break;
        }
        return H4.E_2.a;
    }
}
