/*
 * Holds a label and a score parsed from text, forcing the score into the range MIN_VALUE to
 * MAX_VALUE (0 to 4).
 */
package pe.drabevel;

public class ClampedScore {
    public static int LEVEL_ONE = 1;
    public static int LEVEL_TWO = 2;

    public static int MIN_VALUE = 0;
    public static int MAX_VALUE = 4;

    private int score;
    private String label;


    public ClampedScore(String name, String value) {
        this.label = name;

        score = parseScore(value);
    }

    private int parseScore(String value) {
        int result;

        try {
            // should be 0-4
            result = Integer.parseInt(value);

            // Out-of-range numbers are clamped rather than rejected: "7" gives 4 and "-2" gives 0.
            if (result < MIN_VALUE) {
                result = MIN_VALUE;
            } else if (result > MAX_VALUE) {
                result = MAX_VALUE;
            }
        } catch (NumberFormatException nfe) {
            // on parse error, check for y/n
            // n=0 (min), y=4 (max)
            result = parseYesNo(value);
        }

        return result;
    }

    private int parseYesNo(String value) {
        // Text that is neither a number nor Y/N, such as "maybe", falls through to 0, the same as
        // "N".
        int result = 0;

        if (value.equalsIgnoreCase("Y")) {
            result = MAX_VALUE;
        } else if (value.equalsIgnoreCase("N")) {
            result = MIN_VALUE;
        }

        return result;
    }

    public int getScore() {
        return score;
    }

}
