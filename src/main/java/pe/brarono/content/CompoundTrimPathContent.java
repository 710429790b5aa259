/*
 * Collects trim paths and cuts one path with each visible trim in turn. Every trim applies to the
 * path left by the one before it.
 */
package pe.brarono.content;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies each simultaneous trim path, last added first, to a path.
 */
public class CompoundTrimPathContent {
  private final List<TrimPathContent> contents = new ArrayList<>();

  void addTrimPath(TrimPathContent trimPath) {
    contents.add(trimPath);
  }

  public void apply(Path path) {
    for (int i = contents.size() - 1; i >= 0; i--) {
      TrimPathContent trimPath = contents.get(i);
      // A hidden trim leaves the path unchanged.
      if (!trimPath.isHidden()) {
        // Start and end are percentages scaled to 0..1, and the offset is degrees scaled to turns:
        // 25, 75 and 90 give 0.25, 0.75 and 0.25.
        Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100f,
            trimPath.getEnd().getValue() / 100f, trimPath.getOffset().getValue() / 360f);
      }
    }
  }
}
