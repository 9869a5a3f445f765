// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (readable alias of O4.c_2).
package O4;

public abstract class ContinuationImpl extends c_2 {
    public ContinuationImpl(M4.c_2 completion) { super(completion); }
}
