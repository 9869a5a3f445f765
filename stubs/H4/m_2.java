// Stand-in for kotlin.Result (minified H4.m_2): the box around a result value; a = exceptionOrNull-impl.
package H4;

public final class m_2 {
    public final Object value;

    public m_2(Object value) { this.value = value; }

    public static Throwable a(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
