/*
 * Base for fragment navigators that share one FragmentManager. Subclasses choose container ids and
 * call replaceFragment, which names each back-stack entry with its container id as a string so
 * that clearContainer can later pop those entries. The activity helpers build an Intent carrying
 * the fragment class under the shared extra key, then start it with the new-task flag, with custom
 * flags, or for a result.
 */
package pe.quarevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentNavigator{

    protected FragmentManager fragmentManager;
    /**
     * Public and static, so every navigator shares it; buildIntent reads it through the getter.
     */
    public static String extraFragmentClassKey = "extra_fragment_class";

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Intent extra key under which the fragment class to show is passed.
     */
    public static String getExtraFragmentClassKey() {
        return extraFragmentClassKey;
    }

    /**
     * Removes every fragment whose id is this container in one transaction. The commit allows
     * state loss, so it does not throw after the activity has saved its state. The method then
     * pops the back-stack entries named with the container id; the pop runs even when the
     * container is empty, and it is queued rather than run at once.
     */
    protected void clearContainer(int containerId){
        if(hasFragmentInContainer(containerId)){
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // remove all fragments
            for(Fragment fragment : getFragmentsInContainer(containerId)) fragmentTransaction.remove(fragment);

            // commit removal
            fragmentTransaction.commitAllowingStateLoss();
        }

        // pop back stack
        fragmentManager.popBackStack(String.valueOf(containerId), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    abstract public void clearBackStack();

    protected Intent buildIntent(Context context, Class<?> activityClass, Bundle extras, Class<?> fragmentClass){
        Intent i = new Intent(context, activityClass);

        if(extras != null)
            i.putExtras(extras);

        i.putExtra(getExtraFragmentClassKey(), fragmentClass);
        return i;
    }

    /**
     * A fragment's id is the id of the container it was added to, so this filter picks the
     * fragments in that container; null entries in the manager's list are skipped.
     */
    protected List<Fragment> getFragmentsInContainer(int containerId){
        List<Fragment> fragments = new ArrayList<>();
        for(Fragment fragment : fragmentManager.getFragments()){
            if(fragment != null && fragment.getId() == containerId){
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    abstract public boolean hasBaseFragment();

    protected boolean hasFragmentInContainer(int containerId){
        return fragmentManager.findFragmentById(containerId) != null;
    }

    /**
     * setFlags replaces any flags on the intent, leaving only FLAG_ACTIVITY_NEW_TASK, which
     * Android needs when the context is not an activity.
     */
    public void startActivityNewTask(Context context, Class<?> activityClass, Class<?> fragmentClass, Bundle extras){
        Intent i = buildIntent(context, activityClass, extras, fragmentClass);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void startActivityWithFlags(Context context, Class<?> activityClass, Class<?> fragmentClass, Bundle extras, Integer flags){
        Intent i = buildIntent(context, activityClass, extras, fragmentClass);

        if(flags != null){
            i.setFlags(flags);
        }

        context.startActivity(i);
    }

    public void startActivityForResult(Fragment fragment, Class<?> activityClass, Class<?> fragmentClass, Bundle extras, int requestCode){
        Intent i = buildIntent(fragment.getContext(), activityClass, extras, fragmentClass);
        fragment.startActivityForResult(i, requestCode);
    }

    abstract public void navigateTo(Fragment fragment, int options);

    abstract public void navigateWithOptions(Fragment fragment, int options);

    /**
     * The option bits combine. For example, options 5 clears the container, adds the fragment and
     * records a back-stack entry, while options 2 replaces the contents with no entry, so pressing
     * back does not undo it.
     */
    protected void replaceFragment(Fragment fragment, int containerId, int options){

        // bit 1: clear the container and its back stack first
        if((options & 1) != 0)
            clearContainer(containerId);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // bit 4: add the fragment instead of replacing
        if((options & 4) != 0)
            fragmentTransaction.add(containerId, fragment);
        else
            fragmentTransaction.replace(containerId, fragment);

        // bit 2 unset: add to back stack
        if((options & 2) == 0)
            fragmentTransaction.addToBackStack(String.valueOf(containerId));

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
