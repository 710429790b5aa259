/*
 * Steps through an int progression from first toward last, where last must be reachable exactly by
 * adding step. Whether it is empty is decided once, from the sign of step.
 */
package pe.garmetra;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    private final int step;
    private final int last;

    private boolean hasRemaining;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;

        this.hasRemaining = step > 0 ? first <= last : first >= last;
        this.next = hasRemaining ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasRemaining;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Returning last ends the iteration. An empty progression parks next at last, so a call to
        // nextInt then throws.
        if (value == last) {
            if (!hasRemaining) throw new NoSuchElementException();
            hasRemaining = false;
        }
        else {
            next += step;
        }

        return value;
    }
}
