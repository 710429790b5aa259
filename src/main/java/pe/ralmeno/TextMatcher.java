package pe.ralmeno;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Simple class to match the incoming text and search key to determined
 * if the text matches the search key or not.
 */
public class TextMatcher {

    /**
     * Every key word must match some text word, ignoring case; a null key matches anything, a null
     * text nothing.
     */
    public static boolean matchesAllWords(CharSequence text, CharSequence key, boolean matchSubText) {
        if (key == null) {
            return true;
        }
        if (text == null) {
            return false;
        }
        List<String> words = Arrays.asList(text.toString().split("[^a-zA-Z0-9_?@\\u0080-\\u9fff]"));
        List<String> searchKeys = Arrays.asList(key.toString().split("[^a-zA-Z0-9_?@\\u0080-\\u9fff]"));

        // The month names come from the device locale, so date merging differs between locales.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        //we need to check if the text has any words mixed in dates
        words = mergeDateTokens(words, simpleDateFormat, 2);
        //we do the same to the key
        searchKeys = mergeDateTokens(searchKeys, simpleDateFormat, 2);

        // An empty key word, from adjacent separators, matches any text word by prefix or
        // substring.
        for (int keyIndex = 0; keyIndex < searchKeys.size(); keyIndex++) {
            String searchKey = searchKeys.get(keyIndex);
            boolean found = false;
            for (String txt : words) {
                if ( (!matchSubText && txt.toLowerCase().startsWith(searchKey.toLowerCase()))
                        || (matchSubText && txt.toLowerCase().contains(searchKey.toLowerCase()))
                        ) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }


    /**
     * Joins dateTokenWords consecutive tokens that parse as a date into one token; in an English
     * locale [Jan, 05, x] becomes [Jan 05, x].
     */
    private static List<String> mergeDateTokens(List<String> tokens, DateFormat dateFormat, int dateTokenWords) {
        List<String> result = new ArrayList<>();
        for (int index = 0; index < tokens.size(); index++) {
            String value = tokens.get(index);
            // Near the end too few tokens remain to form a date, so they are copied unmerged.
            if ((index + dateTokenWords - 1) < tokens.size()) {
                String candidate = value;
                for (int j = 1; j < dateTokenWords; j++) {
                    String ext = " " + tokens.get(index + j);
                    candidate += ext;
                }
                candidate = candidate.trim();
                try {
                    // parse needs only a leading date, so trailing text in the candidate still
                    // counts as a date.
                    dateFormat.parse(candidate);
                    result.add(candidate);
                    //increment the index
                    index += (dateTokenWords - 1);
                } catch (ParseException e) {
                    //not a date, continue iteration
                    result.add(value);
                }
            } else {
                //not a date, continue iteration
                result.add(value);
            }
        }
        return result;
    }
}
