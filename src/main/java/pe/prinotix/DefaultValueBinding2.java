/*
 * Binds a form layout to a DefaultValueViewModel: summary values and pharmacy details are read
 * from the view model and pushed into fixed views, and three views are paired with click listeners
 * whose positions lead back into onItemClick. A long bitmask records what must be rebound:
 * setViewModel ORs in bit 0x1, invalidateAll assigns bit 0x2, and each then asks the base class to
 * schedule a rebind. executeBindings takes and clears the mask under the object lock. If either
 * bit is set it re-reads every view-model value, and it pairs listeners with views only when 0x2
 * is set. No observable fields are registered, so changes made inside the view model reach the
 * screen only through another setViewModel or invalidateAll.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.addorders.viewmodel.DefaultValueViewModel;
import com.norsatix.peandroid.ui.uicomponent.NoticeMessageView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInput;

import pe.syderen.PharmacyInfo;
import pe.calnovan.ViewBindingAdapters;

/**
 * Each PositionClickListener built in the constructor is given this object as its callback, and
 * the position numbers they carry match the cases in onItemClick.
 */
public class DefaultValueBinding2 extends DefaultValueBinding implements pe.dalrolor.PositionClickListener.ItemClickCallback {

    /**
     * This layout has no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives views that have ids but no binding expression fixed slots in the bindings array:
        // the toolbar goes to slot 13 and the icon, whose id comes from another package's R class,
        // to slot 14. Slots 0 to 12 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 13);
        sViewsWithIds.put(sdk.pendo.io.R.id.right_icon, 14);
    }

    // views
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener optionClickListener;
    /**
     * Position 1 listener, paired with summarySecondaryView, so a tap there ends in selectRefills.
     */
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    /**
     * Position 2 listener, paired with pharmacyLayout, so a tap there ends in selectPharmacy.
     */
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    // runtime
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns a 15-slot array indexed by binding tag or by
     * the sViewsWithIds table. The private constructor then unpacks that array.
     */
    public DefaultValueBinding2(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DefaultValueBinding2(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The local field count is 0 because no observable is registered. Each cast assumes its
        // slot holds the view type the layout declares there, so renumbering the layout's tags or
        // the id table makes construction fail with a ClassCastException.
        super(bindingComponent, root, 0
                , (SingleLineTextInput) bindings[2]
                , (SingleLineDisplayItemView) bindings[3]
                , (SingleLineDisplayItemView) bindings[11]
                , (NoticeMessageView) bindings[12]
                , (LinearLayout) bindings[4]
                , (PccTextView) bindings[6]
                , (PccTextView) bindings[7]
                , (PccTextView) bindings[5]
                , (PccTextView) bindings[10]
                , (PccTextView) bindings[8]
                , (PccTextView) bindings[9]
                , (ImageView) bindings[14]
                , (PccToolbar) bindings[13]
        );
        // init view fields
        this.amountInput.setTag(null);
        // Clearing the tag removes the binding marker the layout put on each bound view once
        // mapping is done, which leaves the view's tag free.
        this.summarySecondaryView.setTag(null);
        this.summaryTertiaryView.setTag(null);
        // Slots 0 and 1 are the two outer layouts. They are kept only in private fields and are
        // not handed to the base class.
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.noticeView.setTag(null);
        this.pharmacyLayout.setTag(null);
        this.addressText.setTag(null);
        this.stateZipText.setTag(null);
        this.descriptionText.setTag(null);
        this.epcsText.setTag(null);
        this.phoneText.setTag(null);
        this.pharmacyTypeText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // init view listeners
        this.optionClickListener = new pe.dalrolor.PositionClickListener(this, 3);
        this.primaryClickListener = new pe.dalrolor.PositionClickListener(this, 1);
        this.secondaryClickListener = new pe.dalrolor.PositionClickListener(this, 2);
        // Assigns the mask 0x2, which replaces the all-ones starting value of dirtyFlags. The
        // first executeBindings therefore fills every view (with nulls and false if no view model
        // is set yet) and pairs all three listeners.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // mViewModel is copied to a local before the null check, so a setViewModel on another
        // thread cannot swap it between the test and the call. With no view model, or with a
        // position other than 1, 2 or 3, the tap does nothing.
        switch (position) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DefaultValueViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectStartDate();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DefaultValueViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectRefills();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DefaultValueViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectPharmacy();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable DefaultValueViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // view model. Bit 0x1 on its own re-reads the values but leaves the listener pairing as it
        // is.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The mask is shared with executeBindings, hasPendingBindings and invalidateAll, and
            // each of them reads or writes it only while holding this object's lock.
            dirtyFlags |= 0x1L;
        }
        // 39 is the same id that setVariable accepts for the view model. Notifying it lets
        // anything observing this binding see that the variable changed.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * called when a variable is changed notified
     *
     * @param localFieldId local field id
     * @param object       value
     * @param fieldId      id of field changed.
     * @return always false; this layout observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes data binding.
     */
    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask in one locked step. A change that arrives while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        DefaultValueViewModel viewModel = mViewModel;
        // Bit 0x1 (new view model) and bit 0x2 (full invalidation) both mean every value is
        // re-read. For example, after construction the mask is 0x2, and 0x2 & 0x3 = 0x2, so the
        // values are bound even before any view model is set.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        // viewModel.isSummarySelectable()
        boolean viewModelSummaryFlagA = false;
        // viewModel.isSummarySelected()
        boolean viewModelSummaryFlagB = false;
        // viewModel.getSummaryPrimary()
        String viewModelSummaryPrimary = null;
        // viewModel.getSummarySecondary()
        String viewModelSummarySecondary = null;
        // viewModel.getSummaryTertiary()
        String viewModelSummaryTertiary = null;
        // viewModel.getPharmacyHelper().getPharmacyDescription()
        String viewModelPharmacyHelperPharmacyDescription = null;
        // viewModel.getPharmacyHelper().getEpcsStatus()
        String viewModelPharmacyHelperEpcsStatus = null;
        // viewModel.getPharmacyHelper().getPhoneNumber()
        String viewModelPharmacyHelperPhoneNumber = null;
        // viewModel.getPharmacyHelper().getStateZip()
        String viewModelPharmacyHelperStateZip = null;
        // viewModel.getPharmacyHelper().getFullAddress()
        String viewModelPharmacyHelperFullAddress = null;
        // viewModel.getPharmacyHelper().getPharmacyType()
        String viewModelPharmacyHelperPharmacyType = null;
        // viewModel.getPharmacyHelper().hasAddress()
        boolean viewModelPharmacyHelperHasAddress = false;
        // viewModel.getPharmacyHelper().hasEpcs()
        boolean viewModelPharmacyHelperHasEpcs = false;
        // viewModel.getPharmacyHelper().hasPharmacyDescription()
        boolean viewModelPharmacyHelperHasPharmacyDescription = false;
        // viewModel.getPharmacyHelper().hasPhoneNumber()
        boolean viewModelPharmacyHelperHasPhoneNumber = false;
        // viewModel.getPharmacyHelper().hasPharmacyType()
        boolean viewModelPharmacyHelperHasPharmacyType = false;
        // viewModel.getPharmacyHelper().hasState()
        boolean viewModelPharmacyHelperHasState = false;

        if (viewModelDirtyFlags != 0) {
            // viewModel.getPharmacyHelper()
            PharmacyInfo viewModelPharmacyHelper = null;
            // With a null view model the defaults above stay in place: every string is null and
            // every flag false. The summary items are then cleared and each flag-driven view
            // receives false.
            if (viewModel != null) {
                viewModelSummaryFlagA = viewModel.isSummarySelectable();
                viewModelSummaryFlagB = viewModel.isSummarySelected();
                viewModelSummaryTertiary = viewModel.getSummaryTertiary();
                viewModelSummaryPrimary = viewModel.getSummaryPrimary();
                viewModelPharmacyHelper = viewModel.getPharmacyHelper();
                viewModelSummarySecondary = viewModel.getSummarySecondary();
            }
            // A null pharmacy helper leaves all six pharmacy strings null and every has-flag
            // false, whatever the summary values read above are.
            if (viewModelPharmacyHelper != null) {
                viewModelPharmacyHelperPharmacyDescription = viewModelPharmacyHelper.getPharmacyDescription();
                viewModelPharmacyHelperEpcsStatus = viewModelPharmacyHelper.getEpcsStatus();
                viewModelPharmacyHelperHasAddress = viewModelPharmacyHelper.hasAddress();
                viewModelPharmacyHelperPhoneNumber = viewModelPharmacyHelper.getPhoneNumber();
                viewModelPharmacyHelperStateZip = viewModelPharmacyHelper.getStateZip();
                viewModelPharmacyHelperFullAddress = viewModelPharmacyHelper.getFullAddress();
                viewModelPharmacyHelperHasEpcs = viewModelPharmacyHelper.hasEpcs();
                viewModelPharmacyHelperHasPharmacyDescription = viewModelPharmacyHelper.hasPharmacyDescription();
                viewModelPharmacyHelperHasPhoneNumber = viewModelPharmacyHelper.hasPhoneNumber();
                viewModelPharmacyHelperPharmacyType = viewModelPharmacyHelper.getPharmacyType();
                viewModelPharmacyHelperHasPharmacyType = viewModelPharmacyHelper.hasPharmacyType();
                viewModelPharmacyHelperHasState = viewModelPharmacyHelper.hasState();
            }
        }
        // batch finished
        if (viewModelDirtyFlags != 0) {

            // Summary values go through the custom views' setItemValue. The tertiary item's
            // visibility flag comes from isSummarySelected, and the notice view's flag comes from
            // isSummarySelectable.
            this.amountInput.setItemValue(viewModelSummaryPrimary);
            this.summarySecondaryView.setItemValue(viewModelSummarySecondary);
            ViewBindingAdapters.setVisibilityFlag(this.summaryTertiaryView, viewModelSummaryFlagB);
            this.summaryTertiaryView.setItemValue(viewModelSummaryTertiary);
            ViewBindingAdapters.setVisibilityFlag(this.noticeView, viewModelSummaryFlagA);

            // Each pharmacy line gets its text and a separate has-flag from the helper. Note that
            // the state/zip line is gated by hasState.
            TextViewBindingAdapter.setText(this.addressText, viewModelPharmacyHelperFullAddress);
            ViewBindingAdapters.setVisibilityFlag(this.addressText, viewModelPharmacyHelperHasAddress);

            TextViewBindingAdapter.setText(this.stateZipText, viewModelPharmacyHelperStateZip);
            ViewBindingAdapters.setVisibilityFlag(this.stateZipText, viewModelPharmacyHelperHasState);

            TextViewBindingAdapter.setText(this.descriptionText, viewModelPharmacyHelperPharmacyDescription);
            ViewBindingAdapters.setVisibilityFlag(this.descriptionText, viewModelPharmacyHelperHasPharmacyDescription);

            TextViewBindingAdapter.setText(this.epcsText, viewModelPharmacyHelperEpcsStatus);
            ViewBindingAdapters.setVisibilityFlag(this.epcsText, viewModelPharmacyHelperHasEpcs);

            TextViewBindingAdapter.setText(this.phoneText, viewModelPharmacyHelperPhoneNumber);
            ViewBindingAdapters.setVisibilityFlag(this.phoneText, viewModelPharmacyHelperHasPhoneNumber);

            TextViewBindingAdapter.setText(this.pharmacyTypeText, viewModelPharmacyHelperPharmacyType);
            ViewBindingAdapters.setVisibilityFlag(this.pharmacyTypeText, viewModelPharmacyHelperHasPharmacyType);
        }
        // Runs only on the full-invalidation bit 0x2. Listeners are therefore paired with their
        // views once per invalidateAll, not on each setViewModel, which sets only 0x1.
        if ((dirtyFlags & 0x02L) != 0) {
            com.appdynamics.eumagent.runtime.b.x(this.summarySecondaryView, this.primaryClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.summaryTertiaryView, this.optionClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.pharmacyLayout, this.secondaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work. This layout has no included binding whose state
        // would also need checking.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which discards a pending 0x1. That is harmless because 0x2
            // alone already forces the full re-read in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view-model id 39 is accepted; any other id returns false so the caller knows
        // the variable is not part of this layout. The cast throws a ClassCastException for a
        // value of the wrong type, while null is passed through.
        if (39 == variableId) {
            setViewModel((DefaultValueViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
