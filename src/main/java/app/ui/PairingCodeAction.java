/*
 * Builds one of two click actions, chosen by which constructor is used. a() switches on the
 * resulting kind and launches that kind's coroutine in the captured scope, passing the shared
 * copied state.
 */
package app.ui;

import android.content.Context;
import com.lordalor.app.data.AppStore;
import kotlinx.coroutines.CoroutineScope;
import g5.z_2;
import H4.Unit;
import R.MutableState;
import V4.Function0;

/**
 * Pairing-code click actions: kind 0 copies the pairing code to the clipboard and
 * launches {@link FlashOnceEffect}; kind 1 launches {@link ResetSettingsCoroutine}.
 */
public final class PairingCodeAction implements Function0 {
    public final MutableState<Boolean> copied;
    public final Context context;
    public final CoroutineScope scope;
    public final int kind;

    /**
     * Parameter order alone picks the kind: (Context, scope, state) gives 0, and (scope, Context,
     * state) gives 1.
     */
    public PairingCodeAction(Context context, CoroutineScope coroutineScope, MutableState mutableState) {
        this.kind = 0;
        this.context = context;
        this.scope = coroutineScope;
        this.copied = mutableState;
    }
    public PairingCodeAction(CoroutineScope coroutineScope, Context context, MutableState mutableState) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.context = context;
        this.copied = mutableState;
    }

    @Override // V4.Function0
    public final Object a() {
        switch (this.kind) {
            case 0:
              {
                // The value copied is AppStore.getNickname(). Copying happens before the effect is
                // launched.
                AppScreensKt.copyToClipboard(this.context, "\u914d\u5bf9\u7801", AppStore.getNickname());
                z_2.p(this.scope, null, new FlashOnceEffect(this.copied, null), 3);
                return Unit.a;
              }
            default:
              {
                // Any kind other than 0 lands here, though the constructors only ever set 0 or 1.
                z_2.p(this.scope, null, new ResetSettingsCoroutine(this.context, this.copied, null), 3);
                return Unit.a;
              }
        }
    }
}
