// Stand-in for media3 SlidingPercentile.Sample (package-private there): a = index, c = value.
package Y1;

public final class m_2 {
    public final Object real;
    public final int a;
    public final float c;

    /**
     * Snapshot: the library rewrites these fields on recycled Samples.
     */
    public m_2(Object sample) {
        real = sample;
        a = (Integer) field(sample, "index");
        c = (Float) field(sample, "value");
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
