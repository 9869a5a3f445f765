/*
 * Writes a constant chosen by mode into the captured state each time it is invoked, then returns
 * H4.E_2.a. Most modes write Boolean.TRUE or Boolean.FALSE. Others write null, a LoginMethod or
 * NavTab.MEMBER, and a few go through HomeScreensKt.updateFlag instead of setting the value
 * directly.
 */
package app.ui;

/**
 * Callback that writes a fixed value into the captured state; the value
 * depends on {@code mode}.
 */
public final class StateResetAction implements V4.a_2 {
    /** Variant tag — selects the value to write. */
    public final int mode;
    /** Captured state variable to mutate. */
    public final R.Y_2 state;

    /**
     * Callers must pick a mode that matches what the state holds; for example, mode 3 or 4 writes
     * a LoginMethod and mode 17 a NavTab, while most others write a Boolean.
     */
    public StateResetAction(R.Y_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object a() {
        switch (mode) {
            case 0:
                state.setValue(Boolean.TRUE);
                break;
            case 1:
                state.setValue(Boolean.TRUE);
                break;
            case 2:
                state.setValue(Boolean.FALSE);
                break;
            // Modes 3 and 4 are the only ones that write LoginMethod values: PHONE and CODE
            // respectively.
            case 3:
                state.setValue(LoginMethod.PHONE);
                break;
            case 4:
                state.setValue(LoginMethod.CODE);
                break;
            case 5:
                state.setValue(Boolean.FALSE);
                break;
            case 6:
                state.setValue(Boolean.TRUE);
                break;
            case 7:
                state.setValue(Boolean.FALSE);
                break;
            case 8:
                state.setValue(Boolean.FALSE);
                break;
            case 9:
                state.setValue(Boolean.FALSE);
                break;
            case 10:
                state.setValue(Boolean.FALSE);
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                state.setValue(Boolean.TRUE);
                break;
            case 13:
                state.setValue(Boolean.FALSE);
                break;
            case 14:
                state.setValue(Boolean.TRUE);
                break;
            // Modes 15, 16, 19, 20 and 27 clear the state by writing null.
            case 15:
                state.setValue(null);
                break;
            case 16:
                state.setValue(null);
                break;
            case 17:
                state.setValue(NavTab.MEMBER);
                break;
            // Modes 18 and 23 pass false to HomeScreensKt.updateFlag, and mode 26 passes true,
            // rather than calling setValue.
            case 18:
                HomeScreensKt.updateFlag(state, false);
                break;
            case 19:
                state.setValue(null);
                break;
            case 20:
                state.setValue(null);
                break;
            case 21:
                state.setValue(Boolean.FALSE);
                break;
            case 22:
                state.setValue(Boolean.FALSE);
                break;
            case 23:
                HomeScreensKt.updateFlag(state, false);
                break;
            case 24:
                state.setValue(Boolean.TRUE);
                break;
            case 25:
                state.setValue(Boolean.TRUE);
                break;
            case 26:
                HomeScreensKt.updateFlag(state, true);
                break;
            case 27:
                state.setValue(null);
                break;
            case 28:
                state.setValue(Boolean.TRUE);
                break;
            // Any mode above 28 or below 0 writes Boolean.FALSE, the same as modes 2, 5, 7 to 11,
            // 13, 21 and 22.
            default:
                state.setValue(Boolean.FALSE);
                break;
        }
        return H4.E_2.a;
    }
}
