/*
 * Sends order submissions as asynchronous OrderApi requests and reports each result through an
 * OrderSubmitCallback. Every request carries this instance's receiverId, and the instance
 * registers on the default EventBus before posting. The onEvent handlers drop responses for other
 * receivers, unregister on the first match of either response type and then call the callback.
 * callback and resident are kept in fields, so a second submission made before the first answer
 * arrives replaces the callback that the answer will reach.
 */
package pe.synorio;

import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.NewOrder;
import com.norsatix.peandroid.api.order.model.OrderSummarySchedule;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.ZoneId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.AuthenticationResult;
import pe.solrino.SequenceGenerator;
import pe.calnovan.CollectionUtils;

public class ApiOrderSubmitter implements OrderSubmitter {
    /**
     * Taken from SequenceGenerator when the instance is created and checked on each response, so
     * answers addressed to other receivers are ignored.
     */
    protected final int receiverId = SequenceGenerator.getInstance().next();

    private Resident resident;
    private OrderSubmitCallback callback;

    private List<NewOrder> toNewOrders(List<NewClinicalOrder> newOrderToSubmit, ZoneId residentZone) {
        return newOrderToSubmit
                .stream()
                .map(newClinicalOrder -> toNewOrder(residentZone, newClinicalOrder))
                .collect(Collectors.toList());
    }

    private static NewOrder toNewOrder(ZoneId residentZone, NewClinicalOrder newClinicalOrder) {
        return new NewOrder(newClinicalOrder, residentZone);
    }

    private static OrderSummarySchedule toSummarySchedule(NewClinicalOrder newClinicalOrder, NewClinicalOrderSchedule schedule) {
        return new OrderSummarySchedule(schedule, newClinicalOrder.getZoneId());
    }

    private static boolean isOtherSchedule(NewClinicalOrderSchedule selected, NewClinicalOrderSchedule other) {
        return !other.isIdEqual(selected.getId());
    }

    /**
     * An entry whose id matches the selected schedule is replaced by it and gets false as the last
     * argument; every other entry keeps its own data and gets true.
     */
    private static OrderSummarySchedule toUpdatedSchedule(NewClinicalOrderSchedule selected, NewClinicalOrder newClinicalOrder, NewClinicalOrderSchedule other) {
        boolean isSelected = other.isIdEqual(selected.getId());
        return new OrderSummarySchedule(isSelected ? selected : other, newClinicalOrder.getZoneId(), !isSelected);
    }

    /**
     * EventBus throws when the same subscriber registers twice, so this check lets repeated
     * submissions on one instance go through.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void submitOrder(
            Resident resident,
            NewClinicalOrder newOrderToSubmit,
            OrderSubmitCallback callback) {
        // A null order returns without calling the callback, so the caller gets no result at all.
        if (newOrderToSubmit == null) {
            return;
        }

        this.callback = callback;
        this.resident = resident;

        // convert to order summary schedules
        final List<OrderSummarySchedule> scheduleList =
                newOrderToSubmit.getOrderScheduleList()
                        .stream()
                        .map(s -> toSummarySchedule(newOrderToSubmit, s))
                        .collect(Collectors.toList());

        // Registering before posting ensures the subscriber is on the bus by the time the
        // asynchronous response is posted.
        registerEventBus();

        new OrderApi.OrderSummary(newOrderToSubmit.getTemplateId(), newOrderToSubmit.getOrderId(),
                scheduleList, newOrderToSubmit.getRemovedScheduleIds(), newOrderToSubmit.getRouteOfAdmin())
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    public void submitOrders(Resident resident, List<NewClinicalOrder> newOrdersToSubmit,
                             OrderSubmitCallback callback) {
        // An empty list returns silently, like a null order. Past this point resident must be
        // non-null, because its client id and zone are read.
        if (CollectionUtils.isCollectionEmpty(newOrdersToSubmit)) {
            return;
        }

        this.callback = callback;
        this.resident = resident;

        registerEventBus();

        // Uses an AuthenticationRequest built from an empty string and passes true as the last
        // argument, unlike the credentials variant.
        new OrderApi.AddOrders(this.resident.getClientId(),
                new AuthenticationRequest(""), toNewOrders(newOrdersToSubmit, this.resident.getZoneId()), true)
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    public void submitOrdersWithCredentials(Resident resident, List<NewClinicalOrder> newOrdersToSubmit, AuthenticationResult credentials,
                                            OrderSubmitCallback callback) {
        if (CollectionUtils.isCollectionEmpty(newOrdersToSubmit)) {
            return;
        }

        // Unauthenticated credentials also return without any callback; credentials itself must be
        // non-null.
        if(!credentials.isAuthenticated()){
            return;
        }

        this.resident = resident;
        this.callback = callback;

        registerEventBus();

        AuthenticationRequest authRequest = new AuthenticationRequest(credentials.getUserName(), null, credentials.getPassword());

        new OrderApi.AddOrders(this.resident.getClientId(), authRequest, toNewOrders(newOrdersToSubmit, this.resident.getZoneId()), false)
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    /**
     * Sends the whole schedule list with the selected schedule swapped in and lists every other
     * schedule's order schedule id as removed. For example, schedules A, B and C with B selected
     * give removed ids for A and C, and inputs A, B and C with B replaced by scheduleToSubmit.
     * scheduleToSubmit must be non-null, because its id is read for each entry.
     */
    @Override
    public void submitOrderWithSchedule(Resident resident, NewClinicalOrder newOrderToSubmit, NewClinicalOrderSchedule scheduleToSubmit, OrderSubmitCallback callback) {
        if (newOrderToSubmit == null) {
            return;
        }

        this.callback = callback;
        this.resident = resident;

        // ids of all schedules other than the one to submit
        List<Integer> removedScheduleIds = newOrderToSubmit.getOrderScheduleList().stream()
                .filter(schedule -> isOtherSchedule(scheduleToSubmit, schedule))
                .map(NewClinicalOrderSchedule::getOrderScheduleId)
                .collect(Collectors.toList());

        // get summary schedule list
        List<OrderSummarySchedule> inputSchedules = newOrderToSubmit.getOrderScheduleList().stream()
                .map(schedule -> toUpdatedSchedule(scheduleToSubmit, newOrderToSubmit, schedule))
                .collect(Collectors.toList());

        registerEventBus();
        new OrderApi.OrderSummary(newOrderToSubmit.getTemplateId(), newOrderToSubmit.getOrderId(),
                inputSchedules, removedScheduleIds, newOrderToSubmit.getRouteOfAdmin())
                .setTargetReceiverId(receiverId)
                .postRequestAsync();
    }

    /**
     * ASYNC thread mode runs this on a background thread, so the callback must not touch views
     * directly. Unregistering before the callback means later responses no longer reach this
     * instance.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OrderApi.AddOrders.Response response) {
        if (!response.isTargetReceiverId(receiverId)) {
            return;
        }

        EventBus.getDefault().unregister(this);

        if (callback != null) {
            callback.onSubmitResult(response, response.isSuccess());
        }
    }

    /**
     * Filters and unregisters the same way as the AddOrders handler, but for OrderSummary
     * responses.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OrderApi.OrderSummary.Response response) {
        if (!response.isTargetReceiverId(receiverId)) {
            return;
        }

        EventBus.getDefault().unregister(this);

        if (callback != null) {
            callback.onSubmitResult(response, response.isSuccess());
        }
    }
}
