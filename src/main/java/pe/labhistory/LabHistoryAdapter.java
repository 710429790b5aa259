package pe.labhistory;

import android.content.Context;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.result.model.LabReportDetail;

import java.util.List;

import pe.mitavel.base.FilterableListAdapter;

/**
 * The results of one lab test. Each row shows its own reference range only when the ranges differ
 * between results.
 */
public class LabHistoryAdapter extends FilterableListAdapter<LabReportDetail> {

    private boolean showRefRange;

    public LabHistoryAdapter(Context context) {
        super(context, R.layout.list_item_lab_history);
    }

    public void submit(List<LabReportDetail> results, boolean showRefRange) {
        this.showRefRange = showRefRange;
        setItems(results);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        super.bindItem(holder, position);
        // 31 is the data-binding variable id of the reference-range flag
        holder.binding.setVariable(31, showRefRange);
        holder.binding.executePendingBindings();
    }
}
