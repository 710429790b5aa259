/*
 * Binds one order row, made of a LinearLayout container, five text views and an action button,
 * from an OrderViewModel and an OrderSummaryAdapter view holder. setViewModel and setListener (or
 * setVariable with ids 39 and 38) store the value, set a dirty bit and request a rebind.
 * executeBindings later takes a snapshot of the bits and writes only the views those bits affect.
 * The button's visibility depends on the order's needsRTS and the holder's isMarkable, and its
 * colour and enabled state depend on markedRTS. The class passes itself to a PositionClickListener
 * with id 1, and onItemClick hands the order to the holder's onMarkClicked.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.ui.lanmetro.OrderSummaryAdapter;
import pe.dalrolor.PositionClickListener;
import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;

public class OrderItemBinding2 extends LanmeTroBinding implements PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id alone: all seven are located through their layout tags and land at
     * slots 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OrderItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and the slots reach the superclass in its parameter order;
        // for example, slot 0 is the container and slot 1 the action button.
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            );
        // Clearing each view's tag after mapping means the tag values that located the views do
        // not stay on them.
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // mCallback1 must exist before this call, because the first pass (bit 0x4) is the one that
        // passes it along with the button. The all-ones field initializer has already run, so only
        // 0x4 is left set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the masks 0x6 and 0x7 below both contain it, so
                // every value is recomputed and every view written, whatever the two variables
                // hold.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 is the view model and 38 the listener. A value of the wrong type for its id fails
        // the cast with ClassCastException, and any other id is refused with false.
        if (39 == variableId) {
            setViewModel((pe.telneno.OrderViewModel) variable);
        }
        else if (38 == variableId) {
            setListener((com.norsatix.peandroid.ui.lanmetro.OrderSummaryAdapter.OrderSummaryViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x2 under the lock, notifies property 39 and requests a rebind;
     * the views change only on the later pass.
     */
    public void setViewModel(@Nullable pe.telneno.OrderViewModel ViewModel) {
        this.mSignOrderItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x1. A listener change on its own updates the button's visibility but
     * none of the texts, because the text writes below need 0x2 or 0x4.
     */
    public void setListener(@Nullable com.norsatix.peandroid.ui.lanmetro.OrderSummaryAdapter.OrderSummaryViewHolder Listener) {
        this.mSignOrder = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // The flags are read and cleared in one locked step, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSummaryAdapter.OrderSummaryViewHolder signOrder = mSignOrder;
        OrderViewModel signOrderItem = mSignOrderItem;
        boolean signOrderItemHasQuantityOrRefills = false;
        String signOrderItemQuantityAndRefillsText = null;
        CharSequence startDateLabeledText = null;
        CharSequence orderedByLabeledText = null;
        Order signOrderItemOrder = null;
        boolean signOrderItemOrderMarkedRTS = false;
        String signOrderItemOrderDescription = null;
        String signOrderItemOrderDirections = null;
        int actionButtonTextColor = 0;
        boolean actionButtonEnabled = false;
        boolean hasDirections = false;
        boolean signOrderItemOrderNeedsRTS = false;
        int actionButtonVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Texts and labels depend only on the view model, so they are rebuilt on 0x2 or 0x4;
            // with a null model every value stays null or false.
            if ((dirtyFlags & 0x6L) != 0) {
                String signOrderItemStartDateText = null;
                String signOrderItemOrderedBy = null;
                if (signOrderItem != null) {
                    // read SignOrderItem.quantityAndRefillsText()
                    signOrderItemQuantityAndRefillsText = signOrderItem.quantityAndRefillsText();
                    // read SignOrderItem.startDateText()
                    signOrderItemStartDateText = signOrderItem.startDateText();
                    // read SignOrderItem.orderedBy
                    signOrderItemOrderedBy = signOrderItem.orderedBy();
                    // read SignOrderItem.hasQuantityOrRefills
                    signOrderItemHasQuantityOrRefills = signOrderItem.hasQuantityOrRefills();
                }
                // Each label joins a string resource with its value through buildLabeledText, even
                // when the value is null. Below, the start-date label goes to authorText and the
                // ordered-by label to dateText.
                startDateLabeledText = ViewUtils.buildLabeledText(authorText.getResources().getString(R.string.order_start_date), signOrderItemStartDateText);
                orderedByLabeledText = ViewUtils.buildLabeledText(dateText.getResources().getString(R.string.order_by), signOrderItemOrderedBy);
            }
            // The order is read on any of the three bits, a listener-only change included, because
            // its needsRTS flag decides the button visibility computed further down.
            if (signOrderItem != null) {
                // read SignOrderItem.order
                signOrderItemOrder = signOrderItem.getOrder();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (signOrderItemOrder != null) {
                    signOrderItemOrderMarkedRTS = signOrderItemOrder.markedRTS();
                    signOrderItemOrderDescription = signOrderItemOrder.getDescription();
                    signOrderItemOrderDirections = signOrderItemOrder.getDirections();
                }
                if (signOrderItemOrderMarkedRTS) {
                    dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                    dirtyFlags |= 0x80L | 0x200L;
                }
                // Example: an order marked RTS gives a disabled button with white text; an
                // unmarked or missing order gives an enabled button in primaryColor.
                actionButtonTextColor = ViewDataBinding.getColorFromResource(actionButton,
                        signOrderItemOrderMarkedRTS ? R.color.white : R.color.primaryColor);
                actionButtonEnabled = !signOrderItemOrderMarkedRTS;
                // False for null or blank directions; it later drives statusText's visibility
                // flag.
                hasDirections = !StringUtils.isBlank(signOrderItemOrderDirections);
            }
            if (signOrderItemOrder != null) {
                signOrderItemOrderNeedsRTS = signOrderItemOrder.needsRTS();
            }
            // needsRTS stays false when the model or its order is null. The false case sets bit
            // 0x20 so that the isMarkable branch just below runs in this same pass.
            if (signOrderItemOrderNeedsRTS) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            boolean signOrderIsMarkable = false;
            if (signOrder != null) {
                // read SignOrder.isMarkable
                signOrderIsMarkable = signOrder.isMarkable();
            }
            // When the order does not need RTS, the holder decides: a markable holder gives
            // INVISIBLE, while a non-markable or null holder gives GONE.
            if (signOrderIsMarkable) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            actionButtonVisibility = signOrderIsMarkable ? View.INVISIBLE : View.GONE;
        }
        // an order that needs RTS always shows the action button
        if ((dirtyFlags & 0x7L) == 0 || signOrderItemOrderNeedsRTS) {
            actionButtonVisibility = View.VISIBLE;
        }

        // Written only on 0x2 or 0x4. With a null model, the title, status and detail texts become
        // null, and the button ends up enabled in primaryColor.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, signOrderItemOrderDescription);
            TextViewBindingAdapter.setText(this.statusText, signOrderItemOrderDirections);
            ViewBindingAdapters.setVisibilityFlag(this.statusText, hasDirections);
            this.actionButton.setEnabled(actionButtonEnabled);
            this.actionButton.setTextColor(actionButtonTextColor);
            TextViewBindingAdapter.setText(this.dateText, orderedByLabeledText);
            TextViewBindingAdapter.setText(this.authorText, startDateLabeledText);
            TextViewBindingAdapter.setText(this.detailText, signOrderItemQuantityAndRefillsText);
            ViewBindingAdapters.setVisibilityFlag(this.detailText, signOrderItemHasQuantityOrRefills);
        }
        // Runs only on the full-refresh bit, that is on the first pass or after invalidateAll, and
        // passes the button together with mCallback1.
        if ((dirtyFlags & 0x4L) != 0) {

            com.appdynamics.eumagent.runtime.b.x(this.actionButton, this.mCallback1);
        }
        // Written on any of the three bits: VISIBLE when the order needs RTS, otherwise the
        // INVISIBLE or GONE chosen above.
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int postion, android.view.View clickedView) {
        // localize variables for thread safety
        // signOrder
        com.norsatix.peandroid.ui.lanmetro.OrderSummaryAdapter.OrderSummaryViewHolder signOrder = mSignOrder;
        // signOrderItem
        pe.telneno.OrderViewModel signOrderItem = mSignOrderItem;
        // signOrder != null
        boolean signOrderJavaLangObjectNull = false;
        // signOrderItem != null
        boolean signOrderItemJavaLangObjectNull = false;

        // The click is forwarded only when both the holder and the view model are set; otherwise
        // nothing happens.
        signOrderJavaLangObjectNull = (signOrder) != (null);
        signOrderItemJavaLangObjectNull = (signOrderItem) != (null);
        if (signOrderJavaLangObjectNull) {
            if (signOrderItemJavaLangObjectNull) {

                // The order handed over may itself be null if the view model holds none.
                signOrder.onMarkClicked(signOrderItem.getOrder());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
