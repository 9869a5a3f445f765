// Stand-in for androidx.media3.exoplayer.source.ShuffleOrder.DefaultShuffleOrder: ctor(shuffled, random) (private
// there), b = shuffled, a = random, a(count) = cloneAndInsert(0, count).
package V1;

import androidx.media3.exoplayer.source.ShuffleOrder;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Random;

public final class a0_2 {
    public final ShuffleOrder r;
    public final int[] b;
    public final Random a;

    public a0_2(int[] shuffled, Random random) {
        try {
            Constructor<ShuffleOrder.DefaultShuffleOrder> ctor = ShuffleOrder.DefaultShuffleOrder.class.getDeclaredConstructor(int[].class, Random.class);
            ctor.setAccessible(true);
            r = ctor.newInstance(shuffled, random);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        b = (int[]) field("shuffled");
        a = (Random) field("random");
    }

    private a0_2(ShuffleOrder order) {
        r = order;
        b = (int[]) field("shuffled");
        a = (Random) field("random");
    }

    private Object field(String name) {
        try {
            Field f = ShuffleOrder.DefaultShuffleOrder.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(r);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always inserts at index 0, while the library's cloneAndInsert takes the insertion index as
     * its own first argument.
     */
    public a0_2 a(int insertionCount) {
        return new a0_2(r.cloneAndInsert(0, insertionCount));
    }
}
