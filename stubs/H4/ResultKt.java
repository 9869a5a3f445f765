// Stand-in for kotlin.ResultKt (readable alias; e and b are its minified names on H4.a_2).
package H4;

public final class ResultKt {
    private ResultKt() {}

    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static void e(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static Object createFailure(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }

    public static Object b(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }
}
