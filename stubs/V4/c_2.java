// Stand-in for kotlin.jvm.functions.Function1 (minified V4.c_2).
package V4;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object>, H4.e_2 {
}
