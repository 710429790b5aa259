package pe.mitavel.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paginated list adapter with a trailing footer view. While the loader reports more items, a footer
 * view is appended. With load-more enabled, binding items near the end loads the next page; otherwise
 * clicking the footer loads it.
 *
 */
public class PaginatedAdapter<T> extends FilterableListAdapter<T> {

    /**
     * The next page is loaded when fewer than this many items remain after the bound position.
     */
    private int prefetchThreshold = 10;
    /**
     * Never null, because setLoader substitutes an EmptyPageLoader.
     */
    private PageLoader loader = new EmptyPageLoader();

    private boolean loadMoreEnabled = true;
    private int footerLayoutRes = R.layout.list_footer_loading;

    public class FooterViewHolder extends ItemViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            view.setOnClickListener(this::onFooterClick);
        }

        private void onFooterClick(View view) {
            // Footer clicks load only in manual mode; with load-more enabled, binding drives
            // loading.
            if (!loadMoreEnabled && loader.hasMore()) {
                loader.loadMore();
            }
        }
    }

    public PaginatedAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
        // Starts empty so getItemCount and binding never see null items.
        this.items = new ArrayList<>();
    }

    protected int getDataViewType(int pos) {
        return 1;
    }

    protected ItemViewHolder createDataViewHolder(ViewDataBinding binding, int viewType) {
        return new ItemViewHolder(binding);
    }

    /**
     * The loader's answer as of the last setItems: the loader's flag changes on the response's
     * thread before the items arrive, and the item count must only move with a notification.
     */
    private boolean footerShown;

    @Override
    public void setItems(List<T> items) {
        footerShown = loader.hasMore();
        super.setItems(items);
    }

    @Override
    public int getItemCount() {
        // A footer row is added only when there are items and more pages; an empty list shows no
        // footer.
        if (items.isEmpty() || !footerShown) {
            return items.size();
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot after the last item is the footer, identified by Integer.MAX_VALUE, which
        // getDataViewType must never return.
        if (position == items.size()) {
            return Integer.MAX_VALUE;
        }
        return getDataViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // With 50 items and a threshold of 10, binding position 41 or later calls loadMore. It is
        // called again on every such bind while more pages remain.
        if (loadMoreEnabled && items.size() - position < prefetchThreshold && loader.hasMore()) {
            loader.loadMore();
        }
        if (FooterViewHolder.class.isAssignableFrom(holder.getClass())) {
            // The footer hides itself once the loader runs out, even before getItemCount drops its
            // row.
            holder.itemView.setVisibility(loader.hasMore() ? View.VISIBLE : View.GONE);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Integer.MAX_VALUE) {
            View v = inflater2.inflate(footerLayoutRes, parent, false);
            return new FooterViewHolder(v);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater2, layoutId, parent, false);
        return createDataViewHolder(binding, viewType);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }
    public void setFooterLayoutRes(int resId) {
        footerLayoutRes = resId;
    }
    public void setLoader(PageLoader loader) {
        this.loader = loader == null ? new EmptyPageLoader() : loader;
    }
}
