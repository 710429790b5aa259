package pe.mitavel.base;

/** Provides a short display label used when fast-scrolling or sectioning a list. */
public interface IndexStringProvider {
    /** Returns the label to show for the item at the given position. */
    String getIndexString(int position);
}
