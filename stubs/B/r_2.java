// Stand-in for an R8-merged lambda class (kind, value): kind 1 = a grid item's constant contentType.
package B;

import kotlin.jvm.functions.Function1;

public final class r_2 implements Function1<Object, Object> {
    private final int kind;
    private final int value;

    public r_2(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object index) {
        if (kind != 1) {
            throw new IllegalStateException("kind " + kind);
        }
        return value;
    }
}
