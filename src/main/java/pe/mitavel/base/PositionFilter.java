package pe.mitavel.base;

/** Predicate over item positions. */
public interface PositionFilter {
    /**
     * Returns true to keep the item at the given position.
     */
    boolean accept(int position);
}
