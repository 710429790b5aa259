/*
 * Navigates within one container: navigateTo passes the caller's option bits straight to
 * replaceFragment, and clearBackStack does nothing.
 */
package pe.quarevex;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norsatix.android.ui.PccBaseFragment;

public class SingleContainerNavigator extends FragmentNavigator {

    private int containerId;

    public SingleContainerNavigator(FragmentManager fragmentManager, int containerId){
        super(fragmentManager);
        this.containerId = containerId;
    }


    @Override
    public void clearBackStack() {
        // nothing to do
    }

    @Override
    public boolean hasBaseFragment(){
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        return fragment instanceof PccBaseFragment && ((PccBaseFragment)fragment).isScrollRestoreReady();
    }

    @Override
    public void navigateTo(Fragment fragment, int options) {
        replaceFragment(fragment, containerId, options);
    }

    /**
     * Masking with ~3 clears bits 1 and 2, so options 7 becomes 4: the fragment is added without
     * clearing the container and always gets a back-stack entry.
     */
    @Override
    public void navigateWithOptions(Fragment fragment, int options) {
        // drop the clear and no-back-stack bits
        navigateTo(fragment, options & ~3);
    }
}
