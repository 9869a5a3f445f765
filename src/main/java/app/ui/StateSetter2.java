/*
 * Writes a fixed value into a shared state when a() runs, with kind choosing the value. Kinds 0 to
 * 28 store a constant: true for 0, 2, 3, 10, 11, 14, 20, 21, 24, 25 and 26, and null for 12 and
 * 13. Kinds 17 and 18 go through AppScreensKt.setBooleanState with false and true, and every other
 * kind up to 28 stores false. Any other kind, negative ones included, takes the default branch,
 * which needs the state to hold a YearMonth.
 */
package app.ui;

import java.time.YearMonth;

public final class StateSetter2 implements V4.a_2 {
    public final int kind;
    public final R.Y_2 state;

    public StateSetter2(R.Y_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.state.setValue(Boolean.TRUE);
                break;
            case 4:
                this.state.setValue(Boolean.FALSE);
                break;
            case 5:
                this.state.setValue(Boolean.FALSE);
                break;
            case 6:
                this.state.setValue(Boolean.FALSE);
                break;
            case 7:
                this.state.setValue(Boolean.FALSE);
                break;
            case 8:
                this.state.setValue(Boolean.FALSE);
                break;
            case 9:
                this.state.setValue(Boolean.FALSE);
                break;
            case 10:
                this.state.setValue(Boolean.TRUE);
                break;
            case 11:
                this.state.setValue(Boolean.TRUE);
                break;
            case 12:
                // Kinds 12 and 13 store null, so the state given with these kinds must accept a
                // null value.
                this.state.setValue(null);
                break;
            case 13:
                this.state.setValue(null);
                break;
            case 14:
                this.state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.state.setValue(Boolean.FALSE);
                break;
            case 17:
                // Kinds 17 and 18 hand the state to AppScreensKt.setBooleanState instead of
                // calling setValue directly.
                AppScreensKt.setBooleanState(this.state, false);
                break;
            case 18:
                AppScreensKt.setBooleanState(this.state, true);
                break;
            case 19:
                this.state.setValue(Boolean.FALSE);
                break;
            case 20:
                this.state.setValue(Boolean.TRUE);
                break;
            case 21:
                this.state.setValue(Boolean.TRUE);
                break;
            case 22:
                this.state.setValue(Boolean.FALSE);
                break;
            case 23:
                this.state.setValue(Boolean.FALSE);
                break;
            case 24:
                this.state.setValue(Boolean.TRUE);
                break;
            case 25:
                this.state.setValue(Boolean.TRUE);
                break;
            case 26:
                this.state.setValue(Boolean.TRUE);
                break;
            case 27:
                this.state.setValue(Boolean.FALSE);
                break;
            case 28:
                this.state.setValue(Boolean.FALSE);
                break;
            default:
                // Step the shown month back by one
                R.Y_2 mutableState = this.state;
                // The cast throws ClassCastException if the state holds anything but a YearMonth,
                // and NullPointerException follows if it holds null. minusMonths(1) rolls the
                // year, so a January value becomes December of the previous year.
                mutableState.setValue(((YearMonth) mutableState.getValue()).minusMonths(1L));
                break;
        }
        // Every branch, including the default, returns the same constant H4.E_2.a.
        return H4.E_2.a;
    }
}
