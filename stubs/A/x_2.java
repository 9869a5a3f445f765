// Stand-in for androidx.compose.foundation.lazy.LazyListMeasuredItem (a LazyListItemInfo): a = index.
package A;

import androidx.compose.foundation.lazy.LazyListItemInfo;

public final class x_2 {
    public final LazyListItemInfo r;
    public final int a;

    public x_2(LazyListItemInfo item) {
        r = item;
        a = item.getIndex();
    }
}
