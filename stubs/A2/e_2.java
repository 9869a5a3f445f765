// Stand-in for media3 Cea708Decoder.Cea708CueInfo (private there): b = priority.
package A2;

public final class e_2 {
    public final Object real;
    public final int b;

    public e_2(Object cueInfo) {
        real = cueInfo;
        // priority is read reflectively, once; a failure throws IllegalStateException, unlike
        // media3's direct field read.
        b = (Integer) field(cueInfo, "priority");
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
