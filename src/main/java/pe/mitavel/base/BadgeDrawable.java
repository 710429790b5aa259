package pe.mitavel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Custom drawable that renders a colored dot with centered text,
 * positioned near the top-right corner of its bounds.
 */
public class BadgeDrawable extends Drawable {

    private final Context context;
    private final Paint dotPaint;
    private final Paint textPaint;
    private final Rect textBoundsRect = new Rect();

    private String text = "";
    private boolean showCount = false;
    private float dotSize = 10;

    private boolean visible = true;

    /**
     * Creates the drawable, configuring the red dot and white bold text that is used
     * to render the badge.
     *
     * @param context The context used to resolve resources and dimensions.
     */
    public BadgeDrawable(Context context) {
        this.context = context;
        dotPaint = new Paint();
        dotPaint.setColor(Color.RED);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(dpToPx(context, 10));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Converts density-independent pixels to actual pixels using the display metrics. */
    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Sets the dot color from a color resource.
     *
     * @param colorRes The color resource ID for the dot.
     * @return This drawable for fluent chaining.
     */
    public BadgeDrawable setDotColor(@ColorRes int colorRes) {
        dotPaint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * Makes the badge visible and uses the given value, in dp, as the dot size.
     *
     * @param count The dot size in dp.
     * @return This drawable for fluent chaining.
     */
    public BadgeDrawable setCount(int count) {
        visible = true;
        showCount = true;
        // The count is stored as a dot size in dp and is never drawn as text.
        dotSize = count;
        invalidateSelf();
        return this;
    }

    /** Draws the dot and the badge text centered on it. */
    @Override
    public void draw(Canvas canvas) {
        // Hidden badges draw nothing, and setCount turns visibility back on.
        if (!visible) {
            return;
        }
        Rect bounds = getBounds();
        // Despite its name this is the width of the bounds, so the dot is placed relative to the
        // right edge of a box that starts at x = 0.
        float centerX = (float) bounds.right - bounds.left;
        // With an explicit size the center height is twice the dp size in pixels, for example 4dp
        // at density 2 gives 16px. Otherwise it is a fifth of the width, so a width of 100 gives
        // 20.
        float yCenter = showCount ? dpToPx(context, dotSize) * 2 : centerX * 0.2f;
        float outerRadius = yCenter + (showCount ? 0 : 7); // Extra radius unless the size was set explicitly

        // Keeps the circle 1px inside the right edge. With width 100 and a center height of 20,
        // the center x is 79.
        float dotCenterX = centerX - yCenter - 1;
        canvas.drawCircle(dotCenterX, yCenter, outerRadius, dotPaint);

        textPaint.getTextBounds(text, 0, text.length(), textBoundsRect);

        // Moves the baseline down by half the text's height so the glyphs sit roughly centered on
        // the dot.
        float textY = yCenter + ((float) textBoundsRect.bottom - textBoundsRect.top) / 2;

        canvas.drawText(text, dotCenterX, textY, textPaint);
    }

    /**
     * Alpha and color filters have no effect on this drawable.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
