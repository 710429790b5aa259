/*
 * Draws a stroked shape whose color, and optional color filter, come from animations; the rest of
 * the stroke setup is passed to BaseStrokeContent. The color animation is created from the stroke
 * model at construction, and this content listens to it. addValueCallback can override the color
 * or swap in a color-filter animation built from a callback. draw applies both to paint before
 * handing off to the base draw.
 */
package pe.brarono.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

import pe.animation.AnimationProperty;
import pe.veldalix.ColorAnimation;
import pe.veldalix.KeyframeAnimation;
import pe.veldalix.ValueCallbackAnimation;
import pe.veldalix.ValueCallback;

public class StrokeContent extends BaseStrokeContent {
  private final com.airbnb.lottie.model.layer.a layer;
  private final String name;
  private final boolean hidden;

  private final KeyframeAnimation<Integer, Integer> colorAnimation;
  @Nullable private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public StrokeContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, ShapeStroke stroke) {
    super(drawable, layer, stroke.b().a(), stroke.e().a(), stroke.g(),
        stroke.i(), stroke.j(), stroke.f(), stroke.d());
    this.layer = layer;
    this.name = stroke.h();
    this.hidden = stroke.k();

    this.colorAnimation = stroke.c().a();
    this.colorAnimation.addUpdateListener(this);
    layer.i(this.colorAnimation);
  }

  @Override public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == AnimationProperty.COLOR) {
      // The callback must supply Integer values, since this cast is unchecked.
      colorAnimation.setValueCallback((ValueCallback<Integer>)callback);
    } else if (property == AnimationProperty.COLOR_FILTER) {
      // Any previous filter animation is passed to layer.G before it is replaced or cleared.
      if(colorFilterAnimation != null){
        layer.G(colorFilterAnimation);
      }
      if(callback == null){
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackAnimation(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.i(colorFilterAnimation);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if(hidden) {
      return;
    }
    // colorAnimation must be a ColorAnimation at runtime, or this cast throws.
    paint.setColor(((ColorAnimation)colorAnimation).getIntValue());
    // With no filter animation, the paint's color filter is left as it is.
    if(colorFilterAnimation != null){
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override public String getName() {
    return name;
  }

}
