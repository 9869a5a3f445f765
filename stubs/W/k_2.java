// Stand-in for a lazy-layout item provider as a merged key lambda uses it: c(index) = getKey(index).
package W;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

public interface k_2 extends LazyLayoutItemProvider {
    default Object c(int index) {
        return getKey(index);
    }
}
