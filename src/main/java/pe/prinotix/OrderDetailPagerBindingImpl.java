/*
 * Implements the order detail pager binding by resolving nine view slots; each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings then derives button enablement
 * from currentPage and pageCount, formats the "current of total" title, and sets the patient
 * summary visibility from the fragment. It updates only the views whose inputs changed.
 * invalidateAll sets a single bit that every update mask includes, which forces a full bind.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

import pe.calnovan.ViewBindingAdapters;

public class OrderDetailPagerBindingImpl extends OrderDetailPagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the ids below place the toolbar, toolbar layout, pager
        // and strikeout button in slots 5 to 8 of the nine-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.orders_pager, 7);
        sViewsWithIds.put(R.id.strikeout_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Views are resolved once through mapBindings and cast by slot in the private constructor,
     * where slot 0 is the root LinearLayout.
     */
    public OrderDetailPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderDetailPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.norsatix.peandroid.ui.uicomponent.CustomViewPager) bindings[7]
            , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            );
        this.rootLayout =  (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.patientInfoSummary.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x8 and requests the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is contained in every mask tested in executeBindings (0x9, 0xb and 0xc),
                // so this single bit rebinds every view.
                mDirtyFlags = 0x8L;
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
        // The int setters unbox the argument, so a null or non-Integer value for id 17 or 37
        // throws an exception instead of returning false.
        if (17 == variableId) {
            setCurrentPage((int) variable);
        }
        else if (37 == variableId) {
            setPageCount((int) variable);
        }
        else if (8 == variableId) {
            setFragment((com.norsatix.peandroid.ui.order.OrderDetailPagerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentPage(int CurrentPage) {
        // Bit 0x1 feeds both the previous-button mask 0x9 and the mask 0xb used for the next
        // button and title.
        this.mCurrentPage = CurrentPage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPageCount(int PageCount) {
        // Bit 0x2 feeds only mask 0xb, so a page count change updates the next button and title
        // but leaves the previous button untouched.
        this.mPageCount = PageCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.norsatix.peandroid.ui.order.OrderDetailPagerFragment Fragment) {
        // Bit 0x4 feeds mask 0xc, which refreshes the patient summary visibility.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps any setter called during this pass in
        // the fields for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // currentPage
        int currentPage = mCurrentPage;
        // pageCount
        int pageCount = mPageCount;
        // title text "current of total"
        java.lang.String stringFormatCurrentPageCurrentPage = null;
        // fragment
        com.norsatix.peandroid.ui.order.OrderDetailPagerFragment fragment = mFragment;
        // fragment.isPatientInfoVisible()
        boolean fragmentPatientInfoVisible = false;
        // currentPage < pageCount
        boolean currentPageLtPageCount;
        // currentPage > 1
        boolean currentPageGt1;


        // Example: currentPage 1 and pageCount 3 disable previous (1 > 1 is false), enable next (1
        // < 3) and format the title with 1 and 3; currentPage 3 of 3 enables previous and disables
        // next; 0 of 0 disables both.
        if ((dirtyFlags & 0xbL) != 0) {
            // currentPageGt1 is recomputed only when the current page changed or on a full bind;
            // otherwise it stays false, which has no effect because the previous button is written
            // only under the same 0x9 mask.
            long currentPageFlags = dirtyFlags & 0x9L;
            currentPageLtPageCount = true;
            if (currentPageFlags != 0) {
                // read currentPage > 1
                currentPageGt1 = currentPage > 1;
                if (currentPageFlags != 0) {
                    if(currentPageGt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                currentPageGt1 = false;
            }
            // Both numbers are boxed and passed as format arguments to the order_detail_title
            // resource, which supplies the wording.
            stringFormatCurrentPageCurrentPage = this.titleText.getResources().getString(R.string.order_detail_title, Integer.valueOf(currentPage), Integer.valueOf(pageCount));
            // currentPageLtPageCount starts true and is cleared here, so equal values, or a
            // current page past the count, disable the next button.
            if (currentPage >= pageCount) {
                currentPageLtPageCount = false;
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(currentPageLtPageCount) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        else {
            // These are the defaults when neither page input changed; the updates that would use
            // them are skipped under the same masks.
            currentPageLtPageCount = false;
            currentPageGt1 = false;
        }
        // Mask 0xc matches a fragment change or a full bind; the visibility comes from
        // fragment.isStandalone(), and with a null fragment the value stays false and is still
        // passed to the summary view.
        long fragmentFlags = 0xcL & dirtyFlags;
        if (fragmentFlags != 0 && fragment != null) {
            // read fragment.isPatientInfoVisible()
            fragmentPatientInfoVisible = fragment.isStandalone();
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.previousButton.setEnabled(currentPageGt1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.nextButton.setEnabled(currentPageLtPageCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringFormatCurrentPageCurrentPage);
        }
        if (fragmentFlags != 0) {
            // The boolean goes to ViewBindingAdapters.setVisibilityFlag, and that method decides
            // how it maps to a view visibility.
            ViewBindingAdapters.setVisibilityFlag(this.patientInfoSummary, fragmentPatientInfoVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentPage
        flag 1 (0x2L): pageCount
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): currentPage < pageCount false
        flag 5 (0x20L): currentPage < pageCount true
        flag 6 (0x40L): currentPage > 1 false
        flag 7 (0x80L): currentPage > 1 true
    flag mapping end*/
}
