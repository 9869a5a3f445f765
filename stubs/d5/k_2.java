// Stand-in for kotlin.text.StringsKt (minified d5.k_2): e1 = trim, K0 = isBlank, d1 = take (arguments swapped),
// g1 = trimStart, A0 = equals (ignoreCase false).
package d5;

public final class k_2 {
    private k_2() {}

    public static CharSequence e1(CharSequence text) { return kotlin.text.StringsKt.trim(text); }

    public static boolean K0(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }

    public static String d1(int n, String text) { return kotlin.text.StringsKt.take(text, n); }

    public static CharSequence g1(CharSequence text) { return kotlin.text.StringsKt.trimStart(text); }

    public static boolean A0(String a, String b) { return kotlin.text.StringsKt.equals(a, b, false); }
}
