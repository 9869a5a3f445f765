/*
 * Runs FileCheck.check on the file at path as a coroutine body and returns its result, or null if
 * the check throws. create copies the path into a fresh instance bound to the given scope. invoke
 * builds that instance and runs its body once.
 */
package app.ui;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import io.FileCheck;

public final class DeleteFileCheckAction extends SuspendLambda implements Function2 {
    public Object scope;

    public final String path;

    public DeleteFileCheckAction(String str, Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFileCheckAction action = new DeleteFileCheckAction(this.path, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteFileCheckAction action = (DeleteFileCheckAction) create((CoroutineScope) obj, (Continuation) obj2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // If the value passed in on resume is a failure, it is rethrown before any work is done.
        ResultKt.throwOnFailure(object);

        String path = this.path;
        Object result;
        try {
            result = FileCheck.check(new File(path));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A throwable from the check was wrapped in a Failure above; it is turned into null here,
        // so callers get null instead of an exception.
        if (result instanceof Failure) {
            result = null;
        }
        return result;
    }
}
