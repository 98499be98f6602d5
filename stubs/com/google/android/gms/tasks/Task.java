// Stands in for Google Play services' Task, the result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    // On a completed task the listener is posted to the main thread.
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
