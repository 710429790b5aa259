/*
 * Common contract for sending new clinical orders. create picks an implementation by endpoint
 * number, and OrderSubmitCallback carries the response and its success flag back to the caller.
 */
package pe.synorio;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;

import pe.mitavel.base.AuthenticationResult;

public interface OrderSubmitter {

    void submitOrder(Resident resident,
                     NewClinicalOrder newOrderToSubmit,
                     OrderSubmitCallback callback);

    void submitOrders(Resident resident,
                      List<NewClinicalOrder> newOrdersToSubmit,
                      OrderSubmitCallback callback);

    void submitOrdersWithCredentials(Resident resident,
                                     List<NewClinicalOrder> newOrdersToSubmit,
                                     AuthenticationResult credentials,
                                     OrderSubmitCallback callback);

    void submitOrderWithSchedule(Resident resident,
                                 NewClinicalOrder newOrderToSubmit,
                                 NewClinicalOrderSchedule scheduleToSubmit,
                                 OrderSubmitCallback callback);

    // 2: open API, 1: internal API
    static OrderSubmitter create(int endpoint) {
        // Any value other than 2 or 1, such as 0, returns null, so callers must check the result
        // before using it.
        if (endpoint == 2) {
            return new OpenOrderSubmitter();
        } else if (endpoint == 1) {
            return new ApiOrderSubmitter();
        }

        return null;
    }

    /**
     * ApiOrderSubmitter and OpenOrderSubmitter call this from a background event thread, and never
     * call it when they reject the input.
     */
    interface OrderSubmitCallback {
        void onSubmitResult(PccStatusResponse response, boolean isSuccess);
    }
}
