/*
 * API call task with base code 4 that makes no remote call; execute marks its TaskCompletionSource
 * complete with Boolean.FALSE. It reports no auto-resolve and null features, and publishResult
 * does nothing, so the task is not added to any tracked-task map. Failures are reported as an
 * ApiResult built from the Status or as the raw runtime exception.
 */
package signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import b3.TaskResult;

import com.google.android.gms.common.api.Status;

import j5.TaskCompletionSource;
import j5.TaskState;

import q4.Feature;

import r4.ApiResult;

public final class FinishTask extends ApiCallTaskBase {
    public final TaskCompletionSource completer;
    public FinishTask(TaskCompletionSource completionController) {
        super(4);
        this.completer = completionController;
    }
    @Override
    public final boolean shouldAutoResolve(ApiRequest ras) {
        androidx.activity.i_2.x(ras.listenerMap.get(null));
        return false;
    }

    @Override
    public final Feature[] getFeatures(ApiRequest ras) {
        androidx.activity.i_2.x(ras.listenerMap.get(null));
        return null;
    }

    @Override
    public final void failWith(Status status) {
        ApiResult apiResult = new ApiResult(status);
        this.completer.fail(apiResult);
    }

    @Override
    public final void onError(RuntimeException runtimeException) {
        this.completer.fail(runtimeException);
    }

    @Override
    public final void execute(ApiRequest ras) throws DeadObjectException {
        try {
            // Unlike ApiCallTask, a DeadObjectException here first fails the completer with a
            // status and is then rethrown.
            finishTask(ras);
        } catch (DeadObjectException deadObjectException) {
            failWith(statusFor(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            failWith(statusFor(remoteException));
        } catch (RuntimeException runtimeException) {
            this.completer.fail(runtimeException);
        }
    }

    @Override
    public final void publishResult(TaskResult cx, boolean z) {
    }

    public final void finishTask(ApiRequest api) throws RemoteException {
        androidx.activity.i_2.x(api.listenerMap.remove(null));
        TaskCompletionSource taskCompletionController = this.completer;
        Boolean reg = Boolean.FALSE;
        TaskState ccsVar = taskCompletionController.task;
        Object obj = ccsVar.lock;
        // Under the task's lock, a task that is already complete is left unchanged and the method
        // returns without flushing. Otherwise complete and result are set together, so code
        // holding the lock never sees one without the other.
        synchronized (obj) {
            if (ccsVar.complete) {
                return;
            }
            ccsVar.complete = true;
            ccsVar.result = reg;
        }
        // The flush runs outside the synchronized block, so listeners run without the lock held,
        // and only the call that completed the task reaches it.
        ccsVar.listenerQueue.flush(ccsVar);
    }
}
