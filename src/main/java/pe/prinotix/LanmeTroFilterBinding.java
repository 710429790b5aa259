/*
 * Binds a filter screen to a LanmeTroFilterFragment and two selection lists. The screen has two
 * filter items, statusItem and typeItem, plus clear and apply buttons. Each setter stores its
 * variable, sets a dirty bit and requests a rebind; executeBindings later takes and clears the
 * accumulated bits under the lock and refreshes only the views those bits affect. The two items
 * exclude each other: the status item is enabled while PeStrings.isListEmpty reports the type list
 * empty, and the type item while it reports the status list empty. Apply is enabled while either
 * list has entries. Clicks on clear and apply return through onItemClick with positions 1 and 2.
 * Clicks on the two items reach the fragment's onClick through FilterClickListener.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFilterFragment;
import com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView;

import java.util.List;

import pe.dalrolor.PositionClickListener;
import pe.calnovan.PeStrings;

public class LanmeTroFilterBinding extends LanmeTroFilterBindingBase implements PositionClickListener.ItemClickCallback {
  private static final IncludedLayouts includes = null;

  /**
   * Views located by id rather than by binding tag; they fill slots 6 to 8 of the nine-slot array
   * from mapBindings, after the tagged views in slots 0 to 5.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.toolbar_actionbar, 6);
    viewIdMap.put(R.id.scroll_view, 7);
    viewIdMap.put(R.id.filter_description, 8);
  }

  /**
   * Created lazily on the first rebind that has a fragment, then reused; setValue re-points the
   * same instance at the current fragment.
   */
  private FilterClickListener filterClickListener;

  /**
   * Bits: 0x1 selected types, 0x2 selected statuses, 0x4 fragment, 0x8 full rebind from
   * invalidateAll; 0x10 and 0x20 are only added inside executeBindings. The constructor's
   * invalidateAll replaces the initial -1 with 0x8.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout selectAllLayout;

  @NonNull
  private final LinearLayout actionLayout;

  /**
   * Callbacks for clear (position 1) and apply (position 2); they are created once in the
   * constructor and attached only on the full rebind.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  public LanmeTroFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills the array that the private constructor casts slot by
    // slot, so each index there must match the layout's view at that slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  private LanmeTroFilterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (PccTextView) bindings[8]
        , (Button) bindings[4]
        , (ScrollView) bindings[7]
        , (MultiLineDisplayItemView) bindings[2]
        , (MultiLineDisplayItemView) bindings[3]
        , (PccToolbar) bindings[6]
        );
    // Once the views are captured into fields, their binding tags are cleared; the tags were
    // needed only to locate the views.
    this.applyButton.setTag(null);
    this.selectAllLayout = (LinearLayout) bindings[0];
    this.selectAllLayout.setTag(null);
    this.actionLayout = (LinearLayout) bindings[1];
    this.actionLayout.setTag(null);
    this.clearButton.setTag(null);
    this.statusItem.setTag(null);
    this.typeItem.setTag(null);
    // Marks the root with this binding so the library can look the binding up from the view.
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    // Sets 0x8 so the first pass sets every view, including the click callbacks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Overwrites rather than ORs, because 0x8 is part of every mask tested in executeBindings, so
    // it already forces every group.
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one added by a setter after the last
        // executeBindings snapshot.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id returns
    // false and leaves every variable unchanged.
    boolean variableSet = true;
    if (28 == variableId) {
      setSelectedTypes((List) variable);
    }
    else if (27 == variableId) {
      setSelectedStatuses((List) variable);
    }
    else if (8 == variableId) {
      setFilterFragment((LanmeTroFilterFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * All three setters share one pattern: store into the inherited field, OR in the variable's bit
   * under the lock, notify the id, then request a rebind. The bit is set before the request, so
   * the pass that follows sees it.
   */
  @Override
  public void setSelectedTypes(@Nullable List SelectedTypes) {
    this.selectedTypes = SelectedTypes;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  @Override
  public void setSelectedStatuses(@Nullable List SelectedStatuses) {
    this.selectedStatuses = SelectedStatuses;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setFilterFragment(@Nullable LanmeTroFilterFragment FilterFragment) {
    this.filterFragment = FilterFragment;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * Returns false because no observable fields are tracked; the constructor passed a local field
   * count of 0.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // position 1 comes from the clear button, position 2 from the apply button
  @Override
  public final void onItemClick(int position, View view) {
    // The fragment is read once into a local, so the null check and the call use the same
    // reference; with no fragment, a click does nothing.
    boolean filterFragmentJavaLangObjectNull = false;
    LanmeTroFilterFragment filterFragment = this.filterFragment;

    switch(position) {
      case 1: {
        filterFragmentJavaLangObjectNull = (filterFragment) != (null);
        if (filterFragmentJavaLangObjectNull) {
          filterFragment.resetSelections();
        }
        break;
      }
      case 2: {
        filterFragmentJavaLangObjectNull = (filterFragment) != (null);
        if (filterFragmentJavaLangObjectNull) {
          filterFragment.returnSelection();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Taking and resetting the bits under the lock means a setter that runs during this pass sets
    // fresh bits and schedules another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    List selectedTypes = this.selectedTypes;
    String filterFragmentResidentsTextIsSelectedStatusesStatusItemItemValue = null;
    List selectedStatuses = this.selectedStatuses;
    boolean selectedTypesListIsEmptyApplyButtonEnabled = false;
    FilterClickListener filterFragmentResidentsKtAndroidViewViewOnClickListener = null;
    boolean isSelectedStatusesListIsEmpty = false;
    boolean isSelectedStatuses = false;
    LanmeTroFilterFragment filterFragment = this.filterFragment;
    String filterFragmentPhysiciansText = null;
    boolean selectedTypesListIsEmpty = false;
    boolean androidDatabindingLibKtxRootKotlinUnitApplyButtonEnabled = false;

    // 0x9 means the types changed or a full rebind. The result also drives statusItem's enabled
    // state further down.
    if ((dirtyFlags & 0x9L) != 0) {
      selectedTypesListIsEmpty = PeStrings.isListEmpty(selectedTypes);
    }
    // 0xb means any list changed or a full rebind. The code adds 0x20 when statuses have entries
    // and 0x10 when they do not, and the type list is consulted for the apply button only in the
    // 0x10 case.
    if ((dirtyFlags & 0xbL) != 0) {
      isSelectedStatusesListIsEmpty = PeStrings.isListEmpty(selectedStatuses);
      isSelectedStatuses = !isSelectedStatusesListIsEmpty;
      if((dirtyFlags & 0xbL) != 0) {
        if(isSelectedStatuses) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
    }
    // 0xc means the fragment changed or a full rebind. With a null fragment, the listener and both
    // item texts stay null and are applied as null.
    if ((dirtyFlags & 0xcL) != 0) {
        if (filterFragment != null) {
          filterFragmentResidentsKtAndroidViewViewOnClickListener = (((filterClickListener == null) ? (filterClickListener = new FilterClickListener()) : filterClickListener).setValue(filterFragment));
          filterFragmentResidentsTextIsSelectedStatusesStatusItemItemValue = filterFragment.getResidentsText();
          filterFragmentPhysiciansText = filterFragment.getPhysiciansText();
        }
    }
    // Example: statuses empty and types holding one entry gives 0x10, so selectedTypesListIsEmpty
    // is false and apply is enabled; with both lists empty, apply is disabled.
    if((dirtyFlags & 0x10L) != 0) {
            selectedTypesListIsEmpty = PeStrings.isListEmpty(selectedTypes);
            selectedTypesListIsEmptyApplyButtonEnabled = !selectedTypesListIsEmpty;
    }
    if((dirtyFlags & 0xbL) != 0) {
            // Status entries short-circuit the result to true; otherwise the type check from the
            // 0x10 branch decides, and it stays false if that branch did not run.
            androidDatabindingLibKtxRootKotlinUnitApplyButtonEnabled = (isSelectedStatuses) ? (true) : (selectedTypesListIsEmptyApplyButtonEnabled);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.applyButton.setEnabled(androidDatabindingLibKtxRootKotlinUnitApplyButtonEnabled);
    }
    // The callbacks never change after construction, so they are handed to b.x only on the full
    // rebind.
    if ((dirtyFlags & 0x8L) != 0) {
      com.appdynamics.eumagent.runtime.b.x(this.applyButton, this.mCallback2);
      com.appdynamics.eumagent.runtime.b.x(this.clearButton, this.mCallback1);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // A non-empty type list disables the status item; the 0xa block below does the mirror-image
      // step for the type item.
      this.statusItem.setEnabled(selectedTypesListIsEmpty);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Both items get the same FilterClickListener, so the fragment's onClick receives the
      // clicked View to tell them apart.
      com.appdynamics.eumagent.runtime.b.x(this.statusItem, filterFragmentResidentsKtAndroidViewViewOnClickListener);
      this.statusItem.setItemValue(filterFragmentResidentsTextIsSelectedStatusesStatusItemItemValue);
      com.appdynamics.eumagent.runtime.b.x(this.typeItem, filterFragmentResidentsKtAndroidViewViewOnClickListener);
      this.typeItem.setItemValue(filterFragmentPhysiciansText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.typeItem.setEnabled(isSelectedStatusesListIsEmpty);
    }
  }

  /**
   * Bridges a bound click to the fragment. setValue returns null for a null fragment and otherwise
   * returns this same instance.
   */
  public static class FilterClickListener implements View.OnClickListener {
    private LanmeTroFilterFragment value;
    public FilterClickListener setValue(LanmeTroFilterFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view to whichever fragment setValue stored last.
      this.value.onClick(arg0);
    }
  }
}
