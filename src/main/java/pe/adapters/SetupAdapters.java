package pe.adapters;

import android.content.Context;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Vital;

import java.util.List;
import java.util.Map;

import pe.mitavel.base.FilterableListAdapter;
import pe.result.ResultItemViewModel;

/**
 * The resident's latest vitals, one row each. The results of every vital type, keyed by type, are
 * held for the history of the tapped row.
 */
public class SetupAdapters extends FilterableListAdapter<Vital> {

    private Map<Integer, List<Vital>> vitalsByType;

    public SetupAdapters(Context context) {
        super(context, R.layout.list_item_vital);
    }

    public void setItems(List<Vital> latestVitals, Map<Integer, List<Vital>> vitalsByType) {
        this.vitalsByType = vitalsByType;
        setItems(latestVitals);
    }

    /**
     * The results of the vital type shown at position, or null when there are none.
     */
    public List<Vital> getVitalsAt(int position) {
        return vitalsByType.get(getItem(position).getVitalType());
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        super.bindItem(holder, position);
        // 39 is the data-binding variable id of the row's view model
        holder.binding.setVariable(39, new ResultItemViewModel(getItem(position)));
        holder.binding.executePendingBindings();
    }
}
