package com.norsatix.android.ui.uicomponent.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/**
 * Search box that reports its text to a QueryTextChangeListener as the user types, and the
 * search when the user submits it.
 */
public class PccSearchViewControl extends SearchView {

    private QueryTextChangeListener queryTextChangeListener;

    public PccSearchViewControl(Context context) {
        super(context);
    }

    public PccSearchViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PccSearchViewControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getSearchText() {
        return getQuery().toString();
    }

    /**
     * Shows the text and reports it to the listener. Text equal to the current one is reported
     * too, so that callers can filter new data by the current search.
     */
    public void setSearchText(String text) {
        if (queryTextChangeListener != null && TextUtils.equals(text, getQuery())) {
            queryTextChangeListener.onQueryChanged(text);
        } else {
            setQuery(text, false);
        }
    }

    public void setQueryTextChangeListener(final QueryTextChangeListener listener) {
        queryTextChangeListener = listener;
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.onSearchCommitted(query);
                // Not consumed, so the search view hides the keyboard.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onQueryChanged(newText);
                return true;
            }
        });
    }

    public interface QueryTextChangeListener {
        /**
         * Called with the text after every change.
         */
        void onQueryChanged(String query);

        void onSearchCommitted(String query);
    }
}
