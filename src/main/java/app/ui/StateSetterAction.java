/*
 * Each call to a() writes one fixed value into the single captured state, and $r8$classId chooses
 * which value. One branch advances a YearMonth by a month; the others write true, false, null,
 * "daily" or "once". Many ids share a value, and because there is only one state field, the id
 * decides the value and never the target.
 */
package app.ui;

import java.time.YearMonth;

public final class StateSetterAction implements V4.a_2 {
    public final int $r8$classId;
    public final R.Y_2 state$delegate;

    /**
     * i6 becomes $r8$classId, and the state must hold a matching type. For example, id 0 needs a
     * YearMonth already present, while id 22 writes a String.
     */
    public StateSetterAction(R.Y_2 mutableState, int i6) {
        this.$r8$classId = i6;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                R.Y_2 mutableState = this.state$delegate;
                // plusMonths rolls over into the next year after December, and a null current
                // value throws before anything is written.
                mutableState.setValue(((YearMonth) mutableState.getValue()).plusMonths(1L));
                break;
            case 1:
                // Ids 1, 9 to 14, 16 and 24 write Boolean.TRUE.
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 2:
                // Ids 2 to 5, 8, 17, 21, 23 and 26 write Boolean.FALSE.
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 4:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 5:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 6:
                // Ids 6, 7, 15, 18 to 20, 27 and 28 write null, as does every id outside 0 to 28
                // through the default branch.
                this.state$delegate.setValue(null);
                break;
            case 7:
                this.state$delegate.setValue(null);
                break;
            case 8:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 9:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 10:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 11:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 12:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 13:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 14:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 15:
                this.state$delegate.setValue(null);
                break;
            case 16:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 17:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 18:
                this.state$delegate.setValue(null);
                break;
            case 19:
                this.state$delegate.setValue(null);
                break;
            case 20:
                this.state$delegate.setValue(null);
                break;
            case 21:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 22:
                // Ids 22 and 25 are the only ones that write strings: "daily" and "once"
                // respectively.
                this.state$delegate.setValue("daily");
                break;
            case 23:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 24:
                this.state$delegate.setValue(Boolean.TRUE);
                break;
            case 25:
                this.state$delegate.setValue("once");
                break;
            case 26:
                this.state$delegate.setValue(Boolean.FALSE);
                break;
            case 27:
                this.state$delegate.setValue(null);
                break;
            case 28:
                this.state$delegate.setValue(null);
                break;
            default:
                this.state$delegate.setValue(null);
                break;
        }
        return H4.E_2.a;
    }
}
