// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver: c(key, value) = set(key, value).
package J0;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public interface k_2 extends SemanticsPropertyReceiver {
    default <T> void c(SemanticsPropertyKey<T> key, T value) {
        set(key, value);
    }

    static k_2 a(SemanticsPropertyReceiver receiver) {
        if (receiver instanceof k_2) {
            return (k_2) receiver;
        }
        // Other receivers get a wrapper that forwards set alone and has its own identity.
        return new k_2() {
            @Override
            public <T> void set(SemanticsPropertyKey<T> key, T value) {
                receiver.set(key, value);
            }
        };
    }
}
