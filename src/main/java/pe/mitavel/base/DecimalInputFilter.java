package pe.mitavel.base;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts a decimal number with at most the given digits before and after the point.
 */
public class DecimalInputFilter implements InputFilter {
    private final Pattern pattern;

    public DecimalInputFilter(int digitsBefore, int digitsAfter) {
        pattern = Pattern.compile("\\d{0," + digitsBefore + "}(\\.\\d{0," + digitsAfter + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // null keeps the edit; an empty string rejects it
        return pattern.matcher(result).matches() ? null : "";
    }
}
