// Stand-in for androidx.compose.foundation.lazy.LazyListMeasureResult (the LazyListLayoutInfo): j = visibleItemsInfo
// (as A.x_2), m = totalItemsCount.
package A;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import java.util.ArrayList;
import java.util.List;

public final class w_2 {
    public final List<x_2> j = new ArrayList<>();
    public final int m;

    public w_2(LazyListLayoutInfo info) {
        for (LazyListItemInfo item : info.getVisibleItemsInfo()) {
            j.add(new x_2(item));
        }
        m = info.getTotalItemsCount();
    }
}
