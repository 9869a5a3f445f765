// Stand-in for an R8-merged lambda class (captured, kind, captured): kind 12 = grid item key over a list
// (index -> key(list[index])).
package B;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1<Object, Object> {
    private final Object first;
    private final int kind;
    private final Object second;

    public p_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object arg) {
        switch (kind) {
            case 12: return ((Function1<Object, Object>) first).invoke(((List<?>) second).get((Integer) arg));
            default: throw new IllegalStateException("kind " + kind);
        }
    }
}
