/*
 * Adapts sectioned order lists so that each header row names the facility of its resident and each
 * item row hides the patient name when it repeats the row above. Facility names come from a sparse
 * map keyed by facility id. setFacilityNames replaces the map and header binding reads it, so it
 * should be set before headers are bound. Headers are bound in two places: as list rows through
 * onBindHeader and as the pinned header view through bindHeader. Both paths end in bindFacility.
 */
package pe.lanmetro;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;

import pe.mitavel.base.SectionListAdapter;
import pe.telneno.OrderIndicatorAdapter;
import pe.text.StringUtils;

public class FacilityOrderAdapter extends OrderIndicatorAdapter {
    /**
     * Starts empty, so before setFacilityNames every lookup finds nothing and bindFacility passes
     * null to toDisplayText.
     */
    private SparseArray<String> facilityNames = new SparseArray<>();

    public FacilityOrderAdapter(Context context, int orderRow, int subsectionRow) {
        super(context, orderRow, 0, subsectionRow);
    }

    /**
     * Looks up the name by the resident's facility id; both callers check that the resident is
     * non-null first.
     */
    private void bindFacility(TextView view, Order order) {
        view.setText(StringUtils.toDisplayText(facilityNames.get(order.getResident().getFacId())));
    }

    @NonNull
    @Override
    public SectionListAdapter<Order>.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding;
        // View type 1 marks a header row; every other type uses the item layout.
        if (viewType == 1) {
            binding = DataBindingUtil.inflate(inflater, headerLayoutId, viewGroup, false);
            // Header rows are disabled so they do not act as enabled list rows.
            binding.getRoot().setEnabled(false);
        }
        else {
            binding = DataBindingUtil.inflate(inflater, itemLayoutId, viewGroup, false);
        }

        return new OrderViewHolder(binding);
    }

    @Override
    protected void onBindItem(SectionListAdapter<Order>.SectionViewHolder holder, int position, Order order) {
        super.onBindItem(holder, position, order);

        // The patient name view is optional; layouts without it skip the repeat check.
        View patientNameView = holder.binding.getRoot().findViewById(R.id.patient_name);
        if (patientNameView != null) {
            boolean shouldShowPatientName = true;
            // Hides the name only when the previous row is an item row (type 0) holding the same
            // Resident instance. Reference equality means two equal but separate Resident objects
            // both still show the name. For example, if rows 2 and 3 hold one resident, row 3
            // hides the name and row 2 keeps it.
            if (position > 1) {
                Order previousItem = (Order) entries.get(position - 1).getItem();

                if (previousItem != null && previousItem.getResident() != null && getItemViewType(position - 1) == 0 && previousItem.getResident() == order.getResident()) {
                    shouldShowPatientName = false;
                }
            }
            patientNameView.setVisibility(shouldShowPatientName ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onBindHeader(SectionListAdapter<Order>.SectionViewHolder holder, int position, Order order) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        if (viewHolder.subsectionView != null && order.getResident() != null) {
            bindFacility(viewHolder.subsectionView, order);
        }
    }

    public void setFacilityNames(SparseArray<String> facilityNames) {
        this.facilityNames = facilityNames;
    }

    @Override
    public void bindHeader(View headerView, int position) {
        super.bindHeader(headerView, position);

        // The pinned header view is reused across sections, so its facility text is rewritten on
        // every call, and requestLayout lets a new text length resize it.
        final TextView facility = (TextView)headerView.findViewById(R.id.subsection);
        Order order = (Order) entries.get(position).getItem();

        if (facility != null && order != null && order.getResident() != null) {
            bindFacility(facility, order);
        }
        headerView.requestLayout();
    }

    public class OrderViewHolder extends IndicatorViewHolder {
        private final TextView subsectionView;

        public OrderViewHolder(ViewDataBinding binding) {
            super(binding);
            this.subsectionView = binding.getRoot().findViewById(R.id.subsection);
        }

        @Override
        public void bind(Order order) {
            super.bind(order);

            // Requires a non-null resident. The facility id becomes the view model position, and
            // pending bindings run at once rather than on the next frame, so a recycled row does
            // not briefly show the previous order's values.
            this.viewModel.setPosition(order.getResident().getFacId());
            this.binding.executePendingBindings();
        }
    }
}
