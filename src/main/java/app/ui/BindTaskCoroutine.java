/*
 * Runs the bind step as a coroutine body and reports through two state holders, one for loading
 * and one for the result message. It raises the loading flag and clears the previous result. When
 * the current user id is known, it passes a ReferralApplyCall for that id to g5.z_2.p with
 * AppStore.scope.
 */
package app.ui;

import com.lordalor.app.data.AppStore;
import com.lordalor.app.data.CategoryRefresher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BindTaskCoroutine extends SuspendLambda implements Function2 {
    public final R.Y_2 $bindLoading$delegate;
    public final R.Y_2 $bindResult$delegate;

    public BindTaskCoroutine(R.Y_2 mutableState, R.Y_2 mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$bindLoading$delegate = mutableState;
        this.$bindResult$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BindTaskCoroutine(this.$bindLoading$delegate, this.$bindResult$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BindTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PairingScreensKt.setFlag(this.$bindLoading$delegate, true);
        this.$bindResult$delegate.setValue(null);
        try {
            CategoryRefresher categoryRefresher = CategoryRefresher.INSTANCE;
            String str = CategoryRefresher.currentUserId;
            if (str != null) {
                g5.z_2.p(AppStore.scope, null, new ReferralApplyCall(str, null), 3);
            }
            // partnerIdState is read at this point; a null value leaves the result at the null set
            // above, and only a non-null id sets the completion message.
            String str2 = (String) CategoryRefresher.partnerIdState.getValue();
            if (str2 != null) {
                this.$bindResult$delegate.setValue("TA 已加入，绑定完成");
            }
            return Unit.INSTANCE;
        } finally {
            // The finally block lowers the loading flag even when a step above throws, so the
            // loading state never stays raised after this body ends.
            this.$bindLoading$delegate.setValue(Boolean.FALSE);
        }
    }
}
