/*
 * Coroutine body that deletes the file at path and returns Unit, whatever the outcome of the
 * delete. A throwable from the delete is caught inside the body. create binds a fresh instance to
 * the scope, and invoke runs that instance's body once.
 */
package app.ui;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;

public final class DeleteFileAction extends SuspendLambda implements Function2 {
    public Object scope;

    public final String path;

    public DeleteFileAction(String str, Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFileAction action = new DeleteFileAction(this.path, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteFileAction action = (DeleteFileAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs directly, and invoke returns Unit itself instead of the body's value.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // If the value passed in on resume is a failure, it is rethrown before the file is
        // touched.
        ResultKt.throwOnFailure(object);

        String path = this.path;
        try {
            new File(path).delete();
        } catch (Throwable th) {
            // The wrapped failure is not returned, so callers always get Unit back.
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
