/*
 * Binds the summary screen layout to a summary fragment. setFragment sets bit 0x2 and
 * invalidateAll sets bit 0x4, and each then requests a rebind. executeBindings then snapshots the
 * bits and reads the fragment's workflow mode, first facility date and header text. From these it
 * applies one text and three visibility settings, doing the same work for either bit.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Strings;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroSummaryFragment;
import pe.calnovan.ViewBindingAdapters;

public class LanmeTroScreenBinding extends LanmeTroFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills, and the constructor reads
        // slots 4 to 10 from it. Slots 0 to 3 come from the layout's binding tags, which the
        // constructor clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.sign_btn, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.two_factor_desc, 9);
        sViewsWithIds.put(R.id.orders_list, 10);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public LanmeTroScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LanmeTroScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[8], (PccTextView) bindings[1], (PinnedHeaderRecycleView) bindings[3], (RecyclerView) bindings[10], (PccTextView) bindings[7], (CoordinatorLayout) bindings[2], (PccToolbar) bindings[4], (RelativeLayout) bindings[5], (PccTextView) bindings[6], (PccTextView) bindings[9]);
        this.subtitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinnedHeaderList.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the first pass. With
        // no fragment yet, that pass hides subtitle and pinnedHeaderList and shows
        // coordinatorLayout.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setFragment(@Nullable LanmeTroSummaryFragment fragment) {
        this.mFragment = fragment;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a bind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Only stores the resident: it sets no dirty bit and requests no rebind, and executeBindings
     * does not read it.
     */
    public void setResident(@Nullable Resident resident) {
        this.mResident = resident;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears in one locked step, so bits that a setter sets after this point
            // stay in mDirtyFlags and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanmeTroSummaryFragment fragment = mFragment;
        boolean subtitleVisibility = false;
        boolean pinnedHeaderListVisibility = false;
        String fragmentFirstFacilityDateTime = null;
        boolean coordinatorLayoutVisibility = false;
        CharSequence fragmentBuildHeaderText = null;

        // The mask 0x6 covers the fragment bit 0x2 and the invalidate bit 0x4. For example, after
        // setFragment the snapshot is 0x2, 0x2 & 0x6 is 2, and the block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean oneSignatureWorkflow = false;
            if (fragment != null) {
                oneSignatureWorkflow = fragment.isOneSignatureWorkflow();
                pinnedHeaderListVisibility = fragment.isOneSignatureWorkflow();
                fragmentFirstFacilityDateTime = fragment.getFirstFacilityDateTime();
                fragmentBuildHeaderText = fragment.buildHeaderText();
            }
            // pinnedHeaderList and coordinatorLayout take opposite visibility. A one-signature
            // workflow shows the pinned list and hides the coordinator layout, and a null fragment
            // gives the reverse.
            coordinatorLayoutVisibility = !oneSignatureWorkflow;
            // The subtitle shows the header text, but its visibility depends on the first facility
            // date. It is hidden when that date is null or empty, even if header text exists.
            subtitleVisibility = !Strings.isNullOrEmpty(fragmentFirstFacilityDateTime);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, fragmentBuildHeaderText);
            ViewBindingAdapters.setVisibilityFlag(this.subtitle, subtitleVisibility);
            ViewBindingAdapters.setVisibilityFlag(this.pinnedHeaderList, pinnedHeaderListVisibility);
            ViewBindingAdapters.setVisibilityFlag(this.coordinatorLayout, coordinatorLayoutVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setResident((Resident) variable);
        } else if (8 == variableId) {
            setFragment((LanmeTroSummaryFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
