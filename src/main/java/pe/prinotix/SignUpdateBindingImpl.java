/*
 * Binds a sign-update layout to a fragment and a resident. Only the fragment affects any view.
 * setFragment sets bit 0x2 and requests a rebind, and the next pass reads the fragment's header
 * text into titleView and decides the view's visibility from its signed-date text. setResident
 * only stores its value, and no view reads it. invalidateAll sets bit 0x4, which the single mask
 * 0x6 includes, so it refreshes titleView the same way.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class SignUpdateBindingImpl extends SignUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids fill slots 2 to 6. titleView, in slot 1, and the root, in slot 0, are
        // found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.sign_btn, 5);
        sViewsWithIds.put(R.id.orders_list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SignUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SignUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable field is tracked. Slot 1, the titleView cast,
        // is the only view that any expression updates.
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            );
        // Clears the binding tag that mapBindings used to locate titleView.
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so a full invalidation refreshes titleView just as
                // setFragment does.
                mDirtyFlags = 0x4L;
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
        // Id 33 goes to setResident and id 8 to setFragment. Other ids return false.
        if (33 == variableId) {
            setResident((com.norsatix.peandroid.api.resident.model.Resident) variable);
        }
        else if (8 == variableId) {
            setFragment((com.norsatix.peandroid.ui.updateorders.SignUpdateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind. executeBindings never reads mResident.
     */
    public void setResident(@Nullable com.norsatix.peandroid.api.resident.model.Resident Resident) {
        this.mResident = Resident;
    }
    @Override
    public void setFragment(@Nullable com.norsatix.peandroid.ui.updateorders.SignUpdateFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentSignedDateText = null;
        com.norsatix.peandroid.ui.updateorders.SignUpdateFragment fragment = mFragment;
        boolean fragmentSignedDateTextNotEmpty = false;
        java.lang.CharSequence fragmentHeaderText = null;

        // 0x6 is 0x2 (fragment) plus 0x4 (invalidateAll). The resident bit 0x1 is outside the
        // mask, so a pass started only by that bit changes nothing.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null fragment, both strings stay null. isNullOrEmpty(null) is true, so
                // the flag becomes false and the header text is set to null.
                if (fragment != null) {
                    // read fragment.signedDateText
                    fragmentSignedDateText = fragment.getSignedDateText();
                    // read fragment.buildHeaderText()
                    fragmentHeaderText = fragment.buildHeaderText();
                }

                // read !Strings.isNullOrEmpty(fragment.signedDateText)
                fragmentSignedDateTextNotEmpty = !com.google.common.base.Strings.isNullOrEmpty(fragmentSignedDateText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text comes from buildHeaderText, but the visibility flag comes from the
            // signed-date text. An empty date with a non-empty header still passes false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fragmentHeaderText);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.titleView, fragmentSignedDateTextNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resident
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
