/*
 * Lists residents with a checkbox each and keeps the selection on the Resident objects themselves,
 * so getSelectedResidents rebuilds it by scanning items. A checkbox change flips the resident's
 * selected flag, rebinds the row and notifies the selection listener. Taps on the info icon go to
 * the click listener; other taps go to the base holder. The info icon's visibility is set on
 * section header rows and on the pinned header, from the session feature flag and the facility's
 * one-signature setting.
 */
package pe.lanmetro;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.ArrayList;
import java.util.List;

import pe.torranor.SessionState;
import pe.mitavel.base.SectionListAdapter;
import pe.mitavel.base.SelectionListener;
import pe.mitavel.base.ValueCallback;
import pe.zenberix.OrderPermissions;

public class ResidentSelectAdapter extends SectionListAdapter<Resident> {
	
	private SelectionListener<Resident> selectionListener;
	private ValueCallback<Resident> clickListener;
	
	public ResidentSelectAdapter(Context context, List<Resident> data, boolean useSectionIndexer) {
		// The row layout is fixed; the flag only chooses which of two values the base adapter
		// receives.
		super(data, R.layout.list_item_patient_to_sign, useSectionIndexer ? 4 : 3, context);
	}
	
	private void bindInfoIcon(View icon, Resident resident) {
		if (icon != null) {
			// Visible only when the session supports the new feature and one-signature is not
			// enabled for the resident's facility; a missing icon view is ignored.
			icon.setVisibility(SessionState.getInstance().supportsNewFeature() && !OrderPermissions.isOneSignatureFacilityEnabled(resident.getFacId().intValue()) ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	protected void onBindHeader(SectionListAdapter<Resident>.SectionViewHolder viewHolder, int position, Resident item) {
		bindInfoIcon(((ResidentViewHolder) viewHolder).infoIcon, item);
	}
	
	@Override
	protected ResidentViewHolder createViewHolder(ViewDataBinding binding) {
		return new ResidentViewHolder(binding);
	}
	
	public void setClickListener(ValueCallback<Resident> clickListener) {
		this.clickListener = clickListener;
	}
	
	public void setSelectionListener(SelectionListener<Resident> listener) {
		this.selectionListener = listener;
	}
	
	/**
	 * Returns a new list on each call, empty when items is null, in the same order as items.
	 */
	public ArrayList<Resident> getSelectedResidents() {
		ArrayList<Resident> selectedResidents = new ArrayList<>();
		if (items == null) {
			return selectedResidents;
		}
		
		for (Resident resident : items) {
			if (resident.isSelected()) {
				selectedResidents.add(resident);
			}
		}
		
		return selectedResidents;
	}
	
	@Override
	public void bindHeader(View headerView, int position) {
		super.bindHeader(headerView, position);
		
		Resident resident = (Resident) entries.get(position).getItem();
		bindInfoIcon(headerView.findViewById(R.id.info_icon), resident);
		headerView.requestLayout();
	}
	
	public class ResidentViewHolder extends SectionListAdapter<Resident>.SectionViewHolder implements CompoundButton.OnCheckedChangeListener {
		
		ImageView infoIcon;
		
		public ResidentViewHolder(ViewDataBinding binding) {
			super(binding);
			
			CheckBox checkBox = binding.getRoot().findViewById(sdk.pendo.io.R.id.checkbox);
			if (checkBox != null) {
				checkBox.setOnCheckedChangeListener(this);
			}
			
			infoIcon = binding.getRoot().findViewById(R.id.info_icon);
			if (infoIcon != null) {
				com.appdynamics.eumagent.runtime.b.x(infoIcon, this);
			}
		}
		
		public boolean shouldShowInfoIcon() {
			// True only when the session supports the new feature and one-signature is enabled for
			// the bound resident's facility.
			return SessionState.getInstance().supportsNewFeature() && OrderPermissions.isOneSignatureFacilityEnabled(item.getFacId());
		}
		
		@Override
		public void bind(Resident resident) {
			binding.setVariable(38, this);
			super.bind(resident);
		}
		
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
			// Rebinding may set the checkbox again and re-enter this callback. The equality guard
			// stops that second pass, so the listener hears each change once.
			if (item.isSelected() != checked) {
				item.setSelected(checked);
				bind(item);
				if (selectionListener != null) {
					selectionListener.onSelectionChanged(item, checked);
				}
			}
		}
		
		@Override
		public void onClick(View view) {
			// Only the info icon is handled here; with no click listener set the tap is dropped.
			if (view == infoIcon) {
				if (clickListener != null) {
					clickListener.accept(item);
				}
			}
			else {
				super.onClick(view);
			}
		}
	}
}
