// Stand-in for kotlin.Result (readable alias of H4.m_2 in a made-up package): the box around a result value.
package stdlib;

public final class Result {
    public final Object value;

    public Result(Object value) { this.value = value; }

    public static Throwable exceptionOrNull(Object value) { return H4.m_2.a(value); }
}
