/*
 * Shows order-review rows through SectionListAdapter, grouped by index type 5, and keeps no
 * selection state of its own. Each row's selection lives on its resident, getSelectedItems scans
 * the rows on every call, and setResidentDate pushes one date into all rows before redrawing.
 * Checkbox changes update the row first and only then reach the optional toggle listener.
 */
package pe.pelvonix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pe.mitavel.base.SectionListAdapter;
import pe.orders.ResidentOrderItem;
import pe.solrovan.ResidentItemBinding;

/**
 * Adapter (despite its name) of the residents with outstanding order reviews, in sections by
 * facility with the residents that cannot be selected under "other". A row's checkbox selects its
 * resident.
 */
public class ResidentReviewViewModel extends SectionListAdapter<ResidentOrderItem> {

    // Index type of Resident.getIndexString: facility name, or "other" when not selectable.
    private static final int INDEX_BY_SELECTABLE_FACILITY = 5;

    private OnPatientToggleListener patientToggleListener;
    private Date reviewDate;

    public ResidentReviewViewModel(List<ResidentOrderItem> items, Context context) {
        super(items, R.layout.list_item_patient_order_one_review, INDEX_BY_SELECTABLE_FACILITY, context);
    }

    public List<ResidentOrderItem> getItems() {
        return items;
    }

    public List<ResidentOrderItem> getSelectedItems() {
        // Builds a new list in row order on each call, empty when nothing is selected, so callers
        // may change it without touching the adapter.
        List<ResidentOrderItem> selected = new ArrayList<>();
        for (ResidentOrderItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setHeaderLayout(int headerLayoutId) {
        setHeaderLayoutId(headerLayoutId);
    }

    public View createPinnedHeaderView(ViewGroup parent) {
        return createHeaderView(parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public void setOnPatientToggleListener(OnPatientToggleListener listener) {
        this.patientToggleListener = listener;
    }

    public Date getReviewDate() {
        return reviewDate;
    }

    public void setResidentDate(Date date) {
        // Titles and title colours are worked out from each row's date, so every row gets the same
        // date and the whole list redraws to show the new titles.
        this.reviewDate = date;
        for (ResidentOrderItem item : items) {
            item.setReviewDate(date);
        }
        notifyDataSetChanged();
    }

    @Override
    protected SectionViewHolder createViewHolder(ViewDataBinding binding) {
        SectionViewHolder holder = super.createViewHolder(binding);
        // Only row bindings of this type get the checkbox listener; any other binding comes back
        // from the base holder unchanged.
        if (binding instanceof ResidentItemBinding) {
            ((ResidentItemBinding) binding).checkBox.setOnCheckedChangeListener((button, checked) -> {
                // Rebinding sets the box to the item's own state, which is not a toggle.
                if (holder.item != null && holder.item.isSelected() != checked) {
                    // The row is updated before the listener runs, so a listener that calls
                    // getSelectedItems already sees this change.
                    holder.item.setSelected(checked);
                    if (patientToggleListener != null) {
                        patientToggleListener.onPatientToggled(holder.item, checked);
                    }
                }
            });
        }
        return holder;
    }

    public interface OnPatientToggleListener {
        void onPatientToggled(ResidentOrderItem item, boolean checked);
    }
}
