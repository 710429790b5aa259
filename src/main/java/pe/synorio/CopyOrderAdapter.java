/*
 * Lists orders to copy and routes each row's chevron click and checkbox change to listeners set on
 * the adapter. The listeners are read when an event fires, so they may be set or replaced after
 * rows exist; while a listener is null, its event is ignored.
 */
package pe.synorio;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import pe.syderen.OrderListItem;
import pe.prinotix.SelectableItemBindingBase;
import pe.mitavel.base.FilterableListAdapter;
import pe.mitavel.base.SelectionListener;
import pe.mitavel.base.ValueCallback;

public class CopyOrderAdapter extends FilterableListAdapter<OrderListItem> {

    private ValueCallback<OrderListItem> infoClickListener;
    private SelectionListener<OrderListItem> checkedChangeListener;

    public CopyOrderAdapter(Context context) {
        super(context, R.layout.list_item_order_to_copy);
    }

    @Override
    protected CopyOrderAdapter.CopyOrderViewHolder createViewHolder(ViewDataBinding binding) {
        return new CopyOrderViewHolder(binding);
    }

    public void setInfoClickListener(ValueCallback<OrderListItem> infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    public void setCheckedChangeListener(
            SelectionListener<OrderListItem> checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public class CopyOrderViewHolder extends FilterableListAdapter<OrderListItem>.ItemViewHolder{
        public CopyOrderViewHolder(ViewDataBinding binding) {
            super(binding);
            // Only bindings of type SelectableItemBindingBase get handlers; a row with any other
            // binding type reports neither clicks nor checks.
            if(binding instanceof SelectableItemBindingBase){
                SelectableItemBindingBase copyOrderViewBinding = (SelectableItemBindingBase) binding;
                // The chevron's click handler is attached through
                // com.appdynamics.eumagent.runtime.b.x, with onInfoClick as the listener.
                com.appdynamics.eumagent.runtime.b.x(copyOrderViewBinding.chevronIcon, this::onInfoClick);
                copyOrderViewBinding.selectCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
            }
        }

        /**
         * Reports the item bound to this holder when the click happens, so a recycled row reports
         * its current item.
         */
        private void onInfoClick(View view){
            if(infoClickListener != null){
                infoClickListener.accept(this.item);
            }
        }

        /**
         * Passes the bound item and the new checked state to the selection listener.
         */
        private void onCheckedChanged(CompoundButton button, boolean isChecked){
            if(checkedChangeListener != null){
                checkedChangeListener.onSelectionChanged(this.item, isChecked);
            }
        }
    }

}
