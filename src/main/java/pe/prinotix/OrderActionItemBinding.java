/*
 * Binds one order row to its views. executeBindings reads the OrderViewModel held in detailModel,
 * takes its Order and the order's optional OrderAction, and turns them into text, colors, enabled
 * states and visibility for the views held by TitleDetailFormBinding. setOrderItem and
 * invalidateAll mark bits in dirtyBits and request a rebind. executeBindings then takes and clears
 * those bits under the object's lock, and it recomputes and writes views only when bit 2 or bit 4
 * is among them. setVariable routes variable ids 38 and 39 to the two setters.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;

import pe.telneno.OrderViewModel;
import pe.state.DetailStateHolder;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

import sdk.pendo.io.R;

/**
 * Works with thirteen view slots that mapBindings fills from the layout. The private constructor
 * casts each slot and passes it to the superclass in a fixed order, and sViewIds maps one view id
 * to its slot by id.
 */
public class OrderActionItemBinding extends TitleDetailFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Pending-change mask. Bit 2 means a new order item and bit 4 means a full invalidation. The
     * constructor first sets -1, but invalidateAll replaces it with 4 before any binding pass
     * runs. Higher bits are only set on the local copy inside executeBindings, to record which
     * branch a value took.
     */
    private long dirtyBits;

    public OrderActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 13-slot array, indices 0 to 12, which the private
        // constructor casts to the superclass's view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }

    private OrderActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding registers. None are registered,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TitleDetailView) bindings[9], (TitleDetailView) bindings[10], (TitleDetailView) bindings[11], (TitleDetailView) bindings[8], (AppCompatCheckBox) bindings[1], (PccTextView) bindings[5], (PccTextView) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[7], (PccTextView) bindings[4], (Button) bindings[2], (ImageView) bindings[12], (PccTextView) bindings[3]);
        this.dirtyBits = -1L;
        // Clears the tag that mapBindings used to locate each bound view; setRootTag then links
        // root back to this binding.
        this.firstTitleDetail.setTag(null);
        this.secondTitleDetail.setTag(null);
        this.thirdTitleDetail.setTag(null);
        this.fourthTitleDetail.setTag(null);
        this.selectionCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass with bit 4, which selects the full recompute path in
        // executeBindings.
        this.invalidateAll();
    }

    /**
     * Only stores the handler. It sets no dirty bit and requests no rebind, so on its own it does
     * not refresh any view.
     */
    public void setActionHandler(@Nullable DetailStateHolder.OrderActionHandler actionHandler) {
        this.detailState = actionHandler;
    }

    /**
     * The field is written before bit 2 is set under the lock, so the pass that requestRebind
     * schedules reads the new item. Property id 39 is the same id setVariable accepts for this
     * variable.
     */
    public void setOrderItem(@Nullable OrderViewModel orderItem) {
        this.detailModel = orderItem;
        synchronized (this) {
            this.dirtyBits |= 2L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyBitsLocal;
        synchronized (this) {
            // Copies and clears the mask in one locked step. A setter that runs while binding is
            // in progress sets fresh bits and schedules another pass, so its change is not lost.
            dirtyBitsLocal = this.dirtyBits;
            this.dirtyBits = 0L;
        }

        OrderViewModel orderItem = this.detailModel;
        boolean activityVisible = false;
        String reasonForDisplay;
        String startDateForDisplay;
        boolean endDateIsNull;
        boolean directionsVisible;
        String startTitle;
        boolean startDateIsNull;
        boolean hold;
        String label;
        boolean reasonIsNull;
        boolean selected;
        String status;
        String startDateText;
        String reasonTitle;
        boolean actionObjPositive;
        String durationTitle;
        Order order;
        String durationForDisplay;
        String trimmedDirections;
        int backgroundColor;
        String endTitle;
        String trimmedDescription;
        String endDateForDisplay;

        // Bits 2 and 4 are the only inputs. When neither is set, every value takes the default in
        // the else branch, and the same mask keeps the final block from touching any view.
        if ((dirtyBitsLocal & 6L) != 0L) {
            if (orderItem != null) {
                order = orderItem.getOrder();
                status = orderItem.localStatus();
            } else {
                status = null;
                order = null;
            }

            String description;
            OrderAction orderAction;
            String directions;
            String startDate;
            if (order != null) {
                description = order.getDescription();
                // isSelectable drives whether the checkbox and the action button are enabled, and
                // the unselected text color of the button.
                activityVisible = order.isSelectable();
                selected = order.isSelected();
                orderAction = order.getOrderAction();
                directions = order.getDirections();
                startDate = order.getStartDate();
            } else {
                activityVisible = false;
                selected = false;
                description = null;
                orderAction = null;
                directions = null;
                startDate = null;
            }

            if ((dirtyBitsLocal & 131_072L) != 0L) {
                dirtyBitsLocal |= activityVisible ? 1024L : 512L;
            }

            if ((dirtyBitsLocal & 6L) != 0L) {
                // Records the selection as a branch bit on the local mask. 131072 means not
                // selected and later chooses the button's text color. 262144 marks selected.
                if (selected) {
                    dirtyBitsLocal |= 262_144L;
                } else {
                    dirtyBitsLocal |= 131_072L;
                }
            }

            if (description != null) {
                trimmedDescription = description.trim();
            } else {
                trimmedDescription = null;
            }

            String actionForDisplay;
            if (orderAction != null) {
                actionForDisplay = orderAction.getActionForDisplay();
                durationForDisplay = orderAction.getDurationForDisplay();
                hold = orderAction.isHold();
                label = orderAction.getLabel();
                reasonForDisplay = orderAction.getReasonForDisplay();
                startDateForDisplay = orderAction.getStartDateForDisplay();
                endDateForDisplay = orderAction.getEndDateForDisplay();
            } else {
                hold = false;
                actionForDisplay = null;
                durationForDisplay = null;
                label = null;
                reasonForDisplay = null;
                startDateForDisplay = null;
                endDateForDisplay = null;
            }

            // These two flags are complements. Bit 256 marks an order with an action. Bit 128
            // marks one without, and only that case later runs the isActiveOrOnHold check for the
            // checkbox.
            actionObjPositive = orderAction != null;
            boolean actionObjIsNull = orderAction == null;
            String formattedStartDate = StringUtils.formatDate(startDate);
            if ((dirtyBitsLocal & 6L) != 0L) {
                if (actionObjPositive) {
                    dirtyBitsLocal |= 256L;
                } else {
                    dirtyBitsLocal |= 128L;
                }
            }

            if ((dirtyBitsLocal & 6L) != 0L) {
                if (actionObjIsNull) {
                    dirtyBitsLocal |= 64L;
                } else {
                    dirtyBitsLocal |= 32L;
                }
            }

            if (directions != null) {
                trimmedDirections = directions.trim();
            } else {
                trimmedDirections = null;
            }

            // Each of the four titles fills its own string resource with actionForDisplay. That
            // value is null when the order has no action.
            durationTitle = this.firstTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.order_action_duration, actionForDisplay);
            reasonTitle = this.thirdTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.order_action_reason, actionForDisplay);
            endTitle = this.secondTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.order_action_end, actionForDisplay);
            startTitle = this.fourthTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.order_action_start, actionForDisplay);
            reasonIsNull = reasonForDisplay == null;
            startDateIsNull = startDateForDisplay == null;
            endDateIsNull = endDateForDisplay == null;
            // Rows with an action get the queued_order_background color, and rows without one get
            // a transparent background.
            backgroundColor = ViewDataBinding.getColorFromResource(this.leftContainer, actionObjIsNull ? android.R.color.transparent : com.norsatix.peandroid.R.color.queued_order_background);
            // The order's raw start date goes through StringUtils.formatDate before it is placed
            // into the start date format string shown in descriptionText.
            startDateText = this.descriptionText.getResources().getString(com.norsatix.peandroid.R.string.order_start_date_format, formattedStartDate);
            // The directions were trimmed first, so a value made only of spaces is tested as the
            // empty string when this result decides whether valueText is shown.
            boolean directionsEmpty = StringUtils.isEmpty(trimmedDirections);
            if ((dirtyBitsLocal & 6L) != 0L) {
                if (reasonIsNull) {
                    dirtyBitsLocal |= 16_384L;
                } else {
                    dirtyBitsLocal |= 8192L;
                }
            }

            if ((dirtyBitsLocal & 6L) != 0L) {
                if (startDateIsNull) {
                    dirtyBitsLocal |= 65_536L;
                } else {
                    dirtyBitsLocal |= 32_768L;
                }
            }

            directionsVisible = !directionsEmpty;
            if ((dirtyBitsLocal & 6L) != 0L) {
                if (endDateIsNull) {
                    dirtyBitsLocal |= 4096L;
                } else {
                    dirtyBitsLocal |= 2048L;
                }
            }
        } else {
            actionObjPositive = false;
            selected = false;
            hold = false;
            reasonIsNull = false;
            startDateIsNull = false;
            backgroundColor = 0;
            directionsVisible = false;
            endDateIsNull = false;
            endTitle = null;
            startTitle = null;
            durationForDisplay = null;
            order = null;
            durationTitle = null;
            reasonTitle = null;
            trimmedDescription = null;
            status = null;
            startDateText = null;
            trimmedDirections = null;
            reasonForDisplay = null;
            startDateForDisplay = null;
            endDateForDisplay = null;
            label = null;
        }

        int unselectedTextColor;
        // Runs only for an unselected row, marked by bit 131072. The button text uses
        // primary_color when the order is selectable and disabled_text_color when it is not.
        // Selected rows ignore this value and use white at the labelTextColor step.
        if ((dirtyBitsLocal & 131_072L) != 0L) {
            if (activityVisible) {
                unselectedTextColor = ViewDataBinding.getColorFromResource(this.actionButton, com.norsatix.peandroid.R.color.primary_color);
            } else {
                unselectedTextColor = ViewDataBinding.getColorFromResource(this.actionButton, com.norsatix.peandroid.R.color.disabled_text_color);
            }
        } else {
            unselectedTextColor = 0;
        }

        String startDateValue;
        String reasonValue;
        if ((dirtyBitsLocal & 6L) != 0L) {
            // A missing end date, reason or start date is shown as the not_recorded string instead
            // of being left blank. The null checks come from the OrderAction values read above.
            if (endDateIsNull) {
                endDateForDisplay = this.secondTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.not_recorded);
            }

            reasonValue = reasonIsNull ? this.thirdTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.not_recorded) : reasonForDisplay;
            startDateValue = startDateIsNull ? this.fourthTitleDetail.getResources().getString(com.norsatix.peandroid.R.string.not_recorded) : startDateForDisplay;
        } else {
            reasonValue = null;
            endDateForDisplay = null;
            startDateValue = null;
        }

        // Bit 128 is set only when the order has no action. Only in that case does the checkbox
        // visibility depend on isActiveOrOnHold.
        long activeCheckBits = dirtyBitsLocal & 128L;
        int inactiveVisibility;
        if (activeCheckBits != 0L) {
            boolean activeOrOnHold;
            if (order != null) {
                activeOrOnHold = order.isActiveOrOnHold();
            } else {
                activeOrOnHold = false;
            }

            if (activeCheckBits != 0L) {
                dirtyBitsLocal |= activeOrOnHold ? 16L : 8L;
            }

            // 4 is View.INVISIBLE and 0 is View.VISIBLE. An order that is neither active nor on
            // hold therefore keeps the checkbox's space but hides the box.
            if (!activeOrOnHold) {
                inactiveVisibility = 4;
            } else {
                inactiveVisibility = 0;
            }
        } else {
            inactiveVisibility = 0;
        }

        long bindingBits = dirtyBitsLocal & 6L;
        int checkBoxVisibility;
        int labelTextColor;
        if (bindingBits != 0L) {
            // 8 is View.GONE, so an order with an action has no checkbox at all. Example: with no
            // action and an order that is not active or on hold, the value is 4 and the checkbox
            // is invisible but still takes space.
            checkBoxVisibility = actionObjPositive ? 8 : inactiveVisibility;
            labelTextColor = selected ? ViewDataBinding.getColorFromResource(this.actionButton, com.norsatix.peandroid.R.color.white) : unselectedTextColor;
        } else {
            checkBoxVisibility = 0;
            labelTextColor = 0;
        }

        if (bindingBits != 0L) {
            // The duration and end-date rows follow hold, and the right container and action
            // button follow whether an action exists. The reason and start rows are always filled,
            // using not_recorded as their fallback.
            ViewBindingAdapters.setVisibilityFlag(this.firstTitleDetail, hold);
            this.firstTitleDetail.setItemTitle(durationTitle);
            this.firstTitleDetail.setItemValue(durationForDisplay);
            ViewBindingAdapters.setVisibilityFlag(this.secondTitleDetail, hold);
            this.secondTitleDetail.setItemTitle(endTitle);
            this.secondTitleDetail.setItemValue(endDateForDisplay);
            this.thirdTitleDetail.setItemTitle(reasonTitle);
            this.thirdTitleDetail.setItemValue(reasonValue);
            this.fourthTitleDetail.setItemTitle(startTitle);
            this.fourthTitleDetail.setItemValue(startDateValue);
            // The checkbox mirrors the order's selected state and is enabled only when the order
            // is selectable.
            CompoundButtonBindingAdapter.setChecked(this.selectionCheckBox, selected);
            this.selectionCheckBox.setEnabled(activityVisible);
            this.selectionCheckBox.setVisibility(checkBoxVisibility);
            TextViewBindingAdapter.setText(this.titleText, trimmedDescription);
            TextViewBindingAdapter.setText(this.valueText, trimmedDirections);
            ViewBindingAdapters.setVisibilityFlag(this.valueText, directionsVisible);
            ViewBindingAdapter.setBackground(this.leftContainer, Converters.convertColorToDrawable(backgroundColor));
            ViewBindingAdapters.setVisibilityFlag(this.rightContainer, actionObjPositive);
            TextViewBindingAdapter.setText(this.descriptionText, startDateText);
            this.actionButton.setEnabled(activityVisible);
            TextViewBindingAdapter.setText(this.actionButton, label);
            // White for a selected row. Otherwise the color comes from selectability, as chosen in
            // the bit 131072 branch.
            this.actionButton.setTextColor(labelTextColor);
            ViewBindingAdapters.setVisibilityFlag(this.actionButton, actionObjPositive);
            // The footer shows the view model's localStatus. It is set to null text when no item
            // is bound.
            TextViewBindingAdapter.setText(this.footerText, status);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a setter ran after the last executeBindings took the mask.
            return this.dirtyBits != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with the full-invalidation bit. The branch bits are rebuilt
            // inside executeBindings on each pass.
            this.dirtyBits = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 38 or 39 returns false, which tells the caller this layout has no such
        // variable.
        if (38 == variableId) {
            setActionHandler((DetailStateHolder.OrderActionHandler) variable);
        } else {
            if (39 != variableId) {
                return false;
            }

            setOrderItem((OrderViewModel) variable);
        }

        return true;
    }

    static {
        sViewIds = new SparseIntArray();
        // Maps the right_icon view id to slot 12. That slot is the ImageView passed second to last
        // to the superclass constructor.
        sViewIds.put(R.id.right_icon, 12);
    }
}
