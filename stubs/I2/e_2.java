// Stand-in for media3 WebvttCueParser.Element (private there): a = startTag, a.b = its position.
package I2;

public final class e_2 {
    public final Object real;
    public final StartTag a;

    public e_2(Object element) {
        real = element;
        a = new StartTag(field(element, "startTag"));
    }

    public static final class StartTag {
        public final int b;

        StartTag(Object tag) {
            b = (Integer) field(tag, "position");
        }
    }

    /**
     * Reads private library fields by reflection; a field that is absent throws
     * IllegalStateException.
     */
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
