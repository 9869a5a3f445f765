/*
 * Coroutine body that sets a shared boolean state to true once, with no suspension point. create
 * copies the captured state into a fresh instance, and invoke runs that instance straight through
 * and returns unit.
 */
package app.ui;

public final class SetTrueCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final R.Y_2 flag;

    public SetTrueCoroutine(R.Y_2 flag, M4.Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new SetTrueCoroutine(this.flag, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetTrueCoroutine setTrueCoroutine = (SetTrueCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2);
        kotlin.Unit unit = H4.Unit.INSTANCE;
        setTrueCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is thrown here, before the state is touched.
        H4.ResultKt.throwOnFailure(obj);
        q0.g_2 vipIcon = MembershipScreensKt.VipIcon;
        this.flag.setValue(Boolean.TRUE);
        return H4.Unit.INSTANCE;
    }
}
