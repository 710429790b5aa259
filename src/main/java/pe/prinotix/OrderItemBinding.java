/*
 * Binds one order row to an OrderViewModel. setVariable with id 39, or setOrderViewModel directly,
 * stores the model in painScore, marks it dirty and requests a rebind. executeBindings snapshots
 * and clears the dirty bits, then reads the model and its Order outside the lock. It pushes texts,
 * visibility flags and a formatted start date into the row's views. No observable fields are
 * watched, so only a new model or invalidateAll triggers a refresh.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.order.model.Order;

import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

import sdk.pendo.io.R;

public class OrderItemBinding extends PainScoreBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray SPARSE_INT_ARRAY;
    private final RelativeLayout rootLayout;
    private final PccTextView orderDescriptionView;
    /**
     * Dirty bits: 1 means a model was set, 2 means a full rebind; executeBindings acts when either
     * is present (mask 3).
     */
    private long mDirtyFlags;

    public OrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDED_LAYOUTS, SPARSE_INT_ARRAY));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed-field count is 0, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (PccTextView)bindings[5], (PccTextView)bindings[6], (PccTextView)bindings[10], (LinearLayout)bindings[1], (PccTextView)bindings[9], (PccTextView)bindings[7], (ImageView)bindings[12], (PccTextView)bindings[4], (PccTextView)bindings[3], (PccTextView)bindings[8]);
        // All bits stay set until invalidateAll below narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Slots found by binding tag have their tags cleared here; slot 12, the right icon, is
        // found by id through SPARSE_INT_ARRAY and is left alone.
        this.icon.setTag((Object)null);
        this.title.setTag((Object)null);
        this.subtitle.setTag((Object)null);
        this.value.setTag((Object)null);
        this.container.setTag((Object)null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.orderDescriptionView = (PccTextView)bindings[11];
        this.orderDescriptionView.setTag((Object)null);
        this.unit.setTag((Object)null);
        this.extra.setTag((Object)null);
        this.label1.setTag((Object)null);
        this.label2.setTag((Object)null);
        this.label3.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own bits count.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 39 is the variable id of the view model; any other id is refused with false.
        if (39 == variableId) {
            this.setOrderViewModel((OrderViewModel)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setOrderViewModel(@Nullable OrderViewModel viewModel) {
        // The model is held in the inherited painScore field, which executeBindings reads.
        this.painScore = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean hasQuantityUnit = false;
        boolean hasOrderId = false;
        boolean hasDispenseInterval = false;
        String dispensingIntervalInfo = null;
        String description = null;
        boolean narcotic = false;
        boolean hasAuthorizedQuantity = false;
        String quantityAndRefillsText = null;
        String dispensingQuantityInfo = null;
        boolean hasQuantityOrRefills = false;
        String localStatus = null;
        String directions = null;
        String authorizedQuantityInfo = null;
        String startDate = null;
        boolean startDateBlank = false;
        boolean noOrderId = false;
        boolean showDirections = false;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a model set during this
            // pass raises a fresh bit and is bound on the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderViewModel viewModel = this.painScore;
        Order order = null;
        if ((dirtyFlags & 3L) != 0L) {
            Integer orderId;
            // With a null model every value keeps its default of false or null.
            if (viewModel != null) {
                hasQuantityUnit = viewModel.hasQuantityUnit();
                hasDispenseInterval = viewModel.hasDispenseInterval();
                dispensingIntervalInfo = viewModel.dispensingIntervalInfo();
                quantityAndRefillsText = viewModel.quantityAndRefillsText();
                dispensingQuantityInfo = viewModel.dispensingQuantityInfo();
                hasAuthorizedQuantity = viewModel.hasAuthorizedQuantity();
                authorizedQuantityInfo = viewModel.authorizedQuantityInfo();
                localStatus = viewModel.localStatus();
                order = viewModel.getOrder();
                hasQuantityOrRefills = viewModel.hasQuantityOrRefills();
            }

            // A null order, or no model at all, leaves orderId null, which selects the no-order-id
            // branch below.
            if (order != null) {
                orderId = order.getOrderId();
                description = order.getDescription();
                narcotic = order.isNarcotic();
                directions = order.getDirections();
                startDate = order.getStartDate();
            } else {
                orderId = null;
            }

            // hasOrderId and noOrderId are always opposite here, so exactly one of container and
            // orderDescriptionView gets a true flag.
            if (orderId == null) {
                noOrderId = true;
            } else {
                hasOrderId = true;
            }

            boolean directionsBlank = StringUtils.isBlank(directions);
            // startDateBlank is kept outside this block because the later start-date step reuses
            // it.
            startDateBlank = StringUtils.isBlank(startDate);
            if ((dirtyFlags & 3L) != 0L) {
                if (startDateBlank) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The subtitle's flag is the negation of StringUtils.isBlank(directions), while its
            // text is directions as is.
            showDirections = !directionsBlank;
        }

        String startDateText = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A missing start date is shown as "not specified".
            if (startDateBlank) {
                startDate = this.label1.getResources().getString(com.norsatix.peandroid.R.string.not_specified);
            }

            // Example: with a blank start date, the not_specified string is substituted first,
            // then passed as the single argument to order_start_date_format and shown in label1.
            startDateText = this.label1.getResources().getString(com.norsatix.peandroid.R.string.order_start_date_format, new Object[]{startDate});
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Views are written only when bit 1 or 2 was set; a pass started by neither bit leaves
            // them untouched.
            ViewBindingAdapters.setVisibilityFlag(this.icon, narcotic);
            TextViewBindingAdapter.setText(this.title, description);
            TextViewBindingAdapter.setText(this.subtitle, directions);
            ViewBindingAdapters.setVisibilityFlag(this.subtitle, showDirections);
            ViewBindingAdapters.setVisibilityFlag(this.value, hasDispenseInterval);
            TextViewBindingAdapter.setText(this.value, dispensingIntervalInfo);
            ViewBindingAdapters.setVisibilityFlag(this.container, hasOrderId);
            ViewBindingAdapters.setVisibilityFlag(this.orderDescriptionView, noOrderId);
            ViewBindingAdapters.setVisibilityFlag(this.unit, hasQuantityUnit);
            TextViewBindingAdapter.setText(this.unit, dispensingQuantityInfo);
            TextViewBindingAdapter.setText(this.extra, quantityAndRefillsText);
            ViewBindingAdapters.setVisibilityFlag(this.extra, hasQuantityOrRefills);
            TextViewBindingAdapter.setText(this.label1, startDateText);
            TextViewBindingAdapter.setText(this.label2, localStatus);
            ViewBindingAdapters.setVisibilityFlag(this.label3, hasAuthorizedQuantity);
            TextViewBindingAdapter.setText(this.label3, authorizedQuantityInfo);
        }

    }

    static {
        INCLUDED_LAYOUTS = null;
        SPARSE_INT_ARRAY = new SparseIntArray();
        // There are no includes; right_icon maps to slot 12 of the 13-slot array, the only view
        // found by id.
        SPARSE_INT_ARRAY.put(R.id.right_icon, 12);
    }
}
