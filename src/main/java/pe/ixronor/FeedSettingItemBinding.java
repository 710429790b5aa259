/*
 * Keeps one switch row in step with a FeedSettingItem. setSetting, or setVariable with id 9,
 * stores the item, sets a dirty bit and schedules a rebind. The next executeBindings pass copies
 * the item's selected state into the switch's checked state and its category title resource into
 * the switch text. Dirty bits are read and cleared under the instance lock, so a change that
 * arrives during a pass triggers a later pass instead of being lost. No fields are observed, so
 * only a new item or a full invalidate refreshes the row.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.norsatix.peandroid.api.setting.model.FeedSettingCategory;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;

/**
 * Binds a FeedSettingItem to its switch: the category title as text and the subscribe state as
 * the checked state. 0x1 marks the setting as changed and 0x2 marks a full invalidate.
 */
public class FeedSettingItemBinding extends FeedSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so mapBindings finds both
        // views by their layout tags: slot 0 is the root row and slot 1 is the switch.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public FeedSettingItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FeedSettingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared here, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.switchView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the flags to exactly 0x2, replacing the all-ones start value, and schedules
        // the first pass. That pass binds a null setting, so the switch is unchecked and its text
        // is cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 names the setting in this layout. Any other id returns false.
        if (9 == variableId) {
            setSetting((FeedSettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetting(@Nullable FeedSettingItem Setting) {
        this.mSetting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 9, the same id that setVariable routes here, before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a setSetting call during the
            // pass leaves 0x1 set for the next pass.
            mDirtyFlags = 0;
        }
        FeedSettingItem setting = mSetting;
        FeedSettingCategory settingCategory = null;
        int settingCategoryTitleRes = 0;
        boolean settingSelected = false;

        // Either bit triggers a full read. With a null setting or category, the values keep their
        // defaults of false and 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (setting != null) {
                    // read setting.selected
                    settingSelected = setting.isSelected();
                    // read setting.category
                    settingCategory = setting.getCategory();
                }
                if (settingCategory != null) {
                    // read setting.category.titleRes
                    settingCategoryTitleRes = settingCategory.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The checked state is written before the text on every pass that has 0x1 or 0x2 set.
            CompoundButtonBindingAdapter.setChecked(this.switchView, settingSelected);
            // The title is passed as a string resource id, not as text.
            if (settingCategoryTitleRes != 0) {
                this.switchView.setText(settingCategoryTitleRes);
            } else {
                // This branch runs when there is no title resource, for example when the category
                // is null or getTitleRes returned 0. It clears the text instead of looking up
                // resource id 0.
                this.switchView.setText(null);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): setting
        flag 1 (0x2L): null
    flag mapping end*/
}
