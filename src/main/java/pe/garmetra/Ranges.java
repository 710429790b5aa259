/*
 * Static int and long helpers. maxOf and minOf pick one of two numbers, coerceIn clamps a value
 * into a closed interval, and the remaining methods build or re-step int progressions.
 */
package pe.garmetra;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Every method only delegates to Kotlin's ranges (RangesKt, IntRange), so results and argument
 * checks come from there.
 */
public final class Ranges {

    public static int maxOf(int a, int b) {
        // coerceAtLeast(a, b) keeps a unless it is below b, so it yields the larger; (3, 7) gives
        // 7.
        return RangesKt.coerceAtLeast(a, b);
    }

    public static long maxOfLong(long a, long b) {
        return RangesKt.coerceAtLeast(a, b);
    }

    public static int minOf(int a, int b) {
        // coerceAtMost(3, 7) keeps 3, the smaller of the two.
        return RangesKt.coerceAtMost(a, b);
    }

    public static long minOfLong(long a, long b) {
        return RangesKt.coerceAtMost(a, b);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * Builds the same closed range as intRangeTo; only the declared return type differs.
     */
    public static IntProgression rangeTo(int start, int end) {
        return new IntRange(start, end);
    }

    public static IntProgression stepBy(IntProgression progression, int step) {
        return RangesKt.step(progression, step);
    }

    public static IntRange intRangeTo(int start, int end) {
        return new IntRange(start, end);
    }
}
