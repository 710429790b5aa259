package pe.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import pe.mitavel.base.ProgressDrawableBase;

/**
 * Draws the image as a plain rectangle with the border inside its edge.
 */
public class DefaultImageDrawer extends ProgressDrawableBase {

    public DefaultImageDrawer(Resources resources) {
        super(resources);
    }

    @Override
    protected void drawShape(Canvas canvas, RectF rect, Paint strokePaint, Paint fillPaint) {
        canvas.drawRect(rect, fillPaint);
        rect.inset(strokeWidth / 2, strokeWidth / 2);
        canvas.drawRect(rect, strokePaint);
    }
}
