/*
 * Binds an OrderViewModel to a detail layout of four TitleDetailView rows plus labels, values and
 * two containers. setViewModel and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. The later executeBindings pass snapshots and clears those bits under the lock, then
 * reads the order, its OrderAction and the local status. From these it derives row titles,
 * fallback values, trimmed text and visibility flags, and pushes them into the views. Both bits
 * fall under one mask (0x3), so any change recomputes every view.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;
import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

public class OrderActionDetailBinding extends TitleDetailBinding {

    /**
     * No include table and no id table, so mapBindings resolves all ten views from their binding
     * tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Pending-change bits: 0x1 for a new view model and 0x2 for invalidateAll. The -1 start value
     * is overwritten with 0x2 by the constructor's invalidateAll before any pass runs. The higher
     * bits that executeBindings sets go only into its local copy, never back here.
     */
    private long mDirtyFlags = -1L;

    public OrderActionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten-element array from mapBindings is what the private constructor indexes. Its
        // index order must match the casts there, or the wrong view is passed or a
        // ClassCastException is thrown.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private OrderActionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleDetailView) bindings[7], (TitleDetailView) bindings[8], (TitleDetailView) bindings[9], (TitleDetailView) bindings[6], (PccTextView) bindings[3], (PccTextView) bindings[4], (LinearLayout) bindings[0], (LinearLayout) bindings[5], (PccTextView) bindings[2], (PccTextView) bindings[1]);
        // The layout tags were needed only so mapBindings could find these views; clearing them
        // leaves each view's tag free for other use.
        firstDetail.setTag(null);
        secondDetail.setTag(null);
        thirdDetail.setTag(null);
        fourthDetail.setTag(null);
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        firstContainer.setTag(null);
        secondContainer.setTag(null);
        firstValue.setTag(null);
        secondValue.setTag(null);
        // Registers this binding on the root view. invalidateAll then sets bit 0x2, so the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable OrderViewModel orderViewModel) {
        // The model goes into the inherited detailModel field before the bit is set, so the pass
        // triggered by requestRebind reads the new value. A null model makes that pass clear every
        // text and pass false to every visibility flag.
        this.detailModel = orderViewModel;
        // Synchronized because executeBindings reads and clears mDirtyFlags under the same lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 39, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a change made during the pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once into a local, so every view in this pass sees the same model.
        OrderViewModel viewModel = this.detailModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        String reasonForDisplay;
        String startDateForDisplay;
        String endDateForDisplay;
        boolean hasOrderAction;
        String descriptionTrim;
        String directionsTrim;
        boolean endDateMissing;
        String startDateText;
        boolean startDateMissing;
        boolean directionsVisible;
        boolean hold;
        String durationTitle;
        String startTitle;
        String endTitle;
        boolean reasonMissing;
        String reasonTitle;
        String localStatus;
        String durationForDisplay;
        if (viewModelDirty != 0L) {
            Order order;
            // A null model or a null order makes every derived string null and every flag false.
            if (viewModel != null) {
                localStatus = viewModel.localStatus();
                order = viewModel.getOrder();
            } else {
                order = null;
                localStatus = null;
            }
            OrderAction orderAction;
            String description;
            String directions;
            String startDate;
            if (order != null) {
                orderAction = order.getOrderAction();
                description = order.getDescription();
                directions = order.getDirections();
                startDate = order.getStartDate();
            } else {
                startDate = null;
                orderAction = null;
                description = null;
                directions = null;
            }
            String actionForDisplay;
            // Example: an action with isHold true and a null reason gives hold = true and
            // reasonMissing = true. The duration and end rows then get flag true, and the reason
            // row falls back to the not_recorded string.
            if (orderAction != null) {
                actionForDisplay = orderAction.getActionForDisplay();
                durationForDisplay = orderAction.getDurationForDisplay();
                hold = orderAction.isHold();
                reasonForDisplay = orderAction.getReasonForDisplay();
                startDateForDisplay = orderAction.getStartDateForDisplay();
                endDateForDisplay = orderAction.getEndDateForDisplay();
            } else {
                hold = false;
                actionForDisplay = null;
                durationForDisplay = null;
                reasonForDisplay = null;
                startDateForDisplay = null;
                endDateForDisplay = null;
            }
            // secondContainer's visibility flag depends only on whether an OrderAction exists, not
            // on any of its fields.
            hasOrderAction = orderAction != null;
            String formattedStartDate = StringUtils.formatDate(startDate);
            // Trimming removes leading and trailing whitespace before the text reaches the labels;
            // null stays null.
            descriptionTrim = description != null ? description.trim() : null;
            if (directions != null) {
                directionsTrim = directions.trim();
            } else {
                directionsTrim = null;
            }
            // All four row titles format the same action text into different string resources,
            // each fetched through the resources of the row it labels.
            durationTitle = firstDetail.getResources().getString(R.string.order_action_duration, actionForDisplay);
            endTitle = secondDetail.getResources().getString(R.string.order_action_end, actionForDisplay);
            reasonTitle = thirdDetail.getResources().getString(R.string.order_action_reason, actionForDisplay);
            startTitle = fourthDetail.getResources().getString(R.string.order_action_start, actionForDisplay);
            reasonMissing = reasonForDisplay == null;
            startDateMissing = startDateForDisplay == null;
            endDateMissing = endDateForDisplay == null;
            // The order's start date goes through StringUtils.formatDate and is then inserted into
            // order_start_date_format for firstValue.
            startDateText = firstValue.getResources().getString(R.string.order_start_date_format, formattedStartDate);
            // The emptiness test uses the trimmed directions, so directions made only of
            // whitespace give directionsVisible false.
            boolean directionsEmpty = StringUtils.isEmpty(directionsTrim);
            // These branches only add bits 0x4 to 0x80 to the local dirtyFlags; every view update
            // below tests mask 0x3 alone.
            if (viewModelDirty != 0L) {
                dirtyFlags |= reasonMissing ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= startDateMissing ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= endDateMissing ? 0x80L : 0x40L;
            }
            directionsVisible = !directionsEmpty;
        } else {
            startDateMissing = false;
            directionsVisible = false;
            reasonMissing = false;
            hold = false;
            hasOrderAction = false;
            endDateMissing = false;
            startDateText = null;
            startTitle = null;
            durationTitle = null;
            reasonTitle = null;
            endTitle = null;
            durationForDisplay = null;
            descriptionTrim = null;
            directionsTrim = null;
            localStatus = null;
            reasonForDisplay = null;
            startDateForDisplay = null;
            endDateForDisplay = null;
        }
        long bindDirty = dirtyFlags & 0x3L;
        String endDateValue;
        String reasonValue;
        String startDateValue;
        if (bindDirty != 0L) {
            // missing values are shown as "not recorded"
            reasonValue = reasonMissing ? thirdDetail.getResources().getString(R.string.not_recorded) : reasonForDisplay;
            startDateValue = startDateMissing ? fourthDetail.getResources().getString(R.string.not_recorded) : startDateForDisplay;
            endDateValue = endDateMissing ? secondDetail.getResources().getString(R.string.not_recorded) : endDateForDisplay;
        } else {
            endDateValue = null;
            reasonValue = null;
            startDateValue = null;
        }
        if (bindDirty != 0L) {
            // The duration and end rows share the hold flag, so both follow the action's hold
            // state together.
            ViewBindingAdapters.setVisibilityFlag(this.firstDetail, hold);
            this.firstDetail.setItemTitle(durationTitle);
            this.firstDetail.setItemValue(durationForDisplay);
            ViewBindingAdapters.setVisibilityFlag(this.secondDetail, hold);
            this.secondDetail.setItemTitle(endTitle);
            this.secondDetail.setItemValue(endDateValue);
            // The reason and start rows get titles and values but no visibility flag from this
            // binding.
            this.thirdDetail.setItemTitle(reasonTitle);
            this.thirdDetail.setItemValue(reasonValue);
            this.fourthDetail.setItemTitle(startTitle);
            this.fourthDetail.setItemValue(startDateValue);
            TextViewBindingAdapter.setText(this.firstLabel, descriptionTrim);
            TextViewBindingAdapter.setText(this.secondLabel, directionsTrim);
            // secondLabel's visibility flag follows directionsVisible, while its text is the
            // trimmed directions.
            ViewBindingAdapters.setVisibilityFlag(this.secondLabel, directionsVisible);
            ViewBindingAdapters.setVisibilityFlag(this.secondContainer, hasOrderAction);
            TextViewBindingAdapter.setText(this.firstValue, startDateText);
            // secondValue shows the model's localStatus string unchanged.
            TextViewBindingAdapter.setText(this.secondValue, localStatus);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a setter or invalidateAll has run since the last
            // executeBindings. It is read under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x2. Because 0x2 lies inside mask 0x3, the next pass
            // recomputes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model is not observed field by field. Updates arrive only through setViewModel
        // or invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted, and its value is cast to OrderViewModel. Any other id returns
        // false, telling the caller it was not handled.
        if (39 == variableId) {
            setViewModel((OrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
