/*
 * Hands out increasing integer ids from one shared instance, starting at 0. The AtomicInteger
 * keeps concurrent next calls distinct.
 */
package pe.solrino;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceGenerator {
    private static SequenceGenerator instance = new SequenceGenerator();

    public static SequenceGenerator getInstance() {
        return instance;
    }

    private AtomicInteger counter;

    /**
     * Public, so separately built instances keep their own counters.
     */
    public SequenceGenerator() {
        counter = new AtomicInteger(0);
    }

    public Integer next() {
        return counter.getAndIncrement();
    }
}
