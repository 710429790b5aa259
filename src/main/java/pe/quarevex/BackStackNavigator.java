/*
 * Navigates between two containers. navigateTo clears the stack container, removing its fragments
 * and popping its back-stack entries, then places the fragment in the main container.
 * navigateWithOptions places the fragment in the stack container with the caller's option bits.
 * clearBackStack and hasBaseFragment act only on the stack container.
 */
package pe.quarevex;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norsatix.android.ui.PccBaseFragment;

public class BackStackNavigator extends FragmentNavigator {
    private int containerId;
    private int stackContainerId;

    public BackStackNavigator(FragmentManager fragmentManager, int containerId, int stackContainerId){
        super(fragmentManager);
        this.containerId = containerId;
        this.stackContainerId = stackContainerId;
    }

    @Override
    public void clearBackStack() {
        clearContainer(stackContainerId);
    }

    @Override
    public boolean hasBaseFragment(){
        Fragment fragment = fragmentManager.findFragmentById(stackContainerId);
        // True only for a PccBaseFragment that reports scroll restore ready; an empty container
        // gives null, which fails instanceof.
        return fragment instanceof PccBaseFragment && ((PccBaseFragment)fragment).isScrollRestoreReady();
    }

    @Override
    public void navigateTo(Fragment fragment, int options) {
        // always clear back stack when using the back stack container
        clearContainer(stackContainerId);

        replaceFragment(fragment, containerId, options);
    }

    @Override
    public void navigateWithOptions(Fragment fragment, int options) {
        replaceFragment(fragment, stackContainerId, options);
    }
}
