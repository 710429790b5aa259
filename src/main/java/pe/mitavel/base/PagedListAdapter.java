/*
 * Section list adapter that asks a PageLoader for more entries as the user nears the end and shows
 * a loading footer while more are available. getItemCount adds one footer row after the entries
 * when the list is non-empty and the loader has more. getItemViewType marks that row with
 * Integer.MAX_VALUE, and onCreateViewHolder inflates the footer layout for it.
 */
package pe.mitavel.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import java.util.ArrayList;

public class PagedListAdapter<T extends IndexedSortable> extends SectionListAdapter<T> {

    private int loadThreshold = 10;

    private PageLoader loader = new EmptyPageLoader();

    private boolean autoLoad = true;

    private int footerLayoutId = R.layout.list_footer_loading;

    public PagedListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.entries = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull SectionListAdapter<T>.SectionViewHolder holder, int position) {
        // Loads when fewer than loadThreshold entries remain after the bound row. With 30 entries,
        // binding position 21 gives 30 - 21 = 9, which is below 10, so loadMore runs if the loader
        // has more. Binding the footer row itself also meets this test.
        if (autoLoad && (entries.size() - position) < loadThreshold) {
            if (loader.hasMore()) {
                loader.loadMore();
            }
        }

        if (PagedListAdapter.FooterViewHolder.class.isAssignableFrom(holder.getClass())) {
            holder.itemView.setVisibility(
                    this.loader.hasMore() ? View.VISIBLE : View.GONE);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public SectionListAdapter<T>.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Integer.MAX_VALUE) {
            ViewDataBinding binding = DataBindingUtil.inflate(
                    this.inflater, this.footerLayoutId, parent, false);
            return new FooterViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setLoader(PageLoader loader) {
        // A null loader is replaced by an EmptyPageLoader, so the hasMore and loadMore calls above
        // always have a loader to call.
        this.loader = loader == null ? new EmptyPageLoader() : loader;
    }

    @Override
    public int getItemCount() {
        int itemCount = !this.entries.isEmpty() && this.loader.hasMore()
                ? this.entries.size() + 1
                : this.entries.size();
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position == this.entries.size()
                ? Integer.MAX_VALUE
                : super.getItemViewType(position);
    }

    public class FooterViewHolder extends SectionListAdapter<T>.SectionViewHolder {

        public FooterViewHolder(ViewDataBinding binding) {
            super(binding);
            com.appdynamics.eumagent.runtime.b.x(itemView, this::onLoadMoreClick);
        }

        private void onLoadMoreClick(View view) {
            // A footer click loads only while automatic loading is off; otherwise binding rows
            // near the end already drives loadMore.
            boolean shouldLoad = !autoLoad && loader.hasMore();
            if (shouldLoad) {
                loader.loadMore();
            }
        }
    }
}
