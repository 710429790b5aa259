/*
 * A filterable list adapter for orders whose row holder fills one reused OrderViewModel with the
 * bound order and the adapter's position, then hands it to the row binding.
 */
package pe.telneno;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.order.model.Order;

import pe.mitavel.base.FilterableListAdapter;

public class OrderListAdapter extends FilterableListAdapter<Order> {

    /**
     * Set once per adapter and shared by all rows. Subclasses can read it.
     */
    protected int position;

    public OrderListAdapter(Context context, int rowLayoutId, int position) {
        super(context, rowLayoutId);
        this.position = position;
    }

    public class OrderViewHolder extends ItemViewHolder {

        protected OrderViewModel viewModel = new OrderViewModel();

        public OrderViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(Order order) {
            viewModel.setOrder(order);
            viewModel.setPosition(position);
            // 39 is the binding variable id of the order view model
            binding.setVariable(39, viewModel);
            super.bind(order);
        }
    }
}
