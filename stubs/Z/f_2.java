// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (minified Z.f_2).
package Z;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class f_2 {
    /**
     * rememberComposableLambda(key, tracked = true, block), arguments as (key, block, composer). Each composition
     * gets a fresh lambda: the remembered one's update did not reach content real Compose holds through the
     * wrappers (a dialog's confirm button kept the state of its first composition).
     */
    public static a_2 b(int key, Object block, Composer composer) {
        return new a_2(ComposableLambdaKt.composableLambdaInstance(key, true, R.q_2.lambda(block)));
    }
}
