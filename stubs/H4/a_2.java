// Stand-in for the merged kotlin.LazyKt / kotlin.ResultKt facade (minified H4.a_2): d = lazy, e = throwOnFailure,
// b = createFailure.
package H4;

public final class a_2 {
    private a_2() {}

    public static o_2 d(kotlin.jvm.functions.Function0 initializer) { return o_2.of(kotlin.LazyKt.lazy(initializer)); }

    public static void e(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static Object b(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }
}
