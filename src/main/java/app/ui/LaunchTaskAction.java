/*
 * Callback that launches one coroutine in the stored scope, chosen by kind. Kind 0 starts
 * BindTaskCoroutine and kind 1 starts PairCodeJob, each with both states. Any other kind passes
 * the byte array held in the first state, together with the second state, to DecodeBitmapJob.
 */
package app.ui;

import async.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import functions.Callback;
import R.MutableState;

public final class LaunchTaskAction implements Callback {
    public final CoroutineScope scope;
    public final MutableState first;
    public final MutableState second;
    public final int kind;

    public LaunchTaskAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        MutableState first = this.first;
        MutableState second = this.second;
        CoroutineScope scope = this.scope;
        
        switch (kind) {
            case 0:
                BindTaskCoroutine coroutine = new BindTaskCoroutine(first, second, null);
                CoroutineLauncher.launch(scope, null, coroutine, 3);
                break;
            case 1:
                PairCodeJob coroutine2 = new PairCodeJob(first, second, null);
                CoroutineLauncher.launch(scope, null, coroutine2, 3);
                break;
            default:
                byte[] bytes = (byte[]) first.getValue();
                // While the first state holds null, nothing is launched, so the default kind does
                // nothing until bytes are present.
                if (bytes != null) {
                    DecodeBitmapJob coroutine3 = new DecodeBitmapJob(bytes, second, null);
                    CoroutineLauncher.launch(scope, null, coroutine3, 3);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
