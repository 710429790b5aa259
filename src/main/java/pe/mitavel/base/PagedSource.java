package pe.mitavel.base;

/** Describes a paginated data source. */
public interface PagedSource {
    /**
     * Returns the number of items per page.
     *
     * @return the page size
     */
    int getPageSize();

    /**
     * Returns the offset to use for the next page.
     *
     * @return the next offset
     */
    int getNextOffset();

    /**
     * Returns true if more items remain to be loaded.
     *
     * @return true when another page is available
     */
    boolean hasMore();
}
