// Stand-in for androidx.compose.foundation.layout.RowScope (minified z.e0_2): a = RowScope.weight(w) on the empty
// Modifier; of() gives a real RowScope this face.
package z;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Measured;
import kotlin.jvm.functions.Function1;

public interface e0_2 extends RowScope {
    static d0.q_2 a(float weight) { return d0.q_2.of(RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true)); }

    static e0_2 of(RowScope s) {
        if (s instanceof e0_2) return (e0_2) s;
        return new e0_2() {
            @Override public Modifier weight(Modifier m, float weight, boolean fill) { return s.weight(m, weight, fill); }
            @Override public Modifier align(Modifier m, Alignment.Vertical alignment) { return s.align(m, alignment); }
            @Override public Modifier alignBy(Modifier m, HorizontalAlignmentLine line) { return s.alignBy(m, line); }
            @Override public Modifier alignByBaseline(Modifier m) { return s.alignByBaseline(m); }
            @Override public Modifier alignBy(Modifier m, Function1<? super Measured, Integer> line) { return s.alignBy(m, line); }
        };
    }
}
