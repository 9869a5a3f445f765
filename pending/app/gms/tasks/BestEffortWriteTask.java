/*
 * Runs one request against a connected client and routes its outcome into a TaskCompletionSource.
 * doExecute hands the client and the result sink to the request. A RemoteException becomes a
 * Status, which onStatusFailure turns into an exception through the supplied mapper. Other runtime
 * errors fail the sink directly, and a DeadObjectException is rethrown to the caller.
 * notifyListenerCompletion records the sink in the holder's map and queues a completion
 * notification on the sink's task.
 */
package app.gms.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.account.ClipShape;
import common.Feature;
import internal.ResultHolder;
import tasks.Executors;
import tasks.TaskCompletionSource;
import tasks.TaskExecutor;
import tasks.TaskImpl;
import tasks.TaskRunnable;

import java.util.Map;

public final class BestEffortWriteTask extends TaskApiCall {

    public final TaskCompletionSource resultSink;
    public final OpenAboutLambda request;
    public final ExceptionMapper exceptionMapper;

    public BestEffortWriteTask(OpenAboutLambda request, TaskCompletionSource resultSink, ClipShape exceptionMapper) {
        super(2);
        this.resultSink = resultSink;
        this.request = request;
        this.exceptionMapper = exceptionMapper;
        // A request flagged to auto-resolve missing features is rejected here, at construction,
        // before it can ever be executed.
        if (request.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean autoResolveMissingFeatures(ApiCallContext context) {
        return request.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiCallContext context) {
        return (Feature[]) request.features;
    }

    @Override
    public final void onStatusFailure(Status status) {
        resultSink.trySetException(exceptionMapper.getException(status));
    }

    @Override
    public final void onException(Exception e) {
        resultSink.trySetException(e);
    }

    @Override
    public final void doExecute(ApiCallContext context) throws DeadObjectException {
        try {
            this.request.execute(context.client, resultSink);
        } catch (DeadObjectException e) {
            // A dead binder is rethrown rather than reported, so the sink is not completed on this
            // path.
            throw e;
        } catch (RemoteException e2) {
            onStatusFailure(TaskApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            resultSink.trySetException(e3);
        }
    }

    @Override
    public final void notifyListenerCompletion(ResultHolder holder, boolean flag) {
        Boolean value = Boolean.valueOf(flag);
        ((Map) holder.map).put(resultSink, value);

        TaskCompletionSource tcs = resultSink;
        TaskImpl task = tcs.task;
        ResultHolder notifyTask = new ResultHolder(13, holder, tcs, false);
        task.getClass();
        TaskExecutor executor = Executors.DIRECT;
        TaskRunnable runnable = new TaskRunnable(executor, notifyTask);
        task.queue.enqueue(runnable);
        task.flush();
    }
}
