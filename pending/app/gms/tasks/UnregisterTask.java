/*
 * Completes a TaskCompletionSource for an unregister call. doExecute removes the entry under the
 * null key from the context's listener map and sets the result to false. Remote failures become an
 * ApiException built from their Status. A DeadObjectException is reported that way and is also
 * rethrown, while other runtime errors fail the sink directly.
 */
package app.gms.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import common.Feature;
import internal.ResultHolder;
import tasks.TaskCompletionSource;

public final class UnregisterTask extends TaskApiCall {

    public final TaskCompletionSource resultSink;

    public UnregisterTask(TaskCompletionSource resultSink) {
        super(4);
        this.resultSink = resultSink;
    }

    @Override
    public final boolean autoResolveMissingFeatures(ApiCallContext context) {
        // Any entry under the null key would fail the listener cast
        if (context.listenerMap.get(null) != null) {
            throw new ClassCastException();
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiCallContext context) {
        if (context.listenerMap.get(null) != null) {
            throw new ClassCastException();
        }
        // No features are required; this is reported as null, not as an empty array.
        return null;
    }

    @Override
    public final void onStatusFailure(Status status) {
        ApiException apiException;
        apiException = new ApiException(status);
        this.resultSink.trySetException(apiException);
    }

    @Override
    public final void onException(Exception e) {
        this.resultSink.trySetException(e);
    }

    @Override
    public final void doExecute(ApiCallContext context) throws DeadObjectException {
        try {
            this.removeListener(context);
        } catch (DeadObjectException e) {
            this.onStatusFailure(TaskApiCall.toStatus(e));
            // Unlike the other failures, a dead binder both fails the sink and propagates to the
            // caller.
            throw e;
        } catch (RemoteException e2) {
            this.onStatusFailure(TaskApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            this.resultSink.trySetException(e3);
        }
    }

    @Override
    public final void notifyListenerCompletion(ResultHolder holder, boolean flag) {
    }

    public final void removeListener(ApiCallContext context) throws RemoteException {
        // remove both deletes the entry and returns it, so a non-null entry is already gone from
        // the map when the ClassCastException is thrown.
        if (context.listenerMap.remove(null) != null) {
            throw new ClassCastException();
        }
        // Reached only when no non-null entry was stored under the null key; the result set here
        // is false every time.
        this.resultSink.setResult(Boolean.FALSE);
    }
}
