/*
 * Saves the captured list through ChatHistoryStore.instance, run as a coroutine body that takes
 * two arguments. create builds a fresh instance around the same list for each new continuation.
 * invoke calls create and then invokeSuspend with Unit, so the whole save happens in that one call
 * and nothing in the body suspends.
 */
package app.ui;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveListCoroutine extends SuspendLambda implements Function2 {
    public final ArrayList $diaryHistory;

    public SaveListCoroutine(ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.$diaryHistory = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveListCoroutine(this.$diaryHistory, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveListCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before anything is saved.
        ResultKt.throwOnFailure(obj);
        ChatHistoryStore.instance.save(this.$diaryHistory);
        return Unit.INSTANCE;
    }
}
