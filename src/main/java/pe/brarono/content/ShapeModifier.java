package pe.brarono.content;

import pe.model.ShapeData;

/**
 * PathContent hands every modifier that precedes it to its shape animation.
 */
public interface ShapeModifier extends Content {
  ShapeData modifyPath(ShapeData path);
}
