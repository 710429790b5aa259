/*
 * Renders one feed category entry from a FeedCategoryItem. The item's selected state picks the
 * background drawable, indicator visibility, count text padding and text color. The title resource
 * of its setting's category becomes the count text. setCategoryItem and invalidateAll set bits in
 * a dirty-flag long and request a rebind. executeBindings then snapshots and clears those bits
 * under the object's monitor, computes every value, and applies them only when bit 0x1 or 0x2 was
 * set.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.setting.model.FeedSettingCategory;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;
import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;
import pe.calnovan.ViewBindingAdapters;

public class FeedCategoryItemBindingImpl extends FeedCategoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no includes and no id-mapped views, so every slot is
        // filled from the tags on the views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public FeedCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the item layout, 2 the count text and 3 the
        // selected indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            );
        // The tags are cleared once the views are captured, since they served only to locate the
        // slots.
        this.itemLayout.setTag(null);
        this.selectedIndicator.setTag(null);
        this.countText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with 0x1 it forms the 0x3 mask tested in
                // executeBindings.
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
        // Variable id 9 maps to the category item; other ids return false.
        if (9 == variableId) {
            setCategoryItem((com.norsatix.peandroid.ui.feed.model.FeedCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoryItem(@Nullable com.norsatix.peandroid.ui.feed.model.FeedCategoryItem categoryItem) {
        this.categoryItem = categoryItem;
        synchronized(this) {
            // Bit 0x1 is set before the notify and rebind request, so the coming pass sees pending
            // work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields (its local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside the lock means a setter that runs during binding marks
            // new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null item or setting chain: padding 0, color 0, no background and title
        // resource 0.
        float countTextPadding = 0f;
        FeedCategoryItem categoryItem = this.categoryItem;
        FeedSettingCategory categoryItemSettingCategory = null;
        Drawable itemLayoutBackground = null;
        int categoryItemSettingCategoryTitleRes = 0;
        int countTextColor = 0;
        int categoryItemSelectedInt = 0;
        boolean categoryItemSelected = false;
        FeedSettingItem categoryItemSetting = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, selected stays false, so the unselected color, padding and
                // background are still applied.
                if (categoryItem != null) {
                    // read categoryItem.isSelected() ? 1 : 0
                    categoryItemSelectedInt = ((categoryItem.isSelected()) ? (1) : (0));
                    // read categoryItem.isSelected()
                    categoryItemSelected = categoryItem.isSelected();
                    // read categoryItem.setting
                    categoryItemSetting = categoryItem.getSetting();
                }

            if((dirtyFlags & 0x3L) != 0) {
                // Example: an item whose isSelected() is true gets the feed_category_selected
                // color, feed_category_selected_padding and feed_category_selected_bg; false
                // selects the three unselected resources.
                if(categoryItemSelected) {
                        // These bits only record, in the local copy, which branch was taken, as
                        // the flag mapping lists; they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }

                // read categoryItem.isSelected() ? @color/feed_category_selected : @color/feed_category_unselected
                countTextColor = getColorFromResource(countText, ((categoryItemSelected) ? (R.color.feed_category_selected) : (R.color.feed_category_unselected)));
                // read countText.getResources().getDimension(categoryItem.isSelected() ? @dimen/feed_category_selected_padding : @dimen/feed_category_unselected_padding)
                countTextPadding = countText.getResources().getDimension(((categoryItemSelected) ? (R.dimen.feed_category_selected_padding) : (R.dimen.feed_category_unselected_padding)));
                // read AppCompatResources.getDrawable(itemLayout.getContext(), categoryItem.isSelected() ? @drawable/feed_category_selected_bg : @drawable/feed_category_unselected_bg)
                itemLayoutBackground = AppCompatResources.getDrawable(itemLayout.getContext(), ((categoryItemSelected) ? (R.drawable.feed_category_selected_bg) : (R.drawable.feed_category_unselected_bg)));

                // Walks setting, then category, with one null check each. A missing link leaves
                // titleRes at 0.
                if (categoryItemSetting != null) {
                    // read categoryItem.setting.category
                    categoryItemSettingCategory = categoryItemSetting.getCategory();
                }
                if (categoryItemSettingCategory != null) {
                    // read categoryItem.setting.category.titleRes
                    categoryItemSettingCategoryTitleRes = categoryItemSettingCategory.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.itemLayout, itemLayoutBackground);
            // Visibility follows the 1/0 copy of isSelected(), so the indicator shows only for a
            // non-null item that is selected.
            ViewBindingAdapters.setVisibilityFlag(this.selectedIndicator, categoryItemSelectedInt != 0);
            // getDimension returns pixels as a float, and the same value pads both the start and
            // the end.
            ViewBindingAdapter.setPaddingStart(this.countText, countTextPadding);
            ViewBindingAdapter.setPaddingEnd(this.countText, countTextPadding);
            // Resource id 0 stands for no title, so the text is cleared instead of passing an
            // invalid id to setText(int).
            if (categoryItemSettingCategoryTitleRes != 0) {
                this.countText.setText(categoryItemSettingCategoryTitleRes);
            }
            else {
                this.countText.setText((CharSequence) null);
            }
            this.countText.setTextColor(countTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): categoryItem
        flag 1 (0x2L): null
        flag 2 (0x4L): categoryItem.isSelected() ? @color/feed_category_selected : @color/feed_category_unselected (false)
        flag 3 (0x8L): categoryItem.isSelected() ? @color/feed_category_selected : @color/feed_category_unselected (true)
        flag 4 (0x10L): categoryItem.isSelected() ? @dimen/feed_category_selected_padding : @dimen/feed_category_unselected_padding (false)
        flag 5 (0x20L): categoryItem.isSelected() ? @dimen/feed_category_selected_padding : @dimen/feed_category_unselected_padding (true)
        flag 6 (0x40L): categoryItem.isSelected() ? @drawable/feed_category_selected_bg : @drawable/feed_category_unselected_bg (false)
        flag 7 (0x80L): categoryItem.isSelected() ? @drawable/feed_category_selected_bg : @drawable/feed_category_unselected_bg (true)
    flag mapping end*/
}
