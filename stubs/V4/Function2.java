// Stand-in for kotlin.jvm.functions.Function2 (readable alias of V4.e_2).
package V4;

public interface Function2 extends e_2 {
}
