package pe.fab;

import com.google.android.material.tabs.TabLayout;

/**
 * Tells the menu manager which tab is selected, so that tab's menu is the one shown.
 */
public class FabMenuTabListener implements TabLayout.OnTabSelectedListener {

    private final FabMenuManager menuManager;

    public FabMenuTabListener(FabMenuManager menuManager) {
        this.menuManager = menuManager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        menuManager.setActiveTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
