/*
 * Lists pharmacies with single selection, kept on the Pharmacy objects themselves. The constructor
 * clears every flag, and selectPharmacy sets the flag only on entries whose id matches.
 * getSelectedPharmacy returns the first flagged pharmacy in list order, or null.
 */
package pe.synorio;

import android.content.Context;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Pharmacy;

import java.util.List;

import pe.syderen.PharmacyInfo;
import pe.mitavel.base.FilterableListAdapter;

public class PharmacyAdapter extends FilterableListAdapter<PharmacyInfo> {

    public PharmacyAdapter(List<PharmacyInfo> pharmacies, Context context) {
        super(context, R.layout.list_item_pharmacy);

        // make sure all pharmacies are not selected
        for(PharmacyInfo pharmacy : pharmacies)
            pharmacy.getPharmacy().setSelected(false);

        super.setItems(pharmacies);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int i) {
        super.bindItem(holder, i);
        // 39 is the data-binding variable id of the item
        holder.binding.setVariable(39, getItem(i));
    }

    public Pharmacy getSelectedPharmacy(){
        for (PharmacyInfo pharmacyInfo : items) {
            Pharmacy pharmacy = pharmacyInfo.getPharmacy();
            if(pharmacy.isSelected()) return pharmacy;
        }

        return null;
    }

    public void selectPharmacy(Pharmacy pharmacy){
        // A null argument leaves the current selection unchanged.
        if(pharmacy == null) return;

        for(PharmacyInfo pharmacyInfo : items){
            // Every entry is rewritten, so selecting one pharmacy clears the others; entries that
            // share the same id all end up selected.
            pharmacyInfo.getPharmacy().setSelected(pharmacyInfo.getPharmacy().isIdEqual(pharmacy.getId()));
        }
    }
}
