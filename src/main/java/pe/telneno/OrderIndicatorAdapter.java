/*
 * A sectioned list adapter for orders whose row holders fill a reused OrderViewModel and attach it
 * to each row binding. Admin mode is always off for these rows. When the indicator option is on,
 * rows with the pain-score layout also get their arrow shown.
 */
package pe.telneno;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.order.model.Order;

import pe.prinotix.PainScoreBinding;
import pe.mitavel.base.SectionListAdapter;

public class OrderIndicatorAdapter extends SectionListAdapter<Order> {

    /**
     * Fixed at construction and given to every row's view model. It is not the row index.
     */
    private final int position;

    private boolean showIndicator = false;

    public OrderIndicatorAdapter(Context context, int rowLayoutId, int position) {
        this(context, rowLayoutId, position, -1);
    }

    public OrderIndicatorAdapter(Context context, int rowLayoutId, int position, int headerLayoutId) {
        super(context, rowLayoutId, headerLayoutId);
        this.position = position;
    }

    /**
     * Chains to the four-argument constructor with -1 as the header layout, then sets the flag.
     * The other constructors leave the indicator hidden.
     */
    public OrderIndicatorAdapter(Context context, int rowLayoutId, int position, boolean showIndicator) {
        this(context, rowLayoutId, position, -1);
        this.showIndicator = showIndicator;
    }

    @Override
    protected void onBindItem(SectionViewHolder viewHolder, int position, Order order) {
        super.onBindItem(viewHolder, position, order);
        // Rows with any other binding type, or adapters without the indicator flag, keep the
        // arrow's default visibility from the layout.
        if(viewHolder.binding instanceof PainScoreBinding && showIndicator) {
            PainScoreBinding binding = (PainScoreBinding) viewHolder.binding;
            binding.arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected IndicatorViewHolder createViewHolder(ViewDataBinding binding) {
        return new IndicatorViewHolder(binding);
    }

    public class IndicatorViewHolder extends SectionViewHolder {
        /**
         * One view model per holder, overwritten on every bind rather than created per order.
         */
        protected OrderViewModel viewModel = new OrderViewModel();
        public IndicatorViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(Order order) {
            viewModel.setOrder(order);
            viewModel.setAdminMode(false);
            // Uses the adapter field, not the row position parameter of onBindItem.
            viewModel.setPosition(position);
            // 39 is the binding variable id of the order view model
            binding.setVariable(39, viewModel);
            super.bind(order);
        }
    }
}
