// Stand-in for androidx.compose.ui.Modifier (minified d0.q_2): the real interface plus then() as e(); of() gives a
// real modifier the d0.q_2 face by delegation.
package d0;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface q_2 extends Modifier {
    default q_2 e(Modifier other) { return of(then(other)); }

    static q_2 of(Modifier m) { return m == null || m instanceof q_2 ? (q_2) m : new W(m); }

    static Modifier real(Modifier m) { return m instanceof W ? ((W) m).inner : m; }

    class W implements q_2 {
        public final Modifier inner;
        W(Modifier inner) { this.inner = inner; }
        @Override public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> op) { return inner.foldIn(initial, op); }
        @Override public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> op) { return inner.foldOut(initial, op); }
        @Override public boolean any(Function1<? super Element, Boolean> p) { return inner.any(p); }
        @Override public boolean all(Function1<? super Element, Boolean> p) { return inner.all(p); }
        /**
         * Both sides are unwrapped, so the chain that then builds holds only real modifiers and
         * never this wrapper.
         */
        @Override public Modifier then(Modifier other) { return inner.then(real(other)); }
        @Override public boolean equals(Object o) { return o instanceof W ? inner.equals(((W) o).inner) : inner.equals(o); }
        @Override public int hashCode() { return inner.hashCode(); }
        @Override public String toString() { return inner.toString(); }
    }
}
