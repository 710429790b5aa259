package pe.mitavel.base;

/** Loading policy for paginated lists: knows whether more pages exist and how to load them. */
public interface PageLoader {
    /** Loads the next page of items. */
    void loadMore();

    /**
     * Returns true if more items are available to be loaded.
     *
     * @return true when another page can be loaded
     */
    boolean hasMore();
}
