/*
 * Feeds a FragmentPagerAdapter from two parallel lists that addFragment fills together, so
 * position n holds the n-th fragment added and its title.
 */
package com.norsatix.peandroid.ui.uicomponent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pluggable fragment pager adapter enables user to add fragments at runtime
 */

public class PluggableFragmentPagerAdapter extends FragmentPagerAdapter {

    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();

    public PluggableFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists so their indexes stay paired; the pager sees the new page only after
     * notifyDataSetChanged is called.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles list get an empty title instead of an exception.
        if (position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
