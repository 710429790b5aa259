/*
 * Adds no behaviour of its own: it only hands the row layout list_item_radiology_history to
 * FilterableListAdapter, which does the rest of the work.
 */
package pe.result;

import android.content.Context;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;

import pe.mitavel.base.FilterableListAdapter;

/**
 * The reports of one radiology procedure.
 */
public class RadiologyHistoryAdapter extends FilterableListAdapter<RadiologyReportDetail> {

    public RadiologyHistoryAdapter(Context context) {
        super(context, R.layout.list_item_radiology_history);
    }
}
