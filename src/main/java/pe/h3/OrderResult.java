package pe.h3;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.api.order.OrderOpenApi;
import com.norsatix.peandroid.api.order.model.OrderSummaryDetails;

import java.util.HashMap;
import java.util.Map;

import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;

/**
 * Wraps results from the PCC Order API, which come either as a
 * "CreateClinicalOrder.Response" or as an "OrderSummaryDetails", in a single type that can be
 * used in display logic.
 */
public class OrderResult {

    private boolean success;

    /* Default message returned by the PCC API */
    private String message;

    /* Field with additional details about order status */
    private String detailMessage;

    /* Details on what the medication will be */
    private String summary;

    private Map<Integer, String> schedule;

    public OrderResult(OrderOpenApi.CreateClinicalOrder.Response response) {
        this.success = response.isSuccess();
        this.message = StringUtils.nullToEmpty(response.getMessage());
        // A successful response without summary details falls through to the else branch, so
        // summary and schedule stay null.
        if (this.success && response.getOrderSummaryDetails() != null) {
            this.summary = response.getOrderSummaryDetails().getOrderSummary();
            // Entries are copied into a new map; a missing schedule summary leaves it empty rather
            // than null.
            this.schedule = new HashMap<>();
            if (response.getOrderSummaryDetails().getScheduleSummary() != null) {
                for (Map.Entry<Integer, String> e : response.getOrderSummaryDetails().getScheduleSummary().entrySet()) {
                    this.schedule.put(e.getKey(), e.getValue());
                }
            }
        } else {
            // Keeps the last field error as the detail message
            if (CollectionUtils.isMapNotEmpty(response.getFieldErrors())) {
                // Each entry overwrites the previous one, so only one error survives and which one
                // depends on the map's iteration order.
                for (Map.Entry<String, String> e : response.getFieldErrors().entrySet()) {
                    this.detailMessage = e.getValue();
                }
            }
        }
    }

    public OrderResult(OrderSummaryDetails details) {
        this.success = details.isSuccess();
        // Reads status directly, so details.status must be non-null.
        this.message = StringUtils.nullToEmpty(details.status.message);
        if (this.success) {
            this.summary = details.getOrderSummary();
            this.schedule = new HashMap<>();
            if (details.getScheduleSummary() != null) {
                for (Map.Entry<Integer, String> e : details.getScheduleSummary().entrySet()) {
                    this.schedule.put(e.getKey(), e.getValue());
                }
            }
        } else {
            // On failure, summary and schedule stay null and only the detail message may be set.
            if (details.status.messageDetails != null) {
                this.detailMessage = details.status.messageDetails;
            }
        }
    }

    /**
     * Constructs from either the OrderOpenApi.CreateClinicalOrder.Response, or the
     * OrderSummaryDetails returned by the API.
     *
     * @param response An API response object, either a CreateClinicalOrder.Response
     *                 or an OrderSummaryDetails
     * @return Either an OrderResult, or null for any other response type
     */
    public static OrderResult from(final PccStatusResponse response) {
        // OrderSummaryDetails is tested first, so an object of both types goes to that
        // constructor.
        if (response instanceof OrderSummaryDetails) {
            return new OrderResult((OrderSummaryDetails)response);
        } else if (response instanceof OrderOpenApi.CreateClinicalOrder.Response) {
            return new OrderResult((OrderOpenApi.CreateClinicalOrder.Response)response);
        } else {
            return null;
        }
    }

    public String getDetailMessage() {
        return this.detailMessage;
    }

    public String getSummary() {
        return summary;
    }

    public Map<Integer, String> getSchedule() {
        return schedule;
    }

    public boolean isSuccess() { return  this.success; }
}
