// Stand-in for androidx.compose.foundation.layout.BoxScopeInstance (minified b_2): a = the instance; a(m, alignment) = align;
// b() = Modifier.matchParentSize() (R8 folded the Modifier receiver).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class b_2 implements BoxScope {
    public static final b_2 a = new b_2();

    public d0.q_2 a(Modifier modifier, Alignment alignment) { return d0.q_2.of(align(modifier, alignment)); }

    public d0.q_2 b() { return d0.q_2.of(matchParentSize(Modifier.Companion)); }

    @Override public Modifier align(Modifier modifier, Alignment alignment) { return BoxScopeInstance.INSTANCE.align(modifier, alignment); }
    @Override public Modifier matchParentSize(Modifier modifier) { return BoxScopeInstance.INSTANCE.matchParentSize(modifier); }
}
