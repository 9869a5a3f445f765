// Java side of R.e_2 for the composable effects (LaunchedEffect, SideEffect), which Kotlin can't call with an
// explicit composer.
package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
final class Effects {
    static void launched(Composer composer, Function2 block, Object key) { EffectsKt.LaunchedEffect(key, block, composer, 0); }
    static void side(Function0 effect, Composer composer) { EffectsKt.SideEffect(effect, composer, 0); }
}
