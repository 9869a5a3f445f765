// Stand-in for a merged kotlinx.coroutines facade (minified g5.z_2): p = launch (start argument dropped; mask bit 0 =
// default context), a = CoroutineScope(context), d = cancel(scope, cause), b = SupervisorJob().
package g5;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class z_2 {
    private z_2() {}

    public static s0_2 p(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return l0_2.of(BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block));
    }

    public static l5.e_2 a(CoroutineContext context) { return new l5.e_2(CoroutineScopeKt.CoroutineScope(context)); }

    public static void d(CoroutineScope scope, CancellationException cause) { CoroutineScopeKt.cancel(scope, cause); }

    public static t0_2 b() { return l0_2.of(SupervisorKt.SupervisorJob(null)); }
}
