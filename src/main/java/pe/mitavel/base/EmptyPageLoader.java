package pe.mitavel.base;

/** Default no-op page loader: never has more items and never loads. */
public class EmptyPageLoader implements PageLoader {
    /** Always reports that there are no more items to load. */
    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * This does nothing, so a list using this loader never grows.
     */
    @Override
    public void loadMore() {
    }
}
