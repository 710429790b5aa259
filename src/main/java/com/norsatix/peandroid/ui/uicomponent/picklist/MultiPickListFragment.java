package com.norsatix.peandroid.ui.uicomponent.picklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.List;

import pe.ralmeno.Searchable;

/**
 * A {@link PickListFragment} that allows selecting several items.
 */
public class MultiPickListFragment<T extends PickListAcceptable<K> & Searchable, K extends Comparable<K>>
    extends PickListFragment<T, K> {

  /**
   * Create a new {@link MultiPickListFragment}.
   *
   * @param caller The {@link Fragment} that receives the result
   * @param resultId The request code passed to {@link Fragment#setTargetFragment(Fragment, int)}
   * @param itemList The list of {@link PickListAcceptable} items
   * @param selectedIds The list of {@link PickListAcceptable} items that should be pre-selected in the list
   * @param layoutId The layout used to create the list item view
   * @param title The title of the pick list, set as toolbar title
   * @return a MultiPickListFragment
   */
  public static <T extends PickListAcceptable<K> & Searchable, K extends Comparable<K>>
  MultiPickListFragment<T, K> newMultiInstance(
      Fragment caller,
      int resultId,
      List<T> itemList,
      List<T> selectedIds,
      @LayoutRes int layoutId,
      String title) {

    MultiPickListFragment<T, K> fragment = new MultiPickListFragment<>();
    Bundle args = new Bundle();
    args.putSerializable("extra_list", (Serializable) itemList);
    args.putInt("extra_layout", layoutId);
    args.putString("extra_title", title);
    if (selectedIds != null) {
      args.putSerializable("extra_preselected_list", (Serializable) selectedIds);
    }
    fragment.setArguments(args);
    fragment.setTargetFragment(caller, resultId);
    return fragment;
  }

  @Override
  protected PickListAdapter<T, K> createAdapter(List<T> items, int layoutId, int headerLayoutId) {

    int maxSelection = getArguments().getInt("extra_max_selection", -1);
    String maxWarningMsg = getArguments().getString("extra_max_warning_msg");
    return new LimitedSelectionAdapter<>(items, layoutId, headerLayoutId, hostActivity, maxSelection, maxWarningMsg);
  }

  @Override
  protected void submitSelection() {

    if (adapter.isSelectionChanged()) {
      Intent intent = new Intent();
      intent.putExtra("extra_selected_items", (Serializable) getSelectedItems());
      intent.putExtra("extra_preselected_list", getArguments().getSerializable("extra_preselected_list"));

      returnResult(Activity.RESULT_OK, intent);
    }
  }

  public List<T> getSelectedItems() {

    return ((LimitedSelectionAdapter) adapter).getSelectedItems();
  }
}
