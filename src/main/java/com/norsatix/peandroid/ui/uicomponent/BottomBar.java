/*
 * A bar that wraps each child added to it in a centred cell inside an inflated horizontal or
 * vertical container. It tracks one selected item by view id. Clicks go through onItemClicked,
 * which lets a listener veto them, then setItemSelected moves the selected state, and the id
 * survives instance-state saving. In horizontal mode, on attach, it shows a shadow of the
 * configured height and pulls an optional header view down beneath it.
 */
package com.norsatix.peandroid.ui.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.List;

import pe.solrovan.UniqueKeys;

public class BottomBar extends RelativeLayout {

  private View.OnClickListener itemClickListener;
  private NavigationItemSelectedListener navigationListener;

  /**
   * 0 means nothing is selected.
   */
  private int selectedItemId;
  private boolean selectionEnabled = true;

  private Context context;
  private LinearLayout itemContainer;
  private View layoutOverView;

  private int orientation;
  private int itemLayoutMode;
  private float shadowHeight;
  private int headerViewId;

  public BottomBar(Context context) {
    super(context);
    init(context, null);
  }

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    this.context = context;
    itemClickListener = this::onItemClicked;

    // Without attributes every field keeps its Java default: horizontal, wrap_content items, zero
    // shadow and no header. That differs from the XML defaults of weighted items and a 17.5 px
    // shadow.
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BottomBar, 0, 0);

      try {
        headerViewId = a.getResourceId(2, 0);
        shadowHeight = a.getDimension(1, 17.5f);
        orientation = a.getInt(3, 0); // 0 = horizontal, otherwise vertical
        itemLayoutMode = a.getInt(0, 1); // 1 = items share the space by weight, otherwise wrap_content
      } finally {
        a.recycle();
      }
    }

    // LinearLayout.HORIZONTAL is 0, so the default orientation picks the horizontal layout.
    LayoutInflater.from(context).inflate(orientation == LinearLayout.HORIZONTAL ?
          R.layout.bottom_bar_view_horizontal : R.layout.bottom_bar_view_vertical,
        this, true);

    // Assigned only after inflation, so the inflated views themselves pass through addView's early
    // branch and are not wrapped.
    itemContainer = findViewById(R.id.bottom_bar_container);
  }

  private void onItemClicked(View v) {
    boolean sameItem;
    if(v instanceof MenuItemView) {
      MenuItemView menuItemView = (MenuItemView) v;
      // A visible divider lets a tap on the already selected item go through again. Without one,
      // tapping the selected id returns at once.
      sameItem = menuItemView.isDividerVisible();
    } else {
      sameItem = false;
    }

    int newItemId = v.getId();

    if (!sameItem && newItemId == selectedItemId) {
      return;
    }

    // The listener may reject the selection.
    if (!(v instanceof MenuItemView) || navigationListener != null
        && !navigationListener.onNavigationItemSelected((MenuItemView) v)) {
      return;
    }

    // Reached only for a MenuItemView click that the listener accepted, or when no listener is
    // set.
    setItemSelected(newItemId);
  }

  @Override
  public void addView(View view, int index, ViewGroup.LayoutParams params) {
    // Until the container is inflated, children are added to this layout directly.
    if (itemContainer == null) {
      super.addView(view, index, params);
      return;
    }

    // Every item gets its own RelativeLayout cell; getItems relies on each container child being
    // one.
    RelativeLayout container = new RelativeLayout(context);

    // In weight mode, horizontal items get width 0 and weight 1, so four items split the width
    // into equal quarters. Vertical items split the height the same way. Otherwise items wrap
    // their content.
    LinearLayout.LayoutParams itemParams =
        itemLayoutMode == 1 ?
          new LinearLayout.LayoutParams(orientation == LinearLayout.HORIZONTAL ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
              orientation == LinearLayout.HORIZONTAL ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, 1f) :
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);

    RelativeLayout.LayoutParams params2
        = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    params2.addRule(CENTER_IN_PARENT);

    container.addView(view, params2);
    itemContainer.addView(container, index, itemParams);
    // The listener goes on the child rather than its cell, so onItemClicked receives the item's
    // own view and id.
    view.setOnClickListener(itemClickListener);
  }

  public MenuItemView getItemView(int id) {
    return findViewById(id);
  }

  public List<MenuItemView> getItems() {
    List<MenuItemView> itemViews = new ArrayList<>();
    LinearLayout linearLayout = findViewById(R.id.bottom_bar_container);

    for (int i = 0; i < linearLayout.getChildCount(); i++) {
      RelativeLayout container = (RelativeLayout) linearLayout.getChildAt(i);
      View child = container.getChildAt(0);
      // Cells whose first child is not a MenuItemView are skipped.
      if (child instanceof MenuItemView) itemViews.add((MenuItemView) child);
    }
    return itemViews;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Vertical bars get neither the header adjustment nor the shadow.
    if(orientation != LinearLayout.HORIZONTAL) return;

    if (headerViewId != 0) {
      // The header is searched from the root view, so it can live outside this bar.
      setLayoutOverView(layoutOverView = getRootView().findViewById(headerViewId));
    }

    View shadow = findViewById(R.id.bottom_bar_shadow);
    // The cast truncates, so 17.5 becomes a 17 px shadow.
    shadow.getLayoutParams().height = (int) shadowHeight;
    shadow.setVisibility(VISIBLE);
    shadow.invalidate();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Only a Bundle made by onSaveInstanceState is unpacked; any other state goes to the
    // superclass unchanged.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      selectedItemId = bundle.getInt(UniqueKeys.ExtraKeys.SELECTED_ITEM_ID);
      state = bundle.getParcelable(UniqueKeys.ExtraKeys.SUPER_STATE);
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable parentState = super.onSaveInstanceState();
    Bundle bundle = new Bundle();
    bundle.putParcelable(UniqueKeys.ExtraKeys.SUPER_STATE, parentState);
    bundle.putInt(UniqueKeys.ExtraKeys.SELECTED_ITEM_ID, selectedItemId);
    return bundle;
  }

  public void setItemSelected(int newItemId) {
    // The id must belong to a view in this bar, because the found view is used without a null
    // check.
    setItemSelected(getItemView(newItemId));
  }

  public void setItemSelected(MenuItemView menuItemView) {
    // Items whose getKeepSelected is false leave the current selection untouched.
    if(selectionEnabled && menuItemView.getKeepSelected()) {
      int currentItemId = selectedItemId;
      if (currentItemId != 0) {
        findViewById(currentItemId).setSelected(false);
      }

      menuItemView.setSelected(true);
      selectedItemId = menuItemView.getId();
    }
  }

  public void setLayoutOverView(View layoutOverView) {
    this.layoutOverView = layoutOverView;
    if(layoutOverView == null) return;

    // Only applied while the bar is visible; a 17.5 shadow gives the view a bottom margin of -17.
    if(getVisibility() == VISIBLE) {
      // Let the view extend under the bottom bar's shadow
      ViewGroup.MarginLayoutParams layoutOverViewParams =
          (ViewGroup.MarginLayoutParams) this.layoutOverView.getLayoutParams();
      layoutOverViewParams.setMargins(0, 0, 0, (int) -shadowHeight);
      this.layoutOverView.setLayoutParams(layoutOverViewParams);
    }
  }

  /**
   * Passing null removes the veto, so every MenuItemView click that passes the same-item check is
   * selected.
   */
  public void setOnNavigationItemSelectedListener(NavigationItemSelectedListener listener) {
    navigationListener = listener;
  }

  /**
   * Listener for handling selection events on bottom bar items.
   */
  public interface NavigationItemSelectedListener {
    /**
     * Called when an item in the bottom bar is selected.
     *
     * @param item The selected item
     */
    boolean onNavigationItemSelected(@NonNull MenuItemView item);
  }
}
