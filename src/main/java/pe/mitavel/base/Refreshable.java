package pe.mitavel.base;

/** Capability to be told to refresh. */
public interface Refreshable {
    /** Triggers a refresh. */
    void refresh();
}
