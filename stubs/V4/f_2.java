// Stand-in for kotlin.jvm.functions.Function3 (minified V4.f_2): invoke() renamed c().
package V4;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, H4.e_2 {
    Object c(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) { return c(p1, p2, p3); }
}
