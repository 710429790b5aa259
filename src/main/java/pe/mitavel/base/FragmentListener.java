package pe.mitavel.base;

import androidx.fragment.app.Fragment;

/** Listener notified with a fragment. */
public interface FragmentListener {
    /**
     * Both callbacks receive the fragment whose attachment changed.
     */
    void onAttach(Fragment fragment);

    void onDetach(Fragment fragment);

    /**
     * Shows the fragment above the current one.
     */
    void pushFragment(Fragment fragment);
}
