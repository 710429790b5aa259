/*
 * Adds checkbox selection to the filterable order adapter, storing the state on each Order's
 * selected flag. Toggling the checkbox updates that flag, rebinds the row and notifies the
 * optional listener. getSelectedItems collects the flagged orders.
 */
package pe.telneno;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.order.model.Order;

import java.util.ArrayList;

import pe.mitavel.base.OrderSelectionModel;
import pe.mitavel.base.SelectionListener;

import sdk.pendo.io.R;

public class SelectableOrderAdapter extends OrderListAdapter implements OrderSelectionModel<Order> {

    private SelectionListener<Order> selectionListener;

    /**
     * Takes rowLayoutId before position in the same order as the superclass, unlike the indicator
     * variant.
     */
    public SelectableOrderAdapter(Context context, int rowLayoutId, int position) {
        super(context, rowLayoutId, position);
    }

    @Override
    protected SelectableViewHolder createViewHolder(ViewDataBinding binding) {
        return new SelectableViewHolder(binding);
    }

    public void setSelectionListener(SelectionListener<Order> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public class SelectableViewHolder extends OrderViewHolder implements CompoundButton.OnCheckedChangeListener {

        public SelectableViewHolder(ViewDataBinding binding) {
            super(binding);
            // Rows whose layout lacks the checkbox id get no listener.
            CheckBox checkbox = binding.getRoot().findViewById(R.id.checkbox);
            if (checkbox != null) {
                checkbox.setOnCheckedChangeListener(this);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // There is no check against the stored state, so every callback writes the flag,
            // rebinds and notifies, even when the value is unchanged.
            item.setSelected(b);
            bind(item);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(item, b);
            }
        }
    }

    @Override
    public ArrayList<Order> getSelectedItems() {
        // A new list in item order, empty when there are no items.
        ArrayList<Order> selected = new ArrayList<>();
        if(items == null)
            return selected;
        for (Order item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }
}
