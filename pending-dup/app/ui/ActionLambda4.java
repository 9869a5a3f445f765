/*
 * Holds captured arguments and, when invoked with a composer as its first argument, forwards them
 * to one of five composables chosen by mode, then returns H4.E_2.a. The count field feeds R.e_2.W
 * in most modes but is a plain argument to AccountItemRow in mode 2, so its meaning depends on the
 * constructor used. The second invoke argument is never read.
 */
package app.ui;

import com.lordalor.app.data.Anniversary;
import com.lordalor.app.data.DiaryEntry;

/**
 * Composable content lambda capturing a flag, two values and an int;
 * {@code mode} selects the composable it renders.
 */
public final class ActionLambda4 implements V4.e_2 {
    /** Variant tag — 0: consent dialog, 1: toggle section, 2: account item row, 3: anniversary card, 4: diary entry card. */
    public final int mode;
    /** Captured int — changed flags, or the first argument in mode 2. */
    public final int count;
    /** Captured first value (callback or text). */
    public final Object first;
    /** Captured second value (callback, text or data item). */
    public final Object second;
    /** Captured boolean flag. */
    public final boolean flag;

    /**
     * Fixes mode at 2, so first and second must be Strings to survive the casts in invoke; the
     * trailing int is not stored.
     */
    public ActionLambda4(int count, String first, String second, boolean flag, int unused) {
        this.mode = 2;
        this.count = count;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * The mode passed in must match the runtime types of first and second, because invoke casts
     * them per mode and a mismatch throws ClassCastException on the first render.
     */
    public ActionLambda4(Object second, boolean flag, V4.a_2 first, int count, int mode) {
        this.mode = mode;
        this.second = second;
        this.flag = flag;
        this.first = first;
        this.count = count;
    }

    public ActionLambda4(boolean flag, V4.a_2 first, H4.e_2 second, int count, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.count = count;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0: {
                V4.a_2 first = (V4.a_2) this.first;
                V4.a_2 second = (V4.a_2) this.second;
                R.q_2 composer = (R.q_2) p0;
                // The low bit is forced on before the captured count passes through R.e_2.W; for
                // example a captured count of 6 becomes 7.
                int changed = R.e_2.W(count | 1);
                ConsentDialogKt.ConsentDialog(this.flag, first, second, composer, changed);
                break;
            }
            case 1: {
                V4.a_2 first = (V4.a_2) this.first;
                V4.c_2 second = (V4.c_2) this.second;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(count | 1);
                ToggleSectionKt.ToggleSection(this.flag, first, second, composer, changed);
                break;
            }
            case 2: {
                String first = (String) this.first;
                String second = (String) this.second;
                R.q_2 composer = (R.q_2) p0;
                // Here count is consumed as AccountItemRow's first argument, so a constant 1 is
                // passed to R.e_2.W instead of count | 1.
                int changed = R.e_2.W(1);
                AccountScreenKt.AccountItemRow(count, first, second, this.flag, composer, changed);
                break;
            }
            case 3: {
                Anniversary second = (Anniversary) this.second;
                V4.a_2 first = (V4.a_2) this.first;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(count | 1);
                AccountScreenKt.AnniversaryCard(second, this.flag, first, composer, changed);
                break;
            }
            // Reached by mode 4 and by any mode outside 0 to 3, all of which expect a DiaryEntry
            // in second.
            default: {
                DiaryEntry second = (DiaryEntry) this.second;
                V4.a_2 first = (V4.a_2) this.first;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(count | 1);
                AccountScreenKt.DiaryEntryCard(second, this.flag, first, composer, changed);
                break;
            }
        }
        return H4.E_2.a;
    }
}
