/*
 * Fills the medication detail views from a PharmacyDisplay. setItem stores the item and marks it
 * dirty; executeBindings later turns its refills, start date and quantity into labeled text and
 * uses its selectable and selected flags for visibility. A long of dirty bits, guarded by
 * synchronizing on this, links the setter, invalidateAll and executeBindings. Construction maps
 * the view tree once and ends with a full invalidate, so the first pass binds every view.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.peandroid.R;

import pe.syderen.PharmacyDisplay;
import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;

public class MedicationDetailBindingImpl extends MedicationDetailBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three ids get fixed slots in the bindings array: the constructor reads slot 5 as
        // defaultValueInfo, 6 as pharmacyInfoText and 7 as rightIcon.
        sViewsWithIds.put(R.id.default_value_info, 5);
        sViewsWithIds.put(R.id.pharmacy_info, 6);
        sViewsWithIds.put(sdk.pendo.io.R.id.right_icon, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;

    public MedicationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MedicationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing is registered for change callbacks, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            );
        // Clears the marker tags on the views this binding writes to and on the root container,
        // before setRootTag records this binding on root.
        this.quantityText.setTag(null);
        this.refillsText.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.scheduleStartText.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first pass runs even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-refresh bit, and with the item bit it
                // falls inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the variable id of item; any other id returns false. A non-null value of another
        // type makes the cast throw ClassCastException.
        if (11 == variableId) {
            setItem((pe.syderen.PharmacyDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PharmacyDisplay Item) {
        this.item = Item;
        // The bit is set under the same lock executeBindings uses to take and clear the flags, so
        // an item set during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pe.syderen.PharmacyDisplay item = this.item;

        java.lang.String itemRefills = null;
        java.lang.String itemStartDateText = null;
        boolean itemSelected = false;
        boolean itemSelectable = false;
        java.lang.String itemQuantity = null;
        java.lang.CharSequence refillsLabeledText = null;
        java.lang.CharSequence startDateLabeledText = null;
        java.lang.CharSequence quantityLabeledText = null;

        // 0x3 covers both the item bit and the full-refresh bit, so either a new item or
        // invalidateAll recomputes all three texts. With a null item, the three strings stay null
        // and both booleans stay false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.refills
                    itemRefills = item.getRefills();
                    // read item.startDateText
                    itemStartDateText = item.getStartDateText();
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.selectable
                    itemSelectable = item.isSelectable();
                    // read item.quantity
                    itemQuantity = item.getQuantity();
                }


                // Each label is a string resource read through its own target view's resources,
                // then paired with the value by buildLabeledText.
                refillsLabeledText = ViewUtils.buildLabeledText(refillsText.getResources().getString(R.string.default_value_refills), itemRefills);
                // scheduleStartText shows getStartDateText() under the
                // default_value_schedule_start_date label.
                startDateLabeledText = ViewUtils.buildLabeledText(scheduleStartText.getResources().getString(R.string.default_value_schedule_start_date), itemStartDateText);
                quantityLabeledText = ViewUtils.buildLabeledText(quantityText.getResources().getString(R.string.default_value_quantity), itemQuantity);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.quantityText, quantityLabeledText);
            TextViewBindingAdapter.setText(this.refillsText, refillsLabeledText);
            // statusIcon follows isSelectable and scheduleStartText follows isSelected; for a null
            // item both are driven by false.
            ViewBindingAdapters.setVisibilityFlag(this.statusIcon, itemSelectable);
            TextViewBindingAdapter.setText(this.scheduleStartText, startDateLabeledText);
            ViewBindingAdapters.setVisibilityFlag(this.scheduleStartText, itemSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
