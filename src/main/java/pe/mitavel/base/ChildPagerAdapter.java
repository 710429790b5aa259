package pe.mitavel.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stack of child fragments shown in one container of a host fragment (a ChildPagerHost):
 * pushFragment shows a child above the current one, and onAttach, the child's up action, goes
 * back to the previous one.
 */
public class ChildPagerAdapter implements FragmentListener {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public ChildPagerAdapter(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void pushFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAttach(Fragment fragment) {
        fragmentManager.popBackStack();
    }

    @Override
    public void onDetach(Fragment fragment) {
    }
}
