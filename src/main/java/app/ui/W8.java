/*
 * A suspend block that clears the auth error message by passing null to
 * AuthSessionManager.setErrorMessage.
 */
package app.ui;

import com.lordalor.app.data.AuthSessionManager;

public final class W8 extends O4.i_2 implements V4.e_2 {
    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        AuthSessionManager authSessionManager = AuthSessionManager.instance;
        AuthSessionManager.setErrorMessage(null);
        return H4.E_2.a;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 completion) {
        // create always passes 2 to the constructor, producing a fresh instance for each
        // completion.
        return new W8(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((W8) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    /**
     * The int goes straight to the superclass along with the continuation.
     */
    public W8(int i, M4.c_2 continuation) {
        super(i, continuation);
    }
}
