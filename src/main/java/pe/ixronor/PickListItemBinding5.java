/*
 * Binds one pick-list row to a PickListAcceptable item: the name goes to the label, the selected
 * state to the checkbox, and the selectable flag enables both. setPickListItem sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings refreshes the row for either bit but attaches the
 * checkbox listener only for 0x2. When the user toggles the box, checkedListener writes the new
 * state back through setSelected.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.CheckableLinearLayout;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

public class PickListItemBinding5 extends PickListItemBinding4 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * With no id map, the three slots are 0 the checkable row, 1 the checkbox and 2 the label.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  // writes the checkbox state back into pickListItem.isSelected
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = checkBox.isChecked();
      PickListAcceptable pickListItem = mPickListItem;
      // With a null item, the toggle is not written anywhere.
      if (pickListItem != null) {
        pickListItem.setSelected(checked);
      }
    }
  };

  private long dirtyFlags = -1L;

  public PickListItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private PickListItemBinding5(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: the item is not observed, so changes made to it elsewhere show only after
    // setPickListItem or invalidateAll.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1], (CheckableLinearLayout) bindings[0]
        , (PccTextView) bindings[2]);
    this.checkBox.setTag(null);
    this.checkableRow.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setPickListItem(@Nullable PickListAcceptable pickListItem) {
    this.mPickListItem = pickListItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 9 is the id that setVariable accepts.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String pickListItemName = null;
    boolean pickListItemIsSelected = false;
    boolean pickListItemIsSelectable = false;
    com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable pickListItem = this.mPickListItem;


    // Mask 0x3 matches either bit. A null item leaves the label text null and both the checkbox
    // and the label unchecked or disabled.
    if ((dirtyFlags & 0x3L) != 0) {



        if (pickListItem != null) {
            // read pickListItem.isSelected
            pickListItemIsSelected = pickListItem.isSelected();
            // read pickListItem.name
            pickListItemName = pickListItem.getName();
            // read pickListItem.isSelectable
            pickListItemIsSelectable = pickListItem.isSelectable();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, pickListItemIsSelected);
        this.checkBox.setEnabled(pickListItemIsSelectable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, pickListItemName);
        this.label.setEnabled(pickListItemIsSelectable);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // Attached once per full rebind; later setPickListItem calls keep the same listener, which
        // reads mPickListItem when toggled.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no callback is ever handled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (9 == variableId) {
      setPickListItem((PickListAcceptable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
