package pe.mitavel.base;

/**
 * A fragment that shows its pushed child fragments in a container of its own view.
 */
public interface ChildPagerHost {
    /**
     * Id of the container that child fragments are placed into.
     */
    int getChildContainerId();
}
