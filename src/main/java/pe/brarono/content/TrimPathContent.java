/*
 * Holds the start, end and offset animations of a trim path, along with its type and hidden flag,
 * and relays their changes. Each of the three animations is registered with the layer and reports
 * to this content. This content forwards every change to each listener added through addListener,
 * such as a PathContent that combines simultaneous trims. setContents does nothing, so
 * neighbouring contents never affect it.
 */
package pe.brarono.content;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

  /**
   * Listeners are kept in the order they were added and none are ever removed; a listener added
   * twice is notified twice per change.
   */
  private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
  private final String name;
  private final boolean hidden;
  private final BaseKeyframeAnimation<?, Float> offsetAnimation;
  private final BaseKeyframeAnimation<?, Float> endAnimation;
  private final BaseKeyframeAnimation<?, Float> startAnimation;
  private final ShapeTrimPath.Type type;

  public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
    this.name = trimPath.getName();
    this.hidden = trimPath.isHidden();
    this.type = trimPath.getType();
    this.startAnimation = trimPath.getStart().createAnimation();
    this.endAnimation = trimPath.getEnd().createAnimation();
    this.offsetAnimation = trimPath.getOffset().createAnimation();

    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);

    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {}

  @Override public String getName() {
    return name;
  }

  void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }

  public BaseKeyframeAnimation<?, Float> getEnd() {
    return endAnimation;
  }

  public BaseKeyframeAnimation<?, Float> getOffset() {
    return offsetAnimation;
  }

  public BaseKeyframeAnimation<?, Float> getStart() {
    return startAnimation;
  }

  /**
   * PathContent reads this to keep only simultaneous trims.
   */
  ShapeTrimPath.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }

}
