/*
 * Maps the tab pager screen's toolbar, title, pager and tab strip, and drives the tab strip's
 * visibility from the view model's hotItemsAvailable LiveData. setTabModel stores the model and
 * schedules a rebind. executeBindings then reads the LiveData from the current model, registers it
 * as observed local field 0, unboxes its current value and passes the result to the visibility
 * adapter. When that LiveData emits, onFieldChange sets bit 0x1, so a change of value alone
 * triggers another pass without a new model.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.R;
import pe.calnovan.ViewBindingAdapters;
import pe.velrolin.ProgressNoteTypeViewModel;

/**
 * Binds the progress note type picker: the tab strip is shown only while the view model reports
 * hot items. Bits: 0x1 the hotItemsAvailable LiveData fired, 0x2 a new view model, 0x4 a full
 * invalidate.
 */
public class ProgressNoteTabBinding extends TabPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar, title and pager are found by id in slots 2 to 4. The root in slot 0 and the
        // tab strip in slot 1 are found by layout tags, giving five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // dirty flags
    private long mDirtyFlags = -1L;

    public ProgressNoteTabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressNoteTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is tabModel.hotItemsAvailable.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.peandroid.ui.uicomponent.CustomViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit here, because 0x1 belongs to the LiveData and 0x2
                // to the model.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 39 is the only id accepted; any other id returns false.
        if (39 == variableId) {
            setTabModel((ProgressNoteTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabModel(@Nullable ProgressNoteTypeViewModel TabModel) {
        this.mTabModel = TabModel;
        synchronized(this) {
            // A new model sets 0x2, not 0x1, because the LiveData to observe is read from the
            // model and may change along with it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabModelHotItemsAvailable((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabModelHotItemsAvailable(MutableLiveData<Boolean> TabModelHotItemsAvailable, int fieldId) {
        // Only field id 0 from the observed LiveData sets 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        ProgressNoteTypeViewModel tabModel = mTabModel;
        MutableLiveData<Boolean> tabModelHotItemsAvailable = null;
        Boolean tabModelHotItemsAvailableGetValue = null;
        boolean safeUnboxTabModelHotItemsAvailableGetValue = false;

        // All three bits lead to the same reads, because the visibility depends on both the model
        // and the LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (tabModel != null) {
                    // read tabModel.hotItemsAvailable
                    tabModelHotItemsAvailable = tabModel.getHotItemsAvailable();
                }
                // Called even when the LiveData is null. This replaces or drops the observer on a
                // previous model's LiveData, so only the current one stays observed.
                updateLiveDataRegistration(0, tabModelHotItemsAvailable);

                // A missing view model or value hides the tabs.
                if (tabModelHotItemsAvailable != null) {
                    tabModelHotItemsAvailableGetValue = tabModelHotItemsAvailable.getValue();
                }
                // safeUnbox turns a null Boolean into false. For example, a model whose LiveData
                // has no value yet gives false.
                safeUnboxTabModelHotItemsAvailableGetValue = ViewDataBinding.safeUnbox(tabModelHotItemsAvailableGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.tabLayout, safeUnboxTabModelHotItemsAvailableGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tabModel.hotItemsAvailable
        flag 1 (0x2L): tabModel
        flag 2 (0x4L): null
    flag mapping end*/
}
