// Stand-in for kotlin.jvm.functions.Function4 (minified V4.g_2): invoke() renamed f().
package V4;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>, H4.e_2 {
    Object f(Object p1, Object p2, Object p3, Object p4);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) { return f(p1, p2, p3, p4); }
}
