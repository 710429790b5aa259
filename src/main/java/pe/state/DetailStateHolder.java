package pe.state;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;

import pe.prinotix.OrderActionItemBinding;
import pe.telneno.SelectableIndicatorOrderAdapter;

/**
 * The orders-to-update list: orders in sections (the queued ones, that carry an action, first),
 * each row selected through its checkbox or, once it carries an action, through its action button.
 */
public class DetailStateHolder extends SelectableIndicatorOrderAdapter {

    private final OrderActionHandler actionHandler = holder -> holder.onCheckedChanged(null, !holder.item.isSelected());

    public DetailStateHolder(Activity activity, int facId) {
        super(activity, facId, R.layout.list_item_order_to_update, Order.INDEX_TYPE_UPDATE_SELECT);
    }

    public void setHeaderLayout(int headerLayoutId) {
        setHeaderLayoutId(headerLayoutId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public View createPinnedHeaderView(ViewGroup parent) {
        return createHeaderView(parent);
    }

    @Override
    protected SelectableIndicatorViewHolder createViewHolder(ViewDataBinding binding) {
        SelectableIndicatorViewHolder holder = super.createViewHolder(binding);
        if (binding instanceof OrderActionItemBinding) {
            OrderActionItemBinding row = (OrderActionItemBinding) binding;
            row.setActionHandler(actionHandler);
            row.selectionCheckBox.setOnCheckedChangeListener(holder);
            row.actionButton.setOnClickListener(v -> actionHandler.onActionClicked(holder));
        }
        return holder;
    }

    /**
     * Toggles the selection of the row whose action button was pressed.
     */
    public interface OrderActionHandler {
        void onActionClicked(SelectableIndicatorOrderAdapter.SelectableIndicatorViewHolder holder);
    }
}
