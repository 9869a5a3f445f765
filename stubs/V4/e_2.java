// Stand-in for kotlin.jvm.functions.Function2 (minified V4.e_2).
package V4;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, H4.e_2 {
}
