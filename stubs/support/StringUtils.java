// Stand-in for kotlin.text.StringsKt (readable alias in a made-up package): trim hands on to CharSequence.trim().
package support;

public final class StringUtils {
    private StringUtils() {}

    public static CharSequence trim(CharSequence text) { return kotlin.text.StringsKt.trim(text); }
}
