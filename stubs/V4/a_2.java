// Stand-in for kotlin.jvm.functions.Function0 (minified V4.a_2): invoke() renamed a().
package V4;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, H4.e_2 {
    Object a();

    @Override
    default Object invoke() { return a(); }
}
