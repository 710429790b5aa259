/*
 * Draws a draggable handle and an optional text bubble beside a RecyclerView that uses a
 * LinearLayoutManager, and keeps them in step with the list in both directions. List scrolls reach
 * ScrollTracker, which turns the visible item range into a y between 0 and viewHeight and passes
 * it to setPosition. Touches on the handle strip go through onTouchEvent, which moves the handle
 * and calls scrollToPosition on the list. A small state machine in scrollState, using
 * RecyclerView's scroll-state constants, decides what is shown: IDLE hides everything, DRAGGING
 * shows the handle, and SETTLING also shows the bubble. setRecyclerView must be called before any
 * scroll or touch arrives, because the layout manager and orientation helper it stores are used
 * without null checks.
 */
package com.norsatix.android.ui.uicomponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.R;

public class FastScroller extends LinearLayout {

    /**
     * Implemented by an adapter that wants a label in the bubble; setBubbleText(float) looks for
     * it on the adapter given to setRecyclerViewAdapter and skips the update when it returns null.
     */
    public interface BubbleTextProvider {
        String getBubbleText(int position);
    }

    /**
     * Posted with a 1000 ms delay after a touch or a list drag ends; every setState call removes
     * it first, so a new interaction before the delay keeps the scroller on screen.
     */
    private final HideBubbleTask hideBubbleTask = new HideBubbleTask();
    private final ScrollTracker scrollTracker = new ScrollTracker();

    /**
     * Reuses RecyclerView's scroll-state constants for this view's own display state: IDLE means
     * hidden, DRAGGING means the handle is shown, and SETTLING means the handle and bubble are
     * shown while the user drags the handle.
     */
    private int scrollState =RecyclerView.SCROLL_STATE_IDLE;

    private boolean bubbleEnabled = true;
    /**
     * When true, setState turns any request for IDLE into DRAGGING, so the scroller stays visible.
     */
    private boolean keepDraggingState = false;
    /**
     * Item count below which the onChanged observer sets this view GONE; the default of 1 hides it
     * only for an empty list.
     */
    private int minScrollableSize = 1;
    /**
     * Left edge, in this view's coordinates, of the strip that accepts touches; set in
     * onSizeChanged.
     */
    private int touchAreaStartX;
    private int viewHeight;
    private int viewWidth;
    
    /**
     * Non-null only while a hide animation runs, because the listeners reset it to null on end or
     * cancel; that is how setState and showBubble know there is a hide to cancel.
     */
    private AnimatorSet handleAnimator = null;
    private AnimatorSet bubbleAnimator = null;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private LinearLayoutManager layoutManager;
    private OrientationHelper orientationHelper;

    protected View bubbleView;
    protected View handleView;

