/*
 * Wraps the clinical-order endpoints in request objects that bind their Retrofit call in the
 * constructor, and each one passes the session's role id as the orgId path value. The detail and
 * configuration reads override onSuccess. They copy the status, HTTP code and raw data of the base
 * result into a ResponseAdapter that also holds the decoded body. CreateClinicalOrder serializes
 * itself as the body and uses a type code to pick the endpoint and which fields to fill. The
 * strikeout classes post a prepared strikeout request or fetch a facility's list of reasons.
 */
package com.norsatix.peandroid.api.order;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.ErrorResponse;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.order.model.AuthenticatedUser;
import com.norsatix.peandroid.api.order.model.ClinicalOrder;
import com.norsatix.peandroid.api.order.model.ClinicalOrderStrikeoutRequest;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.OrderSummaryDetails;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.order.model.StrikeoutReason;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.torranor.SessionState;
import pe.selvelin.HasErrorMessage;
import pe.events.OrderChangedEvent;
import pe.ixtero.ApiConfig;
import pe.calnovan.CollectionUtils;

public class OrderOpenApi implements IRetrofitDataObj {
    /**
     * Created once when the class is loaded, so the application instance must exist before any
     * nested request class is first used.
     */
    private static final ClinicalOrderService service = ApiConfig.getInstance().createService(
            PEApplication.getInstance(),
            ClinicalOrderService.class
    );

    public static class GetClinicalOrderDetail extends PERawBaseRequest<GetClinicalOrderDetail.ResponseAdapter, GetClinicalOrderDetail.Response> {

        public GetClinicalOrderDetail(Integer clientId, Integer facId, Integer orderId) {
            // The arguments are shifted into service parameters: the session role id becomes
            // orgId, clientId is sent as patientId, and facId and orderId pass through unchanged.
            setApiCall(service.getClinicalOrderDetail(SessionState.getInstance().getRoleId(), clientId, facId, orderId));
        }

        @Override
        public PccStatusResponse onSuccess(retrofit2.Response<Response> httpResponse) {
            // super.onSuccess builds the base status result first. The adapter copies its fields
            // and then attaches the decoded body. Callers get a PccStatusResponse and must cast it
            // to ResponseAdapter to reach the order.
            ResponseAdapter adapter = new ResponseAdapter(super.onSuccess(httpResponse));
            adapter.response = httpResponse.body();

            return adapter;
        }

        public static class Response extends ClinicalOrder {
        }

        /**
         * Gives the decoded body the PEOpenApiResponse shape, so callers can check status the same
         * way as for the other open API results.
         */
        public static class ResponseAdapter extends PEOpenApiResponse {

            public Response response;

            public ResponseAdapter() {
            }

            /**
             * Copies only status, httpStatusCode and rawData; any other field of the source is
             * left out.
             */
            public ResponseAdapter(PccStatusResponse response) {
                this.status = response.status;
                this.httpStatusCode = response.httpStatusCode;
                this.rawData = response.rawData;
            }

            /**
             * Returns null when the HTTP body was empty or never attached.
             */
            public ClinicalOrder getClinicalOrder() {
                return response;
            }
        }
    }

    public static class ClinicalOrdersConfiguration extends PERawBaseRequest<ClinicalOrdersConfiguration.ResponseAdapter, ClinicalOrdersConfiguration.Response> {
        public ClinicalOrdersConfiguration(Integer clientId, Integer facId) {
            // As with the order detail, clientId is sent as patientId and the session role id
            // fills orgId.
            setApiCall(service.getClinicalOrdersConfiguration(SessionState.getInstance().getRoleId(), clientId, facId));
        }

        @Override
        public PccStatusResponse onSuccess(retrofit2.Response<Response> httpResponse) {
            // Follows the same copy-then-attach steps as GetClinicalOrderDetail, except that the
            // body is read before super.onSuccess runs.
            Response response = httpResponse.body();
            ResponseAdapter adapter = new ResponseAdapter(super.onSuccess(httpResponse));
            adapter.response = response;

            return adapter;
        }

        public static class Response extends OrdersConfiguration {
        }

        public static class ResponseAdapter extends PEOpenApiResponse {

            public Response response;

            public ResponseAdapter() {
            }

            public ResponseAdapter(PccStatusResponse response) {
                this.status = response.status;
                this.httpStatusCode = response.httpStatusCode;
                this.rawData = response.rawData;
            }

            public OrdersConfiguration getOrdersConfiguration() {
                return response;
            }
        }
    }

    public static class CreateClinicalOrder extends PEOpenApiRequest<CreateClinicalOrder.Response> {

        /**
         * Type codes for the constructor. CREATE and ORDER_VALIDATE post the whole orders list to
         * the create endpoint, while SCHEDULE_VALIDATE and SUMMARY post only the first order to
         * the validate endpoint.
         */
        public static final int CREATE = 0;
        public static final int ORDER_VALIDATE = 1;
        public static final int SCHEDULE_VALIDATE = 2;
        public static final int SUMMARY = 3;

