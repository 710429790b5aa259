/*
 * Fills three title/value rows from one TransferOutFeedItem. setItemModel stores the item and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2; both request a rebind. executeBindings snapshots
 * and clears the bits, then reads the item's three has-flags and three strings. It pushes each
 * pair into one row: itemOne gets CensusStatus, itemTwo gets ToLocation and itemThree gets ToType.
 * The layout has no observable fields, so the item is reread only when it is replaced or
 * everything is invalidated.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTitleValueGroupBinding extends TitleValueItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 means the item was replaced and 0x2 means a full rebind; any nonzero value counts as
     * pending. The initial -1 never survives, because the constructor's invalidateAll overwrites
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTitleValueGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from tagged views: the root LinearLayout at 0 and the three
        // rows at 1 to 3. Both lookup tables are null because no view is found by id or through an
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTitleValueGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[1]
            , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[3]
            , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[2]
            );
        // Each tagged view has its binding tag cleared after lookup, and setRootTag then ties the
        // root to this binding. invalidateAll comes last so the first pass sees every field
        // assigned.
        this.itemOne.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because setters and the binding pass may run on different
        // threads.
        synchronized(this) {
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
        // 39 is the only id accepted. Any other id returns false and leaves the item and flags
        // untouched. An object of another type under id 39 fails the cast with ClassCastException.
        if (39 == variableId) {
            setItemModel((pe.zalvovel.TransferOutFeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItemModel(@Nullable pe.zalvovel.TransferOutFeedItem itemModel) {
        // The field is written before the dirty bit is set, so the pass triggered below always
        // sees the new item.
        this.itemModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
        // The bits are taken and cleared in one locked step. A setter that runs while views are
        // being updated sets fresh bits for another pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemModelHasToTypeJavaLangObjectNull = false;
        boolean itemModelHasCensusStatus = false;
        java.lang.String itemModelToLocation = null;
        java.lang.String itemModelCensusStatus = null;
        java.lang.Boolean itemModelHasToLocationJavaLangObjectNull = false;
        java.lang.String itemModelToType = null;
        java.lang.Boolean itemModelHasCensusStatusJavaLangObjectNull = false;
        	pe.zalvovel.TransferOutFeedItem itemModel = this.itemModel;
        boolean itemModelHasToLocation = false;
        boolean itemModelHasToType = false;

        // Mask 0x3 covers both bits, so either a new item or a full rebind rereads all six values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and the Boolean locals stay false.
                // safeUnbox below also maps a null Boolean from the item to false, so the unboxing
                // cannot throw.
                if (itemModel != null) {
                    // read itemModel.hasToType()
                    itemModelHasToTypeJavaLangObjectNull = itemModel.hasToType();
                    // read itemModel.hasCensusStatus()
                    itemModelHasCensusStatusJavaLangObjectNull = itemModel.hasCensusStatus();
                    // read itemModel.CensusStatus
                    itemModelCensusStatus = itemModel.getCensusStatus();
                    // read itemModel.hasToLocation()
                    itemModelHasToLocationJavaLangObjectNull = itemModel.hasToLocation();
                    // read itemModel.ToType
                    itemModelToType = itemModel.getToType();
                    // read itemModel.ToLocation
                    itemModelToLocation = itemModel.getToLocation();
                }


                // unbox itemModel.hasToType()
                itemModelHasToType = androidx.databinding.ViewDataBinding.safeUnbox(itemModelHasToTypeJavaLangObjectNull);

                // unbox itemModel.hasCensusStatus()
                itemModelHasCensusStatus = androidx.databinding.ViewDataBinding.safeUnbox(itemModelHasCensusStatusJavaLangObjectNull);

                // unbox itemModel.hasToLocation()
                itemModelHasToLocation = androidx.databinding.ViewDataBinding.safeUnbox(itemModelHasToLocationJavaLangObjectNull);
        }
        // This uses the same mask as the read block, so every pass updates all three rows. Each
        // row gets its visibility flag first and then its value, with null values passed through
        // as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.itemOne, itemModelHasCensusStatus);
            this.itemOne.setItemValue(itemModelCensusStatus);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.itemTwo, itemModelHasToLocation);
            this.itemTwo.setItemValue(itemModelToLocation);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.itemThree, itemModelHasToType);
            this.itemThree.setItemValue(itemModelToType);
        }
    }
}
