// Stand-in for an R8-merged DisposableEffectResult class from `onDispose {}` (StateUpdater's kind 2): the captured
// state is cleared when the effect leaves the composition.
package effects;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class StateDisposeResult implements DisposableEffectResult {
    private final MutableState<Object> state;

    public StateDisposeResult(DisposableEffectScope scope, MutableState<Object> state) {
        this.state = state;
    }

    @Override
    public void dispose() {
        state.setValue(null);
    }
}
