// Stand-in for androidx.compose.runtime.RecomposeScopeImpl as returned by Composer.endRestartGroup(): the caller
// assigns the restart block to d (= ScopeUpdateScope.updateScope); R.q_2.t() registers it with the real scope.
package R;

public final class o0_2 {
    public kotlin.jvm.functions.Function2 d;
}
