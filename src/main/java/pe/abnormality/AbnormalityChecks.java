package pe.abnormality;

import java.util.Arrays;
import java.util.List;

/**
 * Sorts a lab result's abnormality code (HL7 abnormal flags) into the three levels: normal,
 * abnormal (low, high, abnormal) and critical (critically low, high or abnormal). A null or
 * unknown code is none of them.
 */
public final class AbnormalityChecks {

    private static final List<String> NORMAL_CODES = Arrays.asList("N");
    private static final List<String> ABNORMAL_CODES = Arrays.asList("L", "H", "A");
    private static final List<String> CRITICAL_CODES = Arrays.asList("LL", "HH", "AA");

    private AbnormalityChecks() {
    }

    public static boolean isNormal(String code) {
        return NORMAL_CODES.contains(code);
    }

    public static boolean isAbnormal(String code) {
        return ABNORMAL_CODES.contains(code);
    }

    public static boolean isCritical(String code) {
        return CRITICAL_CODES.contains(code);
    }
}
