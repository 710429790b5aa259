/*
 * Binds one schedule row to a ScheduleEntry. The entry's directions and label fill two text views,
 * with null replaced by an empty string, and the primary text is visible only while the entry is
 * not complete. setScheduleItem sets bit 0x1 and invalidateAll sets 0x2. For either bit,
 * executeBindings copies and clears the flags under the lock, re-reads all three values and
 * updates the views.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import pe.syderen.ScheduleEntry;

public class ScheduleItemBinding extends IconItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Slots 4 and 5 come from this map; slot 0 is the root and slots 1 to 3 are the three text
    // views, 6 slots in all.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.schedule_container, 4);
    viewIdMap.put(sdk.pendo.io.R.id.right_icon, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ScheduleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private ScheduleItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: the entry is not observed, so changes to it show only after
    // setScheduleItem or invalidateAll.
    super(bindingComponent, root, 0
        , (PccTextView) bindings[1], (ImageView) bindings[5]
        , (LinearLayout) bindings[4], (PccTextView) bindings[3]
        , (PccTextView) bindings[2]);
    this.primaryText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setScheduleItem(@Nullable ScheduleEntry scheduleItem) {
    this.mScheduleItem = scheduleItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 9 matches the id that setVariable accepts.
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
    boolean scheduleItemIsScheduleComplete = false;
    java.lang.String scheduleItemScheduleLabel = null;
    java.lang.String scheduleItemScheduleDirections = null;
    boolean scheduleItemScheduleLabelIsNull = false;
    boolean scheduleItemScheduleDirectionsIsNull = false;
    boolean scheduleItemIsScheduleCompleteViewVISIBLEViewINVISIBLE = false;
    java.lang.String scheduleItemScheduleLabelIsNullScheduleItemScheduleLabelScheduleItemScheduleLabel = null;
    java.lang.String scheduleItemScheduleDirectionsIsNullScheduleItemScheduleDirectionsScheduleItemScheduleDirections = null;
    ScheduleEntry scheduleItem = this.mScheduleItem;

    // A null entry leaves complete as false, so the primary text stays visible and both other
    // texts become empty strings.
    if ((dirtyFlags & 0x3L) != 0) {


        if (scheduleItem != null) {
            // read scheduleItem.isScheduleComplete()
            scheduleItemIsScheduleComplete = scheduleItem.isScheduleComplete();
            // read scheduleItem.getScheduleLabel()
            scheduleItemScheduleLabel = scheduleItem.getScheduleLabel();
            // read scheduleItem.getScheduleDirections()
            scheduleItemScheduleDirections = scheduleItem.getScheduleDirections();
        }


        // read !scheduleItem.isScheduleComplete()
        scheduleItemIsScheduleCompleteViewVISIBLEViewINVISIBLE = !scheduleItemIsScheduleComplete;
        // read (scheduleItem.getScheduleLabel()) == (null)
        scheduleItemScheduleLabelIsNull = (scheduleItemScheduleLabel) == (null);
        // read (scheduleItem.getScheduleDirections()) == (null)
        scheduleItemScheduleDirectionsIsNull = (scheduleItemScheduleDirections) == (null);

        // Records in the local copy of the flags which branch of each conditional was taken.
        if((dirtyFlags & 0x3L) != 0) {
            if(scheduleItemIsScheduleCompleteViewVISIBLEViewINVISIBLE) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(scheduleItemScheduleLabelIsNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(scheduleItemScheduleDirectionsIsNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // read (scheduleItem.getScheduleLabel()) == (null) ? "" : scheduleItem.getScheduleLabel()
        scheduleItemScheduleLabelIsNullScheduleItemScheduleLabelScheduleItemScheduleLabel = ((scheduleItemScheduleLabelIsNull) ? ("") : (scheduleItemScheduleLabel));
        // read (scheduleItem.getScheduleDirections()) == (null) ? "" : scheduleItem.getScheduleDirections()
        scheduleItemScheduleDirectionsIsNullScheduleItemScheduleDirectionsScheduleItemScheduleDirections = ((scheduleItemScheduleDirectionsIsNull) ? ("") : (scheduleItemScheduleDirections));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // INVISIBLE rather than GONE keeps the text's space in the row. Example: complete true,
        // label null and directions "Take with food" give an invisible primary text, secondaryText
        // "Take with food" and tertiaryText "".
        this.primaryText.setVisibility(scheduleItemIsScheduleCompleteViewVISIBLEViewINVISIBLE ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, scheduleItemScheduleDirectionsIsNullScheduleItemScheduleDirectionsScheduleItemScheduleDirections);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, scheduleItemScheduleLabelIsNullScheduleItemScheduleLabelScheduleItemScheduleLabel);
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
        // Assigns 0x2, which alone hits the 0x3 mask, so one pass refreshes every view.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no callback is handled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 9 is accepted; other ids return false.
    if (9 == variableId) {
      setScheduleItem((ScheduleEntry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
