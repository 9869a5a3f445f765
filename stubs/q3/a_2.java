// Stand-in for an R8 outline class (minified q3.a_2): code R8 pulled out of its callers, written back from them.
package q3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {}

    /** The Compose node-update step: remember the composite key hash, then apply it with setter. */
    public static void j(int hash, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(applied, setter);
    }

    /** A data-class hashCode step for a float field. */
    public static int a(float value, int acc, int factor) { return (acc + Float.hashCode(value)) * factor; }

    /** A data-class hashCode step for a boolean field. */
    public static int c(int acc, int factor, boolean value) { return (acc + Boolean.hashCode(value)) * factor; }

    public static String e(String prefix, String suffix, long value) { return prefix + value + suffix; }

    /** The start of a data-class toString. */
    public static StringBuilder h(int first, int second, String start, String middle, String end) {
        return new StringBuilder(start).append(first).append(middle).append(second).append(end);
    }
}
