/*
 * Binds an Order to the description and name views of the order info layout. setOrder, or
 * setVariable, stores the order, sets dirty bit 0 and asks for a rebind. executeBindings later
 * snapshots and clears the dirty bits under the object lock, then reads the description and the
 * resident's name and client id and writes both texts. invalidateAll sets bit 1, so the next pass
 * rewrites the views even when no order was set. All flag reads and writes hold the lock, so a
 * setter on one thread and a rebind on another cannot lose bits.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class OrderInfoBindingImpl extends OrderInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns three views: index 0 is the container, 1 the name
        // and 2 the description, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view.
        this.descriptionText.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first pass shows the current order, or empty texts
        // when none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone already forces every expression to
                // be re-evaluated.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted and routed to setOrder; any other id leaves the binding
        // unchanged and returns false.
        if (9 == variableId) {
            setOrder((com.norsatix.peandroid.api.order.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.norsatix.peandroid.api.order.model.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            mDirtyFlags = 0;
        }
        java.lang.String orderDescription = null;
        java.lang.String residentClientIdNumber = null;
        com.norsatix.peandroid.api.order.model.Order order = mOrder;
        com.norsatix.peandroid.api.resident.model.Resident orderResident = null;
        java.lang.String residentFormattedFullName = null;
        java.lang.String nameWithClientId = null;

        // Mask 0x3 covers both the order bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (order != null) {
                    // read order.description
                    orderDescription = order.getDescription();
                    // read order.resident
                    orderResident = order.getResident();
                }


                // With a null order, orderResident stays null, so both format arguments are null;
                // the name string is still built from the resource.
                if (orderResident != null) {
                    // read order.resident.clientIdNumber
                    residentClientIdNumber = orderResident.getClientIdNumber();
                    // read order.resident.formattedFullName
                    residentFormattedFullName = orderResident.getFormattedFullName();
                }

            nameWithClientId = nameText.getResources().getString(R.string.name_with_id_in_bracket, residentFormattedFullName, residentClientIdNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, orderDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameWithClientId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): everything invalidated
    flag mapping end*/
}
