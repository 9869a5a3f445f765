// Stand-in for androidx.compose.ui.text.CacheTextLayoutInput (minified L0.i_2, internal): the cache key of a TextLayoutInput.
package L0;

import androidx.compose.ui.text.CacheTextLayoutInput;

public final class i_2 {
    private final CacheTextLayoutInput k;

    public i_2(G_2 input) { k = new CacheTextLayoutInput(input.a); }

    @Override public boolean equals(Object o) { return o instanceof i_2 && k.equals(((i_2) o).k); }
    @Override public int hashCode() { return k.hashCode(); }
}
