/*
 * Captures a value, a callback and two ints and, when invoked with a composer, forwards them to
 * one of four composables chosen by mode before returning H4.E_2.a. The two ints swap roles
 * between modes. In modes 0 and 1, index feeds R.e_2.W and total is passed as is; mode 2 does the
 * reverse; in mode 3 both are plain arguments next to a constant.
 */
package app.ui;

import java.util.ArrayList;

import app.icons.PaperComponentsKt;
import com.lordalor.app.data.Anniversary;
import com.lordalor.app.data.DiaryEntry;

/**
 * Composable content lambda capturing a value, a callback and two ints;
 * {@code mode} selects the composable it renders.
 */
public final class ComposeContentLambda implements V4.e_2 {
    /** Variant tag — 0: AnniversaryEditorDialog, 1: DiaryEditDialog, 2: CardGrid, 3: TimePickerRow. */
    public final int mode;
    /** First captured int. */
    public final int index;
    /** Second captured int. */
    public final int total;
    /** Captured callback. */
    public final H4.e_2 action;
    /** Captured value (data item, list or modifier). */
    public final Object data;

    /**
     * Fixes mode 3 and stores the modifier in data, where the default branch casts it back to
     * d0.q_2.
     */
    public ComposeContentLambda(int index, int total, V4.a_2 action, d0.q_2 data, int unused) {
        this.mode = 3;
        this.index = index;
        this.total = total;
        this.action = action;
        this.data = data;
    }

    /**
     * The given mode must agree with the type of data, since invoke casts it to Anniversary in
     * mode 0, to DiaryEntry in mode 1 and to a d0.q_2 modifier for any value other than 2.
     */
    public ComposeContentLambda(Object data, V4.a_2 action, int index, int total, int mode) {
        this.mode = mode;
        this.data = data;
        this.action = action;
        this.index = index;
        this.total = total;
    }

    /**
     * Fixes mode 2; that branch casts the action field back to V4.c_2 and data back to ArrayList.
     */
    public ComposeContentLambda(ArrayList data, int index, V4.c_2 action, int total) {
        this.mode = 2;
        this.data = data;
        this.index = index;
        this.action = action;
        this.total = total;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0: {
                Anniversary anniversary = (Anniversary) data;
                V4.a_2 action = (V4.a_2) this.action;
                R.q_2 composer = (R.q_2) p0;
                // With index 6, R.e_2.W receives 7, since the low bit is always forced on.
                AppScreensKt.AnniversaryEditorDialog(anniversary, action, composer, R.e_2.W(index | 1), total);
                break;
            }
            case 1: {
                DiaryEntry diary = (DiaryEntry) data;
                V4.a_2 action = (V4.a_2) this.action;
                R.q_2 composer = (R.q_2) p0;
                AppScreensKt.DiaryEditDialog(diary, action, composer, R.e_2.W(index | 1), total);
                break;
            }
            case 2: {
                ArrayList list = (ArrayList) data;
                V4.c_2 action = (V4.c_2) this.action;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(total | 1);
                HomeScreensKt.CardGrid(list, index, action, composer, changed);
                break;
            }
            default: {
                V4.a_2 action = (V4.a_2) this.action;
                d0.q_2 modifier = (d0.q_2) data;
                R.q_2 composer = (R.q_2) p0;
                // No captured int reaches R.e_2.W here; the constant 0x181 is passed in its place.
                int changed = R.e_2.W(0x181);
                PaperComponentsKt.TimePickerRow(index, total, action, modifier, composer, changed);
                break;
            }
        }
        return H4.E_2.a;
    }
}
