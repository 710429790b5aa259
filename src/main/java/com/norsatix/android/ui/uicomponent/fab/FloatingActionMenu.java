package com.norsatix.android.ui.uicomponent.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Column of floating action buttons (the children given in the layout) above a menu button. The
 * menu button opens and closes the menu. Closed, the items are INVISIBLE; items set GONE are
 * never shown.
 */
public class FloatingActionMenu extends LinearLayout {

    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    private final FloatingActionButton menuButton;
    private boolean opened;
    private OnMenuToggleListener toggleListener;
    private View anchorView;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        menuButton = new FloatingActionButton(context);
        menuButton.setIconResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(view -> toggle());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        showItems(false, false);
    }

    private void toggle() {
        if (opened) {
            close(true);
        } else {
            open(true);
        }
    }

    private void showItems(boolean show, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            if (item == menuButton || item.getVisibility() == GONE) {
                continue;
            }
            item.animate().cancel();
            if (!animate) {
                item.setAlpha(1f);
                item.setVisibility(show ? VISIBLE : INVISIBLE);
            } else if (show) {
                item.setAlpha(0f);
                item.setVisibility(VISIBLE);
                item.animate().alpha(1f);
            } else {
                item.animate().alpha(0f).withEndAction(() -> item.setVisibility(INVISIBLE));
            }
        }
    }

    public void open(boolean animate) {
        if (opened) {
            return;
        }
        if (anchorView != null) {
            // Line the menu's end up with the anchor's.
            int[] anchorLocation = new int[2];
            int[] location = new int[2];
            anchorView.getLocationInWindow(anchorLocation);
            getLocationInWindow(location);
            setTranslationX(getTranslationX() + anchorLocation[0] + anchorView.getWidth()
                    - location[0] - getWidth());
        }
        opened = true;
        showItems(true, animate);
        if (toggleListener != null) {
            toggleListener.onMenuToggle(true);
        }
    }

    public void close(boolean animate) {
        if (!opened) {
            return;
        }
        opened = false;
        showItems(false, animate);
        if (toggleListener != null) {
            toggleListener.onMenuToggle(false);
        }
    }

    /**
     * Shows the menu button again after hideMenuButton.
     */
    public void showMenuButton(boolean animate) {
        if (menuButton.getVisibility() == VISIBLE) {
            return;
        }
        menuButton.animate().cancel();
        menuButton.setVisibility(VISIBLE);
        if (animate) {
            menuButton.setScaleX(0f);
            menuButton.setScaleY(0f);
            menuButton.animate().scaleX(1f).scaleY(1f);
        }
    }

    /**
     * Closes the menu and hides its menu button, so nothing of the menu shows.
     */
    public void hideMenuButton(boolean animate) {
        close(animate);
        menuButton.animate().cancel();
        menuButton.setScaleX(1f);
        menuButton.setScaleY(1f);
        menuButton.setVisibility(INVISIBLE);
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        toggleListener = listener;
    }

    /**
     * Replaces the menu button's own action, which is to open and close the menu.
     */
    public void setOnMenuButtonClickListener(View.OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    /**
     * The menu is then opened and closed from the anchor's side (open/close), so its own menu
     * button is hidden, and it opens above the anchor.
     */
    public void setAnchorView(View anchor) {
        anchorView = anchor;
        menuButton.setVisibility(GONE);
    }

    /**
     * The item next to the menu button then opens subMenu in place of this menu, above that item.
     */
    public void setSubFloatingActionMenu(FloatingActionMenu subMenu, boolean animate) {
        View anchor = getChildAt(indexOfChild(menuButton) - 1);
        subMenu.setAnchorView(anchor);
        anchor.setOnClickListener(view -> {
            close(animate);
            subMenu.open(animate);
        });
    }
}
