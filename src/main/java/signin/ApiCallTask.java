/*
 * Wraps one client API method call so that its outcome reaches a TaskCompletionSource. execute
 * invokes the method with the request's client and the completer. Remote failures become a
 * Status-based ApiResult through failWith, and runtime exceptions fail the task directly.
 * publishResult records the completer in the result's tracked-task map, queues a callback on the
 * task's listener queue, and then calls notifyIfComplete.
 */
package signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import b3.TaskResult;

import b4.ApiCallback;

import com.google.android.gms.common.api.Status;

import j5.TaskCompletionSource;
import j5.TaskExecutor;
import j5.TaskExecutors;
import j5.TaskRunnable;
import j5.TaskState;

import q4.Feature;

import r4.ApiResult;
import r4.ResolvableApiResult;

import w1.ResultNotifier;

import java.util.Map;

public final class ApiCallTask extends ApiCallTaskBase {
    public final TaskCompletionSource completer;
    public final ApiMethod method;
    public final ResultNotifier notifier;

    /**
     * The first int goes to the base class, and code 2 cannot be combined with an auto-resolving
     * method. Example: code 2 with method.autoResolve true throws IllegalArgumentException, while
     * code 2 with autoResolve false is accepted.
     */
    public ApiCallTask(int method, ApiMethod taskController, TaskCompletionSource completionController, ResultNotifier resultNotifier) {
        super(method);
        this.completer = completionController;
        this.method = taskController;
        this.notifier = resultNotifier;
        if (method == 2 && taskController.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean shouldAutoResolve(ApiRequest ras) {
        return this.method.autoResolve;
    }

    @Override
    public final Feature[] getFeatures(ApiRequest ras) {
        return (Feature[]) this.method.features;
    }

    @Override
    public final void failWith(Status status) {
        // Throws NullPointerException when notifier is null, before any result is built.
        notifier.getClass();
        ApiResult ApiResult;
        if (status.q != null) {
            ApiResult = new ResolvableApiResult(status);
        } else {
            ApiResult = new ApiResult(status);
        }
        this.completer.fail(ApiResult);
    }

    @Override
    public final void onError(RuntimeException e) {
        this.completer.fail(e);
    }

    @Override
    public final void execute(ApiRequest ras) throws DeadObjectException {
        TaskCompletionSource taskCompletionController = this.completer;
        try {
            // Catch order matters: DeadObjectException is a subclass of RemoteException, so it is
            // caught first and rethrown to the caller. Other RemoteExceptions become a Status
            // through statusFor and go to failWith, and runtime exceptions fail the completer as
            // they are.
            this.method.invoke(ras.client, taskCompletionController);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            failWith(statusFor(e2));
            return;
        } catch (RuntimeException e3) {
            taskCompletionController.fail(e3);
        }
    }

    @Override
    public final void publishResult(TaskResult taskResult, boolean z) {
        Map trackedTasks = taskResult.trackedTasks;
        Boolean value = z;
        TaskCompletionSource completer = this.completer;
        // The boolean z is stored as the completer's value in the tracked map before the callback
        // is queued.
        trackedTasks.put(completer, value);
        TaskState state = completer.task;
        // removes the completer from the tracked tasks once it finishes
        ApiCallback callback = new ApiCallback(taskResult, 8, completer);
        TaskExecutor executor = TaskExecutors.DEFAULT;
        TaskRunnable runnable = new TaskRunnable(executor, callback);
        // The callback is queued before notifyIfComplete runs, so it is already present when the
        // task's completion state is checked.
        state.listenerQueue.add(runnable);
        state.notifyIfComplete();
    }
}
