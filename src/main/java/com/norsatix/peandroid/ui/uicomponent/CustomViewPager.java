/*
 * A ViewPager whose swiping can be switched off and whose horizontal page slide can be replaced by
 * a vertical one; both flags come from layout attributes. With transitions on, init installs the
 * page transformer and a listener that sets hasScrolled at the first scroll state change. After
 * that, transformPage starts moving pages as well as fading them.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.norsatix.peandroid.R;

public class CustomViewPager extends ViewPager {

    /**
     * When false, both touch methods return false, so the pager takes no swipes.
     */
    private boolean swipeEnabled = true;
    private boolean transitionEnabled = false;
    /**
     * Set at the first scroll state change and not cleared in this class. Until then transformPage
     * changes only alpha.
     */
    private boolean hasScrolled = false;

    public CustomViewPager(@NonNull final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomViewPager(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Without attrs, as from the one-argument constructor, the field defaults stand: swiping on
     * and transitions off.
     */
    private void initAttributes(final Context context, @Nullable final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray =
                    context.getTheme()
                            .obtainStyledAttributes(attrs, R.styleable.CustomViewPager, 0, 0);
            try {
                swipeEnabled = typedArray.getBoolean(0, true);
                transitionEnabled = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }
        }
        if (transitionEnabled) {
            setupPageTransformer();
            addOnPageChangeListener(
                    new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(
                                int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            hasScrolled = true;
                        }
                    });
        }
    }

    /**
     * position is the page's offset from the current page, in page widths. Pages beyond one page
     * away are hidden, and so is the page at exactly +1. Translation X of width * -position
     * cancels the pager's sideways offset, while Y of height * position moves the page down
     * instead. For a 1000x2000 page at 0.5, that is -500 and +1000.
     */
    private void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else {
            page.setAlpha(position == 1 ? 0 : 1);
            if (hasScrolled) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }

    public void setupPageTransformer() {
        setPageTransformer(false, this::transformPage);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * performClick runs for every touch event, even with swiping off; the event is consumed only
     * when swiping is on.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        performClick();
        return swipeEnabled && super.onTouchEvent(event);
    }
}
