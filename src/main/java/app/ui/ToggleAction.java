/*
 * Flips a Boolean state in four steps: it calls i0.g_2.a on the store only when the state is
 * currently false, clears the pending state, inverts the flag and then calls
 * FeedbackApi.vibrateTick.
 */
package app.ui;

import android.content.Context;

public final class ToggleAction implements V4.a_2 {
    public final i0.g_2 store;
    public final Context context;
    public final R.Y_2 flag;
    public final R.Y_2 pending;
    public final int kind;

    public ToggleAction(i0.g_2 store, Context context, R.Y_2 mutableState, R.Y_2 mutableState2, int kind) {
        this.kind = kind;
        this.store = store;
        this.context = context;
        this.flag = mutableState;
        this.pending = mutableState2;
    }

    @Override
    public final Object a() {
        // Kind 0 clears pending through ChatComposables.resetFlag, and any other kind sets it to
        // FALSE directly; every other step is the same in both branches.
        switch (this.kind) {
            case 0:
                R.Y_2 state = this.flag;
                Boolean flagValue = (Boolean) state.getValue();
                if (!flagValue) {
                    i0.g_2.a(this.store);
                }
                ChatComposables.resetFlag(this.pending);
                // A null flag value throws NullPointerException on unboxing, both here and in the
                // earlier check.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                FeedbackApi.vibrateTick(this.context);
                return H4.E_2.a;
            default:
                R.Y_2 state2 = this.flag;
                if (!((Boolean) state2.getValue()).booleanValue()) {
                    i0.g_2.a(this.store);
                }
                this.pending.setValue(Boolean.FALSE);
                state2.setValue(!((Boolean) state2.getValue()).booleanValue() ? Boolean.TRUE : Boolean.FALSE);
                FeedbackApi.vibrateTick(this.context);
                return H4.E_2.a;
        }
    }
}
