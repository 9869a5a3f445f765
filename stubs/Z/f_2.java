// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (minified Z.f_2).
package Z;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class f_2 {
    /** rememberComposableLambda(key, tracked = true, block), arguments as (key, block, composer). */
    public static a_2 b(int key, Object block, Composer composer) {
        return new a_2(ComposableLambdaKt.rememberComposableLambda(key, true, R.q_2.lambda(block), composer, 0));
    }
}
