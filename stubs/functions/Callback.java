// Stand-in for kotlin.jvm.functions.Function0 (readable alias in a made-up package): invoke() named run().
package functions;

public interface Callback<R> extends kotlin.jvm.functions.Function0<R> {
    R run();

    @Override
    default R invoke() { return run(); }
}
