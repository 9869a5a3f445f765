// Stand-in for androidx.compose.foundation.layout.ColumnScopeInstance (minified z.t_2, merged with ColumnScope): a is the
// instance handed to ColumnScope content, b = weight(1f); of() gives a real ColumnScope this face.
package z;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.layout.VerticalAlignmentLine;
import kotlin.jvm.functions.Function1;

public interface t_2 extends ColumnScope {
    t_2 a = of(ColumnScopeInstance.INSTANCE);

    static d0.q_2 b(Modifier modifier) { return d0.q_2.of(ColumnScopeInstance.INSTANCE.weight(modifier, 1f, true)); }

    static t_2 of(ColumnScope s) {
        if (s instanceof t_2) return (t_2) s;
        return new t_2() {
            @Override public Modifier weight(Modifier m, float weight, boolean fill) { return s.weight(m, weight, fill); }
            @Override public Modifier align(Modifier m, Alignment.Horizontal alignment) { return s.align(m, alignment); }
            @Override public Modifier alignBy(Modifier m, VerticalAlignmentLine line) { return s.alignBy(m, line); }
            @Override public Modifier alignBy(Modifier m, Function1<? super Measured, Integer> line) { return s.alignBy(m, line); }
        };
    }
}
