// Stand-in for androidx.compose.foundation.lazy.grid.LazyGridInterval(key, span, type, item).
package B;

import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class g_2 {
    public final LazyGridInterval r;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public g_2(Object key, Object span, Object type, Object item) {
        r = new LazyGridInterval((Function1) key, (Function2) span, (Function1) type, (Function4) item);
    }
}
