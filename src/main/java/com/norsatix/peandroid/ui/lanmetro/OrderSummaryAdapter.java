/*
 * Adds a mark button to each order row, whose background shows whether that order is marked, and
 * sends clicks on it to one optional listener. Every holder reads the adapter's markable flag and
 * listener, so all rows share them. The listener can be replaced at any time, and while it is
 * null, clicks do nothing.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;

import pe.telneno.OrderListAdapter;

public class OrderSummaryAdapter extends OrderListAdapter {

    public interface OnMarkListener {
        void onMark(Order order);
    }

    public class OrderSummaryViewHolder extends OrderListAdapter.OrderViewHolder {
       private final View markButton = binding.getRoot().findViewById(R.id.mark_btn);

        public OrderSummaryViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(Order item) {
            // The button's background is set on every bind because holders are reused: the filled
            // drawable when markedRTS() is true and the outline drawable otherwise. A recycled row
            // therefore never keeps the previous order's look.
            markButton.setBackground(ContextCompat.getDrawable(context, item.markedRTS() ? R.drawable.mark_order_btn_bg_filled : R.drawable.mark_order_btn_bg));
            // Expose this holder to the item layout's bindings
            binding.setVariable(38, this);
            super.bind(item);
        }

        /**
         * Does nothing unless a listener has been set; the order is passed to the listener
         * unchanged.
         */
        public void onMarkClicked(Order order) {
            if (markListener != null) {
                markListener.onMark(order);
            }
        }

        public boolean isMarkable() {
            return markable;
        }
    }

    private OnMarkListener markListener;
    /**
     * Fixed at construction and read by every holder through isMarkable.
     */
    private final boolean markable;

    public OrderSummaryAdapter(Context context, int orderMode, boolean markable) {
        super(context, R.layout.list_item_order_summary, orderMode);
        this.markable = markable;
    }

    @Override
    protected OrderSummaryViewHolder createViewHolder(ViewDataBinding viewDataBinding) {
        return new OrderSummaryViewHolder(viewDataBinding);
    }

    public void setMarkListener(OnMarkListener markListener) {
        this.markListener = markListener;
    }
}
