package pe.mitavel.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws an image view's bitmap, cropped to fill the view bounds, through the shape hooks of its
 * subclasses: the fill paint carries the bitmap and the stroke paint the border. Until a bitmap
 * is set, the placeholder is drawn.
 */
public abstract class ProgressDrawableBase {

    protected final Resources resources;
    protected float strokeWidth;
    private int borderColor;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private Bitmap bitmap;
    private Drawable placeholder;

    public ProgressDrawableBase(Resources resources) {
        this.resources = resources;
        strokePaint.setStyle(Paint.Style.STROKE);
        updateStroke();
    }

    public ProgressDrawableBase setBorderWidth(int borderWidth) {
        strokeWidth = borderWidth;
        updateStroke();
        return this;
    }

    public ProgressDrawableBase setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateStroke();
        return this;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateShader();
    }

    public void setViewBounds(Rect bounds) {
        this.bounds.set(bounds);
        updateShader();
    }

    public void render(Canvas canvas) {
        if (bitmap == null) {
            if (placeholder != null) {
                placeholder.setBounds(bounds);
                placeholder.draw(canvas);
            }
            return;
        }
        drawShape(canvas, new RectF(bounds), strokePaint, fillPaint);
        drawRing(canvas, new RectF(bounds), fillPaint, strokePaint);
    }

    /**
     * Draws the image with fillPaint and the border with strokePaint in rect.
     */
    protected void drawShape(Canvas canvas, RectF rect, Paint strokePaint, Paint fillPaint) {
    }

    /**
     * Draws the image with track and the border ring with progress in arc.
     */
    protected void drawRing(Canvas canvas, RectF arc, Paint track, Paint progress) {
    }

    private void updateStroke() {
        // A zero width would draw a hairline, so no border is drawn then.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeWidth > 0 ? borderColor : Color.TRANSPARENT);
    }

    private void updateShader() {
        if (bitmap == null || bounds.isEmpty()) {
            fillPaint.setShader(null);
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scales to cover the bounds and centres the bitmap, cropping what is outside.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        fillPaint.setShader(shader);
    }
}
