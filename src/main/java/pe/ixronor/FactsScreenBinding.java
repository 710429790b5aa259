/*
 * Fills the facts layout from a NorvaTroViewModel and keeps an included loading/empty layout in
 * step with it. The view model arrives through setItem or setVariable, which set a dirty bit and
 * request a rebind. executeBindings then reads every text getter in one pass, pushes titles and
 * values into the fact rows, and passes a resident-present flag to the content layout's visibility
 * adapter. The included binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this one, so callers only drive the outer binding.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.fact.FactInfoItemView;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.norvatro.NorvaTroViewModel;
import pe.calnovan.ViewBindingAdapters;

/**
 * Concrete binding for the facts layout. It maps 18 slots, one of them an included layout, and
 * copies each value from NorvaTroViewModel into its FactInfoItemView.
 */
public class FactsScreenBinding extends FactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eighteen slots. The include sits inside slot 0, the FrameLayout, and its
        // binding, inflated from R.layout.loading_empty_view, is stored in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"loading_empty_view"},
            new int[] {14},
            new int[] {R.layout.loading_empty_view});
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id rather than by tag. That is why the constructor clears
        // no tag on errorMessage, swipeRefresh or scrollView.
        sViewsWithIds.put(R.id.error_msg, 15);
        sViewsWithIds.put(R.id.swipe_refresh_container, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
    }
    /**
     * The bits are 0x1 for a change reported by the included binding, 0x2 for item and 0x4 for a
     * full rebind. All bits start set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FactsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FactsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, the case
        // onFieldChange handles. The casts follow FactsBinding's parameter order, not slot order:
        // primaryFact is slot 9, factSeventh slot 2 and factLast slot 3.
        super(bindingComponent, root, 1
            , (FactInfoItemView) bindings[9]
            , (FactInfoItemView) bindings[5]
            , (FactInfoItemView) bindings[6]
            , (FactInfoItemView) bindings[7]
            , (FactInfoItemView) bindings[12]
            , (PccTextView) bindings[15]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (AbstractEmptyViewBinding) bindings[14]
            , (FactInfoItemView) bindings[2]
            , (FactInfoItemView) bindings[10]
            , (FactInfoItemView) bindings[13]
            , (FactInfoItemView) bindings[8]
            , (FactInfoItemView) bindings[11]
            , (FactInfoItemView) bindings[4]
            , (NestedScrollView) bindings[17]
            , (SwipeRefreshLayout) bindings[16]
            , (FactInfoItemView) bindings[3]
            );
        this.primaryFact.setTag(null);
        this.secondaryFact.setTag(null);
        this.tertiaryFact.setTag(null);
        this.quaternaryFact.setTag(null);
        this.quinaryFact.setTag(null);
        this.contentLayout.setTag(null);
        this.frameContainer.setTag(null);
        // Slot 14 holds a binding, not a view, so it is attached as a contained binding instead of
        // having a tag cleared.
        setContainedBinding(this.loadingEmptyView);
        this.factSeventh.setTag(null);
        this.factEighth.setTag(null);
        this.factNinth.setTag(null);
        this.factTenth.setTag(null);
        this.factEleventh.setTag(null);
        this.factTwelfth.setTag(null);
        this.factLast.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so a full rebind refreshes both bindings.
        loadingEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers get one answer for both
        // bindings.
        if (loadingEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is recognised. Any other id returns false and leaves mItem unchanged.
        if (39 == variableId) {
            setItem((NorvaTroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NorvaTroViewModel Item) { 
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout uses the same lifecycle as this binding.
        loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingEmptyView((AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingEmptyView(AbstractEmptyViewBinding LoadingEmptyView, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other id is ignored. Bit 0x1 is
        // outside the 0x6 mask, so such a change rebinds only the included layout, not the fact
        // rows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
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
        NorvaTroViewModel item = this.mItem;
        boolean hasResident = false;
        java.lang.CharSequence primaryFactItemValue = null;
        java.lang.String secondaryFactItemTitle = null;
        java.lang.CharSequence secondaryFactItemValue = null;
        java.lang.String tertiaryFactItemTitle = null;
        java.lang.CharSequence tertiaryFactItemValue = null;
        java.lang.CharSequence quaternaryFactItemValue = null;
        java.lang.String quinaryFactItemValue = null;
        java.lang.String factSeventhItemValue = null;
        java.lang.String factEighthItemValue = null;
        java.lang.String factNinthItemValue = null;
        java.lang.CharSequence factTenthItemValue = null;
        java.lang.String factEleventhItemValue = null;
        java.lang.String factTwelfthItemValue = null;
        java.lang.String factLastItemValue = null;

        // 0x6 means item (0x2) changed or a full rebind (0x4). With a null item, every value stays
        // null and hasResident stays false, so each row receives null and the visibility adapter
        // receives false.
        if ((dirtyFlags & 0x6L) != 0) {
                Resident itemResident = null;
                if (item != null) {
                    factTwelfthItemValue = item.getReviewHistory();
                    factNinthItemValue = item.getTimeZone();
                    secondaryFactItemValue = item.getAdmissionDatesText();
                    tertiaryFactItemTitle = item.getAllergiesHeader();
                    tertiaryFactItemValue = item.getAllergiesText();
                    factTenthItemValue = item.getCodeStatusText();
                    quinaryFactItemValue = item.getClientIdNumberText();
                    quaternaryFactItemValue = item.getAdditionalDiagnosesSummary();
                    itemResident = item.getResident();
                    factEighthItemValue = item.getFacilityLocation();
                    primaryFactItemValue = item.getPrimaryDiagnosesSummary();
                    factLastItemValue = item.getFormularyText();
                    factEleventhItemValue = item.getDietText();
                    factSeventhItemValue = item.getPhysicianName();
                    secondaryFactItemTitle = item.getAdmissionDateFact();
                }
                // the content is marked visible only once a resident is loaded
                hasResident = itemResident != null;
        }
        // Only secondaryFact and tertiaryFact get titles here; every other row gets only its
        // value.
        if ((dirtyFlags & 0x6L) != 0) {
            this.primaryFact.setItemValue(primaryFactItemValue);
            this.secondaryFact.setItemTitle(secondaryFactItemTitle);
            this.secondaryFact.setItemValue(secondaryFactItemValue);
            this.tertiaryFact.setItemTitle(tertiaryFactItemTitle);
            this.tertiaryFact.setItemValue(tertiaryFactItemValue);
            this.quaternaryFact.setItemValue(quaternaryFactItemValue);
            this.quinaryFact.setItemValue(quinaryFactItemValue);
            ViewBindingAdapters.setVisibilityFlag(this.contentLayout, hasResident);
            this.factSeventh.setItemValue(factSeventhItemValue);
            this.factEighth.setItemValue(factEighthItemValue);
            this.factNinth.setItemValue(factNinthItemValue);
            this.factTenth.setItemValue(factTenthItemValue);
            this.factEleventh.setItemValue(factEleventhItemValue);
            this.factTwelfth.setItemValue(factTwelfthItemValue);
            this.factLast.setItemValue(factLastItemValue);
        }
        // Runs on every pass whatever the bits, after the fact rows are set. A change that sets
        // only 0x1 therefore still reaches the included layout.
        executeBindingsOn(loadingEmptyView);
    }
}
