package com.norsatix.android.ui.uicomponent.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;

/**
 * Floating action button that shows its word (its content description) beside its icon, in the
 * icon's own colours, and can show a badge dot at its top right corner.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getContentDescription());
        setIconTint(null);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.badge_notification));
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBadge) {
            float radius = getWidth() / 10f;
            canvas.drawCircle(getWidth() - 2 * radius, 2 * radius, radius, badgePaint);
        }
    }
}
