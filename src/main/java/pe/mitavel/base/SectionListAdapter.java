/*
 * Adapter for a sectioned list whose rows are either section headers or items, both built from
 * data-binding layouts. Items are grouped by the string getIndexString returns for indexType.
 * onCreateViewHolder inflates the header layout for view type 1 and the item layout otherwise.
 * onBindViewHolder binds the entry at that position into the holder and calls the onBindHeader or
 * onBindItem hook. Subclasses can swap the header layout or supply their own holder through
 * createViewHolder.
 */
package pe.mitavel.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import java.util.List;

import pe.obremex.IndexEntry;
import pe.obremex.SectionIndexAdapter;
import pe.ui.SelectableAdapter;

public class SectionListAdapter<T extends IndexedSortable> extends SectionIndexAdapter<T, SectionListAdapter<T>.SectionViewHolder> {

    protected int itemLayoutId;
    protected int headerLayoutId;

    protected int indexType;

    public SectionListAdapter(Context context, int itemLayoutId) {
        this(context, itemLayoutId, -1);
    }

    public SectionListAdapter(Context context, int itemLayoutId, int indexType) {
        super(context);
        this.itemLayoutId = itemLayoutId;
        this.headerLayoutId = R.layout.list_section_header_default;
        this.indexType = indexType;
    }

    public SectionListAdapter(List<T> items, int itemLayoutId, int indexType, Context context) {
        this(context, itemLayoutId, indexType);
        this.setItems(items);
    }

    protected void onBindHeader(SectionViewHolder holder, int position, T item) {
        // sin op
    }

    public View createHeaderView(ViewGroup parent) {
        return inflater.inflate(this.headerLayoutId, parent, false);
    }

    @Override
    protected String getSectionKey(T item) {
        // Items that return the same string here share a section; the constructors without an
        // index type pass -1.
        return item.getIndexString(this.indexType);
    }

    protected SectionViewHolder createViewHolder(ViewDataBinding binding) {
        return new SectionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        int viewType = this.getItemViewType(position);
        // Headers and items both live in entries, so the entry's item is read for either view type
        // before the type is checked.
        IndexedSortable item = (IndexedSortable) entries.get(position).getItem();

        if (viewType == 1) {
            holder.bindEntry(entries.get(position));
            com.appdynamics.eumagent.runtime.b.x(holder.binding.getRoot(), null);
            //noinspection unchecked
            this.onBindHeader(holder, position, (T) item);
        } else if (viewType == 0) {
            //noinspection unchecked
            holder.bind((T) item);
            //noinspection unchecked
            this.onBindItem(holder, position, (T) item);

            // Selection is looked up by the item's id, not by position, so the highlight follows
            // the item when rows shift. Unselected rows are set back to white because holders are
            // reused.
            int bgColor = this.isSelectedItem(item.getId())
                    ? this.getDefaultSelectedBackground()
                    : R.color.white;
            holder.highlightView.setBackgroundColor(ContextCompat.getColor(this.context, bgColor));
        }
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        if (viewType == 1) {
            binding = DataBindingUtil.inflate(this.inflater, this.headerLayoutId, parent, false);
            binding.getRoot().setEnabled(false);
        } else {
            binding = DataBindingUtil.inflate(this.inflater, this.itemLayoutId, parent, false);
        }
        return this.createViewHolder(binding);
    }

    protected void onBindItem(SectionViewHolder holder, int position, T item) {
        // sin op
    }

    public void setHeaderLayoutId(int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
    }

    @Override
    public void bindHeader(View view, int position) {
        // The view passed in must contain a TextView with id left_text; the text comes from the
        // entry at that position.
        TextView textView = view.findViewById(R.id.left_text);
        textView.setText(entries.get(position).getText());
    }

    public class SectionViewHolder extends SelectableAdapter<SectionListAdapter<T>.SectionViewHolder>.SelectableViewHolder {

        public T item;

        public SectionViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        /**
         * bind sets the item variable and bindEntry sets the header entry. Each calls
         * executePendingBindings so a reused row updates at once.
         */
        public void bind(T item) {
            this.item = item;
            this.binding.setVariable(9, this.item);
            this.binding.executePendingBindings();
        }

        public void bindEntry(IndexEntry entry) {
            this.binding.setVariable(18, entry);
            this.binding.executePendingBindings();
        }
    }
}
