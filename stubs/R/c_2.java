// Stand-in for the R8 outline holder (minified R.c_2): string building and repeated composer ends.
package R;

public final class c_2 {
    public static String A(String prefix, Object value) { return prefix + value; }
    public static void u(q_2 composer, boolean a, boolean b, boolean c) { composer.p(a); composer.p(b); composer.p(c); }
    public static void x(StringBuilder sb, String a, String b, String c, String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); }
}
