// Stand-in for androidx.compose.foundation.lazy.grid.LazyGridScopeImpl (now LazyGridIntervalContent): m = intervals
// (b = addInterval), n = hasCustomSpans.
package B;

import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;

public final class j {
    public final LazyGridIntervalContent r;
    public final Intervals m;

    public j(LazyGridIntervalContent content) {
        r = content;
        m = new Intervals();
    }

    public final class Intervals {
        public void b(int count, g_2 interval) {
            r.getIntervals().addInterval(count, interval.r);
        }
    }

    public boolean getN() {
        return r.getHasCustomSpans$foundation();
    }

    public void setN(boolean value) {
        r.setHasCustomSpans$foundation(value);
    }
}
