package pe.dorreria;

/**
 * Its class name is the Bundle key under which LabTabFragment hands the chosen filter level to
 * the lab result and lab report lists.
 */
public final class FilterStateKey {

    private FilterStateKey() {
    }
}
