/*
 * Suspend body that hands a captured ArrayList to the shared ChatHistoryStore instance for saving.
 * Each invoke makes a fresh copy through create, bound to the given continuation, and runs it at
 * once with Unit. Every copy shares the one list reference.
 */
package app.ui;

import java.util.ArrayList;

public final class SaveListSuspendLambda extends O4.SuspendLambda implements V4.Function2 {
    public final ArrayList $list;

    public SaveListSuspendLambda(ArrayList arrayList, M4.Continuation continuation) {
        super(2, continuation);
        this.$list = arrayList;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveListSuspendLambda) create((g5.CoroutineScope) obj, (M4.Continuation) obj2)).invokeSuspend(H4.Unit.INSTANCE);
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new SaveListSuspendLambda(this.$list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown here, so no save happens on failure.
        H4.ResultKt.throwOnFailure(obj);
        ChatHistoryStore.instance.saveHistory(this.$list);
        return H4.Unit.INSTANCE;
    }
}
