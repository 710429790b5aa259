/*
 * Builds and caches an Android Path from an animated shape, applies simultaneous trim paths to it,
 * and asks the drawable to redraw when the shape or a trim changes. The constructor registers the
 * shape animation with the layer and listens to it. setContents then picks out the trim paths and
 * shape modifiers that come before this content. getPath rebuilds the cached path only after
 * onValueChanged has cleared the dirty flag, so repeated calls between changes return the same
 * object unchanged.
 */
package pe.brarono.content;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class PathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {

  private final Path path = new Path();
  private final ShapeKeyframeAnimation animatable;
  private final boolean hidden;
  private final LottieDrawable drawable;

  private final CompoundTrimPathContent trimPathCombiner = new CompoundTrimPathContent();

  /**
   * When true, path already holds a built result and getPath returns it as is; invalidate sets it
   * false to force a rebuild on the next call.
   */
  private boolean dirty;
  private final String name;

  public PathContent(LottieDrawable drawable, BaseLayer layer, ShapePath shapePath) {
    name = shapePath.getName();
    hidden = shapePath.isHidden();
    this.drawable = drawable;
    animatable = shapePath.getShapePath().createAnimation();
    layer.addAnimation(animatable);
    animatable.addUpdateListener(this);
  }

  private void invalidate() {
    dirty = false;
    drawable.invalidateSelf();
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<ShapeModifierContent> pathGroups = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only simultaneous trims are combined here and trims of any other type are skipped; this
        // content listens to each kept trim so its changes rebuild the path.
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPathCombiner.addTrimPath(trimPath);
          trimPath.addListener(this);
        }
      } else if (content instanceof ShapeModifierContent) {
        if(pathGroups == null){
          pathGroups = new ArrayList<>();
        }
        pathGroups.add((ShapeModifierContent)content);
      }
    }
    // Passes null, not an empty list, when no shape modifier precedes this content.
    animatable.setShapeModifiers(pathGroups);
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    if (dirty) {
      return path;
    }

    path.reset();

    if (hidden) {
      dirty = true;
      return path;
    }

    Path animPath = animatable.getValue();
    // With no shape value yet, the empty path is returned and dirty stays false, so the next call
    // tries again.
    if (animPath == null) {
      return path;
    }
    path.set(animPath);
    // The fill type is forced to even-odd after copying the animated path and before trimming.
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPathCombiner.apply(path);

    dirty = true;
    return path;
  }
}
