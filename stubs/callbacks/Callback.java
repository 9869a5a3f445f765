// Stand-in for kotlin.jvm.functions.Function0<Unit> (readable alias in a made-up package).
package callbacks;

public interface Callback extends kotlin.jvm.functions.Function0<kotlin.Unit> {
}
