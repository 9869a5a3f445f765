/*
 * A suspend block whose body does nothing beyond calling H4.a_2.e on its input. invoke casts its
 * first argument to w0.B_2 on the way into create and runs the fresh copy once.
 */
package app.ui;

public final class EmptySuspendLambda extends O4.i_2 implements V4.e_2 {
    public EmptySuspendLambda(int i6, M4.c_2 continuation) {
        super(i6, continuation);
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        // The copy is always built with 2, not with this instance's constructor value.
        return new EmptySuspendLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptySuspendLambda emptySuspendLambda = (EmptySuspendLambda) create((w0.B_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        emptySuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        return H4.E_2.a;
    }
}
