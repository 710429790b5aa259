package pe.brarono.content;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/**
 * Content that supplies a path (Lottie's package-private PathContent interface).
 */
public interface PathProvider extends Content {
  Path getPath();
}
