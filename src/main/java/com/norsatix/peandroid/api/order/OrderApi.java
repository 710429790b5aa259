/*
 * Defines the client-side request and response types for the order endpoints. Each nested request
 * class gets one Retrofit call from the shared OrderApiService in a constructor and hands it to
 * its base class with setApiCall. Its nested Response class is the shape the reply is parsed into.
 * Requests that carry a JSON body pass themselves to the service, so their @SerializedName fields
 * become the body keys; the others send only constructor arguments. Classes built on
 * PERawBaseRequest cast the parsed payload in rawData inside their Response getters. Signing,
 * review and order-change requests stamp a device label from getOrderDeviceType when they are
 * constructed.
 */
package com.norsatix.peandroid.api.order;

import android.app.Application;

import com.google.common.base.Joiner;
import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.City;
import com.norsatix.peandroid.api.order.model.NewOrder;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.api.order.model.OrderActionErrorInfo;
import com.norsatix.peandroid.api.order.model.OrderSummaryDetails;
import com.norsatix.peandroid.api.order.model.OrderSummarySchedule;
import com.norsatix.peandroid.api.order.model.OrderTemplate;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.order.model.PrimaryFormulary;
import com.norsatix.peandroid.api.order.model.ReviewMultipleResidentErrorInfo;
import com.norsatix.peandroid.api.order.model.ReviewOrder;
import com.norsatix.peandroid.api.order.model.ReviewOrders;
import com.norsatix.peandroid.api.order.model.SignOrderError;
import com.norsatix.peandroid.api.order.model.SignOrderRequest;
import com.norsatix.peandroid.api.order.model.Type;
import com.norsatix.peandroid.api.resident.model.AdminHistory;
import com.norsatix.peandroid.api.resident.model.Facility;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pe.torranor.SessionState;
import pe.selvelin.HasErrorMessage;
import pe.ixtero.ApiConfig;
import pe.events.OrderChangedEvent;
import pe.events.OrderReviewedEvent;
import pe.events.SignOrderReviewEvent;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;
import pe.calnovan.OrderScheduleUtils;

/**
 * Used only as a namespace: it holds no instance state, and every member is static, so callers
 * create requests as OrderApi.X without an enclosing instance.
 */
public class OrderApi implements IRetrofitDataObj {

