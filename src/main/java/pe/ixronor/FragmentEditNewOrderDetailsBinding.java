/*
 * Binds an order-details edit screen to its data: it reads values from a view model, a fragment,
 * an alert item and an order item, writes them into the inflated views, routes nine view clicks to
 * the fragment or view model, and writes switch and text edits back to the view model. One bit
 * field, mDirtyFlags, is shared by every path. Setters and LiveData change callbacks set bits
 * under a lock and request a rebind. executeBindings then copies and clears the bits, recomputes
 * only the groups whose bits are set, and applies them. The constructor must finish assigning
 * fields before its final invalidateAll, which starts the first full pass.
 */
package pe.ixronor;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.addorders.EditNewOrderDetailsFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView;
import pe.syderen.AlertDisplay;
import pe.syderen.FormularyStatus;
import pe.dalrolor.PositionClickListener;
import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;

/**
 * Implements PositionClickListener.ItemClickCallback so that each PositionClickListener built in
 * the constructor reports its numeric id, 1 to 9, back to onItemClick.
 */
public class FragmentEditNewOrderDetailsBinding extends OrderDetailsBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Stays null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsToIndex;

    static {
        includedLayouts = null;
        // Maps view ids to fixed slots 30 to 38 of the 39-entry bindings array, so mapBindings
        // finds these views by id. The private constructor reads those slots, for example slot 36
        // for the schedule list and slot 38 for the alert detail view.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(R.id.toolbar_actionbar, 30);
        viewIdsToIndex.put(R.id.patient_chart_summary_info, 31);
        viewIdsToIndex.put(R.id.view_switcher, 32);
        viewIdsToIndex.put(R.id.scroll_view, 33);
        viewIdsToIndex.put(R.id.alert_icon, 34);
        viewIdsToIndex.put(sdk.pendo.io.R.id.right_icon, 35);
        viewIdsToIndex.put(R.id.schedule_list, 36);
        viewIdsToIndex.put(R.id.alert_detail_container, 37);
        viewIdsToIndex.put(R.id.alert_detail, 38);
    }

    /**
     * The root LinearLayout from slot 0. It is held here because the base constructor takes no
     * parameter for it.
     */
    @NonNull
    private final LinearLayout topContainer;

    /**
     * Slot 14. executeBindings shows or hides it from the view model's needQuantity().
     */
    @NonNull
    private final LinearLayout sectionContainer;

    /**
     * Slot 2. Its tag is cleared, but no binding writes to it.
     */
    @NonNull
    private final LinearLayout detailContainer;

    /**
     * Each click callback field is created once in the constructor, and the number in its name is
     * the id it passes to onItemClick. This one (id 3) goes on prnDetailView and opens the refills
     * picker.
     */
    @Nullable
    private final View.OnClickListener clickCallbackThree;

    /**
     * Id 4, on doseDetailView. It opens the pharmacy selector.
     */
    @Nullable
    private final View.OnClickListener clickCallbackFour;

    /**
     * Id 1, on contentLayout. It calls showNextView(true).
     */
    @Nullable
    private final View.OnClickListener clickCallbackOne;

    /**
     * Id 2, on primaryButton. It is the only click routed to the view model
     * (requestScheduleTemplate).
     */
    @Nullable
    private final View.OnClickListener clickCallbackTwo;

    /**
     * Id 7, on routeDetailView. It opens nursing instructions.
     */
    @Nullable
    private final View.OnClickListener clickCallbackSeven;

    /**
     * Id 5, on startDetailView. It opens the med source picker.
     */
    @Nullable
    private final View.OnClickListener clickCallbackFive;

    /**
     * Id 9, on expandIcon. It calls showNextView(false).
     */
    @Nullable
    private final View.OnClickListener clickCallbackNine;

    /**
     * Id 8, on secondaryButton. It requests a save.
     */
    @Nullable
    private final View.OnClickListener clickCallbackEight;

    /**
     * Id 6, on endDetailView. It opens pharmacy notes.
     */
    @Nullable
    private final View.OnClickListener clickCallbackSix;

    /**
     * Pending-update bits, one per source, as listed in the flag mapping at the end of the class.
     * Every read and write is inside synchronized(this). The initial -1 has every bit set, but the
     * constructor's invalidateAll replaces it with 0x4000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree and fills a 39-slot array. It uses viewIdsToIndex for the
     * views located by id and places the rest by their binding tags.
     */
    public FragmentEditNewOrderDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 39,
                includedLayouts, viewIdsToIndex));
    }

    private FragmentEditNewOrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData observation slots, 0 to 9, later filled by
        // updateLiveDataRegistration and dispatched in onFieldChange. The casts must follow the
        // base constructor's parameter order, so reordering them would put views in the wrong
        // fields or throw ClassCastException.
        super(bindingComponent, root, 10
                , (android.widget.Button) bindings[13]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.norsatix.peandroid.ui.addorders.OrderAlertDetailView) bindings[38]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.ImageView) bindings[34]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[11]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[10]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.Button) bindings[28]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
                , (androidx.appcompat.widget.SwitchCompat) bindings[22]
                , (com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView) bindings[20]
                , (com.norsatix.peandroid.ui.uicomponent.ChipSelectionItemView) bindings[21]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[25]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
                , (com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView) bindings[24]
                , (com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView) bindings[26]
                , (com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView) bindings[27]
                , (com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView) bindings[23]
                , (com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView) bindings[15]
                , (com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView) bindings[17]
                , (com.norsatix.peandroid.ui.uicomponent.ChipSelectionItemView) bindings[16]
                , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[31]
                , (com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView) bindings[19]
                , (android.widget.ImageView) bindings[35]
                , (com.norsatix.peandroid.ui.uicomponent.ChipSelectionItemView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[36]
                , (androidx.core.widget.NestedScrollView) bindings[33]
                , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[30]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView) bindings[18]
                , (android.widget.ViewSwitcher) bindings[32]
        );
        // Clears each bound view's lookup tag once the view has been taken from the bindings
        // array.
        this.primaryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.expandIcon.setTag(null);
        this.secondaryButton.setTag(null);
        this.valueText.setTag(null);
        this.enableSwitch.setTag(null);
        this.nameInput.setTag(null);
        this.chipSelector.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.frequencyText.setTag(null);
        this.optionsLayout.setTag(null);
        this.reminderSwitch.setTag(null);
        // The three containers have no base-class fields, so they are assigned here from slots 0,
        // 14 and 2.
        this.topContainer = (android.widget.LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.sectionContainer = (android.widget.LinearLayout) bindings[14];
        this.sectionContainer.setTag(null);
        this.detailContainer = (android.widget.LinearLayout) bindings[2];
        this.detailContainer.setTag(null);
        this.noteText.setTag(null);
        this.startDetailView.setTag(null);
        this.endDetailView.setTag(null);
        this.routeDetailView.setTag(null);
        this.doseDetailView.setTag(null);
        this.instructionsInput.setTag(null);
        this.prnDetailView.setTag(null);
        this.scheduleChipSelector.setTag(null);
        this.reasonInput.setTag(null);
        this.categoryChipSelector.setTag(null);
        this.footerText.setTag(null);
        this.commentInput.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        this.clickCallbackThree = new PositionClickListener(this, 3);
        this.clickCallbackFour = new PositionClickListener(this, 4);
        this.clickCallbackOne = new PositionClickListener(this, 1);
        this.clickCallbackTwo = new PositionClickListener(this, 2);
        this.clickCallbackSeven = new PositionClickListener(this, 7);
        this.clickCallbackFive = new PositionClickListener(this, 5);
        this.clickCallbackNine = new PositionClickListener(this, 9);
        this.clickCallbackEight = new PositionClickListener(this, 8);
        this.clickCallbackSix = new PositionClickListener(this, 6);
        // Must be the last step. The first pass then finds every field set, and bit 0x4000 makes
        // it attach all listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x4000 instead of OR-ing it in, which drops other pending bits. Nothing is lost:
     * every mask in executeBindings includes 0x4000 (for example 0x6001 and 0x4800), so a full
     * pass runs every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any setter or LiveData callback sets a bit until
     * executeBindings copies and zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * mViewModel and mFragment are read on each click rather than captured at bind time, so a
     * later setFragment or setViewModel takes effect at once. If the target is null, the click is
     * dropped, and an id outside 1 to 9 matches no case and does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // fragment
        com.norsatix.peandroid.ui.addorders.EditNewOrderDetailsFragment fragment = mFragment;

        switch(sourceId) {
            // Ids 1 and 9 call the same method with opposite arguments: contentLayout passes true
            // and expandIcon passes false.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showNextView(true);
                }
                break;
            }
            // The only case that checks the view model instead of the fragment.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestScheduleTemplate();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showRefillsPicker();
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openPharmacySelector();
                }
                break;
            }
            case 5: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showMedSourcePicker();
                }
                break;
            }
            case 6: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openPharmacyNotes();
                }
                break;
            }
            case 7: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openNursingInstructions();
                }
                break;
            }
            case 8: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onSaveRequested();
                }
                break;
            }
            // Last case, so leaving out break has no effect.
            case 9: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showNextView(false);
                }
            }
        }
    }

    /**
     * Reached for slot 2, which executeBindings fills with getInventoryOnHand(). It marks
     * bit 0x4 only when the whole value changed (fieldId 0). Any other fieldId is reported as
     * unhandled by returning false.
     */
    private boolean onEnabledFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Only bit 0x4 is set, which later updates just reminderSwitch's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    // The lock makes this OR atomic with executeBindings' copy-and-clear, so a
                    // change arriving mid-pass is kept for the next pass rather than lost.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 6 (getSaveEnabled()). It marks bit 0x40, which later drives only
     * secondaryButton's enabled state.
     */
    private boolean onRequiredFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 3 (getPharmacyDescription()). Marks bit 0x8.
     */
    private boolean onTextValueChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        // Bit 0x8 refreshes only doseDetailView's item value, the pharmacy description.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 1 (getRefills()). Marks bit 0x2.
     */
    private boolean onCountValueChanged(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        // Bit 0x2 makes executeBindings re-read getRefills() and set prnDetailView's value through
        // ViewUtils.formatInt. For example, dirtyFlags 0x2 matches mask 0x6002 but skips the
        // 0x6000 block.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 4 (getInventoryOnHandError()). Marks bit 0x10.
     */
    private boolean onVisibleFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x10 toggles only nameInput's required mark.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 0 (getPharmacyError()). Marks bit 0x1.
     */
    private boolean onCheckedFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x1 toggles only doseDetailView's required mark.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 8 (getQuantityRequired()). Marks bit 0x100.
     */
    private boolean onSaveFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x100 toggles the required mark on both instructionsInput and reasonInput.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 7 (getQuantityError()). Marks bit 0x80.
     */
    private boolean onLoadingFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x80 toggles the required mark on both chipSelector and scheduleChipSelector.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 5 (getRouteEmpty()). Marks bit 0x20.
     */
    private boolean onErrorFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x20 toggles only categoryChipSelector's required mark.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for slot 9 (getTotalQuantityError()). Marks bit 0x200.
     */
    private boolean onDirtyFlagChanged(LiveData<Boolean> LiveData, int fieldId) {
        // Bit 0x200 toggles only commentInput's required mark.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration,
     * so each cast matches what that slot holds. A true result tells the base class a rebind is
     * needed. An unknown slot, or a fieldId other than 0, returns false and sets no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCheckedFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onCountValueChanged((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onEnabledFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onTextValueChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onVisibleFlagChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onErrorFlagChanged((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onRequiredFlagChanged((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onLoadingFlagChanged((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onSaveFlagChanged((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onDirtyFlagChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only the pharmacy title depends on bit 0x1000, so this rebind recomputes just
     * doseDetailView's title. Click handling already reads mFragment directly.
     */
    @Override
    public void setFragment(@Nullable com.norsatix.peandroid.ui.addorders.EditNewOrderDetailsFragment Fragment) {
        // The field is assigned outside the lock, while only the bit update is synchronized.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Property id 8 is the same id setVariable maps to setFragment.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives contentLayout's visibility and the alert summary and count texts.
     */
    @Override
    public void setOrderItem(@Nullable AlertDisplay OrderItem) {
        this.mOrderItem = OrderItem;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives only the four formulary visibility flags.
     */
    @Override
    public void setAlertItem(@Nullable FormularyStatus AlertItem) {
        this.mAlertItem = AlertItem;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is part of every 0x6xxx mask. Replacing the view model therefore re-reads every
     * view-model value and re-registers LiveData slots 0 to 9 on the new model's objects.
     */
    @Override
    public void setViewModel(@Nullable com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Maps a variable id to its setter. For example, id 39 calls setViewModel. A value of the
     * wrong type throws ClassCastException, null is passed through to the setter, and an unknown
     * id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setAlertItem((FormularyStatus) variable);
        }
        else if (24 == variableId) {
            setOrderItem((AlertDisplay) variable);
        }
        else if (8 == variableId) {
            setFragment((EditNewOrderDetailsFragment) variable);
        }
        else if (39 == variableId) {
            setViewModel((EditNewOrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits in one locked step means any change that lands during this
        // pass sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so the whole pass works from one consistent set of references.
        FormularyStatus alertItem = mAlertItem;
        AlertDisplay orderItem = mOrderItem;
        EditNewOrderDetailsFragment fragment = mFragment;
        EditNewOrderDetailsViewModel viewModel = mViewModel;

        // True for a full pass or after setAlertItem. With a null alertItem, all four flags stay
        // false and the four formulary views receive false.
        boolean alertItemChanged = (dirtyFlags & 0x4400L) != 0;
        boolean isFormulary = false;
        boolean isPayerFormulary = false;
        boolean isPharmacyFormulary = false;
        boolean isFacilityFormulary = false;
        if (alertItemChanged && alertItem != null) {
            isFacilityFormulary = alertItem.isOnFacilityFormulary();
            isPharmacyFormulary = alertItem.isOnPharmacyFormulary();
            isPayerFormulary = alertItem.isOnPayerFormulary();
            isFormulary = alertItem.isFormularyOn();
        }

        // With a null orderItem, alertCount stays 0, so hasAlerts is false and alertInfo is null.
        // The count text is still built from the plural resource with 0.
        boolean orderItemChanged = (dirtyFlags & 0x4800L) != 0;
        boolean hasAlerts = false;
        java.lang.String alertInfo = null;
        java.lang.String alertCountText = null;
        if (orderItemChanged) {
            int alertCount = 0;
            if (orderItem != null) {
                alertInfo = orderItem.getAlertSummary();
                alertCount = orderItem.countAlerts();
            }
            this.subtitleText.getResources().getQuantityString(R.plurals.order_alert_triggered, alertCount, Integer.valueOf(alertCount));
            alertCountText = this.subtitleText.getResources()
                    .getQuantityString(R.plurals.order_alert_triggered, alertCount, Integer.valueOf(alertCount));
            // Worked example: countAlerts() returning 3 gives the plural string for 3 and makes
            // hasAlerts true, which shows contentLayout.
            hasAlerts = alertCount > 0;
        }

        // 0x5000 is the fragment bit or a full pass. A null fragment leaves the title null.
        boolean fragmentChanged = (dirtyFlags & 0x5000L) != 0;
        SpannableStringBuilder pharmacyTitle = null;
        if (fragmentChanged && fragment != null) {
            pharmacyTitle = fragment.buildPharmacyTitle();
        }

        // These defaults are used when the view model is null. When a block is skipped, its values
        // are not applied either, because the same mask guards the code that writes them to the
        // views.
        java.lang.String noteTextValue = null;
        java.lang.String pharmacyNotesValue = null;
        java.lang.String dispenseInterval = null;
        boolean dispenseAsWrittenVisible = false;
        java.lang.String footerTextValue = null;
        boolean dispenseFieldsVisible = false;
        boolean nursingInstructionsVisible = false;
        boolean inventoryOnHand = false;
        boolean pharmacyVisible = false;
        boolean refillsRequired = false;
        boolean dispenseAsWritten = false;
        java.lang.String nursingInstructionsValue = null;
        boolean scheduleTemplateVisible = false;
        boolean refillsVisible = false;
        java.lang.String medSourceValue = null;
        boolean sectionVisible = false;
        java.lang.String prescriptionQuantity = null;
        boolean valueTextVisible = false;
        java.lang.String totalAuthorizedQuantity = null;
        boolean medSourceRequired = false;
        java.lang.String valueTextValue = null;
        boolean medSourceVisible = false;
        java.lang.String saveButtonText = null;
        boolean pharmacyRequiredValue = false;
        java.lang.String refillCountText = null;
        boolean inventoryOnHandVisibleValue = false;
        java.lang.String pharmacyValueText = null;
        boolean dispenseIntervalRequiredValue = false;
        boolean categoryRequiredValue = false;
        boolean saveEnabledValue = false;
        boolean chipSelectionRequiredValue = false;
        boolean prescriptionQuantityRequiredValue = false;
        boolean totalAuthorizedQuantityRequiredValue = false;

        // 0x63ff covers the ten LiveData bits, the view model bit and the full-pass bit. A pass
        // started only by setOrderItem (0x800) skips this whole section.
        if ((dirtyFlags & 0x63ffL) != 0) {
            // These plain getters are not observed. In this class they are re-read only when bit
            // 0x2000 or 0x4000 is set.
            if ((dirtyFlags & 0x6000L) != 0) {
                java.lang.Boolean dispenseAsWrittenBoxed = null;
                boolean medSourceHidden = false;
                if (viewModel != null) {
                    noteTextValue = viewModel.getDescription();
                    pharmacyNotesValue = viewModel.getNursePharmNotes();
                    dispenseInterval = viewModel.getDispensingQuantity();
                    dispenseAsWrittenVisible = viewModel.canDispenseAsWritten();
                    footerTextValue = viewModel.getTitle();
                    dispenseFieldsVisible = viewModel.needDispensingQuantity();
                    nursingInstructionsVisible = viewModel.needsNursingInstructions();
                    inventoryOnHand = viewModel.hasInventoryOnHand();
                    pharmacyVisible = viewModel.needPharmacy();
                    refillsRequired = viewModel.isRefillsUnset();
                    dispenseAsWrittenBoxed = viewModel.getDispenseAsWritten();
                    nursingInstructionsValue = viewModel.getNurseInstructions();
                    scheduleTemplateVisible = viewModel.isAddMode();
                    refillsVisible = viewModel.needRefills();
                    medSourceValue = viewModel.getAlterMedSourceDesc();
                    sectionVisible = viewModel.needQuantity();
                    prescriptionQuantity = viewModel.getPrescriptionQuantity();
                    valueTextVisible = viewModel.isNarcotic();
                    totalAuthorizedQuantity = viewModel.getTotalAuthorizedQuantity();
                    medSourceRequired = viewModel.isAlterMedSourceEmpty();
                    valueTextValue = viewModel.getSubstanceLabel();
                    // The med source view is shown when isDischarge() is false, which is why the
                    // value is inverted below.
                    medSourceHidden = viewModel.isDischarge();
                    saveButtonText = viewModel.getSaveButtonText();
                }
                // safeUnbox maps a null Boolean, including the null from a missing view model, to
                // false.
                dispenseAsWritten = ViewDataBinding.safeUnbox(dispenseAsWrittenBoxed);
                medSourceVisible = !medSourceHidden;
            }
            // Each LiveData block follows the same order: fetch the object, register it in its
            // fixed slot so later changes reach onFieldChange, then unbox its current value. A
            // null object leaves the slot without a source and the value false.
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData<Boolean> pharmacyRequired = null;
                if (viewModel != null) {
                    pharmacyRequired = viewModel.getPharmacyError();
                }
                updateLiveDataRegistration(0, pharmacyRequired);
                pharmacyRequiredValue = ViewDataBinding.safeUnbox(pharmacyRequired != null ? pharmacyRequired.getValue() : null);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData<Integer> refillCount = null;
                if (viewModel != null) {
                    refillCount = viewModel.getRefills();
                }
                updateLiveDataRegistration(1, refillCount);
                // The Integer may be null, either from a missing LiveData or from an unset value,
                // and it is passed to ViewUtils.formatInt as is.
                refillCountText = ViewUtils.formatInt(refillCount != null ? refillCount.getValue() : null);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData<Boolean> inventoryOnHandVisible = null;
                if (viewModel != null) {
                    inventoryOnHandVisible = viewModel.getInventoryOnHand();
                }
                updateLiveDataRegistration(2, inventoryOnHandVisible);
                inventoryOnHandVisibleValue = ViewDataBinding.safeUnbox(inventoryOnHandVisible != null ? inventoryOnHandVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData<String> pharmacyValue = null;
                if (viewModel != null) {
                    pharmacyValue = viewModel.getPharmacyDescription();
                }
                updateLiveDataRegistration(3, pharmacyValue);
                // This String value is not unboxed, so a null value stays null.
                if (pharmacyValue != null) {
                    pharmacyValueText = pharmacyValue.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData<Boolean> dispenseIntervalRequired = null;
                if (viewModel != null) {
                    dispenseIntervalRequired = viewModel.getInventoryOnHandError();
                }
                updateLiveDataRegistration(4, dispenseIntervalRequired);
                dispenseIntervalRequiredValue = ViewDataBinding.safeUnbox(dispenseIntervalRequired != null ? dispenseIntervalRequired.getValue() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData<Boolean> categoryRequired = null;
                if (viewModel != null) {
                    categoryRequired = viewModel.getRouteEmpty();
                }
                updateLiveDataRegistration(5, categoryRequired);
                categoryRequiredValue = ViewDataBinding.safeUnbox(categoryRequired != null ? categoryRequired.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<Boolean> saveEnabled = null;
                if (viewModel != null) {
                    saveEnabled = viewModel.getSaveEnabled();
                }
                updateLiveDataRegistration(6, saveEnabled);
                saveEnabledValue = ViewDataBinding.safeUnbox(saveEnabled != null ? saveEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData<Boolean> chipSelectionRequired = null;
                if (viewModel != null) {
                    chipSelectionRequired = viewModel.getQuantityError();
                }
                updateLiveDataRegistration(7, chipSelectionRequired);
                chipSelectionRequiredValue = ViewDataBinding.safeUnbox(chipSelectionRequired != null ? chipSelectionRequired.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData<Boolean> prescriptionQuantityRequired = null;
                if (viewModel != null) {
                    prescriptionQuantityRequired = viewModel.getQuantityRequired();
                }
                updateLiveDataRegistration(8, prescriptionQuantityRequired);
                prescriptionQuantityRequiredValue = ViewDataBinding.safeUnbox(prescriptionQuantityRequired != null ? prescriptionQuantityRequired.getValue() : null);
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData<Boolean> totalAuthorizedQuantityRequired = null;
                if (viewModel != null) {
                    totalAuthorizedQuantityRequired = viewModel.getTotalQuantityError();
                }
                updateLiveDataRegistration(9, totalAuthorizedQuantityRequired);
                totalAuthorizedQuantityRequiredValue = ViewDataBinding.safeUnbox(totalAuthorizedQuantityRequired != null ? totalAuthorizedQuantityRequired.getValue() : null);
            }
        }
        // Runs only on a full pass. Each clickable view is passed together with the
        // PositionClickListener whose id selects its case in onItemClick.
        if ((dirtyFlags & 0x4000L) != 0) {
            com.appdynamics.eumagent.runtime.b.x(this.primaryButton, clickCallbackTwo);
            com.appdynamics.eumagent.runtime.b.x(this.contentLayout, clickCallbackOne);
            com.appdynamics.eumagent.runtime.b.x(this.expandIcon, clickCallbackNine);
            com.appdynamics.eumagent.runtime.b.x(this.secondaryButton, clickCallbackEight);
            // Passes no plain checked listener, only the inverse listener, so a user toggle writes
            // back to the view model.
            CompoundButtonBindingAdapter.setListeners(this.enableSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, enableSwitchcheckedAttrChanged);
            // Attaches the inverse listeners that copy typed text back to the view model. The
            // other three input views get the same treatment below.
            SingleLineTextInputView.setTextWatcher(this.nameInput, textInputItemValueAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.reminderSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) null, reminderSwitchcheckedAttrChanged);
            com.appdynamics.eumagent.runtime.b.x(this.startDetailView, clickCallbackFive);
            com.appdynamics.eumagent.runtime.b.x(this.endDetailView, clickCallbackSix);
            com.appdynamics.eumagent.runtime.b.x(this.routeDetailView, clickCallbackSeven);
            com.appdynamics.eumagent.runtime.b.x(this.doseDetailView, clickCallbackFour);
            SingleLineTextInputView.setTextWatcher(this.instructionsInput, instructionsInputItemValueAttrChanged);
            com.appdynamics.eumagent.runtime.b.x(this.prnDetailView, clickCallbackThree);
            SingleLineTextInputView.setTextWatcher(this.reasonInput, reasonInputItemValueAttrChanged);
            SingleLineTextInputView.setTextWatcher(this.commentInput, commentInputItemValueAttrChanged);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.primaryButton, scheduleTemplateVisible);
            TextViewBindingAdapter.setText(this.secondaryButton, saveButtonText);
            TextViewBindingAdapter.setText(this.valueText, valueTextValue);
            ViewBindingAdapters.setVisibilityFlag(this.valueText, valueTextVisible);
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, dispenseAsWritten);
            ViewBindingAdapters.setVisibilityFlag(this.enableSwitch, dispenseAsWrittenVisible);
            // dispenseFieldsVisible controls four views together: nameInput, chipSelector,
            // reasonInput and commentInput.
            ViewBindingAdapters.setVisibilityFlag(this.nameInput, dispenseFieldsVisible);
            // Shows getDispensingQuantity(), while edits to this field are written back through
            // setDispenseInterval.
            SingleLineTextInputView.setItemValue(this.nameInput, dispenseInterval);
            ViewBindingAdapters.setVisibilityFlag(this.chipSelector, dispenseFieldsVisible);
            CompoundButtonBindingAdapter.setChecked(this.reminderSwitch, inventoryOnHand);
            ViewBindingAdapters.setVisibilityFlag(this.sectionContainer, sectionVisible);
            TextViewBindingAdapter.setText(this.noteText, noteTextValue);
            ViewBindingAdapters.setVisibilityFlag(this.startDetailView, medSourceVisible);
            this.startDetailView.setItemValue(medSourceValue);
            this.startDetailView.setShowRequireMark(medSourceRequired);
            this.endDetailView.setItemValue(pharmacyNotesValue);
            ViewBindingAdapters.setVisibilityFlag(this.routeDetailView, nursingInstructionsVisible);
            this.routeDetailView.setItemValue(nursingInstructionsValue);
            ViewBindingAdapters.setVisibilityFlag(this.doseDetailView, pharmacyVisible);
            // instructionsInput and reasonInput both show prescriptionQuantity, and both inverse
            // listeners write to setPrescriptionQuantity.
            SingleLineTextInputView.setItemValue(this.instructionsInput, prescriptionQuantity);
            ViewBindingAdapters.setVisibilityFlag(this.prnDetailView, refillsVisible);
            this.prnDetailView.setShowRequireMark(refillsRequired);
            ViewBindingAdapters.setVisibilityFlag(this.reasonInput, dispenseFieldsVisible);
            SingleLineTextInputView.setItemValue(this.reasonInput, prescriptionQuantity);
            TextViewBindingAdapter.setText(this.footerText, footerTextValue);
            ViewBindingAdapters.setVisibilityFlag(this.commentInput, dispenseFieldsVisible);
            SingleLineTextInputView.setItemValue(this.commentInput, totalAuthorizedQuantity);
        }
        // Applied whenever the order bits matched, even when orderItem is null, so the alert views
        // are cleared and hidden.
        if (orderItemChanged) {
            ViewBindingAdapters.setVisibilityFlag(this.contentLayout, hasAlerts);
            TextViewBindingAdapter.setText(this.titleText, alertInfo);
            TextViewBindingAdapter.setText(this.subtitleText, alertCountText);
        }
        // The save button's enabled state comes from the LiveData in slot 6 alone.
        if ((dirtyFlags & 0x6040L) != 0) {
            this.secondaryButton.setEnabled(saveEnabledValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.nameInput.setShowRequireMark(dispenseIntervalRequiredValue);
        }
        // One quantity-error value sets the required mark on two chip selectors.
        if ((dirtyFlags & 0x6080L) != 0) {
            this.chipSelector.setShowRequireMark(chipSelectionRequiredValue);
            this.scheduleChipSelector.setShowRequireMark(chipSelectionRequiredValue);
        }
        // Each formulary view follows its own flag from alertItem, and optionsLayout follows
        // isFormularyOn().
        if (alertItemChanged) {
            ViewBindingAdapters.setVisibilityFlag(this.dateText, isPayerFormulary);
            ViewBindingAdapters.setVisibilityFlag(this.amountText, isPharmacyFormulary);
            ViewBindingAdapters.setVisibilityFlag(this.frequencyText, isFacilityFormulary);
            ViewBindingAdapters.setVisibilityFlag(this.optionsLayout, isFormulary);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.reminderSwitch, inventoryOnHandVisibleValue);
        }
        // doseDetailView's title, value and required mark come from three separate sources under
        // three bits. A change to any one of them updates only that property.
        if (fragmentChanged) {
            this.doseDetailView.setItemTitle(pharmacyTitle);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.doseDetailView.setItemValue(pharmacyValueText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.doseDetailView.setShowRequireMark(pharmacyRequiredValue);
        }
        // Both prescription quantity inputs share one required flag.
        if ((dirtyFlags & 0x6100L) != 0) {
            this.instructionsInput.setShowRequireMark(prescriptionQuantityRequiredValue);
            this.reasonInput.setShowRequireMark(prescriptionQuantityRequiredValue);
        }
        // Uses the text formatted from the refills LiveData in slot 1.
        if ((dirtyFlags & 0x6002L) != 0) {
            this.prnDetailView.setItemValue(refillCountText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.categoryChipSelector.setShowRequireMark(categoryRequiredValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.commentInput.setShowRequireMark(totalAuthorizedQuantityRequiredValue);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener enableSwitchcheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isDispenseAsWritten
            boolean isDispenseAsWritten = enableSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setDispenseAsWritten(((boolean) (isDispenseAsWritten)));
            }
        }
    };
    /**
     * Writes the checked state to setInventoryOnHand. This switch's checked state comes from
     * hasInventoryOnHand(), and its visibility from the getInventoryOnHand() LiveData in slot 2.
     */
    private InverseBindingListener reminderSwitchcheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isInventoryOnHand
            boolean isInventoryOnHand = reminderSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setInventoryOnHand(((boolean) (isInventoryOnHand)));
            }
        }
    };
    /**
     * Copies commentInput's text to setTotalAuthorizedQuantity, the same value that
     * executeBindings shows in that field.
     */
    private InverseBindingListener commentInputItemValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.totalAuthorizedQuantity
            java.lang.String totalAuthorizedQuantity = com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView.readItemValue(commentInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setTotalAuthorizedQuantity(((java.lang.String) (totalAuthorizedQuantity)));
            }
        }
    };
    /**
     * Writes nameInput's text through setDispenseInterval, though the displayed value is read from
     * getDispensingQuantity().
     */
    private InverseBindingListener textInputItemValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dispenseInterval
            java.lang.String dispenseInterval = com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView.readItemValue(nameInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setDispenseInterval(((java.lang.String) (dispenseInterval)));
            }
        }
    };
    /**
     * instructionsInput and reasonInput both write to setPrescriptionQuantity, so an edit in
     * either one updates the value shown in both after the next full or view model pass.
     */
    private InverseBindingListener instructionsInputItemValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.prescriptionQuantity
            java.lang.String prescriptionQuantity = com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView.readItemValue(instructionsInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPrescriptionQuantity(((java.lang.String) (prescriptionQuantity)));
            }
        }
    };
    /**
     * Same write-back as the instructions input, reading from reasonInput instead.
     */
    private InverseBindingListener reasonInputItemValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.prescriptionQuantity
            java.lang.String prescriptionQuantity = com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView.readItemValue(reasonInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPrescriptionQuantity(((java.lang.String) (prescriptionQuantity)));
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.getPharmacyError()
        flag 1 (0x2L): viewModel.getRefills()
        flag 2 (0x4L): viewModel.getInventoryOnHand()
        flag 3 (0x8L): viewModel.getPharmacyDescription()
        flag 4 (0x10L): viewModel.getInventoryOnHandError()
        flag 5 (0x20L): viewModel.getRouteEmpty()
        flag 6 (0x40L): viewModel.getSaveEnabled()
        flag 7 (0x80L): viewModel.getQuantityError()
        flag 8 (0x100L): viewModel.getQuantityRequired()
        flag 9 (0x200L): viewModel.getTotalQuantityError()
        flag 10 (0x400L): alertItem
        flag 11 (0x800L): orderItem
        flag 12 (0x1000L): fragment
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): listeners
    flag mapping end*/
}
