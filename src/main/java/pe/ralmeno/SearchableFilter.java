/*
 * Filters a list of Searchable items by a search constraint and passes the matches to a listener.
 * Android's Filter calls performFiltering on a worker thread, which tests each item with
 * TextMatcher.matchesAllWords, and then calls publishResults on the main thread.
 */
package pe.ralmeno;

import android.text.TextUtils;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic {@link Filter} logic where the input {@link List} will be filtered
 * based on the {@link Searchable} object filter text.
 */
public class SearchableFilter<T extends Searchable> extends Filter {
    /**
     * When true, each search word may appear anywhere inside a content word; when false, it must
     * start one.
     */
    boolean matchSubstring = false;
    private List<T> items;
    private FilterListener<T> listener;

    public SearchableFilter(final List<T> items, @NonNull final FilterListener<T> listener, boolean matchSubText) {
        super();
        this.items = items;
        this.listener = listener;
        this.matchSubstring = matchSubText;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final FilterResults result = new FilterResults();
        final ArrayList<T> filtered = new ArrayList<>();

        synchronized (this) {
            // An empty or null constraint keeps every item, nulls included. Otherwise null rows
            // are skipped; for example, the key "ibu tab" keeps content "Ibuprofen tablet" when
            // prefix matching.
            if (!TextUtils.isEmpty(constraint)) {
                for (T row : items) {
                    if (row != null) {
                        if (TextMatcher.matchesAllWords(row.getSearchableContent(), constraint, matchSubstring)) {
                            filtered.add(row);
                        }
                    }
                }
            } else {
                filtered.addAll(items);
            }
            result.count = filtered.size();
            result.values = filtered;
            return result;
        }
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results != null && results.values != null) {
            listener.onFiltered((List<T>) results.values);
        }
    }

    public interface FilterListener<T> {
        void onFiltered(List<T> result);
    }
}