    /**
     * Built once, when OrderApi is first initialized, and shared by every nested request class.
     * Each request constructor calls one method on it to obtain its call. It is created from
     * PEApplication.getInstance() as that call returns at the moment OrderApi is first touched.
     */
    private static final OrderApiService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), OrderApiService.class);

    /* Device type sent with order requests; the iOS label is used
     * when the version check for 3.7.13 fails */
    private static String getOrderDeviceType() {

        // Evaluated on every call and never cached, so each request gets the label for the session
        // state at the moment it is constructed.
        if (SessionState.getInstance().isVersionAtLeast("3.7.13")) {
            return PEApplication.getInstance().getString(R.string.device_type);
        }

        return PEApplication.getInstance().getString(R.string.device_iOS);
    }

    /**
     * Takes no parameters, so the no-argument constructor already carries the call; compare the
     * classes below, whose no-argument constructors set none.
     */
    public static class OutstandingOrderReview extends PEBaseRequest<OutstandingOrderReview.Response> {

        public OutstandingOrderReview() {
            setApiCall(service.getResidentsToReview());
        }

        /**
         * Holds facilities and residents as two separate top-level lists. Either is left null when
         * its key is missing from the reply, because Gson does not touch fields that have no
         * matching key.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("facilities")
            private List<Facility> facilities;
            @SerializedName("residents")
            private List<Resident> residents;

            public List<Facility> getFacilities() {
                return facilities;
            }

            public List<Resident> getResidents() {
                return residents;
            }

            public void setResidents(List<Resident> residents) {
                this.residents = residents;
            }

            public void setFacilities(List<Facility> facilities) {
                this.facilities = facilities;
            }
        }
    }

    /**
     * Its Response getter casts rawData to the same HashMap<Integer, String> that appears as this
     * class's second type argument. That getter is the only typed view of the payload.
     */
    public static class GlobalUOM extends PERawBaseRequest<GlobalUOM.Response, HashMap<Integer, String>> {

        public GlobalUOM() {
            setApiCall(service.getAllUom());
        }

        public static class Response extends PccStatusResponse {
            /**
             * Casting to HashMap is checked at run time, so a payload of another class throws
             * ClassCastException here. The Integer and String type arguments are not checked, so a
             * key of the wrong type fails only when it is read. A null rawData is returned as
             * null.
             */
            @SuppressWarnings("unchecked")
            public Map<Integer, String> getGlobalUOM() {
                return (HashMap<Integer, String>) rawData;
            }
        }
    }

    /**
     * Works like GlobalUOM, with ArrayList<Type> as the raw type argument; the getter widens it to
     * List.
     */
    public static class PharmacyTypes extends PERawBaseRequest<PharmacyTypes.Response, ArrayList<Type>> {

        public PharmacyTypes() {
            setApiCall(service.getPharmacyTypes());
        }

        public static class Response extends PccStatusResponse {
            /**
             * Returns null when rawData is null, because this getter has no empty-list fallback;
             * LatestUsedPharmacies does have one.
             */
            @SuppressWarnings("unchecked")
            public List<Type> getPharmacyTypes() { return (List<Type>) rawData; }
        }
    }

    /**
     * A parameterless fetch of state names, returned as plain strings through the raw-payload cast
     * below.
     */
    public static class AllStates extends PERawBaseRequest<AllStates.Response, ArrayList<String>> {

        public AllStates() {
            setApiCall(service.getStates());
        }

        public static class Response extends PccStatusResponse {
            /**
             * Same cast pattern as the other raw getters: an unchecked cast to List, with null
             * passed through unchanged.
             */
            @SuppressWarnings("unchecked")
            public List<String> getStates() { return (List<String>) rawData; }
        }
    }

    /**
     * Unlike the raw requests above, this one parses a named cities key into a typed field.
     */
    public static class SearchCities extends PEBaseRequest<SearchCities.Response> {
        public static final int DEFAULT_LIMIT = 100;

        public static final int STATUS_CODE_SUCCESS = 103;

        /**
         * Sets no API call, so this instance has nothing to execute.
         */
        public SearchCities() {
        }

        /**
         * No filter is checked or defaulted here; all three go to the service exactly as given,
         * nulls included. DEFAULT_LIMIT is not used on this path.
         */
        public SearchCities(String state, String zipCode, Integer PCCFacilityID) {
            setApiCall(service.searchCities(state, zipCode, PCCFacilityID));
        }

        public static class Response extends PccStatusResponse {
            @SerializedName("cities")
            private List<City> cities;

            public List<City> getCities() {
                return cities;
            }

            public void setCities(List<City> cities) {
                this.cities = cities;
            }
        }
    }

    /**
     * Uses the raw-payload style, with a null-safe getter that the other raw requests lack.
     */
    public static class LatestUsedPharmacies extends PERawBaseRequest<LatestUsedPharmacies.Response, ArrayList<Pharmacy>> {

        /**
         * Not applied automatically: the two-argument constructor sends whatever limit the caller
         * passes, so callers must pass this value themselves if they want it.
         */
        public static final int DEFAULT_LIMIT = 3;

        public LatestUsedPharmacies() {
        }

        /**
         * Both values go to the service as separate arguments; nothing is sent as a body.
         */
        public LatestUsedPharmacies(Integer facilityId, int limit) {
            setApiCall(service.getLatestUsedPharmacies(facilityId, limit));
        }

        public static class Response extends PccStatusResponse {
            @SuppressWarnings("unchecked")
            public List<Pharmacy> getPharmacies() {
                // A null rawData yields a fresh empty list, so callers can iterate without a null
                // check. The list is new on every call, so adding to it changes nothing held by
                // the response. A non-null payload is cast unchecked, as in the other raw getters.
                return rawData == null ? new ArrayList<>() : (List<Pharmacy>) rawData;
            }
        }
    }

    /**
     * The request object itself is the body: the nine-argument constructor passes this to
     * searchPharmacies, so the fields below are what goes over the wire.
     */
    public static class SearchPharmacies extends PEBaseRequest<SearchPharmacies.Response> {

        /**
         * These nine fields make up the JSON body, under the keys named in their annotations. They
         * are all object types, so any of them can be left null.
         */
        @SerializedName("city")
        private String city;
        @SerializedName("name")
        private String name;
        @SerializedName("state")
        private String state;
        @SerializedName("zip")
        private String zip;
        @SerializedName("clientId")
        private Integer clientId;
        @SerializedName("type")
        private String type;
        @SerializedName("epcs")
        private Boolean epcs;
        @SerializedName("limit")
        private Integer limit;
        @SerializedName("offset")
        private Integer offset;

        public SearchPharmacies() {
        }

        /**
         * Stores every argument as given, with no defaults or checks, and then builds the call
         * with this object as its body.
         */
        public SearchPharmacies(String city, String name, String state, String zip, Integer clientId, String type, Boolean epcs, Integer limit, Integer offset) {
            this.city = city;
            this.name = name;
            this.state = state;
            this.zip = zip;
            this.clientId = clientId;
            this.type = type;
            this.epcs = epcs;
            this.limit = limit;
            this.offset = offset;
            setApiCall(service.searchPharmacies(this));
        }

        public String getCity() {
            return city;
        }

        public Integer getClientId() {
            return clientId;
        }

        public Boolean getEpcs() {
            return epcs;
        }

        public Integer getLimit() {
            return limit;
        }

        public String getName() {
            return name;
        }

        public Integer getOffset() {
            return offset;
        }

        public String getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public String getZip() {
            return zip;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClientId(Integer clientId) {
            this.clientId = clientId;
        }

        public void setEpcs(Boolean epcs) {
            this.epcs = epcs;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        /**
         * Besides the pharmacy list, the reply repeats the city and state and carries totalFound
         * and tooManyResult, all as nullable wrapper types.
         */
        public static class Response extends PccStatusResponse {
            @SerializedName("city")
            private String city;
            @SerializedName("pharmacies")
            private List<Pharmacy> pharmacies;
            @SerializedName("state")
            private String state;
            @SerializedName("tooManyResult")
            private Boolean tooManyResult;
            @SerializedName("totalFound")
            private Integer totalFound;

            public String getCity() {
                return city;
            }

            public List<Pharmacy> getPharmacies() {
                return pharmacies;
            }

            public String getState() {
                return state;
            }

            public Boolean getTooManyResult() {
                return tooManyResult;
            }

            public Integer getTotalFound() {
                return totalFound;
            }

            /**
             * Treats a reply with no status object as successful, where the base class would
             * decide otherwise. A status that is present still goes through the base check.
             * Example: a body holding only pharmacies and totalFound, with no status key, leaves
             * status null, so this returns true.
             */
            @Override
            public boolean isSuccess() {
                return status == null ? true : super.isSuccess();
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setPharmacies(List<Pharmacy> pharmacies) {
                this.pharmacies = pharmacies;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTooManyResult(Boolean tooManyResult) {
                this.tooManyResult = tooManyResult;
            }

            public void setTotalFound(Integer totalFound) {
                this.totalFound = totalFound;
            }
        }
    }

    /**
     * All three parameters are wrappers and go to the service unchanged, so null may be sent for
     * any of them.
     */
    public static class OrderTemplates extends PEBaseRequest<OrderTemplates.Response> {

        public OrderTemplates(Integer facilityId, Boolean activeOnly, Boolean isOnlyActiveMeds) {
            setApiCall(service.getOrderTemplates(facilityId, activeOnly, isOnlyActiveMeds));
        }

        /**
         * One reply carries two independent lists: the templates and the primary formulary
         * entries.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("orderTemplates")
            private List<OrderTemplate> orderTemplates;
            @SerializedName("primaryFormularyList")
            private List<PrimaryFormulary> primaryFormularyList;

            public List<OrderTemplate> getOrderTemplates() {
                return orderTemplates;
            }

            public List<PrimaryFormulary> getPrimaryFormularyList() {
                return primaryFormularyList;
            }

            public void setOrderTemplates(List<OrderTemplate> orderTemplates) {
                this.orderTemplates = orderTemplates;
            }

            public void setPrimaryFormularyList(List<PrimaryFormulary> primaryFormularyList) {
                this.primaryFormularyList = primaryFormularyList;
            }
        }
    }

    /**
     * Uses the raw-payload style with a single OrderTemplate as the raw type, not a list.
     */
    public static class OrderTemplateDetails extends PERawBaseRequest<OrderTemplateDetails.Response, OrderTemplate> {

        public OrderTemplateDetails(Integer facilityId, int orderId) {
            setApiCall(service.getOrderTemplate(facilityId, orderId));
        }

        /**
         * The getter casts rawData to OrderTemplate with no null check. A null payload comes back
         * as null, and an object of another class throws ClassCastException when the getter is
         * called.
         */
        public static class Response extends PccStatusResponse {
            public OrderTemplate getOrderTemplate() { return (OrderTemplate) rawData; }
        }
    }

    /**
     * Sends authentication, order ids and the device label as the body. facilityId goes to the
     * service as a separate argument and is not stored in the object.
     */
    public static class LanmeTro extends PEBaseRequest<LanmeTro.Response> {

        @SerializedName("authenticationRequest")
        private AuthenticationRequest authenticationRequest;
        @SerializedName("orderIds")
        private List<Integer> orderIds;
        /**
         * Set only by the argument-taking constructor or by setDeviceType, so an instance from the
         * no-argument constructor leaves it null.
         */
        @SerializedName("deviceType")
        private String deviceType;

        public LanmeTro() {}

        /**
         * All fields are assigned before setApiCall, and deviceType comes from the session check
         * at this moment.
         */
        public LanmeTro(Integer facilityId, AuthenticationRequest authenticationRequest, List<Integer> orderIds) {
            this.authenticationRequest = authenticationRequest;
            this.orderIds = orderIds;
            this.deviceType = getOrderDeviceType();
            setApiCall(service.lanmeTro(facilityId, this));
        }

        /**
         * Adds no members of its own; it differs from PccStatusResponse only in being typed as
         * both SignOrderReviewEvent and OrderChangedEvent.
         */
        public static class Response extends PccStatusResponse implements SignOrderReviewEvent, OrderChangedEvent {}

        public AuthenticationRequest getAuthenticationRequest() {
            return authenticationRequest;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<Integer> getOrderIds() {
            return orderIds;
        }

        public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
            this.authenticationRequest = authenticationRequest;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setOrderIds(List<Integer> orderIds) {
            this.orderIds = orderIds;
        }
    }

    /**
     * Signs across residents in one call with no facility argument. The per-order requests travel
     * inside the body instead.
     */
    public static class SignMultiPatientOrders extends PEBaseRequest<SignMultiPatientOrders.Response> {

        /**
         * Unlike LanmeTro, the device type comes from a field initializer, which runs before
         * either constructor body. So even an instance made with the no-arg constructor carries
         * it.
         */
        @SerializedName("deviceType")
        private String deviceType = getOrderDeviceType();
        @SerializedName("authenticationRequest")
        private AuthenticationRequest authenticationRequest;
        /**
         * The list of SignOrderRequest entries is sent under the JSON key "lanmeTro"; its getter
         * and setter use the same name.
         */
        @SerializedName("lanmeTro")
        private List<SignOrderRequest> lanmeTro;

        public SignMultiPatientOrders() {}

        /**
         * Sets only the authentication and the request list; deviceType is already set by its
         * initializer before this body runs.
         */
        public SignMultiPatientOrders(AuthenticationRequest authenticationRequest, List<SignOrderRequest> signOrderRequests) {
            this.authenticationRequest = authenticationRequest;
            this.lanmeTro = signOrderRequests;
            setApiCall(service.signMultiPatientOrders(this));
        }

        /**
         * Errors arrive in two forms: errors as a single string and orderErrorList as per-order
         * entries. successfulCount is a nullable Integer alongside them.
         */
        public static class Response extends PccStatusResponse implements SignOrderReviewEvent {

            @SerializedName("errors")
            private String errors;
            @SerializedName("orderErrorList")
            private List<SignOrderError> orderErrorList;
            @SerializedName("successfulCount")
            private Integer successfulCount;

            public String getErrors() {
                return errors;
            }

            public List<SignOrderError> getOrderErrorList() {
                return orderErrorList;
            }

            public Integer getSuccessfulCount() {
                return successfulCount;
            }

            public void setErrors(String errors) {
                this.errors = errors;
            }

            public void setOrderErrorList(List<SignOrderError> orderErrorList) {
                this.orderErrorList = orderErrorList;
            }

            public void setSuccessfulCount(Integer successfulCount) {
                this.successfulCount = successfulCount;
            }
        }


        public AuthenticationRequest getAuthenticationRequest() {
            return authenticationRequest;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<SignOrderRequest> getLanmeTro() {
            return lanmeTro;
        }

        public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
            this.authenticationRequest = authenticationRequest;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setLanmeTro(List<SignOrderRequest> lanmeTro) {
            this.lanmeTro = lanmeTro;
        }
    }

    /**
     * The three TYPE_ constants are plain string values that this class exposes.
     */
    public static class OrderAlerts extends PEBaseRequest<OrderAlerts.Response> {

        public static final String TYPE_DRUGINTERACTION = "DRUGINTERACTION";
        public static final String TYPE_OVERDOSE = "OVERDOSE";
        public static final String TYPE_ALLERGY = "ALLERGY";

        public OrderAlerts() {
        }

        // Codes are sent comma separated; null entries are skipped.
        public OrderAlerts(Integer residentId, int orderId, String type1, String type2, String[] codes) {
            // Example: codes {"A", null, "B"} go as "A,B". An empty array, or one holding only
            // nulls, goes as an empty string.
            setApiCall(service.getOrderAlerts(
                    residentId,
                    orderId,
                    type1,
                    type2,
                    Joiner.on(",").skipNulls().join(codes)));
        }

        /**
         * Written with its full package because this request class is itself named OrderAlerts,
         * which would otherwise hide the model type. The reply therefore has exactly the model's
         * shape.
         */
        public static class Response extends com.norsatix.peandroid.api.order.model.OrderAlerts {}
    }

    /**
     * Distinct from OrderAlerts: it queries by alert type and template for a resident, and its
     * answers come back as maps.
     */
    public static class OrdersAlerts extends PEBaseRequest<OrdersAlerts.Response> {

        /**
         * includeFutureAdmin is a primitive and so always has a value, while the other three may
         * be null.
         */
        public OrdersAlerts(Integer residentId, String alertsType, Integer templateId, boolean includeFutureAdmin) {
            setApiCall(service.getOrdersAlerts(residentId, alertsType, templateId, includeFutureAdmin));
        }

        /**
         * Both maps use Integer keys with Boolean values; either map is null when its key is
         * missing from the reply.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("drugInteractionMap")
            private Map<Integer, Boolean> drugInteractionMap;
            @SerializedName("duplicateCheckMap")
            private Map<Integer, Boolean> duplicateCheckMap;

            public Map<Integer, Boolean> getDrugInteractionMap() {
                return drugInteractionMap;
            }

            public Map<Integer, Boolean> getDuplicateCheckMap() {
                return duplicateCheckMap;
            }

            public void setDrugInteractionMap(Map<Integer, Boolean> drugInteractionMap) {
                this.drugInteractionMap = drugInteractionMap;
            }

            public void setDuplicateCheckMap(Map<Integer, Boolean> duplicateCheckMap) {
                this.duplicateCheckMap = duplicateCheckMap;
            }
        }
    }

    /**
     * Fifteen optional Boolean flags plus a limit are passed positionally; ResidentOrdersBuilder
     * offers a named way to set them.
     */
    public static class ResidentOrders extends PEBaseRequest<ResidentOrders.Response> {

        /**
         * Every flag is a Boolean in one long positional list, so two swapped arguments still
         * compile. Any change here must keep the same order as both the service call below and
         * ResidentOrdersBuilder.build().
         */
        public ResidentOrders(Integer residentId, Boolean withObj, Boolean withDiet, Boolean withSupplementalSupply, Boolean withOther, Boolean withUnknown,
                               Boolean withNew, Boolean withReview, Boolean withStop, Boolean withDiscontinued, Boolean withAuthorization, Boolean withWithhold,
                               Boolean withPreEOT, Boolean withEOT, Boolean withActive, Integer limitOrderCount) {
            setApiCall(service.getResidentOrders(
                    residentId,
                    withObj,
                    withDiet,
                    withSupplementalSupply,
                    withOther,
                    withUnknown,
                    withNew,
                    withReview,
                    withStop,
                    withDiscontinued,
                    withAuthorization,
                    withWithhold,
                    withPreEOT,
                    withEOT,
                    withActive,
                    limitOrderCount));
        }

        /**
         * Collects the flags by name and builds the request in one step. Each setter returns this,
         * so calls can be chained, and any flag not set stays null.
         */
        public static class ResidentOrdersBuilder {

            /**
             * Final and required by the only constructor, so every built request has the resident
             * id given at that point.
             */
            private final Integer residentId;
            private Boolean withObj;
            private Boolean withDiet;
            private Boolean withSupplementalSupply;
            private Boolean withOther;
            private Boolean withUnknown;
            private Boolean withNew;
            private Boolean withReview;
            private Boolean withStop;
            private Boolean withDiscontinued;
            private Boolean withAuthorization;
            private Boolean withWithhold;
            private Boolean withPreEOT;
            private Boolean withEOT;
            private Boolean withActive;
            private Integer limitOrderCount;

            public ResidentOrdersBuilder(Integer residentId) {
                this.residentId = residentId;
            }

            /**
             * The setter names drop the "with" prefix, so setAuthorization fills
             * withAuthorization, and so on.
             */
            public ResidentOrdersBuilder setAuthorization(Boolean authorization) {
                withAuthorization = authorization;
                return this;
            }

            /**
             * The name does not match the field: setObservation fills withObj.
             */
            public ResidentOrdersBuilder setObservation(Boolean observation) {
                withObj = observation;
                return this;
            }

            public ResidentOrdersBuilder setActive(Boolean active) {
                withActive = active;
                return this;
            }

            public ResidentOrdersBuilder setDiet(Boolean diet) {
                withDiet = diet;
                return this;
            }

            /**
             * Takes an Integer, so null is allowed and is passed to the request unchanged.
             */
            public ResidentOrdersBuilder setLimitOrderCount(Integer limitOrderCount) {
                this.limitOrderCount = limitOrderCount;
                return this;
            }

            public ResidentOrdersBuilder setDiscontinued(Boolean discontinued) {
                withDiscontinued = discontinued;
                return this;
            }

            public ResidentOrdersBuilder setNew(Boolean aNew) {
                withNew = aNew;
                return this;
            }

            public ResidentOrdersBuilder setOther(Boolean other) {
                withOther = other;
                return this;
            }

            public ResidentOrdersBuilder setPreEOT(Boolean preEOT) {
                withPreEOT = preEOT;
                return this;
            }

            public ResidentOrdersBuilder setSupplementalSupply(Boolean supplementalSupply) {
                withSupplementalSupply = supplementalSupply;
                return this;
            }

            public ResidentOrdersBuilder setUnknown(Boolean unknown) {
                withUnknown = unknown;
                return this;
            }

            public ResidentOrdersBuilder setWithhold(Boolean withhold) {
                withWithhold = withhold;
                return this;
            }

            /**
             * Passes the fields in the constructor's exact positional order. withReview, withStop
             * and withEOT have no setter here, so build() always passes them as null. Each call
             * creates a new ResidentOrders with its own API call.
             */
            public ResidentOrders build() {
                return new ResidentOrders(
                        residentId,
                        withObj,
                        withDiet,
                        withSupplementalSupply,
                        withOther,
                        withUnknown,
                        withNew,
                        withReview,
                        withStop,
                        withDiscontinued,
                        withAuthorization,
                        withWithhold,
                        withPreEOT,
                        withEOT,
                        withActive,
                        limitOrderCount);
            }
        }

        /**
         * orders stays null when the reply has no orders key.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("orders")
            private List<Order> orders;

            public List<Order> getOrders() {
                return orders;
            }

            public void setOrders(List<Order> orders) {
                this.orders = orders;
            }
        }
    }

    /**
     * Its reply has the same facilities and residents shape as OutstandingOrderReview.Response,
     * declared as a separate class.
     */
    public static class OrdersToSign extends PEBaseRequest<OrdersToSign.Response> {

        /**
         * Both arguments are wrappers and go to the service unchanged.
         */
        public OrdersToSign(Integer facilityId, Boolean filterByFacility) {
            setApiCall(service.getOrdersToSign(facilityId, filterByFacility));
        }

        public static class Response extends PccStatusResponse {

            @SerializedName("facilities")
            private List<Facility> facilities;
            @SerializedName("residents")
            private List<Resident> residents;

            public List<Facility> getFacilities() {
                return facilities;
            }

            public List<Resident> getResidents() {
                return residents;
            }

            public void setFacilities(List<Facility> facilities) {
                this.facilities = facilities;
            }

            public void setResidents(List<Resident> residents) {
                this.residents = residents;
            }
        }
    }

    /**
     * Takes the facility and order ids as arguments and sends no body.
     */
    public static class OrderSignatureInfo extends PEBaseRequest<OrderSignatureInfo.Response> {

        public OrderSignatureInfo(Integer facilityId, int orderId) {
            setApiCall(service.getOrderSignatureInfo(facilityId, orderId));
        }

        /**
         * Thirteen fields, all String or Integer, with no nested types. Every date comes as text,
         * and nothing here parses it.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("authenticationTypeDescription")
            private String authenticationTypeDescription;
            @SerializedName("clientId")
            private Integer clientId;
            @SerializedName("markedReadyToSignBy")
            private String markedReadyToSignBy;
            @SerializedName("markedReadyToSignDate")
            private String markedReadyToSignDate;
            /**
             * Like markedReadyToSignDate, this is declared as String, so both come through as text
             * and any conversion is left to the caller.
             */
            @SerializedName("markedReadyToSignDateObj")
            private String markedReadyToSignDateObj;
            @SerializedName("markedReadyToSignSourceTypeDescription")
            private String markedReadyToSignSourceTypeDescription;
            @SerializedName("orderId")
            private Integer orderId;
            @SerializedName("signatureTypeDescription")
            private String signatureTypeDescription;
            @SerializedName("signatureTypeId")
            private Integer signatureTypeId;
            @SerializedName("signedBy")
            private String signedBy;
            @SerializedName("signedDate")
            private String signedDate;
            @SerializedName("signedDateObj")
            private String signedDateObj;
            @SerializedName("sourceTypeDescription")
            private String sourceTypeDescription;

            public String getAuthenticationTypeDescription() {
                return authenticationTypeDescription;
            }

            public Integer getClientId() {
                return clientId;
            }

            public String getMarkedReadyToSignBy() {
                return markedReadyToSignBy;
            }

            public String getMarkedReadyToSignDate() {
                return markedReadyToSignDate;
            }

            public String getMarkedReadyToSignDateObj() {
                return markedReadyToSignDateObj;
            }

            public String getMarkedReadyToSignSourceTypeDescription() {
                return markedReadyToSignSourceTypeDescription;
            }

            public Integer getOrderId() {
                return orderId;
            }

            public String getSignatureTypeDescription() {
                return signatureTypeDescription;
            }

            public Integer getSignatureTypeId() {
                return signatureTypeId;
            }

            public String getSignedBy() {
                return signedBy;
            }

            public String getSignedDate() {
                return signedDate;
            }

            public String getSignedDateObj() {
                return signedDateObj;
            }

            public String getSourceTypeDescription() {
                return sourceTypeDescription;
            }

            public void setAuthenticationTypeDescription(String authenticationTypeDescription) {
                this.authenticationTypeDescription = authenticationTypeDescription;
            }

            public void setClientId(Integer clientId) {
                this.clientId = clientId;
            }

            public void setMarkedReadyToSignBy(String markedReadyToSignBy) {
                this.markedReadyToSignBy = markedReadyToSignBy;
            }

            public void setMarkedReadyToSignDate(String markedReadyToSignDate) {
                this.markedReadyToSignDate = markedReadyToSignDate;
            }

            public void setMarkedReadyToSignDateObj(String markedReadyToSignDateObj) {
                this.markedReadyToSignDateObj = markedReadyToSignDateObj;
            }

            public void setMarkedReadyToSignSourceTypeDescription(String markedReadyToSignSourceTypeDescription) {
                this.markedReadyToSignSourceTypeDescription = markedReadyToSignSourceTypeDescription;
            }

            public void setOrderId(Integer orderId) {
                this.orderId = orderId;
            }

            public void setSignatureTypeDescription(String signatureTypeDescription) {
                this.signatureTypeDescription = signatureTypeDescription;
            }

            public void setSignatureTypeId(Integer signatureTypeId) {
                this.signatureTypeId = signatureTypeId;
            }

            public void setSignedBy(String signedBy) {
                this.signedBy = signedBy;
            }

            public void setSignedDate(String signedDate) {
                this.signedDate = signedDate;
            }

            public void setSignedDateObj(String signedDateObj) {
                this.signedDateObj = signedDateObj;
            }

            public void setSourceTypeDescription(String sourceTypeDescription) {
                this.sourceTypeDescription = sourceTypeDescription;
            }

        }
    }

    /**
     * Sends the review date, the reviewed orders and the authentication details, with facilityId
     * going as a separate argument.
     */
    public static class SignOrderReview extends PEBaseRequest<SignOrderReview.Response> {

        @SerializedName("nextReviewDate")
        private String nextReviewDate;
        @SerializedName("orders")
        private List<ReviewOrder> orders;
        @SerializedName("authDetails")
        private AuthenticationRequest authDetails;
        /**
         * Filled only by the argument-taking constructor or by setSourceType.
         */
        @SerializedName("sourceType")
        private String sourceType;

        public SignOrderReview() {}

        /**
         * All four body fields are set before setApiCall; nextReviewDate is sent as the caller's
         * string with no formatting here.
         */
        public SignOrderReview(Integer facilityId, String nextReviewDate, List<ReviewOrder> orders, AuthenticationRequest authDetails) {
            this.nextReviewDate = nextReviewDate;
            this.orders = orders;
            this.authDetails = authDetails;
            // Upper-cased with Locale.US, the same way as SignMultipleResidentsOrderReview, but
            // this request sends the label under "sourceType" instead of "deviceType".
            this.sourceType = getOrderDeviceType().toUpperCase(Locale.US);
            setApiCall(service.signOrderReview(facilityId, this));
        }

        /**
         * The reply's "orders" key is read as OrderActionErrorInfo entries, the same type
         * OrderActions.Response uses for orderErrorList.
         */
        public static class Response extends PccStatusResponse implements OrderReviewedEvent, OrderChangedEvent {

            @SerializedName("orders")
            private List<OrderActionErrorInfo> orders;

            public List<OrderActionErrorInfo> getOrders() {
                return orders;
            }

            public void setOrders(List<OrderActionErrorInfo> orders) {
                this.orders = orders;
            }
        }

        public AuthenticationRequest getAuthDetails() {
            return authDetails;
        }

        public String getNextReviewDate() {
            return nextReviewDate;
        }

        public List<ReviewOrder> getOrders() {
            return orders;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setAuthDetails(AuthenticationRequest authDetails) {
            this.authDetails = authDetails;
        }

        public void setNextReviewDate(String nextReviewDate) {
            this.nextReviewDate = nextReviewDate;
        }

        public void setOrders(List<ReviewOrder> orders) {
            this.orders = orders;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }

    /**
     * The body is the single date string; facilityId goes to the service as a separate argument.
     */
    public static class UpdateNextReviewDate extends PEBaseRequest<UpdateNextReviewDate.Response> {

        @SerializedName("practRevisedDate")
        private String practRevisedDate;

        public UpdateNextReviewDate() {}

        /**
         * Stores the date as given, with no formatting, and then builds the call.
         */
        public UpdateNextReviewDate(Integer facilityId, String practRevisedDate) {
            this.practRevisedDate = practRevisedDate;
            setApiCall(service.updateNextReviewDate(facilityId, this));
        }

        /**
         * Has no fields; its only addition to PccStatusResponse is being typed as
         * SignOrderReviewEvent.
         */
        public static class Response extends PccStatusResponse implements SignOrderReviewEvent {}

        public String getPractRevisedDate() {
            return practRevisedDate;
        }

        public void setPractRevisedDate(String practRevisedDate) {
            this.practRevisedDate = practRevisedDate;
        }
    }

    /**
     * Looks up by schedule, with scheduleId as a primitive that always has a value.
     */
    public static class OrdersAdminHistory extends PEBaseRequest<OrdersAdminHistory.Response> {

        public OrdersAdminHistory(Integer facilityId, int scheduleId) {
            setApiCall(service.getOrdersAdminHistory(facilityId, scheduleId));
        }

        public static class Response extends PccStatusResponse {

            @SerializedName("orderHistoryDetails")
            private List<AdminHistory> orderHistoryDetails;

            public List<AdminHistory> getOrderHistoryDetails() {
                return orderHistoryDetails;
            }

            public void setOrderHistoryDetails(List<AdminHistory> orderHistoryDetails) {
                this.orderHistoryDetails = orderHistoryDetails;
            }
        }
    }

    /**
     * The body is five fields with no facility argument and no device label, which sets it apart
     * from the signing and change requests.
     */
    public static class OrderSummary extends PEBaseRequest<OrderSummary.Response> {

        @SerializedName("templateId")
        private Integer templateId;
        @SerializedName("physOrderId")
        private Integer physOrderId;
        @SerializedName("schedules")
        private List<OrderSummarySchedule> schedules;
        @SerializedName("removedScheduleIds")
        private List<Integer> removedScheduleIds;
        @SerializedName("routeOfAdminId")
        private Integer routeOfAdminId;

        public OrderSummary() {}

        /**
         * The parameter names differ from the fields they fill: scheduleList goes to schedules,
         * removedIdsList to removedScheduleIds and routeOfAdmin to routeOfAdminId.
         */
        public OrderSummary(Integer templateId, Integer physOrderId, List<OrderSummarySchedule> scheduleList, List<Integer> removedIdsList, Integer routeOfAdmin) {
            this.templateId = templateId;
            this.physOrderId = physOrderId;
            this.schedules = scheduleList;
            this.removedScheduleIds = removedIdsList;
            this.routeOfAdminId = routeOfAdmin;
            setApiCall(service.getOrderSummary(this));
        }

        /**
         * Reuses OrderSummaryDetails unchanged as the shape of the reply.
         */
        public static class Response extends OrderSummaryDetails {}

        public Integer getPhysOrderId() {
            return physOrderId;
        }

        public List<Integer> getRemovedScheduleIds() {
            return removedScheduleIds;
        }

        public Integer getRouteOfAdminId() {
            return routeOfAdminId;
        }

        public List<OrderSummarySchedule> getSchedules() {
            return schedules;
        }

        public Integer getTemplateId() {
            return templateId;
        }

        public void setPhysOrderId(Integer physOrderId) {
            this.physOrderId = physOrderId;
        }

        public void setRemovedScheduleIds(List<Integer> removedScheduleIds) {
            this.removedScheduleIds = removedScheduleIds;
        }

        public void setRouteOfAdminId(Integer routeOfAdminId) {
            this.routeOfAdminId = routeOfAdminId;
        }

        public void setSchedules(List<OrderSummarySchedule> schedules) {
            this.schedules = schedules;
        }

        public void setTemplateId(Integer templateId) {
            this.templateId = templateId;
        }
    }

    /**
     * Sends a list of order actions with authentication and a validateOnly flag; facilityId goes
     * as a separate argument.
     */
    public static class OrderActions extends PEBaseRequest<OrderActions.Response> {

        @SerializedName("authenticationRequest")
        private AuthenticationRequest authenticationRequest;
        @SerializedName("ordersActionList")
        private List<OrderAction> ordersActionList;
        @SerializedName("validateOnly")
        private Boolean validateOnly;
        @SerializedName("deviceType")
        private String deviceType;

        public OrderActions() {}

        /**
         * validateOnly is a Boolean and is sent as given, so null is possible. deviceType is the
         * label unchanged, with no upper-casing.
         */
        public OrderActions(Integer facilityId, AuthenticationRequest authenticationRequest, List<OrderAction> ordersActionList, Boolean validateOnly) {
            this.authenticationRequest = authenticationRequest;
            this.ordersActionList = ordersActionList;
            this.validateOnly = validateOnly;
            this.deviceType = getOrderDeviceType();
            setApiCall(service.submitOrderActions(facilityId, this));
        }

        /**
         * Besides the error list and successfulCount, the reply carries three separate lists of
         * Order, each left null when its key is missing.
         */
        public static class Response extends PccStatusResponse implements OrderChangedEvent {

            @SerializedName("applyRemoveOrders")
            private List<Order> applyRemoveOrders;
            @SerializedName("futureAdminOrders")
            private List<Order> futureAdminOrders;
            @SerializedName("orderErrorList")
            private List<OrderActionErrorInfo> orderErrorList;
            @SerializedName("sharedSupplyOrders")
            private List<Order> sharedSupplyOrders;
            @SerializedName("successfulCount")
            private Integer successfulCount;

            public List<Order> getApplyRemoveOrders() {
                return applyRemoveOrders;
            }

            public List<Order> getFutureAdminOrders() {
                return futureAdminOrders;
            }

            public List<OrderActionErrorInfo> getOrderErrorList() {
                return orderErrorList;
            }

            public List<Order> getSharedSupplyOrders() {
                return sharedSupplyOrders;
            }

            public Integer getSuccessfulCount() {
                return successfulCount;
            }

            public void setApplyRemoveOrders(List<Order> applyRemoveOrders) {
                this.applyRemoveOrders = applyRemoveOrders;
            }

            public void setFutureAdminOrders(List<Order> futureAdminOrders) {
                this.futureAdminOrders = futureAdminOrders;
            }

            public void setOrderErrorList(List<OrderActionErrorInfo> orderErrorList) {
                this.orderErrorList = orderErrorList;
            }

            public void setSharedSupplyOrders(List<Order> sharedSupplyOrders) {
                this.sharedSupplyOrders = sharedSupplyOrders;
            }

            public void setSuccessfulCount(Integer successfulCount) {
                this.successfulCount = successfulCount;
            }
        }

        public AuthenticationRequest getAuthenticationRequest() {
            return authenticationRequest;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<OrderAction> getOrdersActionList() {
            return ordersActionList;
        }

        public Boolean getValidateOnly() {
            return validateOnly;
        }

        public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
            this.authenticationRequest = authenticationRequest;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setOrdersActionList(List<OrderAction> ordersActionList) {
            this.ordersActionList = ordersActionList;
        }

        public void setValidateOnly(Boolean validateOnly) {
            this.validateOnly = validateOnly;
        }
    }

    /**
     * Takes no facility argument; the per-resident review entries in the body carry what the call
     * needs.
     */
    public static class SignMultipleResidentsOrderReview extends PEBaseRequest<SignMultipleResidentsOrderReview.Response> {

        @SerializedName("authenticationRequest")
        private AuthenticationRequest authenticationRequest;
        @SerializedName("deviceType")
        private String deviceType;
        @SerializedName("reviewOrders")
        private List<ReviewOrders> reviewOrders;

        public SignMultipleResidentsOrderReview() {}

        public SignMultipleResidentsOrderReview(AuthenticationRequest authenticationRequest, List<ReviewOrders> reviewOrdersList) {
            this.authenticationRequest = authenticationRequest;
            // Upper-cased with Locale.US so the result does not depend on the device's default
            // locale; under a Turkish locale, for example, "i" would become a dotted capital. This
            // request sends the upper-cased label under "deviceType". LanmeTro, OrderActions,
            // AddOrders and MarkOrderReadyToSign send the label unchanged.
            this.deviceType = getOrderDeviceType().toUpperCase(Locale.US);
            this.reviewOrders = reviewOrdersList;
            // Called after all three fields are assigned, so the call is built with the body
            // already complete.
            setApiCall(service.signMultipleResidentsOrderReview(this));
        }

        /**
         * Reports failures as ReviewMultipleResidentErrorInfo entries, a different type from the
         * one SignOrderReview uses.
         */
        public static class Response extends PccStatusResponse implements OrderReviewedEvent, OrderChangedEvent {

            @SerializedName("orderErrorList")
            private List<ReviewMultipleResidentErrorInfo> orderErrorList;
            @SerializedName("successfulCount")
            private Integer successfulCount;

            public List<ReviewMultipleResidentErrorInfo> getOrderErrorList() {
                return orderErrorList;
            }

            public Integer getSuccessfulCount() {
                return successfulCount;
            }

            public void setOrderErrorList(List<ReviewMultipleResidentErrorInfo> orderErrorList) {
                this.orderErrorList = orderErrorList;
            }

            public void setSuccessfulCount(Integer successfulCount) {
                this.successfulCount = successfulCount;
            }
        }

        public AuthenticationRequest getAuthenticationRequest() {
            return authenticationRequest;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<ReviewOrders> getReviewOrders() {
            return reviewOrders;
        }

        public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
            this.authenticationRequest = authenticationRequest;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setReviewOrders(List<ReviewOrders> reviewOrders) {
            this.reviewOrders = reviewOrders;
        }
    }

    /**
     * Sends new orders with authentication and a validateOnly flag; the device label is sent
     * unchanged.
     */
    public static class AddOrders extends PEBaseRequest<AddOrders.Response> {

        @SerializedName("authenticationRequest")
        private AuthenticationRequest authenticationRequest;
        @SerializedName("ordersList")
        private List<NewOrder> ordersList;
        @SerializedName("validateOnly")
        private Boolean validateOnly;
        @SerializedName("deviceType")
        private String deviceType;

        public AddOrders() {}

        /**
         * Assigns all four body fields before building the call; facilityId goes to the service as
         * a separate argument.
         */
        public AddOrders(Integer facilityId, AuthenticationRequest authenticationRequest, List<NewOrder> ordersList, Boolean validateOnly) {
            this.authenticationRequest = authenticationRequest;
            this.ordersList = ordersList;
            this.validateOnly = validateOnly;
            this.deviceType = getOrderDeviceType();
            setApiCall(service.addOrders(facilityId, this));
        }

        /**
         * Holds errors as a list of strings, unlike SignMultiPatientOrders, and reduces them to a
         * single message through HasErrorMessage.
         */
        public static class Response extends PccStatusResponse implements OrderChangedEvent, HasErrorMessage {

            @SerializedName("errors")
            private List<String> errors;
            @SerializedName("successfulCount")
            private Integer successfulCount;

            public List<String> getErrors() {
                return errors;
            }

            public Integer getSuccessfulCount() {
                return successfulCount;
            }

            public void setErrors(List<String> errors) {
                this.errors = errors;
            }

            public void setSuccessfulCount(Integer successfulCount) {
                this.successfulCount = successfulCount;
            }

            /**
             * Picks one message by precedence: first the server's errors list, then
             * status.messageDetails, then nothing. Example: errors ["first", "second"] yields the
             * cleaned "first", and "second" is never returned.
             */
            @Override
            public String getErrorMessage() {
                if (!CollectionUtils.isCollectionEmpty(getErrors())) {
                    // Only the first error is used, and it passes through
                    // OrderScheduleUtils.cleanScheduleText before it is returned.
                    return OrderScheduleUtils.cleanScheduleText(getErrors().get(0));
                } else if (status != null && StringUtils.hasText(status.messageDetails)) {
                    // Reached only when errors has no entries; a status whose messageDetails has
                    // no text falls through to null.
                    return status.messageDetails;
                }
                // Null means neither source had a message, so callers must handle a missing
                // message.
                return null;
            }
        }

        public AuthenticationRequest getAuthenticationRequest() {
            return authenticationRequest;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<NewOrder> getOrdersList() {
            return ordersList;
        }

        public Boolean getValidateOnly() {
            return validateOnly;
        }

        public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
            this.authenticationRequest = authenticationRequest;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setOrdersList(List<NewOrder> ordersList) {
            this.ordersList = ordersList;
        }

        public void setValidateOnly(Boolean validateOnly) {
            this.validateOnly = validateOnly;
        }
    }

    /**
     * The body is only the device label; facilityId and orderId go to the service as separate
     * arguments.
     */
    public static class MarkOrderReadyToSign extends PEBaseRequest<MarkOrderReadyToSign.Response> {

        @SerializedName("deviceType")
        private String deviceType;

        public MarkOrderReadyToSign() {}

        /**
         * orderId is a primitive, so it always has a value, while facilityId may be null.
         */
        public MarkOrderReadyToSign(Integer facilityId, int orderId) {
            this.deviceType = getOrderDeviceType();
            setApiCall(service.markOrderReadyToSign(facilityId, orderId, this));
        }

        /**
         * Declares no fields, so callers can read only the status inherited from
         * PccStatusResponse.
         */
        public static class Response extends PccStatusResponse {}

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }
    }

}
