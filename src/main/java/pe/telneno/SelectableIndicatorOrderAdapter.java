/*
 * Adds checkbox selection to the indicator order adapter, storing the state on each Order's own
 * selected flag. A checked change updates that flag, rebinds the row and notifies the optional
 * listener. getSelectedItems later collects the flagged orders from the adapter's items.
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

public class SelectableIndicatorOrderAdapter extends OrderIndicatorAdapter implements OrderSelectionModel<Order> {

    /**
     * Optional; while it is null, selection changes still update the order but nobody is notified.
     */
    private SelectionListener<Order> selectionListener;

    /**
     * Takes position before rowLayoutId and swaps them for the superclass. Neither constructor
     * turns the indicator on.
     */
    public SelectableIndicatorOrderAdapter(Context context, int position, int rowLayoutId) {
        super(context, rowLayoutId, position);
    }

    public SelectableIndicatorOrderAdapter(Context context, int position, int rowLayoutId, int headerLayoutId) {
        super(context, rowLayoutId, position, headerLayoutId);
    }

    @Override
    protected SelectableIndicatorViewHolder createViewHolder(ViewDataBinding binding) {
        return new SelectableIndicatorViewHolder(binding);
    }

    public void setSelectionListener(SelectionListener<Order> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public class SelectableIndicatorViewHolder extends IndicatorViewHolder implements CompoundButton.OnCheckedChangeListener {

        public SelectableIndicatorViewHolder(ViewDataBinding binding) {
            super(binding);
            // Only looks up the row's checkbox id. A layout without it gets no listener, so its
            // selection cannot change from the row.
            CheckBox checkbox = binding.getRoot().findViewById(R.id.checkbox);
            if (checkbox != null) {
                checkbox.setOnCheckedChangeListener(this);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // A callback matching the stored state does nothing, so the row is not rebound and the
            // listener is not told again.
            if(item.isSelected() != b) {
                item.setSelected(b);
                bind(item);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(item, b);
                }
            }
        }
    }

    /**
     * Returns a new list in item order, empty when there are no items. The list shares the Order
     * objects with the adapter.
     */
    @Override
    public ArrayList<Order> getSelectedItems() {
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
