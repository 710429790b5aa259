/*
 * Lists orders to sign in one flat layout for a single facility, makes every row selectable, and
 * offers a strike-out context menu on orders that allow it. The facility id goes to the base
 * adapter at construction. Strike-out choices are passed to the StrikeOutListener set through
 * setStrikeListener.
 */
package pe.lanmetro;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;

import pe.telneno.SelectableOrderAdapter;

public class SingleOrderAdapter extends SelectableOrderAdapter {
    private StrikeOutListener strikeListener = null;

    public SingleOrderAdapter(Context context, int facilityId) {
        super(context, R.layout.list_item_order_to_sign, facilityId);
    }

    @Override
    public SingleOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type uses the same row layout.
        ViewDataBinding b = DataBindingUtil.inflate(inflater2, layoutId, viewGroup, false);
        return new SingleOrderViewHolder(b);
    }

    public void setStrikeListener(StrikeOutListener listener) {
        strikeListener = listener;
    }

    public class SingleOrderViewHolder extends SelectableOrderAdapter.SelectableViewHolder {
        public SingleOrderViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(Order order) {
            super.bind(order);

            this.viewModel.setSelectable(true);
            this.binding.setVariable(39, this.viewModel);

            // Strike-out is checked against the adapter's position field, not the order's
            // resident. Rows that fail the check have the menu listener cleared, since recycled
            // holders would otherwise keep the last order's menu.
            if (order.canStrikeOut(SingleOrderAdapter.this.position)) {
                this.binding.getRoot().setOnCreateContextMenuListener((ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) -> onCreateStrikeMenu(order, menu, v, menuInfo));
            } else {
                this.binding.getRoot().setOnCreateContextMenuListener(null);
            }
        }

        private boolean onStrikeOutClicked(Order order, MenuItem item) {
            if (strikeListener != null) {
                strikeListener.onStrikeOut(order);
            }
            // Consumes the menu click even when no listener is set.
            return true;
        }

        private void onCreateStrikeMenu(Order order, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The order is captured when the menu is built, so the listener receives the order the
            // row showed then.
            menu.add(R.string.strikeout_menu)
                .setOnMenuItemClickListener((item) -> onStrikeOutClicked(order, item));
        }
    }
}
