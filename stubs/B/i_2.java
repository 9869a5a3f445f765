// Stand-in for an R8-merged composable lambda class (kind): kind 4 is the empty grid's placeholder item content, whose
// body is not in the recovered source.
package B;

import kotlin.jvm.functions.Function3;

public final class i_2 implements Function3<Object, Object, Object, Object> {
    private final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        throw new UnsupportedOperationException("lambda kind " + kind + " was not recovered");
    }
}
