// Stand-in for a kotlin.jvm.functions.Function2 implementation (minified E4.g_2; unresolved, low confidence).
package E4;

public interface g_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
