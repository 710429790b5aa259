/*
 * RecyclerView adapter that binds each list item into a data-binding layout and paints the
 * selected row's highlight. setItems stores the list by reference and redraws. onCreateViewHolder
 * inflates layoutId and passes the binding to the createViewHolder hook. onBindViewHolder binds
 * the item, runs the bindItem hook, then sets the highlight colour. A filter can be plugged in
 * with setFilter; until then getFilter hands out a filter that does nothing.
 */
package pe.mitavel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import java.util.List;

import pe.ui.SelectableAdapter;

public class FilterableListAdapter<T> extends SelectableAdapter<FilterableListAdapter<T>.ItemViewHolder> implements Filterable {

    protected Filter     filter;
    protected List<T>     items;

    protected LayoutInflater inflater2;

    protected int layoutId;

    public FilterableListAdapter(Context context, int layoutId) {
        super(context);
        this.inflater2 = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public FilterableListAdapter(List<T> items, int layoutId, Context context) {
        this(context, layoutId);
        this.setItems(items);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // With no filter set, a new EmptyFilter is returned on each call; its performFiltering
        // returns null and its publishResults ignores the results.
        return this.filter == null ? new EmptyFilter() : this.filter;
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    protected void bindItem(ItemViewHolder holder, int position) {
        // sin op
    }

    public List<T> getItems() {
        return items;
    }

    protected ItemViewHolder createViewHolder(ViewDataBinding binding) {
        return new ItemViewHolder(binding);
    }

    /**
     * The background is set after bindItem, so it overrides any background the hook sets on
     * highlightView.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.bind(items.get(position));
        this.bindItem(holder, position);

        int bgColor = R.color.white;
        // selectedItem is compared by value with the boxed position, so only the row at the
        // selected index gets the selected background. Every other row is set back to white, which
        // matters because holders are reused.
        if (this.selectedItem.equals(position)) {
            bgColor = this.getDefaultSelectedBackground();
        }
        holder.highlightView.setBackgroundColor(ContextCompat.getColor(this.context, bgColor));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                this.inflater2, this.layoutId, parent, false
        );
        return this.createViewHolder(binding);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public class ItemViewHolder extends SelectableAdapter<FilterableListAdapter<T>.ItemViewHolder>.SelectableViewHolder {

        public T item;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public ItemViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        public void bind(T item) {
            this.item = item;
            // executePendingBindings applies the new values at once, so a recycled row does not
            // keep showing its previous item until the next frame.
            this.binding.setVariable(9, this.item);
            this.binding.setVariable(8, FilterableListAdapter.this.context);
            this.binding.executePendingBindings();
        }
    }

    private static class EmptyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // sin op
        }
    }
}
