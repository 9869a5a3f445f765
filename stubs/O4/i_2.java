// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (minified O4.i_2). The real create() hands on to the
// project's create(Object, M4.c_2), giving the receiver scope and completion their M4/g5 faces.
package O4;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements M4.Continuation<Object> {
    public i_2(int arity, M4.c_2 completion) { super(arity, completion); }

    public abstract M4.c_2 create(Object value, M4.c_2 completion);

    @Override
    public Continuation create(Object value, Continuation completion) {
        Object receiver = value instanceof CoroutineScope && !(value instanceof g5.x_2) ? new l5.e_2((CoroutineScope) value) : value;
        return create(receiver, M4.c_2.of(completion));
    }
}
