package pe.synorio;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.List;

import pe.peltario.Highlighter;
import pe.peltario.TextHighlighter;
import pe.mitavel.base.FilterableListAdapter;

/**
 * A list adapter that, on each bind, hands the row's highlightView, the stored positions and the
 * color to a TextHighlighter. setSearchText passes the query to that same highlighter.
 */
public class HighlightListAdapter<T> extends FilterableListAdapter<T> {
    private final Highlighter highlighter;
    private List<Integer> highlightedPositions;
    @ColorInt
    private int highlightColor;

    public HighlightListAdapter(Context context, int itemViewId) {
        super(context, itemViewId);
        this.highlighter = new TextHighlighter();
        this.highlightedPositions = new ArrayList<>();
        // The color is read once, from the application instance rather than the context passed in.
        this.highlightColor = ContextCompat.getColor(PEApplication.getInstance(), R.color.primaryColor);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int i) {
        highlighter.highlight(holder.highlightView, highlightedPositions, highlightColor);
    }

    public void setHighlightedPositions(List<Integer> highlightedPositions) {
        // A null list is ignored and the previous positions stay. A non-null list is kept by
        // reference, so later changes made by the caller apply at the next bind.
        if(highlightedPositions != null){
            this.highlightedPositions = highlightedPositions;
        }
    }

    public void setSearchText(String searchText){
        highlighter.setQuery(searchText);
    }
}
