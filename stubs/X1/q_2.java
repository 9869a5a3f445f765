// Stand-in for media3 DefaultTrackSelector's statics: i = FORMAT_VALUE_ORDERING (private there); a() = reverse().
package X1;

import com.google.common.collect.Ordering;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class q_2 extends Ordering<Object> {
    public static final q_2 i;

    static {
        try {
            java.lang.reflect.Field f = DefaultTrackSelector.class.getDeclaredField("FORMAT_VALUE_ORDERING");
            f.setAccessible(true);
            i = new q_2((Ordering<?>) f.get(null));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final Ordering<Object> ordering;

    @SuppressWarnings("unchecked")
    private q_2(Ordering<?> ordering) {
        this.ordering = (Ordering<Object>) ordering;
    }

    @Override
    public int compare(Object left, Object right) {
        return ordering.compare(left, right);
    }

    public q_2 a() {
        return new q_2(ordering.reverse());
    }
}
