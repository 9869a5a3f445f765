// Stand-in for kotlin.jvm.functions.Function1 (readable alias of V4.c_2).
package V4;

public interface Function1 extends c_2 {
}
