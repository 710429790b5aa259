/*
 * Binds a summary row: logoImage receives the item's image URL through setUrl, and titleText
 * receives its title. Nothing is observed, so the row refreshes only after setItem sets bit 0x1 or
 * invalidateAll sets bit 0x2. executeBindings then re-reads both values whenever either bit is
 * set.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pe.summary.SummaryItem;

import sdk.pendo.io.R;

public class ReportImageItemBinding extends ItemHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // right_icon is the only view found by id, in slot 3. Slots 0 to 2 are tagged views, so
        // the array holds 4 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_icon, 3);
    }

    // runtime
    private long mDirtyFlags = -1L;
    public ReportImageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing. Slot 0, the root, becomes
        // container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.peandroid.ui.uicomponent.NetworkImageView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.container.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full invalidation rebinds both the image
                // and the title.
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
        // Only id 9 is accepted. Any other id returns false.
        if (9 == variableId) {
            setItem((SummaryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the summaryItem field declared on the base class and marks bit 0x1, so the next pass
     * re-reads the image URL and title.
     */
    public void setItem(@Nullable SummaryItem item) {
        this.summaryItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed. A change inside a SummaryItem after
        // setItem reaches the views only when setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String summaryItemImage = null;
        SummaryItem summaryItem = this.summaryItem;
        java.lang.String summaryItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both values stay null, so the image URL and the title text are
                // set to null.
                if (summaryItem != null) {
                    // read summaryItem.imageUrl
                    summaryItemImage = summaryItem.getImageUrl();
                    // read summaryItem.title
                    summaryItemTitle = summaryItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.logoImage.setUrl(summaryItemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, summaryItemTitle);
        }
    }
}
