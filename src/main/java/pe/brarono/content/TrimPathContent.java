package pe.brarono.content;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

import pe.veldalix.KeyframeAnimation;

/**
 * Holds trim start, end and offset animations and forwards a change in any of them to every
 * registered listener.
 */
public class TrimPathContent implements Content, KeyframeAnimation.UpdateListener {

  private final List<KeyframeAnimation.UpdateListener> listeners = new ArrayList<>();
  private final String name;
  private final boolean hidden;
  private final KeyframeAnimation<?, Float> offsetAnimation;
  private final KeyframeAnimation<?, Float> endAnimation;
  private final KeyframeAnimation<?, Float> startAnimation;
  private final ShapeTrimPath.Type type;

  public TrimPathContent(com.airbnb.lottie.model.layer.a layer, ShapeTrimPath trimPath) {
    this.name = trimPath.c();
    this.hidden = trimPath.g();
    this.type = trimPath.f();
    this.startAnimation = trimPath.e().a();
    this.endAnimation = trimPath.b().a();
    this.offsetAnimation = trimPath.d().a();

    layer.i(startAnimation);
    layer.i(endAnimation);
    layer.i(offsetAnimation);

    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  /**
   * Listeners are notified in the order they were added.
   */
  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * A trim path takes nothing from its neighbouring contents.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {}

  /**
   * Not deduplicated: a listener added twice is notified twice per change.
   */
  void addListener(KeyframeAnimation.UpdateListener listener) {
    listeners.add(listener);
  }

  public KeyframeAnimation<?, Float> getEnd() {
    return endAnimation;
  }

  public KeyframeAnimation<?, Float> getOffset() {
    return offsetAnimation;
  }

  public KeyframeAnimation<?, Float> getStart() {
    return startAnimation;
  }

  ShapeTrimPath.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }

}
