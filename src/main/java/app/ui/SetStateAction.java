/*
 * Zero-argument action that updates one shared MutableState in a way fixed by its variant id. Most
 * ids write true or false. Ids 4 and 17 write null, ids 20, 21 and 28 go through
 * AccountScreenKt.setState, and ids 13 and 14 step a YearMonth back or forward by one month. Any
 * id not listed, including negative ones, writes false. The state's value type must fit what the
 * chosen id writes or reads.
 */
package app.ui;

import java.time.YearMonth;

public final class SetStateAction implements V4.Function0 {
    public final int $r8$classId;
    public final R.MutableState state$delegate;

    public SetStateAction(R.MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.state$delegate = mutableState;
    }

    @Override // V4.Function0
    public final Object invoke() {
        R.MutableState mutableState = this.state$delegate;
        // Ids 6, 10, 11, 12, 18, 22 and 27 write true. Ids 0–3, 5, 7–9, 15, 16, 19 and 23–26, plus
        // every unlisted id, write false.
        switch (this.$r8$classId) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 4:
                mutableState.setValue(null);
                break;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 13:
                // The state must hold a non-null YearMonth. A new value is stored rather than
                // changing the old one, and the year rolls over, so a January value becomes the
                // previous year's December, and id 14 turns December into the next January.
                mutableState.setValue(((YearMonth) mutableState.getValue()).minusMonths(1L));
                break;
            case 14:
                mutableState.setValue(((YearMonth) mutableState.getValue()).plusMonths(1L));
                break;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 17:
                mutableState.setValue(null);
                break;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 20:
                // Ids 20, 21 and 28 pass their flag to AccountScreenKt.setState instead of writing
                // the state directly.
                AccountScreenKt.setState(mutableState, true);
                break;
            case 21:
                AccountScreenKt.setState(mutableState, false);
                break;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 27:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 28:
                AccountScreenKt.setState(mutableState, false);
                break;
            default:
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return H4.Unit.INSTANCE;
    }
}
