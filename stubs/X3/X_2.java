// Stand-in for Guava's RegularImmutableList: l = EMPTY (ImmutableList.of()), k = size, get(i).
package X3;

import com.google.common.collect.ImmutableList;

public final class X_2 {
    public static final X_2 l = new X_2(ImmutableList.of());
    public final ImmutableList<?> r;
    public final int k;

    public X_2(ImmutableList<?> list) {
        r = list;
        k = list.size();
    }

    public Object get(int index) {
        return r.get(index);
    }
}
