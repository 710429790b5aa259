package pe.fab;

import android.util.SparseArray;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;

/**
 * Keeps one floating action menu per tab (several tabs may share one, a tab may have none) and
 * shows only the menu of the selected tab, unless the menus are hidden.
 */
public class FabMenuManager {

    private final SparseArray<FloatingActionMenu> menus = new SparseArray<>();
    private int activeTab = 0;
    private boolean hidden = false;

    public void registerMenu(int tab, FloatingActionMenu menu) {
        menus.put(tab, menu);
        updateVisibility(false);
    }

    public FloatingActionMenu getActiveMenu() {
        return menus.get(activeTab);
    }

    /**
     * Closes the menu of the tab left and shows the menu of the tab selected.
     */
    public void setActiveTab(int tab) {
        closeActiveMenu(false);
        activeTab = tab;
        updateVisibility(true);
    }

    public void closeActiveMenu(boolean animate) {
        FloatingActionMenu menu = getActiveMenu();
        if (menu != null) {
            menu.close(animate);
        }
    }

    public void closeAll(boolean animate) {
        for (int i = 0; i < menus.size(); i++) {
            if (menus.valueAt(i) != null) {
                menus.valueAt(i).close(animate);
            }
        }
    }

    public void showMenus(boolean animate) {
        hidden = false;
        updateVisibility(animate);
    }

    public void hideMenus(boolean animate) {
        hidden = true;
        closeActiveMenu(animate);
        updateVisibility(animate);
    }

    /**
     * After a layout change the active menu is closed and the menus are shown as before.
     */
    public void onLayoutChanged() {
        closeActiveMenu(false);
        updateVisibility(false);
    }

    private void updateVisibility(boolean animate) {
        FloatingActionMenu active = hidden ? null : getActiveMenu();
        for (int i = 0; i < menus.size(); i++) {
            FloatingActionMenu menu = menus.valueAt(i);
            if (menu == null) {
                continue;
            }
            if (menu == active) {
                menu.showMenuButton(animate);
            } else {
                menu.hideMenuButton(false);
            }
        }
    }
}
