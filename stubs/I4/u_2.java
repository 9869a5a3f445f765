// Stand-in for kotlin.collections.EmptyList (minified I4.u_2): g = INSTANCE.
package I4;

import java.util.List;

public final class u_2 {
    public static final List g = kotlin.collections.EmptyList.INSTANCE;

    private u_2() {}
}
