/*
 * Lets the user toggle several pick-list items on and off, but refuses a new selection once the
 * count of selected items reaches maxSelection and shows warningMessage in an alert instead. The
 * constructor copies the items into allItems, so getSelectedItems counts over that list no matter
 * what list the base adapter later receives through setItems.
 */
package com.norsatix.peandroid.ui.uicomponent.picklist;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.List;

import pe.mitavel.base.OrderPredicates;
import pe.calnovan.ViewUtils;

/**
 * A {@link PickListAdapter} that allows several selected items, up to a maximum count.
 */
public class LimitedSelectionAdapter<T extends PickListAcceptable<K>, K extends Comparable<K>>
    extends PickListAdapter<T, K> {

  private final List<T> allItems = new ArrayList<>();
  private final int maxSelection;
  private final String warningMessage;

  public LimitedSelectionAdapter(
      List<T> items,
      @LayoutRes int layoutId,
      @LayoutRes int headerLayoutId,
      Context context,
      int maxSelection,
      String warningMessage) {

    // The two true flags allow deselection and enable section headers in the base adapter.
    super(items, layoutId, headerLayoutId, context, true, true);
    allItems.addAll(items);
    this.maxSelection = maxSelection;
    this.warningMessage = warningMessage;
  }

  @Override
  public void onItemSelected(OrderPredicates item) {

    boolean isSelected = item.isSelected();
    // Deselecting is always allowed, and selecting is allowed unless the count equals the maximum;
    // with maxSelection 3 and three items selected, tapping a fourth shows the dialog, while a
    // maxSelection of -1 is never matched and so sets no limit.
    if (isSelected || getSelectedItems().size() != maxSelection) {
      item.setSelected(!isSelected);
      // The flag makes the fragment's submitSelection return a result.
      selectionChanged = true;
      for (OnSelectionChangedListener listener : selectionListeners) {
        listener.onSelectionChanged();
      }
    } else {
      ViewUtils.createAlertDialog(context,
          context.getString(R.string.maximum),
          warningMessage,
          context.getString(R.string.ok), null, null, null)
          .show();
    }
  }

  /**
   * Loop through the array of Items. Return the list of selected items.
   *
   * @return List of all selected items
   */
  public List<T> getSelectedItems() {
    List<T> selected = new ArrayList<>();
    if (allItems == null) {
      return selected;
    }
    for (T item : allItems) {
      if (item.isSelected()) {
        selected.add(item);
      }
    }
    return selected;
  }
}
