package pe.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

/**
 * Null-safe checks and display rules for strings. A null string is treated as empty, and the
 * returned strings are never null.
 */
public class StringUtils {

    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence str) {
        return !isEmpty(str);
    }

    // Blank: null, empty, or whitespace only.
    public static boolean isBlank(@Nullable CharSequence str) {
        return str == null || TextUtils.getTrimmedLength(str) == 0;
    }

    public static boolean isNotBlank(@Nullable CharSequence str) {
        return !isBlank(str);
    }

    public static boolean hasText(@Nullable CharSequence str) {
        return isNotBlank(str);
    }

    @NonNull
    public static String nullToEmpty(@Nullable String str) {
        return str == null ? "" : str;
    }

    @NonNull
    public static String emptyIfNull(@Nullable String str) {
        return nullToEmpty(str);
    }

    @NonNull
    public static String trimToEmpty(@Nullable String str) {
        return nullToEmpty(str).trim();
    }

    /**
     * The form used to compare and store texts: null becomes empty, any other text is kept as it
     * is, so a normalized text equals the text shown on screen.
     */
    @NonNull
    public static String normalize(@Nullable String str) {
        return nullToEmpty(str);
    }

    @NonNull
    public static String normalizeKey(@Nullable String key) {
        return normalize(key);
    }

    @NonNull
    public static String toDisplayText(@Nullable String str) {
        return nullToEmpty(str);
    }

    // A missing (blank) value is shown through a placeholder.
    public static boolean isPlaceholder(@Nullable String value) {
        return isBlank(value);
    }

    @NonNull
    public static String getDisplayValue(@Nullable String value) {
        return isPlaceholder(value) ? "" : value;
    }

    public static boolean isValid(@Nullable String value) {
        return isNotBlank(value);
    }

    // An order date as shown: the server text, or "not specified" when there is none.
    @NonNull
    public static String formatDate(@Nullable String date) {
        return isEmpty(date) ? PEApplication.getInstance().getString(R.string.not_specific) : date;
    }
}