        /**
         * facId and user are set for every type. For example, SUMMARY sets option to "CREATE" and
         * order to orders.get(0), and leaves orders and clientId null. ORDER_VALIDATE sets orders,
         * clientId and validateOnly = true, and leaves option and order null.
         */
        public CreateClinicalOrder(Integer facId, Integer clientId, List<NewClinicalOrder> orders, AuthenticatedUser user, int type) {
            this.facId = facId;
            this.user = user;

            // A type outside 0 to 3 matches no case, so no API call is bound.
            switch (type) {
                case SUMMARY:
                    option = "CREATE";
                    // Only the first element is used, and an empty list throws
                    // IndexOutOfBoundsException here.
                    order = orders.get(0);
                    setApiCall(service.validateClinicalOrder(SessionState.getInstance().getRoleId(), this));
                    return;
                case SCHEDULE_VALIDATE:
                    option = "SCHEDULEONLY";
                    order = orders.get(0);
                    setApiCall(service.validateClinicalOrder(SessionState.getInstance().getRoleId(), this));
                    return;
                case CREATE:
                    this.clientId = clientId;
                    this.orders = orders;
                    setApiCall(service.createClinicalOrder(SessionState.getInstance().getRoleId(), this));
                    return;
                case ORDER_VALIDATE:
                    this.orders = orders;
                    this.clientId = clientId;
                    // validateOnly is the only field that differs from CREATE, where it stays
                    // null.
                    validateOnly = true;
                    setApiCall(service.createClinicalOrder(SessionState.getInstance().getRoleId(), this));
                    return;
            }
        }

        @SerializedName("facId")
        private final Integer facId;

        @SerializedName("user")
        private final AuthenticatedUser user;

        @SerializedName("option")
        private String option;

        @SerializedName("order")
        private NewClinicalOrder order;

        @SerializedName("orders")
        private List<NewClinicalOrder> orders;

        @SerializedName("clientId")
        private Integer clientId;

        @SerializedName("validateOnly")
        private Boolean validateOnly;

        /**
         * Gson fills these fields from the create or validate result, and orderSummaryDetails
         * carries the summary data the validate calls return.
         */
        public static class Response extends PEOpenApiResponse implements HasErrorMessage {

            @SerializedName("success")
            private Boolean success = null;

            @SerializedName("errorCode")
            private String errorCode = null;

            @SerializedName("message")
            private String message = null;

            @SerializedName("fieldErrors")
            private Map<String, String> fieldErrors = null;

            @SerializedName("orderSummaryDetails")
            private OrderSummaryDetails orderSummaryDetails = null;

            public Boolean getSuccess() {
                return success;
            }

            public void setSuccess(Boolean success) {
                this.success = success;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            @Override
            public String getErrorMessage() {
                // Field errors win over the rest. Their messages are joined with a blank line
                // between them in the map's iteration order, so "Required" and "Invalid" become
                // "Required\n\nInvalid". Otherwise the detail of the first entry in getErrors is
                // used, and the result is null when both are empty.
                if (CollectionUtils.isMapNotEmpty(getFieldErrors())) {
                    return getFieldErrors().values().stream().collect(Collectors.joining("\n\n"));
                } else if (CollectionUtils.isCollectionNotEmpty(getErrors())) {
                    // The entries in getErrors must be ErrorResponse objects for this cast to
                    // succeed.
                    return ((ErrorResponse) getErrors().get(0)).getDetail();
                }
                return null;
            }

            public Map<String, String> getFieldErrors() {
                return fieldErrors;
            }

            public void setFieldErrors(Map<String, String> fieldErrors) {
                this.fieldErrors = fieldErrors;
            }

            public OrderSummaryDetails getOrderSummaryDetails() {
                return orderSummaryDetails;
            }

            public void setOrderSummaryDetails(OrderSummaryDetails orderSummaryDetails) {
                this.orderSummaryDetails = orderSummaryDetails;
            }
        }
    }

    /**
     * Also implements OrderChangedEvent, so the request object itself has that event type.
     */
    public static class ClinicalOrderStrikeout extends PEOpenApiRequest<ClinicalOrderStrikeout.Response> implements OrderChangedEvent {

        public ClinicalOrderStrikeout(ClinicalOrderStrikeoutRequest clinicalOrderStrikeoutRequest) {
            // The strikeout request model, not this object, is what the call sends as the body.
            setApiCall(service.strikeoutClinicalOrder(SessionState.getInstance().getRoleId(), clinicalOrderStrikeoutRequest));
        }

        public static class Response extends PEOpenApiResponse {
        }
    }

    public static class StrikeoutReasons extends PEOpenApiRequest<StrikeoutReasons.Response> {

        public StrikeoutReasons(Integer facId) {
            // The session role id fills orgId and facId chooses the facility whose reasons are
            // listed.
            setApiCall(service.getStrikeoutReasons(SessionState.getInstance().getRoleId(), facId));
        }

        public static class Response extends PEOpenApiResponse {
            /**
             * This stays null when the response has no data member.
             */
            @SerializedName("data")
            private List<StrikeoutReason> data;

            /**
             * A list of strikeout reasons.
             */
            public List<StrikeoutReason> getData() {
                return data;
            }

            public void setData(List<StrikeoutReason> data) {
                this.data = data;
            }
        }
    }
}
