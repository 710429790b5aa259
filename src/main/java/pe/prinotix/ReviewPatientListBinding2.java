/*
 * Binds the review patient list screen to a ReviewPatientListViewModel and to an included
 * loading/empty layout. Three LiveData values from the view model are observed as local fields 0,
 * 1 and 3, and the included binding as field 2; each change ORs its own bit into a shared mask,
 * setViewModel adds 0x10 and invalidateAll assigns 0x20. executeBindings takes and clears that
 * mask, re-reads only the values whose bit group is set, updates the header text and the action
 * button, then flushes the included binding. Taps on the header and the button come back through
 * onItemClick as positions 1 and 2.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.review.viewmodel.ReviewPatientListViewModel;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.calnovan.ViewBindingAdapters;

/**
 * Each position listener is given this object as its callback; their positions 1 and 2 match the
 * cases in onItemClick.
 */
public class ReviewPatientListBinding2 extends ReviewPatientListBinding implements pe.dalrolor.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 matches the bindings array. The loading_empty_view layout is included inside
        // the view at slot 2 (containerLayout), and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, new String[]{"loading_empty_view"}, new int[]{4}, new int[]{R.layout.loading_empty_view});
        // Views that have ids but no binding expression take slots 5 to 9. The constructor casts
        // them to the toolbar, layout, spinner, refresh container and list types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar_filter, 7);
        sViewsWithIds.put(R.id.swipe_refresh_container, 8);
        sViewsWithIds.put(R.id.review_list_view, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout containerLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    // runtime
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills a 10-slot array from the binding tags, the include table and the id table,
     * and the private constructor then unpacks it.
     */
    public ReviewPatientListBinding2(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReviewPatientListBinding2(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        // Four local fields are reserved for the three observed LiveData values and the included
        // binding that onFieldChange handles. Right after this call, setContainedBinding makes the
        // included binding a child of this one.
        super(bindingComponent, root, 4
                , (AbstractEmptyViewBinding) bindings[4]
                , (PccTextView) bindings[1]
                , (PinnedHeaderRecycleView) bindings[9]
                , (Button) bindings[3]
                , (SwipeRefreshLayout) bindings[8]
                , (PccToolbar) bindings[5]
                , (Spinner) bindings[7]
                , (LinearLayout) bindings[6]
        );
        // init loadingView
        setContainedBinding(this.loadingView);
        // init view fields
        this.headerText.setTag(null);
        // Slot 0 is the root layout, and slot 2 is the container that the include table names as
        // the include's parent.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (FrameLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // init view listeners
        this.primaryClickListener = new pe.dalrolor.PositionClickListener(this, 1);
        // executeBindings pairs position 1 with headerText (toggleSelectAll) and position 2 with
        // actionButton (requestSignReview).
        this.secondaryClickListener = new pe.dalrolor.PositionClickListener(this, 2);
        // Starts with only the full bit 0x20, and also invalidates the included binding. The first
        // pass therefore reads every value, registers every LiveData and pairs both listeners.
        invalidateAll();
    }

    /**
     * Passes the same owner to the included binding so its LiveData observation follows the same
     * lifecycle. Without an owner, the data-binding library does not observe LiveData values.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // call setLifecycleOwner on binding fields
        this.loadingView.setLifecycleOwner(owner);
    }

    /**
     * called when a variable is changed notified
     *
     * @param localFieldId local field id
     * @param object       value
     * @param fieldId      id of field changed.
     * @return return true if the value is changed; otherwise false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed local field to the bit it sets, matching the registration indexes
        // used in executeBindings: field 0 is isAllSelectable (0x1), 1 is the select-all label
        // (0x2), 2 is the included binding (0x4) and 3 is isAnySelected (0x8). Returning true
        // makes the base class schedule a rebind; unknown fields return false.
        switch (localFieldId) {
            case 0:
                return onChangeSaveEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeLoadingState((AbstractEmptyViewBinding) object, fieldId);
            case 3:
                return onChangeCancelEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * called when a observable field is changed
     *
     * @param object  the observed value
     * @param fieldId id of the changed property
     * @return true if the change is handled; otherwise false.
     */
    private boolean onChangeTitle(LiveData<String> object, int fieldId) {
        // fieldId 0 means the observed value changed as a whole. Only that case sets bit 0x2,
        // which executeBindings turns back into the header text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * called when a observable field is changed
     *
     * @param object  the observed value
     * @param fieldId id of the changed property
     * @return true if the change is handled; otherwise false.
     */
    private boolean onChangeSaveEnabled(LiveData<Boolean> object, int fieldId) {
        // Bit 0x1 is the isAllSelectable group, which decides whether headerText is enabled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * called when a observable field is changed
     *
     * @param object  the observed value
     * @param fieldId id of the changed property
     * @return true if the change is handled; otherwise false.
     */
    private boolean onChangeLoadingState(AbstractEmptyViewBinding object, int fieldId) {
        // Bit 0x4 is outside the 0x3b mask, so on its own it re-reads nothing from the view model.
        // The included layout refreshes through executeBindingsOn at the end of executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * called when a observable field is changed
     *
     * @param object  the observed value
     * @param fieldId id of the changed property
     * @return true if the change is handled; otherwise false.
     */
    private boolean onChangeCancelEnabled(LiveData<Boolean> object, int fieldId) {
        // Bit 0x8 is the isAnySelected group, which decides whether actionButton is enabled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // mViewModel is read once into a local so the null check and the call see the same object.
        // With no view model, or with any other position, the tap is ignored.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ReviewPatientListViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleSelectAll();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ReviewPatientListViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestSignReview();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable ReviewPatientListViewModel ViewModel) {
        // Bit 0x10 belongs to every view-model group (0x30, 0x31, 0x32, 0x38), so a new view model
        // re-reads all values and re-registers each LiveData. Listener pairing depends only on
        // 0x20 and is not repeated.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // 39 is the id that setVariable routes to this setter.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Executes data binding.
     */
    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask in one locked step, so changes that arrive mid-bind set new
        // bits and cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String titleGet = null;
        // viewModel.isLegacyAccess()
        boolean viewModelIsLegacyAccess = false;
        boolean viewModelIsAllSelectableValueBoolean = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.isAllSelectable().getValue()
        java.lang.Boolean viewModelIsAllSelectableValue = null;
        // viewModel.isAnySelected().getValue()
        java.lang.Boolean viewModelIsAnySelectedValue = null;
        // viewModel.isAllSelectable()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAllSelectable = null;
        // viewModel.canUseLegacyAccess()
        boolean viewModelCanUseLegacyAccess = false;
        // viewModel.getSelectAllLabel()
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectAllLabel = null;
        // viewModel.getSelectAllLabel().getValue()
        java.lang.String viewModelSelectAllLabelValue = null;
        boolean viewModelIsAnySelectedValueBoolean = false;
        // viewModel
        ReviewPatientListViewModel viewModel = mViewModel;
        // viewModel.isAnySelected()
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAnySelected = null;


        // 0x3b covers every bit except the included binding's 0x4. For example, a label change
        // sets 0x2: 0x2 & 0x3b is nonzero, 0x2 & 0x30 = 0 so the legacy getters are skipped, and
        // only the 0x32 group re-reads the label.
        if ((dirtyFlags & 0x3bL) != 0) {


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // canUseLegacyAccess and isLegacyAccess are plain getters, not observed. They refresh
            // only on setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0 && viewModelJavaLangObjectNull) {




                viewModelCanUseLegacyAccess = viewModel.canUseLegacyAccess();
                viewModelIsLegacyAccess = viewModel.isLegacyAccess();
            }


            // Group 0x31 runs on a full pass, a new view model, or a change in the isAllSelectable
            // LiveData itself.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.isAllSelectable()
                        viewModelIsAllSelectable = viewModel.isAllSelectable();
                    }
                // Registers the current LiveData as field 0 in place of any earlier one. With a
                // null view model, null is registered, which drops the previous observation.
                updateLiveDataRegistration(0, viewModelIsAllSelectable);


                    if (viewModelIsAllSelectable != null) {
                        // read viewModel.isAllSelectable().getValue()
                        viewModelIsAllSelectableValue = viewModelIsAllSelectable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isAllSelectable().getValue())
                    viewModelIsAllSelectableValueBoolean = ViewDataBinding.safeUnbox(viewModelIsAllSelectableValue);
            }


            // Group 0x32 re-reads the label. titleGet stays null when the view model or its
            // LiveData is null, so the header text is cleared.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.getSelectAllLabel()
                        viewModelSelectAllLabel = viewModel.getSelectAllLabel();
                    }
                updateLiveDataRegistration(1, viewModelSelectAllLabel);


                    if (viewModelSelectAllLabel != null) {
                        // read viewModel.getSelectAllLabel().getValue()
                        viewModelSelectAllLabelValue = viewModelSelectAllLabel.getValue();
                    }
                titleGet = viewModelSelectAllLabelValue;
            }
            // Group 0x38: safeUnbox turns a null Boolean into false, so actionButton stays
            // disabled until isAnySelected holds a value.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.isAnySelected()
                        viewModelIsAnySelected = viewModel.isAnySelected();
                    }
                updateLiveDataRegistration(3, viewModelIsAnySelected);


                    if (viewModelIsAnySelected != null) {
                        // read viewModel.isAnySelected().getValue()
                        viewModelIsAnySelectedValue = viewModelIsAnySelected.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isAnySelected().getValue())
                    viewModelIsAnySelectedValueBoolean = ViewDataBinding.safeUnbox(viewModelIsAnySelectedValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // headerText is enabled only when isAllSelectable currently holds true; a null or
            // missing value unboxes to false.
            this.headerText.setEnabled(viewModelIsAllSelectableValueBoolean);
        }
        // Listeners are paired with their views only on the full bit 0x20, not when just the view
        // model or a LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.appdynamics.eumagent.runtime.b.x(this.headerText, this.primaryClickListener);
            com.appdynamics.eumagent.runtime.b.x(this.actionButton, this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, titleGet);
        }
        // Both legacy-access flags default to false when no view model is set, so the flag handed
        // for each view is then false.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapters.setVisibilityFlag(this.headerText, viewModelIsLegacyAccess);
            ViewBindingAdapters.setVisibilityFlag(this.actionButton, viewModelCanUseLegacyAccess);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.actionButton.setEnabled(viewModelIsAnySelectedValueBoolean);
        }
        // Flushes whatever the included loading/empty binding has pending, after this binding's
        // own views are updated.
        executeBindingsOn(loadingView);
    }

    /**
     * Also reports work pending in the included binding, because executeBindings flushes that
     * binding too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 discards other pending bits, which is harmless because 0x20 alone
            // selects every group. The included binding is invalidated separately on the next
            // line.
            dirtyFlags = 0x20L;
        }
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 is handled; any other id returns false.
        if (39 == variableId) {
            setViewModel((ReviewPatientListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
