// Stand-in for kotlin.text.StringsKt (minified d5.q_2): n0 = toDoubleOrNull.
package d5;

public final class q_2 {
    private q_2() {}

    public static Double n0(String text) { return kotlin.text.StringsKt.toDoubleOrNull(text); }
}
