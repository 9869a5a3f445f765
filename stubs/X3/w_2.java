// Stand-in for Guava ComparisonChain: static f(result) = the chain classified by a comparison result; a = compare(int, int), b = compare(l, r, comparator), e = result().
package X3;

import com.google.common.collect.ComparisonChain;
import java.util.Comparator;

public final class w_2 {
    public final ComparisonChain r;

    public w_2(ComparisonChain chain) {
        r = chain;
    }

    public static w_2 f(int result) {
        return new w_2(ComparisonChain.start().compare(result, 0));
    }

    public w_2 a(int left, int right) {
        return new w_2(r.compare(left, right));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public w_2 b(Object left, Object right, Comparator comparator) {
        return new w_2(r.compare(left, right, comparator));
    }

    public int e() {
        return r.result();
    }
}
