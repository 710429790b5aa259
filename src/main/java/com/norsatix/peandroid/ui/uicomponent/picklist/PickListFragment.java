package com.norsatix.peandroid.ui.uicomponent.picklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.ui.uicomponent.FastScroller;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pe.ralmeno.Searchable;
import pe.ralmeno.SearchableFilter;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * A {@link PEBaseFragment} for selecting items from a list.
 *
 * @param <T> the type of list items
 */
public class PickListFragment<T extends PickListAcceptable<K> & Searchable, K extends Comparable<K>>
    extends PEBaseFragment implements SearchableFilter.FilterListener<T> {

  protected PickListAdapter<T, K> adapter;

  protected String title;
  private String gaString;
  private String headerText;
  private String footerText;

  protected boolean deselectEnabled = false;
  protected boolean searchEnabled = false;
  protected boolean returnOnSelect = false;
  protected boolean fastScroll = false;
  protected boolean pinnedHeader = false;
  protected boolean embedded = false;
  protected boolean doneButtonEnabled = false;

  protected PccSearchViewControl searchView;
  protected boolean searchIconified = true;
  private TextView emptyView;

  private List<T> items;

  protected PinnedHeaderRecycleView recyclerView;

  private PccToolbar toolbar;
  protected int scrollPosition = -1;

  /**
   * Create a new {@link PickListFragment}.
   *
   * @param caller The {@link Fragment} that receives the result
   * @param resultId The request code passed to {@link Fragment#setTargetFragment(Fragment, int)}
   * @param itemList The list of {@link PickListAcceptable} items
   * @param selectedItem A {@link PickListAcceptable} object that should be pre-selected in the list
   * @param layoutId The layout used to create the list item view
   * @param title The title of the pick list, set as toolbar title
   * @return a PickListFragment
   */
  public static <T extends PickListAcceptable<K> & Searchable, K extends Comparable<K>>
  PickListFragment<T, K> newInstanceWithPreselected(Fragment caller, int resultId, List<T> itemList, T selectedItem,
                                                    @LayoutRes int layoutId, String title) {
    List<T> preselected = new ArrayList<>();

    if(selectedItem!=null){
      preselected.add(selectedItem);
    }

    return newInstance(caller, resultId, itemList, preselected, layoutId, title);
  }

  /**
   * Create a new {@link PickListFragment}.
   *
   * @param caller The {@link Fragment} that receives the result
   * @param resultId The request code passed to {@link Fragment#setTargetFragment(Fragment, int)}
   * @param itemList The list of {@link PickListAcceptable} items
   * @param selectedIds The list of {@link PickListAcceptable} items that should be pre-selected in the list
   * @param layoutId The layout used to create the list item view
   * @param title The title of the pick list, set as toolbar title
   * @return a PickListFragment
   */
  public static <T extends PickListAcceptable<K> & Searchable, K extends Comparable<K>>
  PickListFragment<T, K> newInstance(Fragment caller, int resultId, List<T> itemList, List<T> selectedIds,
                                     @LayoutRes int layoutId, String title) {

    PickListFragment<T, K> fragment = new PickListFragment<>();
    Bundle args = new Bundle();
    args.putSerializable("extra_list", (Serializable) itemList);
    args.putString("extra_title", title);
    args.putInt("extra_layout", layoutId);
    if (selectedIds != null) {
      args.putSerializable("extra_preselected_list", (Serializable) selectedIds);
    }
    fragment.setArguments(args);
    fragment.setTargetFragment(caller, resultId);
    return fragment;
  }

  /**
   * Update the action button's enabled state
   */
  private void updateActionButton() {
    if (toolbar.getActionButton() != null) {
      boolean enabled;
      if (!deselectEnabled && doneButtonEnabled) {
        enabled = adapter.getSelectedItem() != null;
      } else {
        enabled = deselectEnabled || isDetailPane();
      }
      toolbar.getActionButton().setEnabled(enabled);
    }
  }

  /**
   * Create an adapter based on the item list and layout. Override this method to create your own {@link
   * PickListAdapter} type or override behaviors in the base adapter
   *
   * @param items the list of items
   * @param layoutId the layout to inflate the items into
   * @return an adapter for displaying the list of items
   */
  protected PickListAdapter<T, K> createAdapter(
      List<T> items,
      @LayoutRes int layoutId,
      @LayoutRes int headerLayoutId) {

    return new PickListAdapter<>(items, layoutId, headerLayoutId, hostActivity, deselectEnabled, pinnedHeader);
  }

  /**
   * Return the single item selected.
   *
   * @return T the selected item
   */
  public T getSelectedItem() {

    return adapter.getSelectedItem();
  }

  /**
   * Sets up the {@link PccToolbar}
   *
   * @param v The
   *     {@link View} containing the views for the toolbar from the {@link #onCreateView(LayoutInflater, ViewGroup,
   *     Bundle)} callback
   */
  protected void setupToolbar(View v) {

    toolbar = (PccToolbar) v.findViewById(R.id.toolbar_actionbar);

    if (StringUtils.isEmpty(title)) {
      toolbar.setVisibility(View.GONE);
    } else {
      if (isDetailPane()) {
        toolbar.setup(hostActivity, false, null,
                  true, R.drawable.ic_clear_white_24dp)
            .showActionButton(true)
            .setActionButtonText(getString(R.string.done))
            .setActionButtonClickListener(this::onActionClicked)
            .setNavigationOnClickListener(this::onCloseClicked);
        toolbar.getActionButton().setEnabled(true);
        toolbar.getActionButton().setTextColor(ContextCompat.getColorStateList(PEApplication.getInstance(), R.color.button_text_color));
      } else {
        toolbar.setup(hostActivity, false, null,
                  true, null)
            .setNavigationOnClickListener(this::onBackClicked);
        if (doneButtonEnabled) {
          toolbar.showActionButton(true)
              .setActionButtonText(getString(R.string.done))
              .setActionButtonClickListener(this::onDoneClicked);
          toolbar.getActionButton().setTextColor(ContextCompat.getColorStateList(PEApplication.getInstance(), R.color.button_text_color));
        }
      }
      ViewUtils.setToolbarTitle(toolbar, title);
      updateActionButton();
    }
  }

  protected void setupViews(View view) {
    if (searchEnabled && !items.isEmpty()) {
      View searchViewContainer = view.findViewById(R.id.search_view_container);
      searchViewContainer.setVisibility(View.VISIBLE);
      searchView = (PccSearchViewControl) view.findViewById(R.id.search_view);
      searchView.setIconified(searchIconified);
      searchView.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {
        @Override
        public void onQueryChanged(String query) {
          if (query != null) {
            adapter.getFilter().filter(query);
          }
        }

        @Override
        public void onSearchCommitted(String query) {
          if (!TextUtils.isEmpty(gaString)) {
            PEApplication.getInstance().getApiClient().trackEvent("Search", gaString, null, null);
          }
        }
      });
    }

    emptyView = (TextView) view.findViewById(R.id.empty_view_message_text);
    recyclerView = (PinnedHeaderRecycleView) view.findViewById(R.id.item_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
    recyclerView.setAdapter(adapter);

    TextView textView;
    if (items.isEmpty()) {
      emptyView.setText(R.string.no_results_found);
      textView = emptyView;
    } else {
      if (pinnedHeader) {
        recyclerView.setPinnedHeaderView(adapter.createHeaderView(recyclerView));
      }

      if (scrollPosition >= 0) {
        recyclerView.scrollToPosition(scrollPosition);
      }

      FastScroller fastScroller = (FastScroller) view.findViewById(R.id.fastscroller);
      if (fastScroll) {
        fastScroller.setVisibility(View.VISIBLE);
        fastScroller.setRecyclerView(recyclerView, (LinearLayoutManager) recyclerView.getLayoutManager());
        fastScroller.setRecyclerViewAdapter(adapter);
      } else {
        fastScroller.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(headerText)) {
        TextView headerView = (TextView) view.findViewById(R.id.header_text);
        headerView.setText(headerText);
        headerView.setVisibility(View.VISIBLE);
      }

      if (TextUtils.isEmpty(footerText)) {
        return;
      }

      textView = (TextView) view.findViewById(R.id.footer_text);
      textView.setText(footerText);
    }

    textView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFiltered(List<T> items) {
    if (!isFragmentAlive()) {
      return;
    }
    adapter.setItems(items);
    if (!items.isEmpty()) {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setText(R.string.none_returned);
      recyclerView.setVisibility(View.GONE);
    }
  }

  public PickListFragment<T, K> setDeselectEnabled(boolean deselectEnabled) {
    Bundle args = ensureArguments();
    args.putBoolean("extra_flags_deselect", deselectEnabled);
    setArguments(args);
    return this;
  }

  public PickListFragment<T, K> setDoneButtonEnabled(boolean doneButtonEnabled) {
    Bundle args = ensureArguments();
    args.putBoolean("extra_flags_done_button", doneButtonEnabled);
    setArguments(args);
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      title = getArguments().getString("extra_title");
      gaString = getArguments().getString("extra_ga_string");
      headerText = getArguments().getString("extra_header_text");
      footerText = getArguments().getString("extra_footer_text");
      deselectEnabled = getArguments().getBoolean("extra_flags_deselect", false);
      searchEnabled = getArguments().getBoolean("extra_flags_search", false);
      returnOnSelect = getArguments().getBoolean("extra_flags_return_on_select", false);
      fastScroll = getArguments().getBoolean("extra_flags_fast_scroll", false);
      pinnedHeader = getArguments().getBoolean("extra_flags_pinned_header", false);
      embedded = getArguments().getBoolean("extra_flags_embedded", false);
      doneButtonEnabled = getArguments().getBoolean("extra_flags_done_button", false);

      if (getArguments().containsKey("extra_list")) {
        //noinspection unchecked
        items = (List<T>) getArguments().getSerializable("extra_list");
      }
      if (items == null) {
        items = new ArrayList<>();
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pick_list, container, false);
    setupAdapter();
    setupViews(view);
    setupToolbar(view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (searchView != null) {
      searchIconified = searchView.isIconified();
    }
  }

  /**
   * Whether or not to return the result immediately when a selection is made
   */
  public PickListFragment<T, K> setReturnOnSelect(boolean returnOnSelect) {
    Bundle args = ensureArguments();
    args.putBoolean("extra_flags_return_on_select", returnOnSelect);
    setArguments(args);
    return this;
  }

  /**
   * Whether or not to display the search view.
   */
  public PickListFragment<T, K> setSearchEnabled(boolean searchEnabled) {
    Bundle args = ensureArguments();
    args.putBoolean("extra_flags_search", searchEnabled);
    setArguments(args);
    return this;
  }

  public PickListFragment<T, K> setGaString(String gaString) {
    Bundle args = ensureArguments();
    args.putString("extra_ga_string", gaString);
    setArguments(args);
    return this;
  }

  public PickListFragment<T, K> setHeaderLayout(@LayoutRes int headerLayoutId) {
    Bundle args = ensureArguments();
    args.putInt("extra_header_layout", headerLayoutId);
    setArguments(args);
    return this;
  }

  @SuppressWarnings("unused")
  public PickListFragment<T, K> setHeaderText(String text) {
    Bundle args = ensureArguments();
    args.putString("extra_header_text", text);
    setArguments(args);
    return this;
  }

  protected void submitSelection() {

    if (adapter.isSelectionChanged()) {
      Intent intent = new Intent();
      intent.putExtra("extra_selected_item", getSelectedItem());
      intent.putExtra("extra_preselected_list", getArguments().getSerializable("extra_preselected_list"));

      returnResult(Activity.RESULT_OK, intent);
    }
  }

  @Override
  public boolean isScrollRestoreReady() {

    if (!doneButtonEnabled) {
      submitSelection();
    }
    return super.isScrollRestoreReady();
  }

  protected void setupAdapter() {
    //noinspection unchecked
    List<T> selectedItems = (List<T>) getArguments().getSerializable("extra_preselected_list");

    int index = 0;
    for (T item : items) {
      boolean isSelected = selectedItems != null && selectedItems.stream()
          .anyMatch(i -> item.isIdEqual(i.getId()));

      item.setSelected(isSelected);

      if (isSelected && scrollPosition < 0) {
        scrollPosition = index;
      }
      index++;
    }

    int layoutId = getArguments().getInt("extra_layout");
    int headerLayoutId = getArguments().getInt("extra_header_layout",
        R.layout.list_section_header_default_horizontal_bar);
    adapter = createAdapter(items, layoutId, headerLayoutId);
    adapter.setFilter(new SearchableFilter<>(items, this, true));
    adapter.addSelectionListener(this::onSelectionUpdated);

    if (!PeStrings.isListEmpty(selectedItems)) {
      adapter.setSelectionChanged(true);
    }
  }

  private void onSelectionUpdated() {
    if (returnOnSelect) {
      if (embedded) {
        submitSelection();
      }
      hostActivity.onBackPressed();
    } else {
      adapter.notifyDataSetChanged();
    }
    updateActionButton();
  }

  private void onActionClicked(View view) {
    submitSelection();
    hostActivity.onBackPressed();
  }

  private void onCloseClicked(View view) {
    hostActivity.finish();
  }

  private void onBackClicked(View view) {
    hostActivity.onBackPressed();
  }

  private void onDoneClicked(View view) {
    submitSelection();
    hostActivity.onBackPressed();
  }

  private Bundle ensureArguments() {
    Bundle args = getArguments();
    if (args == null) {
      args = new Bundle();
    }
    return args;
  }

  /**
   * Sets the item list for this pick list.
   *
   * @param items The items to set
   * @param selected either null or the item to mark as selected
   */
  public void setItems(List<T> items, T selected) {
    this.items = items;
    if (items == null) {
      this.items = new ArrayList<>();
    }
    if (selected != null) {
      for (int i = 0; i < this.items.size(); i++) {
        T item = this.items.get(i);
        if (item.isIdEqual(selected.getId())) {
          item.setSelected(true);
          break;
        }
      }
    }
    adapter.setItems(this.items);
    adapter.setFilter(new SearchableFilter<>(Collections.synchronizedList(this.items), this, true));
    if (this.items.isEmpty()) {
      recyclerView.setVisibility(View.GONE);
      emptyView.setText(R.string.no_results_found);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }
}
