// Stand-in for kotlin.text.StringsKt, StringsJVM part (minified d5.r_2): o0 = decodeToString, w0 = startsWith.
package d5;

public final class r_2 {
    private r_2() {}

    public static String o0(byte[] bytes) { return kotlin.text.StringsKt.decodeToString(bytes); }

    public static boolean w0(String text, String prefix, boolean ignoreCase) { return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase); }
}
