/*
 * Builds the patient chart's tab strip: setupTabs gives each tab of a TabLayout a custom view with
 * an upper-cased page title and a hidden badge, and setBadge later tints the badge and shows or
 * hides it. setupTabs has to run first, because setBadge does nothing for a tab without a custom
 * view.
 */
package com.norsatix.peandroid.ui.patientchart;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.PluggableFragmentPagerAdapter;

import java.util.Locale;

class PatientChartTabAdapter extends PluggableFragmentPagerAdapter {

  PatientChartTabAdapter(FragmentManager fm) {
    super(fm);
  }

  void setupTabs(TabLayout tabLayout, int tabCustomView) {
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null) {
        tab.setCustomView(tabCustomView);
        TextView tabText = tab.getCustomView().findViewById(R.id.tab_title);
        // Titles are looked up by position, so the TabLayout must hold its tabs in the adapter's
        // page order; Locale.US keeps the upper-casing the same whatever the device language.
        tabText.setText(getPageTitle(i).toString().toUpperCase(Locale.US));
        tabText.setSelected(i == 0);
        ImageView tabBadgeIcon = tab.getCustomView().findViewById(R.id.badge_icon);
        tabBadgeIcon.setVisibility(View.GONE);
      }
    }
  }

  void setBadge(TabLayout.Tab tab, int color, boolean isVisible) {
    View tabView = tab.getCustomView();
    if (tabView != null) {
      ImageView tabBadgeIcon = tabView.findViewById(R.id.badge_icon);
      tabBadgeIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
      tabBadgeIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }
}
