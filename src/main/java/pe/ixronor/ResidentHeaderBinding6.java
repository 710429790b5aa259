/*
 * Binds a resident header: a PositionFilter decides from a selected index whether the header
 * container is shown, and a Resident supplies a photo URL and two texts. Each setter ORs its own
 * bit (0x1 index, 0x2 filter, 0x4 resident), and invalidateAll sets 0x8. executeBindings
 * recomputes only the groups whose mask matches: 0xb for visibility and 0xc for the resident
 * views. An included footer binding has its pending state, invalidation, lifecycle owner and
 * execution forwarded, so it is bound together with this header.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.peandroid.R;
import pe.mitavel.base.PositionFilter;
import pe.calnovan.ViewBindingAdapters;

public class ResidentHeaderBinding6 extends ResidentHeaderBinding5  {

    public ResidentHeaderBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                                  View root) {
        // Six slots: indexes 0 to 4 are this layout's views, and index 5 is the included footer
        // binding declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ResidentHeaderBinding6(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // Two constructor slots receive null, so those inherited fields are null in this binding,
        // and none of its code reads them.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.norsatix.peandroid.ui.uicomponent.NetworkImageView) bindings[1]
                , null
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
                , null
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
        );
        this.avatarContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.ageText.setTag(null);
        this.detailsText.setTag(null);
        this.footerBinding = (pe.ixronor.ContainerBinding) bindings[5];
        // Registering the footer as a contained binding ties it to this binding's rebinds.
        setContainedBinding(this.footerBinding);
        // The view at index 4 is the parent that sIncludes names for the footer include; its
        // visibility is driven by the filter.
        this.headerContainer = (android.widget.LinearLayout) bindings[4];
        this.headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @Nullable
    private final pe.ixronor.ContainerBinding footerBinding;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Declares that the view at index 4 includes list_footer_loading, and that its binding
        // fills slot 5.
        sIncludes.setIncludes(4, 
            new String[] {"list_footer_loading"},
            new int[] {5},
            new int[] {R.layout.list_footer_loading});
        // No views are located by id; all of them come from tags and the include.
        sViewsWithIds = null;
    }

    public void setFilter(@Nullable PositionFilter Filter) {
        // The filter is stored in viewModel, which is the field executeBindings reads.
        this.viewModel = Filter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setResident(@Nullable com.norsatix.peandroid.api.resident.model.Resident Resident) {
        this.resident = Resident;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        // The selected index is stored in count, which executeBindings reads as the index.
        this.count = SelectedIndex;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header counts as pending while the footer still has unbound changes, even when this
        // binding's own flags are clear.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29, 2 and 9 map to index, filter and resident; any other id returns false.
        if (29 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setFilter((PositionFilter) variable);
        }
        else if (9 == variableId) {
            setResident((com.norsatix.peandroid.api.resident.model.Resident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        // Invalidating the footer here makes the next pass rebind it fully as well.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the footer uses the same lifecycle as this binding.
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer selectedIndex = this.count;
        boolean viewModelAcceptSelectedIndex = false;
        java.lang.String residentFacilityName = null;
        java.lang.String residentSmallPhotoUrl = null;
        java.lang.String residentFormattedFullName = null;
        PositionFilter viewModel = this.viewModel;
        com.norsatix.peandroid.api.resident.model.Resident resident = this.resident;
        int selectedIndexInt = 0;

        // 0xb = 0x1 | 0x2 | 0x8, so a new index, a new filter or a full invalidation recomputes
        // visibility; setResident alone (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
                // read selectedIndex.int
                selectedIndexInt = androidx.databinding.ViewDataBinding.safeUnbox(selectedIndex);


                // With no filter, the header container is flagged not visible whatever the index
                // is.
                if (viewModel != null) {
                    // read viewModel.accept(selectedIndex.int)
                    viewModelAcceptSelectedIndex = viewModel.accept(selectedIndexInt);
                }
        }
        // 0xc = 0x4 | 0x8, so only a resident change or a full invalidation refreshes the photo
        // and texts; a null resident pushes a null URL and null texts.
        if ((dirtyFlags & 0xcL) != 0) {

                if (resident != null) {
                    // read resident.facilityName
                    residentFacilityName = resident.getFacilityName();
                    // read resident.smallPhotoUrl
                    residentSmallPhotoUrl = resident.getSmallPhotoUrl();
                    // read resident.formattedFullName
                    residentFormattedFullName = resident.getFormattedFullName();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindingAdapters.setVisibilityFlag(this.headerContainer, viewModelAcceptSelectedIndex);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.avatarImage.setUrl(residentSmallPhotoUrl);
            // As mapped here, ageText shows the facility name and detailsText shows the formatted
            // full name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, residentFacilityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, residentFormattedFullName);
        }
        // Runs the footer's pending bindings after this binding's own views are set.
        executeBindingsOn(footerBinding);
    }
}
