/*
 * Boolean checks over one A.H_2 pager state, chosen by kind and evaluated afresh each time a() is
 * called.
 */
package app.ui;

import java.util.List;

public final class PagingCondition implements V4.a_2 {
    public final int kind;
    public final A.H_2 pagerState;

    public PagingCondition(A.H_2 pager, int i) {
        this.kind = i;
        this.pagerState = pager;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Kind 0 is true only when the value read from d.b is greater than 1.
                return Boolean.valueOf(this.pagerState.d.b.g() > 1);
            case 1: {
                A.w_2 currentState = this.pagerState.h();
                A.x_2 pageEntry = (A.x_2) I4.m_2.x0((List) currentState.j);
                // Kinds 1 and 2 run the same check: index a of the entry from I4.m_2.x0 over j, or
                // -1 when that entry is null. The result is true when m is 0 or the index reaches
                // m - 1, so m 10 with index 9 gives true and index 8 gives false.
                int lastIndex = pageEntry != null ? pageEntry.a : -1;
                int total = currentState.m;
                return Boolean.valueOf(total == 0 || lastIndex >= total - 1);
            }
            default: {
                A.w_2 currentState2 = this.pagerState.h();
                A.x_2 pageEntry2 = (A.x_2) I4.m_2.x0((List) currentState2.j);
                int lastIndex2 = pageEntry2 != null ? pageEntry2.a : -1;
                int total2 = currentState2.m;
                return Boolean.valueOf(total2 == 0 || lastIndex2 >= total2 - 1);
            }
        }
    }
}
