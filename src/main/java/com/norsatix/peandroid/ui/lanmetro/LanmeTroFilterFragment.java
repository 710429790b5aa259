/*
 * Lets the user pick residents and physicians and hands both lists back to the fragment that
 * opened it. The starting lists arrive as fragment values on the host activity and are copied in
 * onCreate. Each select button posts an async request, and its EventBus handler fills in facility
 * names and opens a multi-pick list that targets this fragment, with request code 1 for residents
 * and 2 for physicians. onActivityResult swaps the matching list for the picked items and pushes
 * it to the binding, and returnSelection posts both lists with RESULT_OK.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.physicians.PhysicianApi;
import com.norsatix.peandroid.api.physicians.model.Physician;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Facility;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.MultiPickListFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.LanmeTroFilterBindingBase;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import pe.calnovan.PeStrings;
import org.greenrobot.eventbus.Subscribe;

public class LanmeTroFilterFragment extends PEBaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView, so updateBinding and the toolbar setup can only run once the view
     * exists.
     */
    private LanmeTroFilterBindingBase binding;

    /**
     * Both lists are final and only changed in place with clear and addAll, never reassigned.
     */
    private final List<Physician> selectedPhysicians = new ArrayList<>();
    private final List<Resident> selectedResidents = new ArrayList<>();

    /**
     * Gives the layout this fragment as its filter fragment; updateBinding sets it again along
     * with both lists.
     */
    private void bindLifecycle() {
        binding.setFilterFragment(this);
    }

    private void clearSelections() {
        selectedResidents.clear();
        selectedPhysicians.clear();
    }

    /**
     * The toolbar gets the title from the prescribed_by_others string, and its navigation icon
     * acts as the back button.
     */
    private void setupToolbar() {
        binding.toolbar
                .setup(hostActivity, true,
                        getString(R.string.prescribed_by_others), true, null)
                .setNavigationOnClickListener(this::onToolbarNavigation);
    }

    private void onToolbarNavigation(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * The casts need lists that are Serializable at runtime, such as ArrayList, or they throw
     * ClassCastException; a null list passes the cast and is stored as null.
     */
    public static Bundle createArguments(List<Resident> residents, List<Physician> physicians) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UniqueKeys.PrimaryKeys.SELECTED_RESIDENTS, (Serializable) residents);
        bundle.putSerializable(UniqueKeys.PrimaryKeys.SELECTED_PHYSICIANS, (Serializable) physicians);
        return bundle;
    }

    /**
     * The lists go two ways: as fragment values on the activity, which onCreate reads back, and as
     * the arguments bundle. LanmeTroFragment passes request code 1 and reads the result in its own
     * case 1.
     */
    public static LanmeTroFilterFragment newInstance(
            PEBaseActivity activity,
            Fragment targetFragment,
            int requestCode,
            List<Resident> residents,
            List<Physician> physicians) {

        final LanmeTroFilterFragment instance = new LanmeTroFilterFragment();
        activity.setFragmentValue(instance, UniqueKeys.PrimaryKeys.SELECTED_RESIDENTS, residents);
        activity.setFragmentValue(instance, UniqueKeys.PrimaryKeys.SELECTED_PHYSICIANS, physicians);
        instance.setTargetFragment(targetFragment, requestCode);
        instance.setArguments(createArguments(residents, physicians));
        return instance;
    }

    /**
     * The residents go into the binding's selected statuses and the physicians into its selected
     * types.
     */
    private void updateBinding() {
        binding.setFilterFragment(this);
        binding.setSelectedStatuses(selectedResidents);
        binding.setSelectedTypes(selectedPhysicians);
    }

    @Override
    public String getScreenName() {
        return "Prescribed By Others";
    }

    /**
     * Returns null when no resident is selected. Otherwise each resident becomes one line of the
     * form full name (client id number). Two residents give two such lines joined by a newline,
     * with no newline at the end.
     */
    public String getResidentsText() {
        if (PeStrings.isListEmpty(selectedResidents)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedResidents.size(); i++) {
            Resident res = selectedResidents.get(i);
            if (i != 0) {
                sb.append("\n");
            }
            sb.append(res.getFormattedFullName());
            sb.append(" (");
            sb.append(res.getClientIdNumber());
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Same shape as getResidentsText, but the parentheses hold the facility name that the
     * physician response handler set.
     */
    public String getPhysiciansText() {
        if (PeStrings.isListEmpty(selectedPhysicians)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedPhysicians.size(); i++) {
            Physician physician = selectedPhysicians.get(i);
            if (i != 0) {
                sb.append("\n");
            }
            sb.append(physician.getFormattedFullName());
            sb.append(" (");
            sb.append(physician.getFacilityName());
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Send result to the target fragment
     */
    public void returnSelection() {
        // Both lists go out together, so an empty selection list is still sent as an empty list
        // and not left out.
        final Intent data = new Intent();
        // These keys match the ones LanmeTroFragment reads for request code 1, so both must keep
        // these names.
        data.putExtra(UniqueKeys.PrimaryKeys.SELECTED_RESIDENTS, (Serializable) selectedResidents);
        data.putExtra(UniqueKeys.PrimaryKeys.SELECTED_PHYSICIANS, (Serializable) selectedPhysicians);
        postResult(Activity.RESULT_OK, data);
    }

    /**
     * Clears both lists and updates only the screen; the target fragment sees the change only when
     * returnSelection runs.
     */
    public void resetSelections() {
        clearSelections();
        updateBinding();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick list leaves the current selections as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The pick list sends its choice under this one key for both request codes, so the request
        // code alone tells which list it fills.
        Serializable result = data.getSerializableExtra("extra_selected_items");

        // The codes match those passed to newMultiInstance: 1 for the resident picker and 2 for
        // the physician picker. Any other code changes nothing but still refreshes the binding.
        switch (requestCode) {
            case 1:
                selectedResidents.clear();
                //noinspection unchecked
                selectedResidents.addAll((List<Resident>) result);
                break;
            case 2:
                selectedPhysicians.clear();
                //noinspection unchecked
                selectedPhysicians.addAll((List<Physician>) result);
                break;
        }

        updateBinding();
    }

    @Override
    public void onClick(View v) {
        // Progress shows before the request is posted and is hidden by the matching response
        // handler. Clicks on other views return before any progress is shown.
        final PccRawBaseRequest request;
        final int id = v.getId();
        if (id == R.id.select_patients) {
            hostActivity.showProgress();
            request = new ResidentApi.ResidentsToSignByOthers(SessionState.getInstance().hasFacilityAccess());
        } else if (id == R.id.select_practitioners) {
            hostActivity.showProgress();
            request = new PhysicianApi.RetrievePhysiciansWithOrdersForUser(SessionState.getInstance().hasFacilityAccess());
        } else {
            return;
        }
        // The receiver id set here is what lets each response handler ignore responses meant for
        // other fragments.
        request
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        getFragmentContext().setEnabled(true);

        // These are the lists stored by newInstance. A null result means none was stored. addAll
        // copies the elements into this fragment's own lists, so later edits here leave the
        // caller's list objects as they are.
        @SuppressWarnings("unchecked")
        final Collection<Resident> residents = (Collection<Resident>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.SELECTED_RESIDENTS);
        if (residents != null) {
            selectedResidents.addAll(residents);
        }

        @SuppressWarnings("unchecked")
        final Collection<Physician> physicians = (Collection<Physician>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.SELECTED_PHYSICIANS);
        if (physicians != null) {
            selectedPhysicians.addAll(physicians);
        }
    }

    /**
     * Inflates without attaching to the container, so the fragment's container view is where the
     * root ends up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_sign_order_filter,
                        container,
                        false);
        bindLifecycle();
        setupToolbar();
        return binding.getRoot();
    }

    /**
     * Runs on the main thread. The receiver check comes before hideProgress, so a response meant
     * for another fragment leaves this fragment's progress showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentsToSignByOthers(ResidentApi.ResidentsToSignByOthers.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        hostActivity.hideProgress();
        if (response.isSuccess()) {

            // Maps each int facility id to its facility name, used only to label the residents
            // below.
            final SparseArray<String> facilityMap = new SparseArray<>();
            for (Facility facility : response.getFacilities()) {
                facilityMap.put(facility.getFacId(), facility.getName());
            }

            for (Resident resident : response.getResidentsWithOrdersByOtherMPs()) {
                // Skipping a null facility id keeps intValue from unboxing null.
                if (resident.getFacId() == null) {
                    continue;
                }
                // SparseArray.get returns null for an id that is not in the response's facilities,
                // so such a resident's facility name becomes null.
                resident.setFacilityName(
                        facilityMap
                                .get(resident.getFacId()
                                        .intValue()));
            }

            // Let the user pick patients from the returned list
            PickListFragment dialog = MultiPickListFragment.newMultiInstance(
                    this,
                    1,
                    response.getResidentsWithOrdersByOtherMPs(),
                    selectedResidents,
                    R.layout.list_item_patient_picklist,
                    getString(R.string.select_patients_title));
            dialog.setSearchEnabled(true)
                    .setDeselectEnabled(true)
                    .setDoneButtonEnabled(true)
                    .setGaString("Patient MP Signing")
                    .setHeaderLayout(R.layout.list_section_header_default_horizontal_bar);

            // The picker replaces this fragment; its result returns through the target fragment
            // and request code.
            hostActivity.replaceFragment(dialog);

        } else {
            hostActivity.showErrorDialog(response);
        }
    }

    /**
     * Same flow as the resident handler, but for physicians and request code 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetrievePhysiciansWithOrdersForUser(PhysicianApi.RetrievePhysiciansWithOrdersForUser.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        hostActivity.hideProgress();
        if (response.isSuccess()) {

            final SparseArray<String> facilityMap = new SparseArray<>();
            for (Facility facility : response.getFacilities()) {
                facilityMap.put(facility.getFacId(), facility.getName());
            }

            // Each physician gets the name of its facility, or null when the response has no
            // matching facility; getPhysiciansText shows that name in parentheses.
            for (Physician physician : response.getPhysiciansWithOrdersForUserToSign()) {
                physician.setFacilityName(
                        facilityMap
                                .get(physician.getFacilityId()
                                        .intValue()));
            }

            // Let the user pick practitioners from the returned list
            PickListFragment dialog = MultiPickListFragment.newMultiInstance(
                    this,
                    2,
                    response.getPhysiciansWithOrdersForUserToSign(),
                    selectedPhysicians,
                    R.layout.list_item_physician_picklist,
                    getString(R.string.select_practitioners_title));
            dialog.setSearchEnabled(true)
                    .setSearchEnabled(true)
                    .setDeselectEnabled(true)
                    .setDoneButtonEnabled(true)
                    .setGaString("Practitioner MP Signing")
                    .setHeaderLayout(R.layout.list_section_header_patient);

            hostActivity.replaceFragment(dialog);

        } else {
            hostActivity.showErrorDialog(response);
        }
    }

    /**
     * onCreate fills the lists before any binding exists, so this is the first point where they
     * reach the screen. It also pushes them again each time the fragment restarts.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateBinding();
    }
}
