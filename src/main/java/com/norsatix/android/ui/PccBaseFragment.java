package com.norsatix.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that can save and restore a ScrollView's vertical position when enabled.
 */
public abstract class PccBaseFragment extends Fragment {
    private ScrollView scrollView;
    private boolean scrollRestoreEnabled;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scrollRestoreEnabled) {
            // Saved only while restore is enabled; 0 when no scroll view is held.
            int scrollY = (scrollView != null) ? scrollView.getScrollY() : 0;
            outState.putInt("scroll_pos", scrollY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the scroll view; restores only when saved state exists.
        if (!scrollRestoreEnabled) {
            return;
        }

        scrollView = view.findViewById(getScrollViewId());

        if (scrollView != null && savedInstanceState != null) {
            // A missing key reads as 0, the top.
            int scrollPos = savedInstanceState.getInt("scroll_pos");
            scrollView.scrollTo(0, scrollPos);
        }
    }

    /**
     * Subclasses override this to name the ScrollView whose position is restored.
     */
    public int getScrollViewId() {
        return 0;
    }

    public abstract boolean isScrollRestoreReady();

    /**
     * return false if the current fragment was removed already and the current host
     * activity is dying.
     *
     * @return boolean
     */
    public boolean isFragmentAlive() {
        return (getActivity() != null && isAdded() && !isDetached() && !isRemoving());
    }

    /**
     * Sends the result to the target fragment with its request code if one is set, otherwise to
     * the host activity. The activity branch needs the fragment to be attached.
     */
    protected void returnResult(int result, Intent data) {
        if (getTargetFragment() != null) {
            // when embedded in another
            getTargetFragment().onActivityResult(getTargetRequestCode(), result, data);
        } else {
            // when embedded in an activity
            getActivity().setResult(result, data);
        }
    }

    public void setScrollRestoreEnabled(boolean scrollRestoreEnabled) {
        this.scrollRestoreEnabled = scrollRestoreEnabled;
    }
}
