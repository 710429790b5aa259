package pe.calnovan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.api.PEBaseRequest;

import java.io.IOException;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import okhttp3.HttpUrl;
import pe.text.StringUtils;

/**
 * A set of utility functions for strings
 */
@SuppressWarnings("unused")
public class PeStrings {

    /**
     * All three share one pattern; the static block gives them different rounding and digit rules.
     * Example: currencyFormat shows 5 as $5.00, and currencyFloorFormat shows 5.999 as $5.99.
     */
    public static final DecimalFormat currencyFormat = new DecimalFormat("$###,###,###.##");
    public static final DecimalFormat currencyFloorFormat = new DecimalFormat("$###,###,###.##");
    public static final DecimalFormat wholeCurrencyFormat = new DecimalFormat("$###,###,###.##");

    /**
     * Comparisons use English collation rather than raw character order.
     */
    private static final Collator collator = Collator.getInstance(Locale.ENGLISH);

    // set up currency formats: $123,456.78 ($r,rrr,rrr.cc)

    static {
        currencyFormat.setMinimumIntegerDigits(1);
        currencyFormat.setMinimumFractionDigits(2);

        currencyFloorFormat.setRoundingMode(RoundingMode.FLOOR);
        currencyFloorFormat.setMinimumIntegerDigits(1);

        wholeCurrencyFormat.setRoundingMode(RoundingMode.FLOOR);
        wholeCurrencyFormat.setMinimumIntegerDigits(0);
        wholeCurrencyFormat.setMaximumFractionDigits(0);
    }

    /**
     * @return a copy of the input string with the first character capitalized. If input is empty return empty
     */
    public static String capitalize(String input) {
        // Only the first character changes; null and "" are returned unchanged.
        return TextUtils.isEmpty(input) ? input : (input.substring(0, 1).toUpperCase(Locale.US) + input.substring(1));
    }

