// Stand-in for androidx.media3.common.util.ListenerSet.Event<Object> (readable alias in a made-up package).
package media;

import androidx.annotation.Nullable;
import androidx.media3.common.util.ListenerSet;

public interface ListenerEvent extends ListenerSet.Event<Object> {
    @Override
    void invoke(@Nullable Object listener);
}
