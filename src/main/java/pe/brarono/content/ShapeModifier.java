package pe.brarono.content;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

/**
 * PathContent hands every modifier that precedes it to its shape animation.
 */
public interface ShapeModifier extends Content {
  ShapeData modifyPath(ShapeData path);
}
