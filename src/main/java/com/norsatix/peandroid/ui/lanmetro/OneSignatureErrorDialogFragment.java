/*
 * Shows an alert dialog with a header message and a list of orders, built from data the caller
 * supplies through newInstance. newInstance stores the order list in the host activity's fragment
 * value store and the two counts in the arguments Bundle. onCreateDialog reads both back, so the
 * fragment must be created through newInstance and shown in a PEBaseActivity. onDestroy passes the
 * fragment to the activity's removeFragment, and onDismiss forwards the dismissal to an optional
 * listener.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.ui.PEBaseActivity;

import java.util.List;

import pe.prinotix.IndexedListBindingBase;
import pe.solrovan.UniqueKeys;
import pe.lanmetro.FacilityOrderAdapter;

public class OneSignatureErrorDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * The order list goes to the host under the ORDERS key, while the counts go into the Bundle.
     * countReviewed is stored as KEY_SIGNED_COUNT and countResidents as KEY_ERROR_COUNT, and
     * onCreateDialog reads them back under those names.
     */
    public static OneSignatureErrorDialogFragment newInstance(PEBaseActivity host, List<Order> residentOrders, int countReviewed, int countResidents) {

        OneSignatureErrorDialogFragment fragment = new OneSignatureErrorDialogFragment();
        host.setFragmentValue(fragment, UniqueKeys.FragmentValueKeys.ORDERS, residentOrders);
        Bundle bundle = new Bundle();
        bundle.putInt(UniqueKeys.KEY_SIGNED_COUNT, countReviewed);
        bundle.putInt(UniqueKeys.KEY_ERROR_COUNT, countResidents);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This is an unchecked cast of whatever the activity holds for this fragment under ORDERS.
        // The list is dereferenced below through size(), so it must have been stored by
        // newInstance.
        List<Order> remainingOrders = (List<Order>) ((PEBaseActivity) getActivity()).getFragmentExtra(this, UniqueKeys.FragmentValueKeys.ORDERS);
        Bundle args = getArguments();
        int signedCount = args.getInt(UniqueKeys.KEY_SIGNED_COUNT);
        int residentsWithErrors = args.getInt(UniqueKeys.KEY_ERROR_COUNT);

        LayoutInflater from = LayoutInflater.from(getActivity());
        IndexedListBindingBase binding = DataBindingUtil.inflate(from, R.layout.fragment_one_signature_error_dialog, null, false);

        // The first plural form is chosen by signedCount and is filled with residentsWithErrors
        // and then signedCount. The second form is chosen by the number of remaining orders and
        // takes no format arguments. The two lines are joined with no separator.
        String errorMsg = getResources().getQuantityString(R.plurals.one_signature_error_msg_line1, signedCount, residentsWithErrors, signedCount) +
                getResources().getQuantityString(R.plurals.one_signature_error_msg_line2, remainingOrders.size());

        binding.headerText.setText(errorMsg);

        // set up order list
        FacilityOrderAdapter facilityOrderAdapter = new FacilityOrderAdapter(getActivity(), R.layout.list_item_order_one_signature_error, 4);
        facilityOrderAdapter.setHeaderLayoutId(R.layout.list_section_header_category);
        facilityOrderAdapter.setItems(remainingOrders);

        binding.indexedList.setAdapter(facilityOrderAdapter);
        binding.indexedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The pinned header view is created by the adapter, after the adapter has been attached to
        // the list.
        binding.indexedList.setPinnedHeaderView(facilityOrderAdapter.createHeaderView(binding.indexedList));

        // The OK button has no click handler, so pressing it only closes the dialog, and that runs
        // onDismiss.
        return new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PEBaseActivity) getActivity()).removeFragment(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional. If none was set, dismissal only runs the DialogFragment
        // behaviour.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
