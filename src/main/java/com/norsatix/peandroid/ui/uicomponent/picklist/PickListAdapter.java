package com.norsatix.peandroid.ui.uicomponent.picklist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.FastScroller;
import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.List;

import pe.mitavel.base.OrderPredicates;
import pe.obremex.IndexEntry;
import pe.obremex.SectionIndexAdapter;
import pe.ui.SelectableAdapter;

/**
 * Simple adapter for a list of {@link PickListAcceptable} entries. Selecting an item clears the previous selection;
 * whether a selected item can be deselected again is determined in the constructor.
 * <p/>
 * see methods below for details.
 */
@SuppressWarnings("WeakerAccess")
public class PickListAdapter<T extends PickListAcceptable<K>, K extends Comparable<K>>
    extends SectionIndexAdapter<T, PickListAdapter<T, K>.ItemViewHolder>
    implements FastScroller.BubbleTextProvider {

  protected int layoutResId;
  protected int headerLayoutResId;

  // whether a selected item may be deselected again
  private final boolean singleSelect;
  private final boolean sectionsEnabled;

  protected boolean selectionChanged = false;

  protected List<OnSelectionChangedListener> selectionListeners = new ArrayList<>();

  public PickListAdapter(
      List<T> items,
      @LayoutRes int layoutId,
      @LayoutRes int headerLayoutId,
      Context context,
      boolean singleSelect,
      boolean sectionsEnabled) {

    super(context);
    layoutResId = layoutId;
    headerLayoutResId = headerLayoutId;
    this.context = context;
    this.singleSelect = singleSelect;
    this.sectionsEnabled = sectionsEnabled;

    setItems(items);
  }

  @Override
  protected String getSectionKey(PickListAcceptable item) {
    return item.getIndexString(-1);
  }

  /**
   * Loop through the array of Items. Return the first selected option on the list.
   *
   * @return the selected item or null if none is selected
   */
  public T getSelectedItem() {

    if (items == null) {
      return null;
    }
    for (T item : items) {
      if (item.isSelected()) {
        return item;
      }
    }
    return null;
  }

  public boolean isSelectionChanged() {
    return selectionChanged;
  }

  @NonNull
  @Override
  public PickListAdapter<T, K>.ItemViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {

    ViewDataBinding binding = null;
    switch (viewType) {
      case 0:
        binding =
            DataBindingUtil.inflate(inflater, layoutResId, parent, false);
        break;
      case 1:
        binding =
            DataBindingUtil.inflate(inflater, headerLayoutResId, parent, false);
        binding.getRoot().setEnabled(false);
        break;
    }
    return new ItemViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull PickListAdapter<T, K>.ItemViewHolder holder, int position) {

    super.onBindViewHolder(holder, position);
    switch (getItemViewType(position)) {
      case 0:
        holder.bind((T) entries.get(position).getItem());
        com.appdynamics.eumagent.runtime.b.x(holder.rootView, holder);
        break;
      case 1:
        holder.bindEntry(entries.get(position));
        com.appdynamics.eumagent.runtime.b.x(holder.rootView, null);
        break;
    }
  }

  @Override
  public void bindHeader(View view, int position) {

    TextView name = (TextView) view.findViewById(R.id.left_text);
    name.setText(entries.get(position).getText());
  }

  @Override
  public String getBubbleText(int position) {
    return getEntry(position).getText();
  }

  /**
   * Sets the selection changed value
   *
   * @param changed boolean value to set for selectionChanged
   */
  public void setSelectionChanged(boolean changed) {
    this.selectionChanged = changed;
  }

  /**
   * Toggles the isSelected value.
   *
   * @param item SelectableItem item
   */
  public void onItemSelected(OrderPredicates item) {

    boolean isSelected = item.isSelected();
    if (isSelected && !singleSelect) {
      return;
    }
    selectionChanged = true;
    if (!isSelected) {
      // loop all items and set select to false
      for (int i = 0; i < items.size(); i++) {
        T myItem = items.get(i);
        myItem.setSelected(false);
      }

    }
    item.setSelected(!isSelected);

    for (OnSelectionChangedListener listener : selectionListeners) {
      listener.onSelectionChanged();
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (!sectionsEnabled) {
      return 0;
    }
    return super.getItemViewType(position);
  }

  public View createHeaderView(ViewGroup parent) {
    return inflater.inflate(headerLayoutResId, parent, false);
  }

  public class ItemViewHolder extends SelectableAdapter<PickListAdapter<T, K>.ItemViewHolder>.SelectableViewHolder {

    private final View rootView;
    private T item;

    public ItemViewHolder(ViewDataBinding binding) {
      super(binding);
      rootView = binding.getRoot();
    }

    public void bind(T item) {
      this.item = item;
      // data binding variable id of the list item
      binding.setVariable(9, item);
      binding.executePendingBindings();
    }

    public void bindEntry(IndexEntry entry) {
      // data binding variable id of the section entry
      binding.setVariable(18, entry);
      binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
      onItemSelected(item);
      bind(item);
    }
  }

  public void addSelectionListener(OnSelectionChangedListener listener) {
    selectionListeners.add(listener);
  }

  /**
   * Notify listeners when the selection is changed. This mainly allows for the activity to auto-finish after
   * selection.
   */
  public interface OnSelectionChangedListener {

    void onSelectionChanged();
  }
}
