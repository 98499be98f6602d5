/** Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process): the lifecycle of the whole app, started while any activity is started. */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    // Pause and stop wait this long, so an activity recreated for a configuration change sends nothing.
    static final long TIMEOUT_MS = 700;

    private static ProcessLifecycleOwner instance;

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedPause = this::dispatchPauseAndStop;
    private Application application;
    private int startedCount;
    private int resumedCount;
    private boolean pauseSent = true;
    private boolean stopSent = true;

    private ProcessLifecycleOwner() {
    }

    /**
     * The owner of the running Application; the first call for it hooks the owner to its
     * activities (a new Application, as each test has, gets a new owner).
     */
    public static synchronized ProcessLifecycleOwner get() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.application != app) {
            instance = new ProcessLifecycleOwner();
            instance.attach(app);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    private void attach(Application app) {
        application = app;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (app == null) {
            return;
        }
        // Only activities started after the first get() are counted, while androidx hooks in at
        // app startup. These app-level callbacks also run during each activity's own onStart and
        // onResume. On API 29 and up, androidx counts after those, from the post-started and
        // post-resumed callbacks.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityResumed();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityPaused();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void activityStarted() {
        startedCount++;
        if (startedCount == 1 && stopSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    private void activityResumed() {
        resumedCount++;
        if (resumedCount == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    private void activityPaused() {
        resumedCount--;
        if (resumedCount == 0) {
            handler.postDelayed(delayedPause, TIMEOUT_MS);
        }
    }

    private void activityStopped() {
        startedCount--;
        dispatchStopIfNeeded();
    }

    private void dispatchPauseAndStop() {
        if (resumedCount == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        dispatchStopIfNeeded();
    }

    private void dispatchStopIfNeeded() {
        if (startedCount == 0 && pauseSent && !stopSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }
}
