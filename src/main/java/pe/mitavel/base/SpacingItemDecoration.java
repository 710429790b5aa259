package pe.mitavel.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item decoration that applies a uniform spacing of the given pixel size
 * around every item, dropping the top (or left) offset on every item after the first.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public SpacingItemDecoration(float spacing, boolean includeEdge) {
        // Fractional pixels are truncated, so 7.9 becomes 7.
        this.spacing = (int) spacing;
        this.includeEdge = includeEdge;
    }

    /** Applies the uniform spacing to all sides, then drops the top (includeEdge) or left spacing on every item but the first. */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;

        // Every item except the first loses one side so neighbours don't double the gap. With
        // spacing 8 the gap stays 8 instead of 16. includeEdge drops the top; otherwise the left
        // is dropped.
        if (parent.getChildAdapterPosition(view) != 0){
            if (includeEdge) {
                outRect.top = 0;
            }
            else {
                outRect.left = 0;
            }
        }
    }
}
