package pe.residents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norsatix.android.ui.uicomponent.FastScroller;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;

import pe.mitavel.base.PagedSource;
import pe.mitavel.base.PositionFilter;
import pe.mitavel.base.Refreshable;
import pe.mitavel.base.SectionListAdapter;

/**
 * My-patients list: residents in sections by the first letter of their name. With a paged source
 * that has more pages, the last row shows the loading footer and asks the refreshable for the
 * next page.
 */
public class ResidentAdapter extends SectionListAdapter<Resident> implements FastScroller.BubbleTextProvider {

    private PagedSource pagedSource;
    private Refreshable refreshable;
    // Item count at which the next page was last asked for, so a rebind of the last row does not
    // ask twice for the same page.
    private int requestedAtCount = -1;

    public ResidentAdapter(List<Resident> residents, Context context) {
        super(residents, R.layout.list_item_patient, 1, context);
    }

    public void setSectionHeaderLayout(int headerLayoutId) {
        setHeaderLayoutId(headerLayoutId);
    }

    public void setPagedSource(PagedSource pagedSource) {
        this.pagedSource = pagedSource;
    }

    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    public View createPinnedHeaderView(ViewGroup parent) {
        return createHeaderView(parent);
    }

    @Override
    public void setItems(List<Resident> items) {
        requestedAtCount = -1;
        super.setItems(items);
    }

    @Override
    public Resident getItem(int position) {
        return position >= 0 && position < getItemCount() ? super.getItem(position) : null;
    }

    private boolean isLoadingRow(int position) {
        return pagedSource != null && pagedSource.hasMore() && position == getItemCount() - 1;
    }

    @Override
    protected void onBindItem(SectionViewHolder holder, int position, Resident item) {
        // list_item_patient shows its loading footer when filter accepts selectedIndex.
        holder.binding.setVariable(2, (PositionFilter) this::isLoadingRow);
        holder.binding.setVariable(29, position);
        holder.binding.executePendingBindings();
        if (isLoadingRow(position) && refreshable != null && requestedAtCount != getItemCount()) {
            requestedAtCount = getItemCount();
            refreshable.refresh();
        }
    }

    @Override
    public String getBubbleText(int position) {
        return position >= 0 && position < getItemCount() ? getEntry(position).getText() : null;
    }
}
