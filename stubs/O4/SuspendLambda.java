// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (readable alias of O4.i_2).
package O4;

public abstract class SuspendLambda extends i_2 {
    public SuspendLambda(int arity, M4.Continuation completion) { super(arity, completion); }

    /**
     * Abstract; Kotlin's default throws UnsupportedOperationException instead.
     */
    public abstract M4.Continuation create(Object value, M4.Continuation completion);

    @Override
    public M4.c_2 create(Object value, M4.c_2 completion) { return create(value, (M4.Continuation) completion); }
}
