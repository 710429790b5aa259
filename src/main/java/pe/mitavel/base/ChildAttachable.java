package pe.mitavel.base;

/**
 * Contract for objects that can be given a child.
 *
 */
public interface ChildAttachable {
    /**
     * Attaches a child.
     *
     * @param child The child to attach
     */
    void attachChild(ChildAttachable child);
}
