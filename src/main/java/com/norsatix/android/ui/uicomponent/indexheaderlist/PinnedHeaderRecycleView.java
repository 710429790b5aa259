package com.norsatix.android.ui.uicomponent.indexheaderlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pe.obremex.HeaderProvider;

/**
 * RecyclerView that draws the header of the section at the top of the list over the list. The
 * adapter must be a HeaderProvider: getSectionType of the first visible position gives 0 for no
 * header, 1 for the header pinned at the top and 2 when that position ends its section, so that
 * the header is pushed up by the next section's header. bindHeader fills the header for a
 * position.
 */
public class PinnedHeaderRecycleView extends RecyclerView {

    private View headerView;
    private boolean headerVisible;
    private int boundPosition = NO_POSITION;

    public PinnedHeaderRecycleView(Context context) {
        super(context);
    }

    public PinnedHeaderRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        boundPosition = NO_POSITION;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (headerView != null) {
            measureChild(headerView, widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updatePinnedHeader();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updatePinnedHeader();
    }

    /**
     * Binds and places the header for the first visible position. Call it after the adapter's
     * data has changed.
     */
    public void updatePinnedHeader() {
        headerVisible = false;
        if (headerView != null && getAdapter() instanceof HeaderProvider && getChildCount() > 0) {
            HeaderProvider provider = (HeaderProvider) getAdapter();
            View firstChild = getChildAt(0);
            int position = getChildAdapterPosition(firstChild);
            int sectionType = position == NO_POSITION ? 0 : provider.getSectionType(position);
            if (sectionType != 0) {
                if (boundPosition != NO_POSITION && boundPosition != position) {
                    provider.onHeaderRecycled(boundPosition);
                }
                provider.bindHeader(headerView, position);
                boundPosition = position;
                int height = headerView.getMeasuredHeight();
                // The last row of a section pushes the header up as it scrolls out.
                int top = sectionType == 2 ? Math.min(0, firstChild.getBottom() - height) : 0;
                headerView.layout(0, top, getWidth(), top + height);
                headerVisible = true;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
