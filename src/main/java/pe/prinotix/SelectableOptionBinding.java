/*
 * Binds one selectable order row to an OrderListItem. setOptionData stores the item and marks it
 * dirty, and executeBindings copies the item's texts, checked state and flags onto the inherited
 * views. Selectability decides two views at once. A selectable item makes the check box visible
 * and passes false to the chevron's flag. Any other item leaves the check box invisible but still
 * occupying space, and passes true to the chevron's flag. With a null item every text is null and
 * every other flag is false.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.syderen.OrderListItem;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;
import sdk.pendo.io.R;

public class SelectableOptionBinding extends SelectableItemBindingBase {
  private static final IncludedLayouts includes = null;

  /**
   * right_icon is found by id into slot 9; slots 0 to 8 hold tagged views.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.right_icon, 9);
  }

  /**
   * Bits: 0x1 item changed, 0x2 full rebind from invalidateAll; 0x4 and 0x8 are added inside
   * executeBindings according to selectability.
   */
  private long dirtyFlags = -1;

  public SelectableOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
  }

  private SelectableOptionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match SelectableItemBindingBase's parameter order; a wrong slot throws
    // ClassCastException when the row is built.
    super(bindingComponent, root, 0
        , (AppCompatCheckBox) bindings[1]
        , (ImageView) bindings[2]
        , (PccTextView) bindings[5]
        , (PccTextView) bindings[6]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[0]
        , (PccTextView) bindings[4]
        , (PccTextView) bindings[7]
        , (ImageView) bindings[9]
        , (PccTextView) bindings[3]
        );
    this.selectCheckBox.setTag(null);
    this.leadingIcon.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.chevronIcon.setTag(null);
    this.detailsContainer.setTag(null);
    this.valueText.setTag(null);
    this.secondaryText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 9, the id that setOptionData reports through notifyPropertyChanged, is accepted; any
    // other id returns false and changes nothing.
    boolean variableSet = true;
    if (9 == variableId) {
      setOptionData((OrderListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Writes the inherited item field, then sets 0x1 under the lock before requesting a rebind, so
   * the pass that follows reads the new item.
   */
  public void setOptionData(@Nullable OrderListItem Option) {
    this.item = Option;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are taken and cleared atomically, so a setOptionData that runs during the pass
    // schedules a fresh pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String optionQuantityText = null;
    boolean optionHasQuantityOrRefills = false;
    String optionStatusText = null;
    boolean optionSelected = false;
    boolean optionNarcotic = false;
    String optionDirectionsText = null;
    boolean optionSelectable = false;
    String optionDescriptionText = null;
    String optionStartDateText = null;
    int optionCheckBoxVisibility = 0;
    boolean optionSubtitleVisible = false;
    boolean optionChevronVisible = false;
    // Read once, so every getter below queries the same item even if setOptionData replaces it
    // meanwhile.
    OrderListItem option = item;

    // 0x3 means the item changed or a full rebind; both cases need every view refreshed, so there
    // is a single group.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the defaults above: null texts, false flags and a check box
        // visibility of 0.
        if (option != null) {
          optionQuantityText = option.getQuantityText();
          optionHasQuantityOrRefills = option.hasQuantityOrRefills();
          optionStatusText = option.getStatusText();
          optionSelected = option.isSelected();
          optionNarcotic = option.isNarcotic();
          optionDirectionsText = option.getDirectionsText();
          optionSelectable = option.isSelectable();
          optionDescriptionText = option.getDescriptionText();
          optionStartDateText = option.getStartDateText();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(optionSelectable) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }

        // The subtitle flag follows whether StringUtils.isEmpty reports the directions empty; the
        // text itself is set below either way.
        optionSubtitleVisible = !StringUtils.isEmpty(optionDirectionsText);
        // Example: for a null item, optionSelectable is false, so the chevron flag becomes true
        // and the check box becomes INVISIBLE.
        optionChevronVisible = !optionSelectable;
        // the check box keeps its space when the item can't be selected
        optionCheckBoxVisibility = (optionSelectable) ? (View.VISIBLE) : (View.INVISIBLE);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The library adapter changes the box only when the value differs, so an unchanged state
      // fires no check-change event.
      CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, optionSelected);
      this.selectCheckBox.setVisibility(optionCheckBoxVisibility);
      ViewBindingAdapters.setVisibilityFlag(this.leadingIcon, optionNarcotic);
      TextViewBindingAdapter.setText(this.titleText, optionDescriptionText);
      TextViewBindingAdapter.setText(this.subtitleText, optionDirectionsText);
      ViewBindingAdapters.setVisibilityFlag(this.subtitleText, optionSubtitleVisible);
      ViewBindingAdapters.setVisibilityFlag(this.chevronIcon, optionChevronVisible);
      TextViewBindingAdapter.setText(this.valueText, optionStartDateText);
      TextViewBindingAdapter.setText(this.secondaryText, optionQuantityText);
      // The quantity text is always set, but its visibility flag comes from hasQuantityOrRefills,
      // not from the text.
      ViewBindingAdapters.setVisibilityFlag(this.secondaryText, optionHasQuantityOrRefills);
      TextViewBindingAdapter.setText(this.countText, optionStatusText);
    }
  }
}
