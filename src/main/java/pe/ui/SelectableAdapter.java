/*
 * Base RecyclerView adapter that keeps one selected item and a click callback for its subclasses.
 * Selection is matched by exact runtime class and compareTo, and changing it redraws every row.
 * Each view holder reads the adapter's click listener when it is built and again on each click, so
 * the listener should be set before holders are created.
 */
package pe.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.R;

public abstract class SelectableAdapter<T extends SelectableAdapter.SelectableViewHolder> extends RecyclerView.Adapter<T> {

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Starts as the boxed Integer -1, which matches no item of another class.
     */
    protected Comparable selectedItem = -1;
    protected OnItemClickListener itemClickListener;

    public SelectableAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public long getItemId(final int i) {
        return 0;
    }

    public int getDefaultSelectedBackground() {
        return R.color.default_selected_item_background;
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public boolean isSelectedItem(final Comparable item) {
        // Example: with selectedItem set to Integer 5, the Long 5L is not selected because the
        // classes differ, but Integer 5 is.
        return (selectedItem != null && item != null && item.getClass() == selectedItem.getClass() && selectedItem.compareTo(item) == 0);
    }

    public void setItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(final Comparable selectedItem) {
        this.selectedItem = selectedItem;
        // Rebinds every row so that both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemView;
        public ViewDataBinding binding;
        // The row view that shows the selection background and highlighted text.
        public View highlightView;

        public SelectableViewHolder(final View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.highlightView = itemView;
            // Clicks are only wired when a listener was set before the holder is created
            if (itemClickListener != null) {
                com.appdynamics.eumagent.runtime.b.x(itemView, this);
            }
        }

        public SelectableViewHolder(final ViewDataBinding binding) {
            this(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public void onClick(final View v) {
            // Passes the row's layout position, and a click with no listener set is ignored.
            if (itemClickListener != null) itemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
