// Stand-in for kotlin.Lazy (minified H4.o_2); of() gives a real Lazy the o_2 face by delegation.
package H4;

import kotlin.Lazy;

public interface o_2 extends Lazy<Object> {
    static o_2 of(Lazy<?> lazy) {
        if (lazy instanceof o_2) return (o_2) lazy;
        return new o_2() {
            @Override public Object getValue() { return lazy.getValue(); }
            @Override public boolean isInitialized() { return lazy.isInitialized(); }
            @Override public String toString() { return lazy.toString(); }
        };
    }
}
