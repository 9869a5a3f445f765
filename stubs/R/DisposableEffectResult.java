// Stand-in for androidx.compose.runtime.DisposableEffectResult under the alias R.DisposableEffectResult.
package R;

public interface DisposableEffectResult extends androidx.compose.runtime.DisposableEffectResult {
}
