/*
 * A coroutine body that saves the card kind held in a MutableState to SharedPreferences under
 * share.lastKind, as the enum constant's name. invoke creates a fresh copy for the continuation,
 * runs it and returns Unit.
 */
package app.ui;

import android.content.SharedPreferences;

public final class SaveShareKindTask extends O4.SuspendLambda implements V4.Function2 {
    public final SharedPreferences preferences;
    public final R.MutableState state;

    public SaveShareKindTask(SharedPreferences preferences, R.MutableState state, M4.Continuation continuation) {
        super(2, continuation);
        this.preferences = preferences;
        this.state = state;
    }

    @Override
    public final M4.Continuation create(Object scope, M4.Continuation continuation) {
        return new SaveShareKindTask(this.preferences, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveShareKindTask task = (SaveShareKindTask) create((g5.CoroutineScope) scope, (M4.Continuation) continuation);
        kotlin.Unit unit = H4.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        H4.a_2.e(p0);
        SharedPreferences.Editor editor = this.preferences.edit();
        String key = "share.lastKind";
        // The state must hold a non-null CardKind, because calling name() on null throws
        // NullPointerException.
        CardKind cardKind = (CardKind) this.state.getValue();
        editor.putString(key, cardKind.name());
        // apply writes to disk asynchronously, so the value may not be persisted yet when this
        // method returns.
        editor.apply();
        return H4.Unit.INSTANCE;
    }
}
