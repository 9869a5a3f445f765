// Stand-in for kotlin.collections.EmptySet (minified I4.w_2): g = INSTANCE.
package I4;

import java.util.Set;

public final class w_2 {
    public static final Set g = kotlin.collections.EmptySet.INSTANCE;

    private w_2() {}
}
