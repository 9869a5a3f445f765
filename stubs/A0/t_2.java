// Stand-in for an R8-merged lambda class (kind, captured): kind 1 = LazyGridScope.item's span adapter
// ((scope, index) -> span(scope)).
package A0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class t_2 implements Function2<Object, Object, Object> {
    private final int kind;
    private final Object captured;

    public t_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object index) {
        if (kind != 1) {
            throw new IllegalStateException("kind " + kind);
        }
        return ((Function1<Object, Object>) captured).invoke(scope);
    }
}
