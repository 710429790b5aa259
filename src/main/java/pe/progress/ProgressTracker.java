package pe.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Counts pending work: each tracked flag is pending until it is next set to true. The actions given
 * to whenDone run once nothing is pending, at once when nothing is. Used from the main thread.
 */
public class ProgressTracker {
    private final Set<FlagObserver> pending = new HashSet<>();
    private final List<Runnable> actions = new ArrayList<>();

    public void track(LiveData<Boolean> flag) {
        FlagObserver observer = new FlagObserver(flag);
        pending.add(observer);
        flag.observeForever(observer);
        // The value the flag already held was delivered inside observeForever; only a new one counts.
        observer.attached = true;
    }

    public void whenDone(Runnable action) {
        actions.add(action);
        runIfDone();
    }

    private void runIfDone() {
        while (pending.isEmpty() && !actions.isEmpty()) {
            actions.remove(0).run();
        }
    }

    private class FlagObserver implements Observer<Boolean> {
        private final LiveData<Boolean> flag;
        private boolean attached;

        FlagObserver(LiveData<Boolean> flag) {
            this.flag = flag;
        }

        @Override
        public void onChanged(Boolean done) {
            if (attached && Boolean.TRUE.equals(done)) {
                flag.removeObserver(this);
                pending.remove(this);
                runIfDone();
            }
        }
    }
}
