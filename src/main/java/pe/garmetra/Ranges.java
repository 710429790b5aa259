package pe.garmetra;

/**
 * Every method only delegates to the RangeBase method of the same name, so results and argument
 * checks come from RangeBase.
 */
public final class Ranges extends RangeBase {

    public static int maxOf(int a, int b) {
        return RangeBase.maxOf(a, b);
    }

    public static long maxOfLong(long a, long b) {
        return RangeBase.maxOfLong(a, b);
    }

    public static int minOf(int a, int b) {
        return RangeBase.minOf(a, b);
    }

    public static long minOfLong(long a, long b) {
        return RangeBase.minOfLong(a, b);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangeBase.coerceIn(value, minimumValue, maximumValue);
    }

    public static IntProgression rangeTo(int start, int end) {
        return RangeBase.rangeTo(start, end);
    }

    public static IntProgression stepBy(IntProgression progression, int step) {
        return RangeBase.stepBy(progression, step);
    }

    public static IntRange intRangeTo(int start, int end) {
        return RangeBase.intRangeTo(start, end);
    }
}
