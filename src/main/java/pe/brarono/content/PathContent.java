package pe.brarono.content;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

import pe.veldalix.KeyframeAnimation;
import pe.veldalix.ShapeAnimation;
import pe.model.ShapePath;

/**
 * Supplies an animated shape's path, rebuilding it only after the shape animation or a
 * simultaneous trim path reports a change.
 */
public class PathContent implements PathProvider, KeyframeAnimation.UpdateListener {

  private final Path path = new Path();
  private final ShapeAnimation animatable;
  private final boolean hidden;
  private final LottieDrawable drawable;

  private final CompoundTrimPathContent trimPathCombiner = new CompoundTrimPathContent();

  /**
   * True while path holds the result for the current values; getPath rebuilds only when it is
   * false.
   */
  private boolean dirty;
  private final String name;

  public PathContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, ShapePath shapePath) {
    name = shapePath.getName();
    hidden = shapePath.isHidden();
    this.drawable = drawable;
    animatable = shapePath.getShapePath().a();
    layer.i(animatable);
    animatable.addUpdateListener(this);
  }

  /**
   * Clearing the flag makes the next getPath rebuild, and the drawable is asked to redraw.
   */
  private void invalidate() {
    dirty = false;
    drawable.invalidateSelf();
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Left null when no modifier comes before this path, and passed on as null.
    List<ShapeModifier> pathGroups = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only simultaneous trims are combined here; other trim types are skipped. Listening lets
        // a trim change invalidate the cached path.
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPathCombiner.addTrimPath(trimPath);
          trimPath.addListener(this);
        }
      } else if (content instanceof ShapeModifier) {
        if(pathGroups == null){
          pathGroups = new ArrayList<>();
        }
        pathGroups.add((ShapeModifier)content);
      }
    }
    animatable.setShapeModifiers(pathGroups);
  }

  @Override public Path getPath() {
    if (dirty) {
      return path;
    }

    path.reset();

    // A hidden shape caches an empty path.
    if (hidden) {
      dirty = true;
      return path;
    }

    Path animPath = animatable.getValue();
    // The empty path is returned without setting the flag, so the next call tries again.
    if (animPath == null) {
      return path;
    }
    path.set(animPath);
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPathCombiner.apply(path);

    dirty = true;
    return path;
  }
}
