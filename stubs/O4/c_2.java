// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (minified O4.c_2).
package O4;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements M4.Continuation<Object> {
    public c_2(M4.c_2 completion) { super(completion); }
}
