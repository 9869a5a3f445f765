// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (minified Z.a_2): holds the real composable
// lambda; the project block it runs receives an R.q_2 composer.
package Z;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public class a_2 implements V4.e_2, V4.f_2 {
    public final ComposableLambda real;

    /** ComposableLambdaImpl(key, tracked, block), arguments as (key, block, tracked). */
    public a_2(int key, Object block, boolean tracked) { this(ComposableLambdaKt.composableLambdaInstance(key, tracked, R.q_2.lambda(block))); }

    a_2(ComposableLambda real) { this.real = real; }

    @Override public Object invoke(Object composer, Object changed) { return real.invoke((Composer) composer, (Integer) changed); }
    @Override public Object invoke(Object p1, Object composer, Object changed) { return real.invoke(p1, (Composer) composer, (Integer) changed); }
    @Override public Object c(Object p1, Object composer, Object changed) { return invoke(p1, composer, changed); }
    @Override public boolean equals(Object o) { return o instanceof a_2 && ((a_2) o).real.equals(real); }
    @Override public int hashCode() { return real.hashCode(); }
}
