/*
 * Binds one feed item model onto a card layout. setViewModel stores the model, sets bit 0x1 in
 * mDirtyFlags and schedules a rebind. executeBindings later reads every model value and pushes
 * text, images, visibility flags and a category color into the views. invalidateAll sets bit 0x2
 * so the first pass after construction runs even with no model, and both bits fall inside mask
 * 0x3, so either one triggers the full read-and-apply. The flags are read and written only under
 * the instance lock, while the view updates run outside it.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class FeedItemBinding extends AbstractResidentHeaderBinding {

    /**
     * No included layouts, so mapBindings resolves only views from this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 10 to 13 of the bindings array; mapBindings places views with these
     * IDs there, while slots 0 to 9 are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_view_container, 10);
        sViewsWithIds.put(R.id.feed_header_container, 11);
        sViewsWithIds.put(R.id.content_placeholder, 12);
        sViewsWithIds.put(R.id.action_button_container, 13);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 14 slots, which must be
        // large enough to hold the highest index used, 13.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched. Each cast slot must match the position
        // of the matching superclass parameter, or the wrong view lands in a field and the cast
        // fails at runtime.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[9]
                , (com.norsatix.peandroid.ui.uicomponent.NetworkImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (android.widget.RelativeLayout) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[8]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
        );
        // Clears the tags that were used to locate these views, so the tags are free once mapping
        // is done.
        this.contentContainer.setTag(null);
        this.photoImage.setTag(null);
        this.bannerIconImage.setTag(null);
        this.bannerText.setTag(null);
        this.effectiveDateWithTimezoneText.setTag(null);
        this.effectiveDateText.setTag(null);
        this.feedItemContainer.setTag(null);
        this.categoryColorView.setTag(null);
        this.residentLabelText.setTag(null);
        this.residentText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than OR-ed. A pending 0x1 is dropped, but 0x2 alone still passes
                // the 0x3 mask and forces a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows it was not handled.
        if (39 == variableId) {
            setViewModel((pe.zalvovel.FeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable pe.zalvovel.FeedItem ViewModel) {
        // The model is stored in the superclass field before the flag is set, so the next
        // executeBindings reads the new model.
        this.residentModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any listener registered on this binding that variable 39 changed.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel that arrives during the
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when the model is null: every text is null, every boolean is
        // false and the color is 0.
        android.graphics.drawable.Drawable residentModelBannerIcon = null;
        boolean residentModelHasPhotoUrl = false;
        int residentModelCategoryColor = 0;
        boolean residentModelHasBannerText = false;
        java.lang.String residentModelResidentName = null;
        java.lang.String residentModelBannerText = null;
        boolean residentModelHasVisibleActions = false;
        java.lang.String residentModelCategoryLabel = null;
        java.lang.String residentModelEffectiveDateText = null;
        boolean residentModelHasBannerIcon = false;
        java.lang.String residentModelPhotoUrl = null;
        java.lang.String residentModelEffectiveDateWithTimezone = null;
        // Reading the field once keeps the whole pass on one model even if setViewModel replaces
        // it meanwhile.
        pe.zalvovel.FeedItem residentModel = this.residentModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model no getter runs, and the views receive the defaults declared
                // above.
                if (residentModel != null) {
                    // read residentModel.photoUrl
                    residentModelPhotoUrl = residentModel.getPhotoUrl();
                    // read residentModel.hasBannerIcon
                    residentModelHasBannerIcon = residentModel.hasBannerIcon();
                    // read residentModel.effectiveDateText
                    residentModelEffectiveDateText = residentModel.getEffectiveDateText();
                    // read residentModel.bannerText
                    residentModelBannerText = residentModel.getBannerText();
                    // read residentModel.categoryLabel
                    residentModelCategoryLabel = residentModel.getCategoryLabel();
                    // read residentModel.bannerIcon
                    residentModelBannerIcon = residentModel.getBannerIcon();
                    // read residentModel.effectiveDateWithTimezone
                    residentModelEffectiveDateWithTimezone = residentModel.getEffectiveDateWithTimezone();
                    // read residentModel.categoryColor
                    residentModelCategoryColor = residentModel.getCategoryColor();
                    // read residentModel.hasVisibleActions
                    residentModelHasVisibleActions = residentModel.hasVisibleActions();
                    // read residentModel.hasBannerText
                    residentModelHasBannerText = residentModel.hasBannerText();
                    // read residentModel.residentName
                    residentModelResidentName = residentModel.getResidentName();
                    // read residentModel.hasPhotoUrl
                    residentModelHasPhotoUrl = residentModel.hasPhotoUrl();
                }


        // Each view gets its value and then its visibility flag. With a null model, for example,
        // the action container, photo, banner icon and banner text all receive false.
        if ((dirtyFlags & 0x3L) != 0) {

                    pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.contentContainer, residentModelHasVisibleActions);
                    pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.photoImage, residentModelHasPhotoUrl);
                    this.photoImage.setUrl(residentModelPhotoUrl);
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bannerIconImage, residentModelBannerIcon);
                    pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.bannerIconImage, residentModelHasBannerIcon);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, residentModelBannerText);
                    pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.bannerText, residentModelHasBannerText);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectiveDateWithTimezoneText, residentModelEffectiveDateWithTimezone);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectiveDateText, residentModelEffectiveDateText);
                    // convertColorToDrawable wraps the int color in a ColorDrawable. With a null
                    // model the color is 0, which is fully transparent in ARGB.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryColorView, androidx.databinding.adapters.Converters.convertColorToDrawable(residentModelCategoryColor));
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentLabelText, residentModelCategoryLabel);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentText, residentModelResidentName);
        }
        }
    }
}