    /**
     * @return a copy of the input string with the first character of every word capitalized. If input is empty return empty
     */
    public static String capitalizeWords(String input) {
        StringBuilder sb = new StringBuilder();
        if (input == null) {
            return sb.toString();
        }
        // Splitting on single spaces collapses runs of spaces, so "a  b" becomes "A B". Tabs and
        // other whitespace do not break words.
        for (String word : input.split(" ")) {
            if (!word.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " ").append(word.substring(0, 1).toUpperCase(Locale.US)).append(word.substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * Compare two strings after each has been normalized.
     *
     * @param lstr       left (first) operand
     * @param rstr       right operand
     * @param ignoreCase true to convert letters to lower case as well (ignoring case)
     * @return negative, zero or positive, as Collator.compare on the normalized strings
     */
    public static int compareNormalized(@Nullable String lstr, @Nullable String rstr, boolean ignoreCase) {
        // lstr and rstr may be null, so normalize must return a non-null string for them, as the
        // result is used directly.
        String lhsn = StringUtils.normalize(lstr);
        if (ignoreCase) {
            lhsn = lhsn.toLowerCase(Locale.US);
        }
        String rhsn = StringUtils.normalize(rstr);
        if (ignoreCase) {
            rhsn = rhsn.toLowerCase(Locale.US);
        }
        return collator.compare(lhsn, rhsn);
    }

    // compares two dotted versions. Returns negative, positive or 0 if lhs is older, newer or the same, respectively. Not precisely per semantic versioning spec

    public static int compareVersions(String lhs, String rhs) {

        // An empty lhs counts as older even when rhs is also empty, so two empty versions do not
        // compare equal.
        if (TextUtils.isEmpty(lhs)) {
            return -1;
        }
        if (TextUtils.isEmpty(rhs)) {
            return 1;
        }
        String[] lhsp = lhs.split("\\.");
        String[] rhsp = rhs.split("\\.");
        int i = 0;

        // Skips leading parts that match exactly.
        while ((i < lhsp.length) && (i < rhsp.length) && lhsp[i].equals(rhsp[i])) {
            ++i;
        }

        if (i < lhsp.length && i < rhsp.length) {
            String lhspi = lhsp[i];
            String rhspi = rhsp[i];

            if (lhspi == null) {
                return -1;
            }

            // Parts compare by their digits first, so "10" is newer than "9". A part with no
            // digits counts as 0. "2a" and "2b" tie on digits and fall back to case-insensitive
            // text.
            String lnum = digitsOnly(lhspi);
            String rnum = digitsOnly(rhspi);

            lnum = TextUtils.isEmpty(lnum) ? "0" : lnum;
            rnum = TextUtils.isEmpty(rnum) ? "0" : rnum;

            // A digit run beyond int range throws NumberFormatException here.
            int ret = Integer.valueOf(lnum).compareTo(Integer.valueOf(rnum));

            if (ret != 0) {
                return ret;
            }
            return lhspi.compareToIgnoreCase(rhspi);
        } else {
            // When one version is a prefix of the other, the longer one is newer, e.g. "1.2.0" is
            // newer than "1.2".
            return lhsp.length - rhsp.length;
        }
    }

    /**
     * @return only digits (0-9) with every other character discarded (including alpha and symbols).
     */
    public static String digitsOnly(String in) {
        return digitsOnlyKeepPlus(in, false);
    }

    /*
     * Return only digits (0-9) with every other character being discarded (including alpha and symbols).
     * If the input string starts with the '+' symbol, the same will be returned if the shouldKeepPlus flag is set.
     *
     * @param in            the input string.
     * @param shouldKeepPlus    whether or not the '+' symbol should be included in the return value.
     *
     * @return              only digits (0-9) with every other character discarded (including alpha and symbols).
     *                      If the input starts with the '+' symbol, the same will be returned if the shouldKeepPlus
     *                      flag is set.
     */
    public static String digitsOnlyKeepPlus(String in, boolean shouldKeepPlus) {
        // Null gives "".
        if (in == null) {
            return "";
        }

        // A plus is kept only at the very start; later ones are dropped, e.g. "+1 (555) 0100"
        // becomes "+15550100".
        if (shouldKeepPlus && in.startsWith("+")) {
            return "+" + in.replaceAll("[^\\d]", "");
        }
        return in.replaceAll("[^\\d]", "");
    }

    /**
     * Check if a collection of items is Empty or not
     *
     * @param list an instance of List<T>.
     * @return    return true if empty otherwise false.
     * @param <T>  generic type list
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return (list == null || list.isEmpty());
    }

    /**
     * Compare two json objects by their json strings
     *
     * @return true if both json strings are same, else false
     */
    public static <T> boolean jsonEquals(T obj1, T obj2) {
        // A new Gson is built on each call, and fields marked ExcludeFromSerialization do not
        // affect the result. Two nulls both serialize to "null" and compare equal.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExcludeFromSerializationStrategy())
                                     .create();
        String json1 = gson.toJson(obj1);
        String json2 = gson.toJson(obj2);
        return json1.equals(json2);
    }

    /**
     * Deep copy one json object to another
     *
     * @return A deeply-copied object of the provided object
     */
    public static <T> T deepCopy(T baseObject) {
        // baseObject must not be null, because its runtime class picks the target type; fields
        // marked ExcludeFromSerializationAlt are not copied.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExcludeFromSerializationAltStrategy())
                                     .create();
        String json = gson.toJson(baseObject);
        return (T) gson.fromJson(json, baseObject.getClass());
    }

    /**
     * @return true if both are null, or equal
     */
    public static boolean equalsNullable(Integer val1, Integer val2) {
        // Compares values, not Integer identity.
        return ((val1 == null && val2 == null)
                || (val1 != null && val2 != null && val1.intValue() == val2.intValue()));
    }

    // Equality of two strings after normalization.

    public static boolean equalsNormalized(String lhs, String rhs) {
        return StringUtils.normalize(lhs).equals(StringUtils.normalize(rhs));
    }

    /**
     * Return the index of the value in a list of integers
     *
     * @param items array to search
     * @param value value to find
     * @return value's array index or 0, the default
     */
    public static int indexOfValue(List<Integer> items, int value) {
        for (int i = 0; i < items.size(); ++i) {
            // A null element throws on unboxing. A missing value returns 0, the same as a match at
            // index 0.
            if (value == items.get(i)) {
                return i;
            }
        }
        return 0;
    }

    public static <K, V> Map<V, K> invertMap(Map<K, V> src) {
        Map<V, K> ret = new HashMap<>();
        for (Map.Entry<K, V> e : src.entrySet()) {
            // When several keys share a value, the first key met in src's iteration order is kept.
            if (!ret.containsKey(e.getValue())) {
                ret.put(e.getValue(), e.getKey());
            }
        }
        return ret;
    }

    /**
     * @return null if the Android package manager cannot fetch the signatures for the given package name, or the SHA1 digest of the provided package's signature
     */
    @Nullable
    public static String getSignatureSha1(@NonNull PackageManager pm,
                                          @NonNull String packageName) {
        try {
            // Only the first signature is hashed; missing signatures give null.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null || info.signatures.length == 0
                    || info.signatures[0] == null) {
                return null;
            }
            return sha1Hex(info.signatures[0]);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Extract a sub array of strings from a larger array of strings given
     * indices
     *
     * @param sourceIndices The indices from which to pick off strings
     * @param sourceStrings The source array of strings from which to pick elements
     * @return String array of picked elements
     */
    public static String[] selectStrings(List<Integer> sourceIndices, String[] sourceStrings) {
        String[] destStrings = new String[sourceIndices.size()];
        for (int i = 0; i < sourceIndices.size(); ++i) {
            // Each index must lie within sourceStrings, or ArrayIndexOutOfBoundsException is
            // thrown.
            destStrings[i] = sourceStrings[sourceIndices.get(i)];
        }
        return destStrings;
    }

    public static boolean isPinningError(String msg) {
        // Matched by case-sensitive substring on the message text.
        return msg != null && (msg.contains("Pin verification failed")
                || msg.contains("Certificate pinning failure")
        );
    }

    public static boolean isResolvable(String msg) {
        if (msg == null) {
            return false;
        }

        return HttpUrl.parse(msg) != null;
    }


    /**
     * Combine multiple comparators, ordering based on the first if items are
     * different, or subsequent if items are the same.
     *
     * @param comparators The list or array of comparators to chain
     * @param <T>         The object type to compare
     * @return The chained comparator
     */
    @SafeVarargs
    public static <T> Comparator<T> chainComparators(final Comparator<T> ... comparators) {
        // Comparators run in the order given; the first nonzero result decides, and all zeros give
        // 0.
        return (o1, o2) -> compareChain(comparators, o1, o2);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static int compareChain(Comparator[] comparators, Object o1, Object o2) {
        for (Comparator c : comparators) {
            int comparison = c.compare(o1, o2);
            if (comparison != 0) {
                return comparison;
            }
        }
        return 0; //default to same
    }

    /***
     * Synchronous network call.
     *
     * @param request The PEBaseRequest request to be executed.
     * @return PccStatusResponse of the PEBaseRequest, or null if the request throws an IOException
     */
    private static PccStatusResponse executeRequest(PEBaseRequest request) {
        try {
            return (PccStatusResponse) request.execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    /***
     * Blocking network call that runs the request on a separate executor thread.
     *
     * Can be called from main thread, but will block for the duration of the
     * PEBaseRequest.
     *
     * @param request The PEBaseRequest request to be executed.
     * @return (optional) PccStatusResponse of the PEBaseRequest
     */
    public static <T extends PccStatusResponse> T executeBlocking(final PEBaseRequest<T> request) {
        // Runs on a new single-thread executor, so the network call leaves the calling thread
        // while this thread waits.
        FutureTask<T> task =
                new FutureTask<>(() -> (T) executeRequest(request));

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();

        try {
            // Waits with no timeout.
            return task.get();
        } catch (ExecutionException e) {
            return null;
        } catch (InterruptedException e) {
            // Re-sets the interrupt flag before returning null.
            Thread.currentThread().interrupt(); // ignore/reset
            return null;
        }

    }

    public static void restartApp(final Activity activity, final Class activityToBeLaunched) {
        // Finishes every activity in the task, starts the new one, then exits the process so
        // static state starts afresh.
        activity.finishAffinity();
        Intent mStartActivity = new Intent(activity, activityToBeLaunched);
        activity.startActivity(mStartActivity);
        System.exit(0);
    }

    private static String sha1Hex(Signature signature) {

        byte[] encryptedKey = signature.toByteArray();
        MessageDigest md;
        byte[] publicKey;
        try {
            // The result is the lowercase base16 form of the 20-byte SHA-1 digest, so 40
            // characters.
            md = MessageDigest.getInstance("SHA1");
            publicKey = md.digest(encryptedKey);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return BaseEncoding.base16().lowerCase().encode(publicKey);
    }
}
