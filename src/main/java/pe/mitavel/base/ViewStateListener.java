package pe.mitavel.base;

import androidx.annotation.IdRes;

/** Callback that controls the visibility and enabled state of a search bar. */
public interface ViewStateListener {

    /**
     * Visibility and enabled state are set independently, so a visible search bar may still be
     * disabled.
     */
    void setSearchVisible(boolean visible);
    void setSearchEnabled(boolean enabled);

    /** Predicate that tests a given id. */
    interface IdPredicate {
        boolean test(@IdRes int resId);
    }

    /**
     * Returns true if the given id is the currently selected one.
     *
     * @param resourceId The id to check
     * @return true if given id is the selected id, otherwise false
     */
    boolean isSelectedId(@IdRes int resourceId);
}
