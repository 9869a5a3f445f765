/*
 * Suspendable block whose body calls WhisperFileStore.clearDraft() once and returns the unit
 * value; invoke builds a fresh instance through create and runs it.
 */
package app.ui;

import com.lordalor.app.data.WhisperFileStore;

public final class ClearCacheSuspend extends O4.i_2 implements V4.e_2 {

    public ClearCacheSuspend(int d, M4.c_2 data) {
        super(d, data);
    }

    @Override
    public final M4.c_2 create(Object data, M4.c_2 continuation) {
        // Hard-codes 2 as the constructor's first argument, whatever the current instance was
        // built with.
        return new ClearCacheSuspend(2, continuation);
    }

    @Override
    public final Object invoke(Object data, Object continuation) {
        return ((ClearCacheSuspend)this.create((g5.x_2)data, (M4.c_2)continuation))
                .invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object any) {
        H4.a_2.e(any);
        WhisperFileStore.clearDraft();
        return H4.E_2.a;
    }
}
