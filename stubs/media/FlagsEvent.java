// Stand-in for androidx.media3.common.util.ListenerSet.IterationFinishedEvent<Object>: invoke(listener, flags) named dispatch.
package media;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

public interface FlagsEvent extends ListenerSet.IterationFinishedEvent<Object> {
    void dispatch(Object listener, FlagSet flags);

    @Override
    default void invoke(Object listener, FlagSet flags) { dispatch(listener, flags); }
}
