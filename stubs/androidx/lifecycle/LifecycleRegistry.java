/** Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime): a Lifecycle whose state its owner moves, telling each observer every event on the way. */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    // Insertion order: events going up reach observers first to last, going down last to first.
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;
    private boolean syncing;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        if (syncing) {
            // The running sync loop picks up the new state.
            return;
        }
        sync();
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState wrapper = new ObserverWithState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, wrapper);
        // A new observer is brought up to the current state at once.
        while (wrapper.state.compareTo(state) < 0 && observers.get(observer) == wrapper) {
            wrapper.dispatch(owner, Event.upFrom(wrapper.state));
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    private void sync() {
        syncing = true;
        try {
            boolean moved = true;
            while (moved) {
                moved = false;
                List<ObserverWithState> list = new ArrayList<>(observers.values());
                // Down: last added first, each observer all the way.
                for (int i = list.size() - 1; i >= 0; i--) {
                    ObserverWithState w = list.get(i);
                    while (w.state.compareTo(state) > 0 && observers.get(w.key) == w) {
                        Event event = Event.downFrom(w.state);
                        if (event == null) {
                            // No event leads down from INITIALIZED: the observer is simply destroyed.
                            w.state = State.DESTROYED;
                        } else {
                            w.dispatch(owner, event);
                        }
                        moved = true;
                    }
                }
                // Up: first added first, each observer all the way.
                for (ObserverWithState w : list) {
                    while (w.state.compareTo(state) < 0 && observers.get(w.key) == w) {
                        w.dispatch(owner, Event.upFrom(w.state));
                        moved = true;
                    }
                }
            }
        } finally {
            syncing = false;
        }
    }

    private static final class ObserverWithState {
        final LifecycleObserver key;
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleObserver key, State initial) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
            this.state = initial;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            State next = event.getTargetState();
            observer.onStateChanged(owner, event);
            state = next;
        }
    }
}
