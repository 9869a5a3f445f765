// Stand-in for the Guava collection type of X3.G_2.i (ImmutableMap).
package X3;

import com.google.common.collect.ImmutableMap;

public final class E_2 {
    public final ImmutableMap<?, ?> r;

    public E_2(ImmutableMap<?, ?> map) {
        r = map;
    }
}
