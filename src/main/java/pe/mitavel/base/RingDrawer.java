package pe.mitavel.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Drawable that draws a circle with an outer ring.
 */
public class RingDrawer extends ProgressDrawableBase {

    public RingDrawer(Resources resources) {
        super(resources);
    }

    /** Draws the outer ring with {@code progress} (half-thickness inset), then the inner circle with {@code track} (full thickness inset). */
    @Override
    protected void drawRing(Canvas canvas, RectF arc, Paint track, Paint progress) {
        int width = (int)arc.width();
        int height = (int)arc.height();
        int diameter = Math.min(width, height);
        float radius = (diameter / 2f);
        // The ring is inset by half the stroke so the stroke stays inside the arc, and the track
        // is drawn over it at a full inset. With diameter 100 and stroke 10 the radii are 45 and
        // 40.
        canvas.drawCircle(arc.width() / 2, arc.height() / 2, radius - (strokeWidth / 2f), progress);
        canvas.drawCircle(arc.width() / 2, arc.height() / 2, radius - strokeWidth, track);
    }
}
