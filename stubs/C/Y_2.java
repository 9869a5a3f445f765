// Stand-in for R8-merged DisposableEffectResult classes (owner, kind, observer) from `onDispose {}` after
// lifecycle.addObserver: kinds 6, 7 and 8 remove the observer again.
package C;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Y_2 implements DisposableEffectResult {
    private final LifecycleOwner owner;
    private final int kind;
    private final LifecycleObserver observer;

    public Y_2(LifecycleOwner owner, int kind, LifecycleObserver observer) {
        this.owner = owner;
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        owner.getLifecycle().removeObserver(observer);
    }
}
