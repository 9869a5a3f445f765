/*
 * Suspendable block that sets the captured state to Boolean.TRUE when run; create copies the state
 * into a new instance with the given continuation, and invoke runs it.
 */
package app.ui;

import java.util.List;

public final class SetTrueSuspend extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 state;

    public SetTrueSuspend(R.Y_2 data, M4.c_2 continuation) {
        super(2, continuation);
        this.state = data;
    }

    @Override
    public final M4.c_2 create(Object others, M4.c_2 data) {
        // The first argument is ignored; only the state and the new continuation carry over.
        return new SetTrueSuspend(state, data);
    }


    @Override
    public final Object invoke(Object cArg0, Object cArg1) {
        return ((SetTrueSuspend)this.create((g5.x_2)cArg0, (M4.c_2)cArg1)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object any) {
        H4.a_2.e(any);
        List configs = WhisperHubComponents.bubbleConfigs;
        state.setValue(Boolean.TRUE);
        return H4.E_2.a;
    }
}
