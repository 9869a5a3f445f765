// Stand-in for Guava ComparisonChain's ACTIVE chain: a = ComparisonChain.start().
package X3;

import com.google.common.collect.ComparisonChain;

public final class y_2 {
    public static final w_2 a = new w_2(ComparisonChain.start());
}
