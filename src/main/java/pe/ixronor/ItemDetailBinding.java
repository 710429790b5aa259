package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.zalvovel.NewPatientFeedItem;
import pe.calnovan.ViewBindingAdapters;

/**
 * Binds a contact summary: title, name and address, each with its own visibility flag. Bit 0x1 is
 * the summary variable and 0x2 a full invalidation.
 */
public class ItemDetailBinding extends AbstractPharmacyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includes = null;
        // No id map is needed, because all four views, indices 0 to 3, are reached through binding
        // tags.
        viewsWithIds = null;
    }

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (PccTextView) bindings[2]
                , (PccTextView) bindings[3]
                , (PccTextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 39 is the summary variable. Any other id returns false.
        if (39 == variableId) {
            setSummary((NewPatientFeedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(@Nullable NewPatientFeedItem Summary) {
        this.mItem = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewPatientFeedItem summary = this.mItem;
        // 0x3 means a new summary or a full invalidation.
        long summaryDirty = dirtyFlags & 0x3L;
        boolean summaryIsShowTitle = false;
        java.lang.Boolean summaryShowTitle = null;
        java.lang.String summaryName;
        java.lang.String summaryAddress;
        java.lang.String summaryTitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryShowAddress;
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryShowName;

        if (summaryDirty != 0) {
            java.lang.Boolean summaryShowName;
            java.lang.Boolean summaryShowAddress;

            // A null summary leaves every text null and every flag false, hiding all three views.
            // safeUnbox maps a null flag to false, so a view stays hidden even when its text is
            // present.
            if (summary != null) {
                // read summary.showTitle
                summaryShowTitle = summary.hasDemographics();
                // read summary.showName
                summaryShowName = summary.hasDiagnosis();
                // read summary.name
                summaryName = summary.getDiagnosis();
                // read summary.showAddress
                summaryShowAddress = summary.hasFacilityName();
                // read summary.address
                summaryAddress = summary.getFacilityName();
                // read summary.title
                summaryTitle = summary.getDemographics();
            } else {
                summaryShowName = null;
                summaryName = null;
                summaryTitle = null;
                summaryShowAddress = null;
                summaryAddress = null;
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(summary.showTitle)
            summaryIsShowTitle = ViewDataBinding.safeUnbox(summaryShowTitle);
            // read androidx.databinding.ViewDataBinding.safeUnbox(summary.showName)
            androidxDatabindingViewDataBindingSafeUnboxSummaryShowName = ViewDataBinding.safeUnbox(summaryShowName);
            // read androidx.databinding.ViewDataBinding.safeUnbox(summary.showAddress)
            androidxDatabindingViewDataBindingSafeUnboxSummaryShowAddress = ViewDataBinding.safeUnbox(summaryShowAddress);
        } else {
            androidxDatabindingViewDataBindingSafeUnboxSummaryShowAddress = false;
            summaryName = null;
            summaryTitle = null;
            summaryAddress = null;
            androidxDatabindingViewDataBindingSafeUnboxSummaryShowName = false;
        }
        // batch finished
        if (summaryDirty != 0) {
            // Text is set even on a hidden view, so it is already current when its flag turns on.
            TextViewBindingAdapter.setText(this.titleView, summaryTitle);
            ViewBindingAdapters.setVisibilityFlag(this.titleView, summaryIsShowTitle);
            TextViewBindingAdapter.setText(this.nameView, summaryName);
            ViewBindingAdapters.setVisibilityFlag(this.nameView, androidxDatabindingViewDataBindingSafeUnboxSummaryShowName);
            TextViewBindingAdapter.setText(this.addressView, summaryAddress);
            ViewBindingAdapters.setVisibilityFlag(this.addressView, androidxDatabindingViewDataBindingSafeUnboxSummaryShowAddress);
        }
    }
}
