/*
 * Shows orders to sign in sections, with three row kinds: headers (type 1), ordinary orders (type
 * 0), and orders with no id (type 100), which are drawn as a one-signature resident summary. The
 * base adapter binds every row first; type 100 rows then also bind the resident summary. An order
 * row gets a strike-out context menu when the order allows it for its resident's facility. Tapping
 * the warning icon goes to the order click listener, and strike-out choices go to the
 * StrikeOutListener.
 */
package pe.lanmetro;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.prinotix.OrderItemBinding3;
import pe.prinotix.PatientInfoSummaryBinding2;
import pe.mitavel.base.SectionListAdapter;
import pe.mitavel.base.ValueCallback;
import pe.telneno.SelectableIndicatorOrderAdapter;
import pe.obremex.IndexEntry;

public class SectionedOrderAdapter extends SelectableIndicatorOrderAdapter {

    private ValueCallback<Order> orderClickListener;
    private StrikeOutListener strikeListener;

    public SectionedOrderAdapter(Context context) {
        super(context, 0, 0, 3);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports type 0 for any position without reading entries.
        if (entries.isEmpty()) return 0;

        IndexEntry entry = entries.get(position);
        if (entry.isHeader()) return 1;

        Order order = (Order) entry.getItem();
        // A missing order id marks a one-signature resident row; for example, entries [header,
        // order 12, order with null id] map to types 1, 0 and 100.
        if (order.getOrderId() == null) return 100;

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionListAdapter<Order>.SectionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base bind so the summary view is filled last, and only for holders of
        // this adapter's own type.
        if (getItemViewType(position) == 100 && holder instanceof SignableOrderViewHolder) {
            bindOrder((SignableOrderViewHolder) holder, position);
        }
    }

    private void bindOrder(SignableOrderViewHolder holder, int position) {
        Order order = (Order) entries.get(position).getItem();

        // Requires the adapter context to be a PEBaseActivity, or the cast throws; the holder
        // keeps the order so clicks can pass it on.
        holder.summaryView.bind((PEBaseActivity) context, order.getResident());
        holder.item = order;
    }

    @NonNull
    @Override
    public SignableOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        ViewDataBinding binding = null;

        // Type 0 and type 100 rows get their own layouts, and header rows get the base header
        // layout, disabled so they are not enabled list rows.
        if (itemType == 0) {
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_order_to_sign, viewGroup, false);
        }
        else if (itemType == 100) {
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_one_signature_resident, viewGroup, false);
        }
        else if (itemType == 1) {
            binding = DataBindingUtil.inflate(inflater, headerLayoutId, viewGroup, false);
            binding.getRoot().setEnabled(false);
        }

        return new SignableOrderViewHolder(binding);
    }

    public void setOrderClickListener(ValueCallback<Order> listener) {
        orderClickListener = listener;
    }

    public void setStrikeListener(StrikeOutListener strikeListener) {
        this.strikeListener = strikeListener;
    }

    public class SignableOrderViewHolder extends SelectableIndicatorViewHolder {
        /** Used for ONE Signature **/
        PatientInfoSummaryView summaryView;
        /** Click target **/
        ImageView clickTarget;

        public SignableOrderViewHolder(ViewDataBinding binding) {
            super(binding);

            // The extra view the holder keeps depends on the binding class: the summary view for
            // resident rows, or the warning icon as click target for order rows. The other one
            // stays null.
            if (binding instanceof PatientInfoSummaryBinding2) summaryView = ((PatientInfoSummaryBinding2) binding).summaryView;
            else if (binding instanceof OrderItemBinding3) com.appdynamics.eumagent.runtime.b.x(clickTarget = ((OrderItemBinding3) binding).warningIcon, this);
        }

        @Override
        public void bind(Order order) {
            super.bind(order);

            // Every row is selectable here, and the facility id of the order's resident becomes
            // the view model position, so order.getResident() must be non-null.
            this.viewModel.setSelectable(true);
            this.viewModel.setPosition(order.getResident().getFacId());
            this.binding.setVariable(39, this.viewModel);
            this.binding.executePendingBindings();

            if (order.canStrikeOut(order.getResident().getFacId())) {
                this.binding.getRoot().setOnCreateContextMenuListener((ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) -> onCreateStrikeMenu(order, menu, v, menuInfo));
            }
            else {
                // Holders are recycled, so the listener is cleared explicitly; otherwise a row
                // reused for a non-strikeable order would keep the previous order's menu.
                this.binding.getRoot().setOnCreateContextMenuListener(null);
            }
        }

        @Override
        public void onClick(View view) {
            // Only the warning icon is handled here; with no order click listener set the tap is
            // dropped.
            if (view == clickTarget) {
                if (orderClickListener != null) orderClickListener.accept((Order) item);
            }
            else super.onClick(view);
        }

        private boolean onStrikeOutClicked(Order order, MenuItem item) {
            if (strikeListener != null) {
                strikeListener.onStrikeOut(order);
            }
            // Returns true to mark the menu click as consumed even when no strike listener is set.
            return true;
        }

        private void onCreateStrikeMenu(Order order, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The order is captured when the menu is built, so strike-out reaches the order the
            // row showed at that moment.
            menu.add(R.string.strikeout_menu)
                .setOnMenuItemClickListener((item) -> onStrikeOutClicked(order, item));
        }
    }
}
