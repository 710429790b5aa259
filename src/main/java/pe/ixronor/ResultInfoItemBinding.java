/*
 * Binds one result row: a ResultItemViewModel supplies the title, value, additional info, notes
 * and abnormal level to a ResultInfoItemView, and a Vital decides whether the row shows a right
 * arrow. Each setter sets its own dirty bit (0x1 for the view model, 0x2 for the vital) and
 * requests a rebind, while invalidateAll sets 0x4 to refresh both. executeBindings copies and
 * clears the bits and touches only the matching properties.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;
import pe.result.ResultItemViewModel;

public class ResultInfoItemBinding extends ResultItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Found at slot 1 by mapBindings; it receives every value this binding produces.
     */
    @NonNull
    private final ResultInfoItemView resultItem;
    private long mDirtyFlags = -1;

    public ResultInfoItemBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Two slots and no id table: slot 0 is the root container handed to the base class, and slot 1
     * is the result view; both tags are cleared before the root is tagged.
     */
    private ResultInfoItemBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.resultItem = (ResultInfoItemView) bindings[1];
        this.resultItem.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 4 is bit 0x4, which both the 0x5 and 0x6 masks include, so the whole row is rebound.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Id 39 selects the view model and id 9 the vital; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((ResultItemViewModel) variable);
        } else if (9 == variableId) {
            setVital((Vital) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, so only the arrow icon is rebound and the model's text fields are left as they
     * are.
     */
    public void setVital(@Nullable Vital vital) {
        this.vital = vital;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1; a null model clears the texts and resets the abnormal level to 0 on the next
     * pass.
     */
    public void setViewModel(@Nullable ResultItemViewModel viewModel) {
        this.viewModel = viewModel;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resultItemAbnormalLevel;
        String resultItemNotesInfo;
        // Both fields are read once into final locals so each pass works from one consistent pair
        // of values.
        final ResultItemViewModel viewModel = this.viewModel;
        String resultItemItemTitle;
        Drawable vitalViewAndroidXAppCompatContentResResultAndroidGraphicsDrawable = null;
        String resultItemAdditionalInfo;
        String resultItemItemValue;
        final Vital vital = this.vital;

        // Getters run only when bit 0x1 or 0x4 is set and the model is non-null; otherwise the
        // null and 0 defaults are used, and they reach the view only in the null-model case, since
        // without those bits the write below is skipped.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            // read viewModel.getNotesInfo()
            resultItemNotesInfo = viewModel.getNotesInfo();
            // read viewModel.getAbnormalLevel()
            resultItemAbnormalLevel = viewModel.getAbnormalLevel();
            // read viewModel.getItemTitle()
            resultItemItemTitle = viewModel.getItemTitle();
            // read viewModel.getAdditionalInfo()
            resultItemAdditionalInfo = viewModel.getAdditionalInfo();
            // read viewModel.getItemValue()
            resultItemItemValue = viewModel.getItemValue();
        } else {
            resultItemNotesInfo = null;
            resultItemAbnormalLevel = 0;
            resultItemItemTitle = null;
            resultItemAdditionalInfo = null;
            resultItemItemValue = null;
        }

        // The arrow depends only on whether the vital's value is empty: a value such as "72" loads
        // ic_right_arrow, while a null vital, a null value or "" sets no icon.
        if ((dirtyFlags & 0x6L) != 0) {

            // read vital.getValue()
            String vitalValue = vital != null ? vital.getValue() : null;

            // read TextUtils.isEmpty(vital.getValue())
            boolean vitalValueEmptyViewModelEMPTY = TextUtils.isEmpty(vitalValue);
            if ((dirtyFlags & 0x6L) != 0) {
                if (vitalValueEmptyViewModelEMPTY) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the arrow icon is shown only when the vital has a value
            vitalViewAndroidXAppCompatContentResResultAndroidGraphicsDrawable =
                vitalValueEmptyViewModelEMPTY ?
                    null :
                    AppCompatResources.getDrawable(resultItem
                            .getContext(),
                        R.drawable.ic_right_arrow);
        }
        // Model-driven properties, written only after a new model or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            this.resultItem.setAbnormalLevel(resultItemAbnormalLevel);
            this.resultItem.setAdditionalInfo(resultItemAdditionalInfo);
            this.resultItem.setItemTitle(resultItemItemTitle);
            this.resultItem.setItemValue(resultItemItemValue);
            this.resultItem.setNotesInfo(resultItemNotesInfo);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.resultItem.setRightIcon(vitalViewAndroidXAppCompatContentResResultAndroidGraphicsDrawable);
        }
    }
}
