// Stand-in for media3 DefaultTrackSelector.ImageTrackInfo (private there): m = pixelCount.
package X1;

public final class h_2 {
    public final Object real;
    public final int m;

    public h_2(Object info) {
        real = info;
        m = (Integer) field(info, "pixelCount");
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
