package pe.peltario;

import android.view.View;

import androidx.annotation.ColorInt;

import java.util.List;

/**
 * Can highlight views using keywords
 */
public interface Highlighter {
    /**
     * Highlights any text components in the view that contain any of the configured terms
     *
     * @param view the view whose text components will be highlighted
     * @param ignore ids of views to ignore
     * @param color the color to make the text
     */
    void highlight(View view, List<Integer> ignore, @ColorInt int color);

    /**
     * Sets the query whose terms are highlighted.
     */
    void setQuery(String query);
}
