/*
 * Runs as a two-argument suspend lambda in which invoke chains create and invokeSuspend. The body
 * contains no suspension point, and a run while photos is null changes nothing.
 */
package app.ui;

import com.lordalor.app.data.AppStore;

import java.time.format.DateTimeFormatter;

/**
 * Coroutine lambda that moves a pending value from {@code AppStore.photos} into the given state
 * and then clears it.
 */
public final class LoadPendingValueCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final R.Y_2 state;

    public LoadPendingValueCoroutine(R.Y_2 mutableState, M4.Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new LoadPendingValueCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPendingValueCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.e(obj);
        AppStore appStore = AppStore.INSTANCE;
        R.g0_2 photos = com.lordalor.app.data.AppStore.photos;
        // The value is captured once, so clearing photos afterwards cannot change what state
        // receives; a second run then finds null and leaves state as it was.
        String str = (String) photos.getValue();
        if (str != null) {
            // Reading SharedComponentsKt.dateFormatter affects nothing beyond initializing
            // SharedComponentsKt if that is still needed.
            DateTimeFormatter dateTimeFormatter = SharedComponentsKt.dateFormatter;
            this.state.setValue(str);
            photos.setValue(null);
        }
        return H4.Unit.a;
    }
}
