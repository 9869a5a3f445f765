// Stand-in for media3 DefaultTrackSelector.VideoTrackInfo (private there), read from the real object r: l = isWithinMaxConstraints, o = isWithinRendererCapabilities, r = bitrate, q = pixelCount; static c = compareNonQualityPreferences.
package X1;

public final class p_2 {
    public final Object real;
    public final boolean l;
    public final boolean o;
    public final int r;
    public final int q;

    public p_2(Object info) {
        real = info;
        l = (Boolean) field(info, "isWithinMaxConstraints");
        o = (Boolean) field(info, "isWithinRendererCapabilities");
        r = (Integer) field(info, "bitrate");
        q = (Integer) field(info, "pixelCount");
    }

    public static int c(p_2 a, p_2 b) {
        try {
            java.lang.reflect.Method m = a.real.getClass().getDeclaredMethod("compareNonQualityPreferences", a.real.getClass(), b.real.getClass());
            m.setAccessible(true);
            return (Integer) m.invoke(null, a.real, b.real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
