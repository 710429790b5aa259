/*
 * Draws the progress shape as a rounded rectangle, fill first, then stroke.
 */
package pe.mitavel.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundedRectPainter extends ProgressDrawableBase {

    private float radius = 20.0F;

    public RoundedRectPainter(Resources resources) {
        super(resources);
    }

    @Override
    protected void drawShape(Canvas canvas, RectF rect, Paint strokePaint, Paint fillPaint) {
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // Insets by half the stroke width so the stroke stays inside the filled area; a
        // strokeWidth of 4 shrinks each side by 2. The caller's rect is changed in place.
        rect.inset(this.strokeWidth / 2, this.strokeWidth / 2);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }

    public ProgressDrawableBase setRadius(float radius) {
        this.radius = radius;
        return this;
    }
}