    /**
     * Reference equality stops the same adapter from being registered twice. The observer
     * overrides only onChanged, so only full-change notifications update visibility. It reads the
     * count from recyclerView's adapter, not from the one passed here, so setRecyclerView must be
     * called before the first such notification. Example: with minScrollableSize 10 and 7 items,
     * the view becomes GONE.
     */
    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter == adapter) {
            return;
        }

        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;

        this.adapter.registerAdapterDataObserver(
                    dataObserver = new RecyclerView.AdapterDataObserver(){
                       @Override
                        public void onChanged() {
                            super.onChanged();
                            // Hide the scroller when there are too few items to scroll
                            FastScroller.this.setVisibility(recyclerView.getAdapter().getItemCount()< minScrollableSize? GONE: VISIBLE);
                        }
                    });
    }

    /**
     * Listens to the RecyclerView's scrolls and maps the visible item range to a handle y. The
     * anchor fields remember which item was first visible and where its top was when it became
     * first, so movement within one item can still move the handle smoothly.
     */
    private class ScrollTracker extends RecyclerView.OnScrollListener {

        private int lastAnchorPosition = Integer.MIN_VALUE;
        private int lastAnchorOffset = Integer.MIN_VALUE;

        /**
         * Returns a y from 0 to viewHeight. When the first item is fully visible, y is 0; when the
         * last item is fully visible, y is viewHeight; one item short of the end, y is
         * viewHeight*lastVisible/count. Otherwise y is viewHeight*(first + fraction)/count, where
         * fraction is how far the first item's top has moved since it became the anchor, divided
         * by its height and kept within -1 to 1. Example: 100 items, viewHeight 1000, first item
         * 40 of height 60 moved up 30 px since anchoring gives 1000*40.5/100 = 405.
         */
        private float computeScrollPosition(LinearLayoutManager layoutManager) {
            int firstItemVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            float scrollPosition = 0;
            if (firstItemVisible == 0) {
                scrollPosition = 0;
            } else {
                // Move the handle to the end when the last items in the list are reached
                int maxCurrentScrollPosition = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItem >= maxCurrentScrollPosition - 1) {
                    scrollPosition = viewHeight;
                }
                else if(lastVisibleItem >= maxCurrentScrollPosition - 2) {
                    scrollPosition = (float) viewHeight * lastVisibleItem / maxCurrentScrollPosition;
                }
                else {
                    // Interpolate using how far the first visible item has moved since it became the anchor
                    int firstItemVisible2 = layoutManager.findFirstVisibleItemPosition();
                    View firstVisibleView = findVisibleChild(layoutManager, 0, layoutManager.getChildCount(), false, true);
                    int firstVisibleViewStart = orientationHelper.getDecoratedStart(firstVisibleView);
                    int firstVisibleViewSize = orientationHelper.getDecoratedEnd(firstVisibleView) - firstVisibleViewStart;

                    float partialVisibility = 0;
                    // A new first item restarts the anchor at its current top, so the fraction is
                    // 0 on the scroll that changes it.
                    if (firstItemVisible2 != lastAnchorPosition) {
                        lastAnchorPosition = firstItemVisible2;
                        lastAnchorOffset = firstVisibleViewStart;
                    } else {
                        partialVisibility = Math.max(-1, Math.min(1, (float)(lastAnchorOffset - firstVisibleViewStart)/firstVisibleViewSize ));
                    }
                    scrollPosition = viewHeight * (firstItemVisible2 + partialVisibility) / maxCurrentScrollPosition;;
                }
            }
            return scrollPosition;
        }

        //Get visible child's view
        private View findVisibleChild(RecyclerView.LayoutManager manager, int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
            // Walks the children from fromIndex toward toIndex (exclusive), in whichever direction
            // that takes, and returns the first whose decorated bounds overlap the padded area.
            // With completelyVisible it wants a child wholly inside that area instead, and falls
            // back to the first overlapping child only when acceptPartiallyVisible is set; it
            // returns null when nothing qualifies.
            int start = orientationHelper.getStartAfterPadding();
            int end = orientationHelper.getEndAfterPadding();
            int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next ) {
                View child = manager.getChildAt(i);
                int childStart = orientationHelper.getDecoratedStart(child);
                int childEnd = orientationHelper.getDecoratedEnd(child);
                // Overlap test: the child starts before the padded end and ends after the padded
                // start.
                if (childStart < end && childEnd > start) {
                    if (completelyVisible) {
                        if (childStart >= start && childEnd <= end) {
                            return child;
                        } else if (acceptPartiallyVisible && partiallyVisible == null) {
                            partiallyVisible = child;
                        }
                    } else {
                        return child;
                    }
                }
            }
            return partiallyVisible;
        }

        /**
         * Any list state change cancels a pending hide. A list drag that starts while the scroller
         * is hidden shows the handle. When the list comes to rest after that drag, the hide is
         * scheduled for 1000 ms later and the anchor is cleared, so the next scroll starts a fresh
         * interpolation.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            getHandler().removeCallbacks(hideBubbleTask);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                setState(RecyclerView.SCROLL_STATE_DRAGGING);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                getHandler().postDelayed(hideBubbleTask, 1000);
                lastAnchorPosition = Integer.MIN_VALUE;
                lastAnchorOffset = Integer.MIN_VALUE;
            }
        }

        //This function is called once the list scrolls so that the fast scroller handle moves up and down
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With no children there is nothing to measure. While the user drags the handle
            // (SETTLING), the touch position places it, and this callback would otherwise move it
            // to the computed position.
            if (recyclerView.getChildCount() < 1)
                return;
            if (scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                setPosition(computeScrollPosition(layoutManager));
            }
        }
    }

    private class HideBubbleTask implements Runnable {
        @Override
        public void run() {
            // getHandler() is null once the view is detached, and then the task does nothing;
            // otherwise going IDLE hides both the handle and the bubble.
            if (getHandler() != null) {
                setState(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    public FastScroller(Context context) {
        super(context, null);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // Binary search for the adapter position of the child under the given y
    private int findPositionByY(int firstVisibleItem, int lastVisibleItem, float position) {
        // Binary search over the attached children by their top and bottom, assuming they are laid
        // out top to bottom. A y above the first child returns firstVisibleItem, a y below the
        // last child returns lastVisibleItem, and a y inside a child returns that child's adapter
        // position. A y that falls in a gap between children empties the range and also returns
        // firstVisibleItem.
        int first = 0;
        int last = layoutManager.getChildCount() - 1;

        while ( first <= last) {
            final int middle = (first + last) / 2;
            final View child = layoutManager.getChildAt(middle);
            final int start = child.getTop();
            final int end = child.getBottom();
            if (middle == 0 && position < start) {
                return firstVisibleItem;
            }
            if (middle == layoutManager.getChildCount() - 1 && position > end) {
                return lastVisibleItem;
            }

            if (position >= start && position <= end) {
                return layoutManager.getPosition(child);
            }
            if (position < start) {
                last = middle - 1;
            } else if (position > end) {
                first = middle + 1;
            }
        }
        return firstVisibleItem;
    }

    /**
     * Argument order is min, max, value; for example, clamp(0, 900, 950) returns 900 and clamp(0,
     * 900, -5) returns 0.
     */
    private int clamp(int minValue, int maxValue, int currentValue) {
        return Math.min(Math.max(minValue, currentValue), maxValue);
    }

    private void hideBubble() {
        // Shrinks and fades the bubble toward its bottom-right corner over 300 ms; both end and
        // cancel leave it INVISIBLE and clear bubbleAnimator.
        bubbleAnimator = new AnimatorSet();
        bubbleView.setPivotX(bubbleView.getWidth());
        bubbleView.setPivotY(bubbleView.getHeight());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 1f, 0f).setDuration(300);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 1f, 0f).setDuration(300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f, 0f).setDuration(300);
        bubbleAnimator.playTogether(scaleX, scaleY, alpha);
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                bubbleView.setVisibility(View.INVISIBLE);
                bubbleAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubbleView.setVisibility(View.INVISIBLE);
                bubbleAnimator = null;
            }
        });
        bubbleAnimator.start();
    }

    private void hideHandle() {
        handleAnimator = new AnimatorSet();
        // Slides the handle's left edge to viewWidth, past the right side of this view, while
        // fading it out.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(handleView, View.X, viewWidth).setDuration(300);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(handleView, "alpha", 1f, 0f).setDuration(300);
        handleAnimator.playTogether(translationX, alphaAnimator);
        handleAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                handleView.setVisibility(View.INVISIBLE);
                handleAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handleView.setVisibility(View.INVISIBLE);
                handleAnimator = null;
            }
        });
        handleAnimator.start();
    }

    private void hideViews() {
        hideBubble();
        hideHandle();
    }

    private void setBubbleText(String text) {
        TextView bubbleTextView = (TextView) bubbleView;
        bubbleTextView.setText(text);
    }

    private void setPosition(float y) {
        // Maps y in 0..viewHeight to a top for each child that keeps the child fully inside the
        // view. Example: viewHeight 1000, a handle 100 tall and y 500 give 0.5 * 900 = 450.
        float proportion = y /viewHeight;

        int bubbleHeight = bubbleView.getHeight();
        bubbleView.setY(clamp(0, viewHeight - bubbleHeight, (int)((viewHeight - bubbleHeight) * proportion)));

        int handleHeight = handleView.getHeight();
        handleView.setY(clamp(0, viewHeight -handleHeight, (int)((viewHeight - handleHeight) * proportion)));

        // Calls the float overload, which picks the item under y for the bubble label.
        setBubbleText(y);
    }


    /**
     * Scrolls the list to the item that matches y. The bubble's y, set by setPosition just before
     * in ACTION_MOVE, snaps to the ends: at 0 it picks item 0, and with its bottom within 5 px of
     * viewHeight it picks the last item. Otherwise, with 200 items, y 250 and viewHeight 1000, the
     * target is 0.25*200 = 50, clamped to itemCount-1.
     */
    private void setRecyclerViewPosition(float y) {
        if (recyclerView != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            float proportion;
            if (bubbleView.getY() == 0) {
                proportion = 0f;
            }
            else if (bubbleView.getY() + bubbleView.getHeight() >= viewHeight - 5) {
                proportion = 1f;
            } else {
                proportion = y /viewHeight;
            }
            int targetPosition = clamp(0, (itemCount - 1), (int)(proportion * itemCount));
            recyclerView.scrollToPosition(targetPosition);
        }
    }

    /**
     * Cancels a running handle hide and the pending hide task even when the state does not change,
     * so repeated calls keep the scroller visible.
     */
    private void setState(int state) {
        if (handleAnimator != null) {
            handleAnimator.cancel();
        }

        getHandler().removeCallbacks(hideBubbleTask);
        if (state == scrollState) {
            return;
        }

        if (keepDraggingState && state == RecyclerView.SCROLL_STATE_IDLE) {
            state = RecyclerView.SCROLL_STATE_DRAGGING;
        }

        // DRAGGING reached from SETTLING only records the state, since the handle is already
        // shown; from any other state it falls through to the SETTLING branch and shows the
        // scroller. showScroller reads scrollState, so the state must be set before that call.
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrollState = state;
                hideViews();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollState = state;
                    return;
                }
            case RecyclerView.SCROLL_STATE_SETTLING:
                scrollState = state;
                showScroller();
                break;
        }
    }

    /**
     * Returns 0 when no handle view was found in the inflated layout.
     */
    public float getHandlerY() {
        return handleView != null ? handleView.getY() : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight  = h;
        viewWidth = w;
        // Touches left of this x are refused: width minus twice the track padding minus the handle
        // width. Example: width 1080, padding 8 and a handle 24 wide give 1040.
        touchAreaStartX = (int)(w - getResources().getDimension(R.dimen.fastscroller_track_padding) * 2 - handleView.getWidth());
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A press inside the strip shows only the handle. Moving switches to SETTLING, which also
        // shows the bubble, then moves the handle before the list, because setRecyclerViewPosition
        // reads the bubble's new y. Lifting or cancelling drops back to DRAGGING, hides the bubble
        // and schedules the full hide after 1000 ms. A refused press returns false, so the rest of
        // that gesture is not delivered here; other actions go to LinearLayout.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                if (event.getX() < touchAreaStartX) {
                    return false;
                }
                setState(RecyclerView.SCROLL_STATE_DRAGGING);
                setPosition(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                setState(RecyclerView.SCROLL_STATE_SETTLING);
                setPosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setState(RecyclerView.SCROLL_STATE_DRAGGING);
                hideBubble();
                getHandler().postDelayed(hideBubbleTask, 1000);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void init(Context context) {
        setOrientation(HORIZONTAL);
        // Lets the children draw past this layout's bounds while they scale and slide.
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.fastscroller, this);
        bubbleView = findViewById(R.id.fastscroller_bubble);
        handleView = findViewById(R.id.fastscroller_handle);
    }

    protected void setBubbleText(float y) {
        // The item under y is found even when no text will be shown. The label changes only when
        // the bubble is enabled and the adapter set through setRecyclerViewAdapter implements
        // BubbleTextProvider and returns non-null text; otherwise the previous text stays.
        int itemPosition = findPositionByY (layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), y);
        if (bubbleEnabled && adapter != null && adapter instanceof BubbleTextProvider) {
            String text = ((BubbleTextProvider) adapter).getBubbleText(itemPosition);
            if (text != null) {
                setBubbleText(text);
            }
        }
    }

    protected void showScroller() {
        showHandle();
        // setState has already updated scrollState, so the bubble appears only while the handle is
        // being dragged.
        if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && bubbleEnabled) {
            showBubble();
        }
    }

    private void showBubble() {
        // Cancelling first lets the hide listener set INVISIBLE before the VISIBLE below; in the
        // other order the cancel would hide the bubble again. The grow animation is not stored in
        // bubbleAnimator, so only a hide can be cancelled here.
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        bubbleView.setPivotX(bubbleView.getWidth());
        bubbleView.setPivotY(bubbleView.getHeight());
        bubbleView.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 0f, 1f).setDuration(300);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 0f, 1f).setDuration(300);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bubbleView, "alpha", 0f, 1f).setDuration(300);

        animatorSet.playTogether(scaleX, scaleY, alphaAnimator);
        animatorSet.start();
    }

    private void showHandle() {
        AnimatorSet set = new AnimatorSet();
        handleView.setVisibility(View.VISIBLE);
        // Brings the handle's left edge back to viewWidth minus the track padding, inside the
        // view, while fading it in.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(handleView, View.X, viewWidth - getResources().getDimension(R.dimen.fastscroller_track_padding)).setDuration(300);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(handleView, "alpha", 0f, 1f).setDuration(300);
        set.playTogether(translationX, alphaAnimator);
        set.start();
    }

    public void setBubbleVisibility(boolean visible) {
        bubbleEnabled = visible;
    }

    /**
     * Checked only when the adapter reports onChanged, so a new value takes effect at the next
     * such notification.
     */
    public void setMinScrollableSize(int minMinScrollableSize) {
        this.minScrollableSize = minMinScrollableSize;
    }

    public void setRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // The helper measures along the layout manager's orientation; findVisibleChild and
        // computeScrollPosition use it for item bounds.
        orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
        recyclerView.addOnScrollListener(scrollTracker);
    }
}
