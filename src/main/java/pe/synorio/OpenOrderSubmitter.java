/*
 * Sends order submissions through OrderOpenApi.CreateClinicalOrder. The methods differ in the
 * orders sent, the user details and the last int argument: 3 for one order, 1 for a list, 0 for a
 * list with credentials, and 2 for one order cut down to one schedule. Requests carry this
 * instance's receiverId, and the instance registers on the default EventBus before posting.
 * onEvent drops responses for other receivers, unregisters, then calls the last stored callback.
 */
package pe.synorio;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderOpenApi;
import com.norsatix.peandroid.api.order.model.AuthenticatedUser;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pe.io.StreamUtils;
import pe.mitavel.base.AuthenticationResult;
import pe.solrino.SequenceGenerator;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;

public class OpenOrderSubmitter implements OrderSubmitter {

    /**
     * Read when the class initialises, so PEApplication's instance must already exist at that
     * point.
     */
    private static final String deviceType = PEApplication.getInstance().getString(R.string.device_type);
    /**
     * Checked against each response, so answers addressed to other receivers are ignored.
     */
    protected final int receiverId = SequenceGenerator.getInstance().next();
    private OrderSubmitCallback callback;

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void submitOrder(
            Resident resident,
            NewClinicalOrder newOrderToSubmit,
            OrderSubmitCallback callback) {
        if (newOrderToSubmit == null) {
            return;
        }

        this.callback = callback;

        // Without credentials, the user is sent with an empty name and password and only the
        // device type filled in.
        AuthenticatedUser authUser = new AuthenticatedUser("", "", deviceType);
        registerEventBus();

        new OrderOpenApi.CreateClinicalOrder(resident.getFacId(), resident.getClientId(),
                Collections.singletonList(newOrderToSubmit), authUser, 3)
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    public void submitOrders(Resident resident, List<NewClinicalOrder> newOrdersToSubmit,
                             OrderSubmitCallback callback) {
        // A list that CollectionUtils reports as empty returns without any callback; in the
        // credentials variant, so does an unauthenticated result.
        if (CollectionUtils.isCollectionEmpty(newOrdersToSubmit)) {
            return;
        }

        this.callback = callback;

        AuthenticatedUser authUser = new AuthenticatedUser("", "", deviceType);
        registerEventBus();

        new OrderOpenApi.CreateClinicalOrder(resident.getFacId(), resident.getClientId(),
                newOrdersToSubmit, authUser, 1)
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    @Override
    public void submitOrdersWithCredentials(Resident resident, List<NewClinicalOrder> newOrdersToSubmit, AuthenticationResult credentials,
                                            OrderSubmitCallback callback) {
        if (CollectionUtils.isCollectionEmpty(newOrdersToSubmit)) {
            return;
        }

        if(!credentials.isAuthenticated()){
            return;
        }

        this.callback = callback;

        registerEventBus();

        // use the PIN when present, the password when not
        String password = StringUtils.isNotEmpty(credentials.getPin()) ? credentials.getPin() : credentials.getPassword();

        new OrderOpenApi.CreateClinicalOrder(resident.getFacId(), resident.getClientId(),
                newOrdersToSubmit, new AuthenticatedUser(credentials.getUserName(), password, deviceType), 0)
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    @Override
    public void submitOrderWithSchedule(Resident resident, NewClinicalOrder newOrderToSubmit, NewClinicalOrderSchedule scheduleToSubmit,
                                        OrderSubmitCallback callback) {
        if (newOrderToSubmit == null) {
            return;
        }

        this.callback = callback;

        // work on a copy of the clinical order
        NewClinicalOrder orderToSubmit = StreamUtils.deepCopy(newOrderToSubmit);

        // submit only the given schedule
        orderToSubmit.getOrderScheduleList().clear();
        // After the clear, the list sent holds exactly one entry, scheduleToSubmit, and it is
        // added even if it is null.
        orderToSubmit.getOrderScheduleList().add(scheduleToSubmit);

        AuthenticatedUser authUser = new AuthenticatedUser("", "", deviceType);
        registerEventBus();

        new OrderOpenApi.CreateClinicalOrder(resident.getFacId(), resident.getClientId(),
                Collections.singletonList(orderToSubmit), authUser, 2)
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    /**
     * Runs on a background thread under ASYNC mode. Unregistering before the callback means later
     * responses no longer reach this instance, and with a null callback the result is simply
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OrderOpenApi.CreateClinicalOrder.Response response) {
        if (!response.isTargetReceiverId(receiverId)) {
            return;
        }

        EventBus.getDefault().unregister(this);

        if (callback != null) {
            callback.onSubmitResult(response, response.isSuccess());
        }
    }
}
