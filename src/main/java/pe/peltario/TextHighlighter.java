package pe.peltario;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

/**
 * Highlights text by finding all text views and coloring spans that contain, in a case-insensitive
 * manner, any of the matched terms.
 */
public class TextHighlighter implements Highlighter {

    /**
     * Holds lower-cased query terms; it is emptied and refilled on every setQuery call.
     */
    private final List<String> terms = new ArrayList<>();

    /**
     * Finds the TextViews inside the given view, or the view itself if it is a TextView.
     * Note that TextView is still a supertype of EditText.
     */
    private Set<TextView> findTextViews(View view) {
        Set<TextView> textViews = new HashSet<>();
        if (view instanceof ViewGroup) {
            textViews = ViewUtils.findChildrenOfType((ViewGroup) view, TextView.class);
        } else if (view instanceof TextView) { // edge case: the highlighted view is a single TextView
            textViews.add((TextView) view);
        }
        return textViews;
    }

    private void colorViews(Set<TextView> views, @ColorInt int color) {
        for (TextView textView: views) {
            // Spans are removed for every view even when there are no terms, so an empty query
            // still passes each view through removal.
            ViewUtils.removeAllSpans(textView, ForegroundColorSpan.class);
            if (!terms.isEmpty()) {
                ViewUtils.highlightTerms(textView, terms, color);
            }
        }
    }

    @Override
    public void highlight(View view, List<Integer> ignoreViewIds, int color) {
        // ignoreViewIds must not be null; pass an empty list to ignore nothing. Ids not found
        // under the view are skipped.
        Set<TextView> textViews = findTextViews(view);

        // Don't highlight the components that are in the exclude set
        for (Integer id : ignoreViewIds) {
            View ignoreView = view.findViewById(id);
            if (ignoreView != null) {
                textViews.remove(ignoreView);
            }
        }

        colorViews(textViews, color);
    }

    @Override
    public void setQuery(String query) {
        terms.clear();

        if (StringUtils.hasText(query)) {
            String alphaNumRegex = "[^a-zA-Z0-9_?@\\u0080-\\u9fff]";
            for (String term : query.split(alphaNumRegex)){
                // Consecutive separators produce empty pieces, which are dropped here.
                if (StringUtils.hasText(term)) {
                    // Locale.US keeps lower-casing independent of the device locale.
                    terms.add(term.toLowerCase(Locale.US)); // Match is case-insensitive
                }
            }
        }
    }
}
