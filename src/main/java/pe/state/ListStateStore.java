package pe.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs actions once every named condition is true. An action asked for while a condition is false
 * is held when queueing is on (otherwise dropped), and held actions run, in order and once each,
 * as soon as the last condition turns true while auto-flush is on. With no conditions an action
 * runs at once.
 */
public class ListStateStore {

    private final Map<String, Boolean> conditions = new HashMap<>();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean queueing = false;
    private boolean autoFlush = true;

    public ListStateStore setQueueing(boolean queueing) {
        this.queueing = queueing;
        return this;
    }

    /**
     * Other names of setQueueing: held actions persist until the conditions are met.
     */
    public ListStateStore setEnabled(boolean enabled) {
        return setQueueing(enabled);
    }

    public ListStateStore setPersistent(boolean persistent) {
        return setQueueing(persistent);
    }

    public ListStateStore whenPersistent(boolean persistent) {
        return setQueueing(persistent);
    }

    public ListStateStore setAutoFlush(boolean autoFlush) {
        this.autoFlush = autoFlush;
        return this;
    }

    public boolean isReady() {
        return !conditions.containsValue(Boolean.FALSE);
    }

    public ListStateStore put(String key, boolean value) {
        conditions.put(key, value);
        if (autoFlush && isReady()) {
            flush();
        }
        return this;
    }

    /**
     * Other names of put.
     */
    public ListStateStore setCondition(String key, boolean value) {
        return put(key, value);
    }

    public ListStateStore setReady(String key, boolean value) {
        return put(key, value);
    }

    public void execute(Runnable action) {
        if (isReady()) {
            action.run();
        } else if (queueing) {
            pending.add(action);
        }
    }

    /**
     * Other names of execute.
     */
    public void whenReady(Runnable action) {
        execute(action);
    }

    public void onAllReady(Runnable action) {
        execute(action);
    }

    public void runIfNeeded(Runnable action) {
        execute(action);
    }

    private void flush() {
        // Copied first, so an action that asks for another action or changes a condition does
        // not disturb this pass.
        List<Runnable> actions = new ArrayList<>(pending);
        pending.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
