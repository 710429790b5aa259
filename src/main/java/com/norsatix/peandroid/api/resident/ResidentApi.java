/*
 * Builds the practitioner-side resident requests. Each nested request class turns its constructor
 * arguments into one Retrofit call on the shared ResidentService and hands it to setApiCall. Each
 * nested Response is the Gson target for that call's JSON and is filled through the keys in its
 * SerializedName annotations. The single service instance is created once when the class loads,
 * and every request uses it. ResidentDetailBuilder gathers ResidentDetail's optional flags and
 * leaves unset ones null. SearchAllPatients is both the request and its POST body, and its
 * Response implements PagedSource, so one page's response can be passed into the next
 * SearchAllPatients to ask for the following page.
 */
package com.norsatix.peandroid.api.resident;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderReviewRecord;
import com.norsatix.peandroid.api.resident.model.Facility;
import com.norsatix.peandroid.api.resident.model.FacilityDateTime;
import com.norsatix.peandroid.api.resident.model.PagingConfig;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pe.mitavel.base.PagedSource;
import pe.ixtero.ApiConfig;
import pe.calnovan.PeStrings;

/**
 * Holds no instance state of its own and serves as a namespace for the request classes below.
 */
public class ResidentApi implements IRetrofitDataObj {
    /**
     * Created during class initialization from PEApplication.getInstance(), so the application
     * instance must exist before any nested request is first used; if this creation throws, the
     * class fails to initialize and none of the requests here can be built.
     */
    private static final ResidentService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), ResidentService.class);
    
    /**
     * Asks for the current date and time of several facilities in one call; the ids travel as a
     * single string in the facIdsCsv query parameter, so any joining of ids is the caller's job.
     */
    public static class FacilitiesCurrentDateTime extends PEBaseRequest<FacilitiesCurrentDateTime.Response> {
        
        public FacilitiesCurrentDateTime(final String facIdsCsv) {
            setApiCall(service.fetchFacilitiesCurrentDateTime(facIdsCsv));
        }
        
        public static class Response extends PccStatusResponse {
            /**
             * Gson leaves this null when the JSON has no facilityDateTimes key, so callers should
             * not assume an empty list.
             */
            @SerializedName("facilityDateTimes")
            private List<FacilityDateTime> facilityDateTimes;
            
            public List<FacilityDateTime> getFacilityDateTimes() {
                return facilityDateTimes;
            }
            
            public void setFacilityDateTimes(final List<FacilityDateTime> facilityDateTimes) {
                this.facilityDateTimes = facilityDateTimes;
            }
        }
    }
    
    public static class OrdersToSign extends PEBaseRequest<OrdersToSign.Response> {
        
        /**
         * Retrieve orders to sign for this single resident. Uses the {@code /residents/{id}/orderstosign} endpoint.
         */
        public OrdersToSign(final Integer clientId, final Boolean includeDischargedOrders, final Boolean includeOrdersFromAllOtherStaff, final String staffIdsToIncludeOrdersFrom) {
            // Retrofit omits a query parameter whose value is null, so passing null for any of the
            // three flags leaves that parameter out of the URL rather than sending false.
            setApiCall(service.fetchOrdersToSign(clientId, includeDischargedOrders, includeOrdersFromAllOtherStaff, staffIdsToIncludeOrdersFrom));
        }
        
        public static class Response extends PccStatusResponse {
            /**
             * facilities and residents are parsed as two separate lists; nothing here links a
             * resident to its facility.
             */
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
            
            public void setFacilities(final List<Facility> facilities) {
                this.facilities = facilities;
            }
            
            public void setResidents(final List<Resident> residents) {
                this.residents = residents;
            }
        }
    }
    
    /**
     * Fetches orders awaiting signature for a set of residents at once, with per-category counts
     * alongside the order list.
     */
    public static class OrdersToSignForResidents extends PEBaseRequest<OrdersToSignForResidents.Response> {
        
        public OrdersToSignForResidents(final String clientIds, final String staffIdsToIncludeFrom, final String clientIdsToIncludeFrom) {
            // Arguments go to the service in the same order: clientIds, staffIdsToIncludeFrom,
            // clientIdsToIncludeFrom; all three are Strings, so swapping two would still compile
            // but send ids under the wrong query name.
            setApiCall(service.fetchOrdersToSignForResidents(clientIds, staffIdsToIncludeFrom, clientIdsToIncludeFrom));
        }
        
        public static class Response extends PccStatusResponse {
            /**
             * The counts are boxed Integers, so a count missing from the JSON reads as null, not
             * zero, and unboxing it would throw.
             */
            @SerializedName("csOrdersCount")
            private Integer csOrdersCount;
            
            @SerializedName("nonCsOrdersForOneSignatureCount")
            private Integer nonCsOrdersForOneSignatureCount;
            
            @SerializedName("nonCsOrdersNotForOneSignatureCount")
            private Integer nonCsOrdersNotForOneSignatureCount;
            
            /**
             * Taken from the JSON as given; it is not computed from the size of the orders list
             * below.
             */
            @SerializedName("numberOfOrders")
            private Integer numberOfOrders;
            
            @SerializedName("orders")
            private List<Order> orders;
            
            public Integer getCsOrdersCount() {
                return csOrdersCount;
            }
            
            public Integer getNonCsOrdersForOneSignatureCount() {
                return nonCsOrdersForOneSignatureCount;
            }
            
            public Integer getNonCsOrdersNotForOneSignatureCount() {
                return nonCsOrdersNotForOneSignatureCount;
            }
            
            public Integer getNumberOfOrders() {
                return numberOfOrders;
            }
            
            public List<Order> getOrders() {
                return orders;
            }
            
            public void setCsOrdersCount(final Integer csOrdersCount) {
                this.csOrdersCount = csOrdersCount;
            }
            
            public void setNonCsOrdersForOneSignatureCount(final Integer nonCsOrdersForOneSignatureCount) {
                this.nonCsOrdersForOneSignatureCount = nonCsOrdersForOneSignatureCount;
            }
            
            public void setNonCsOrdersNotForOneSignatureCount(final Integer nonCsOrdersNotForOneSignatureCount) {
                this.nonCsOrdersNotForOneSignatureCount = nonCsOrdersNotForOneSignatureCount;
            }
            
            public void setNumberOfOrders(final Integer numberOfOrders) {
                this.numberOfOrders = numberOfOrders;
            }
            
            public void setOrders(final List<Order> orders) {
                this.orders = orders;
            }
        }
    }
    
    public static class ResidentCurrentDateTime extends PEBaseRequest<ResidentCurrentDateTime.Response> {
        
        public ResidentCurrentDateTime(final Integer clientId) {
            setApiCall(service.fetchResidentCurrentDateTime(clientId));
        }
        
        public static class Response extends PccStatusResponse {
            /**
             * The server's date-time is kept in two forms read straight from JSON, dateTime as
             * text and dateTimeObj as a Long; this class neither parses nor cross-checks them.
             */
            @SerializedName("dateTime")
            private String dateTime;
            @SerializedName("dateTimeObj")
            private Long dateTimeObj;
            
            public String getDateTime() {
                return dateTime;
            }
            
            public Long getDateTimeObj() {
                return dateTimeObj;
            }
            
            public void setDateTime(final String dateTime) {
                this.dateTime = dateTime;
            }
            
            public void setDateTimeObj(final Long dateTimeObj) {
                this.dateTimeObj = dateTimeObj;
            }
        }
    }
    
    /**
     * Fetches one resident by client id, with fifteen Boolean flags choosing which optional
     * sections the server includes.
     */
    public static class ResidentDetail extends PEBaseRequest<ResidentDetail.Response> {
        
        public ResidentDetail(
                final Integer clientId,
                final Boolean includeDiet,
                final Boolean includeCodeStatus,
                final Boolean includeVitals,
                final Boolean includeDiagnosis,
                final Boolean includeOrders,
                final Boolean includeDietList,
                final Boolean includeCodeStatusList,
                final Boolean includeAllergyList,
                final Boolean includeLabOrders,
                final Boolean includeDiagnosticOrders,
                final Boolean includeReviewHistory,
                final Boolean includeOrdersPendingSignatureCount,
                final Boolean includeFormularyInfo,
                final Boolean includeDischargedOrders,
                final Boolean includeEncountersPendingSignatureCount
        ) {
            // Arguments pass through positionally in the service method's parameter order; since
            // all fifteen flags are Booleans, moving one would compile and silently send it under
            // another query name, and a null flag is dropped from the URL by Retrofit.
            setApiCall(service.fetchResidentDetail(
                    clientId,
                    includeDiet,
                    includeCodeStatus,
                    includeVitals,
                    includeDiagnosis,
                    includeOrders,
                    includeDietList,
                    includeCodeStatusList,
                    includeAllergyList,
                    includeLabOrders,
                    includeDiagnosticOrders,
                    includeReviewHistory,
                    includeOrdersPendingSignatureCount,
                    includeFormularyInfo,
                    includeDischargedOrders,
                    includeEncountersPendingSignatureCount));
        }
        
        public static class Response extends PccStatusResponse {
            @SerializedName("resident")
            private Resident resident;
            /**
             * Review records sit beside the resident at the top level of the response, not inside
             * the Resident object.
             */
            @SerializedName("reviews")
            private List<OrderReviewRecord> reviews;
            
            public Resident getResident() {
                return resident;
            }
            
            public List<OrderReviewRecord> getReviews() {
                return reviews;
            }
            
            public void setResident(final Resident resident) {
                this.resident = resident;
            }
            
            public void setReviews(final List<OrderReviewRecord> reviews) {
                this.reviews = reviews;
            }
        }
        
        /**
         * Collects flags through chained setters and hands them to the ResidentDetail constructor
         * in build(); the client id is fixed when the builder is created.
         */
        public static class ResidentDetailBuilder {
            /**
             * Every flag starts as null, so any flag never set is left out of the request entirely
             * instead of being sent as false.
             */
            private Boolean includeDiet;
            private Boolean includeCodeStatus;
            private Boolean includeVitals;
            private Boolean includeDiagnosis;
            private Boolean includeOrders;
            private Boolean includeDietList;
            private Boolean includeCodeStatusList;
            private Boolean includeAllergyList;
            private Boolean includeLabOrders;
            private Boolean includeDiagnosticOrders;
            private Boolean includeReviewHistory;
            private Boolean includeOrdersPendingSignatureCount;
            private Boolean includeFormularyInfo;
            private Boolean includeDischargedOrders;
            private Boolean includeEncountersPendingSignatureCount;
            private Integer clientId;
            
            public ResidentDetailBuilder(final Integer clientId) {
                this.clientId = clientId;
            }
            
            /**
             * Only nine flags have setters, so includeOrders, includeLabOrders,
             * includeDiagnosticOrders, includeOrdersPendingSignatureCount, includeDischargedOrders
             * and includeEncountersPendingSignatureCount are always passed as null from here;
             * callers needing them must use the ResidentDetail constructor directly. Each build()
             * call creates a new request.
             */
            public ResidentDetail build() {
                return new ResidentDetail(
                        clientId,
                        includeDiet,
                        includeCodeStatus,
                        includeVitals,
                        includeDiagnosis,
                        includeOrders,
                        includeDietList,
                        includeCodeStatusList,
                        includeAllergyList,
                        includeLabOrders,
                        includeDiagnosticOrders,
                        includeReviewHistory,
                        includeOrdersPendingSignatureCount,
                        includeFormularyInfo,
                        includeDischargedOrders,
                        includeEncountersPendingSignatureCount);
            }
            
            /**
             * Each setter stores its value and returns this for chaining, for example new
             * ResidentDetailBuilder(id).setIncludeVitals(true).setIncludeDiet(true).build().
             */
            public ResidentDetailBuilder setIncludeAllergyList(final Boolean includeAllergyList) {
                this.includeAllergyList = includeAllergyList;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeCodeStatus(final Boolean includeCodeStatus) {
                this.includeCodeStatus = includeCodeStatus;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeCodeStatusList(final Boolean includeCodeStatusList) {
                this.includeCodeStatusList = includeCodeStatusList;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeDiagnosis(final Boolean includeDiagnosis) {
                this.includeDiagnosis = includeDiagnosis;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeDiet(final Boolean includeDiet) {
                this.includeDiet = includeDiet;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeDietList(final Boolean includeDietList) {
                this.includeDietList = includeDietList;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeFormularyInfo(final Boolean includeFormularyInfo) {
                this.includeFormularyInfo = includeFormularyInfo;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeReviewHistory(final Boolean includeReviewHistory) {
                this.includeReviewHistory = includeReviewHistory;
                return this;
            }
            
            public ResidentDetailBuilder setIncludeVitals(final Boolean includeVitals) {
                this.includeVitals = includeVitals;
                return this;
            }
        }
    }
    
    public static class RetrieveResidentList extends PEBaseRequest<RetrieveResidentList.Response> {
        
        /**
         * Both flags are Integers, not Booleans, so they reach the query string as numbers, for
         * example includeDischarged=1.
         */
        public RetrieveResidentList(final Integer includeDischarged, final Integer restrictToProviderAccess) {
            setApiCall(service.fetchResidentList(includeDischarged, restrictToProviderAccess));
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
            
            public void setFacilities(final List<Facility> facilities) {
                this.facilities = facilities;
            }
            
            public void setResidents(final List<Resident> residents) {
                this.residents = residents;
            }
        }
    }
    
    public static class ResidentsToSignByOthers extends PEBaseRequest<ResidentsToSignByOthers.Response> {
        
        public ResidentsToSignByOthers(final Boolean includeDischargedOrders) {
            setApiCall(service.fetchResidentsToSignByOthers(includeDischargedOrders));
        }
        
        public static class Response extends PccStatusResponse {
            @SerializedName("facilities")
            private List<Facility> facilities;
            /**
             * Residents arrive under residentsWithOrdersByOtherMPs rather than residents, so this
             * Response is not interchangeable with the other resident-list responses.
             */
            @SerializedName("residentsWithOrdersByOtherMPs")
            private List<Resident> residentsWithOrdersByOtherMPs;
            
            public List<Facility> getFacilities() {
                return facilities;
            }
            
            public List<Resident> getResidentsWithOrdersByOtherMPs() {
                return residentsWithOrdersByOtherMPs;
            }
            
            public void setFacilities(final List<Facility> facilities) {
                this.facilities = facilities;
            }
            
            public void setResidentsWithOrdersByOtherMPs(final List<Resident> residentsWithOrdersByOtherMPs) {
                this.residentsWithOrdersByOtherMPs = residentsWithOrdersByOtherMPs;
            }
        }
    }
    
    public static class ResidentsWithOrdersToSign extends PEBaseRequest<ResidentsWithOrdersToSign.Response> {
        
        public ResidentsWithOrdersToSign(final Boolean includeDischargedOrders, final String clientIdsToIncludeOrdersFrom, final String staffIdsToIncludeOrdersFrom) {
            // Client ids come before staff ids here and are passed on in that order; both are
            // Strings, so a swap compiles but sends each list under the other query name.
            setApiCall(service.fetchResidentsWithOrdersToSign(includeDischargedOrders, clientIdsToIncludeOrdersFrom, staffIdsToIncludeOrdersFrom));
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
            
            public void setFacilities(final List<Facility> facilities) {
                this.facilities = facilities;
            }
            
            public void setResidents(final List<Resident> residents) {
                this.residents = residents;
            }
        }
    }
    
    /**
     * Unlike the GET requests above, this object is itself the JSON body: Gson writes its query,
     * pagingConfig and statuses fields, and the static STATUS_ constants are not serialized.
     */
    public static class SearchAllPatients extends PEBaseRequest<SearchAllPatients.Response> {
        /**
         * Status strings as sent in the statuses list; the constructor picks its list from these
         * three.
         */
        public static final String STATUS_ACTIVE_IN = "ACTIVE_IN";
        public static final String STATUS_ACTIVE_OUT = "ACTIVE_OUT";
        public static final String STATUS_DISCHARGED = "DISCHARGED";
        
        @SerializedName("query")
        private String query;
        
        @SerializedName("pagingConfig")
        private PagingConfig pagingConfig;
        
        @SerializedName("statuses")
        private List<String> statuses;
        
        /**
         * Builds no API call and leaves every field null; setters can fill the fields, but in this
         * class setApiCall is reached only through the other constructor.
         */
        public SearchAllPatients() {
        }
        
        /**
         * @param statusSetTag 0 => "ACTIVE_IN", "ACTIVE_OUT", 1 => "ACTIVE_IN", 2 => "ACTIVE_OUT", 3 => "DISCHARGED", otherwise all three.
         */
        public SearchAllPatients(final String query, final PagedSource pagedSource, final int statusSetTag) {
            this.query = query;
            // Paging comes from the previous source: a Response whose pagingConfig holds page
            // number 2 and 25 rows per page gives getNextOffset() 3 and getPageSize() 25, so this
            // request carries new PagingConfig(3, 25). pagedSource must not be null.
            pagingConfig = new PagingConfig(pagedSource.getNextOffset(), pagedSource.getPageSize());
            
            // Each list is copied into an ArrayList because Arrays.asList is fixed-size and
            // singletonList is immutable; the copy lets later code add to or remove from
            // getStatuses().
            switch (statusSetTag) {
                case 0:
                    // ACTIVE residents
                    statuses = new ArrayList<>(Arrays.asList(STATUS_ACTIVE_IN, STATUS_ACTIVE_OUT));
                    break;
                case 1:
                    // ACTIVE_IN residents
                    statuses = new ArrayList<>(Collections.singletonList(STATUS_ACTIVE_IN));
                    break;
                case 2:
                    // ACTIVE_OUT residents
                    statuses = new ArrayList<>(Collections.singletonList(STATUS_ACTIVE_OUT));
                    break;
                case 3:
                    // DISCHARGED residents
                    statuses = new ArrayList<>(Collections.singletonList(STATUS_DISCHARGED));
                    break;
                default:
                    // ACTIVE residents AND DISCHARGED residents
                    statuses = new ArrayList<>(Arrays.asList(STATUS_ACTIVE_IN, STATUS_ACTIVE_OUT, STATUS_DISCHARGED));
                    break;
            }
            
            // Comes last so query, pagingConfig and statuses are already assigned when this object
            // is handed to the service as the body.
            setApiCall(service.searchAllPatients(this));
        }
        
        public PagingConfig getPagingConfig() {
            return pagingConfig;
        }
        
        public String getQuery() {
            return query;
        }
        
        public List<String> getStatuses() {
            return statuses;
        }
        
        @Override
        public void postResponse(final Object summaryObject) {
            if (summaryObject instanceof Response) {
                final Response response = (Response) summaryObject;
                response.query = query;
                response.pagingConfig = pagingConfig;
            }
            
            super.postResponse(summaryObject);
        }
        
        public void setPagingConfig(final PagingConfig pagingConfig) {
            this.pagingConfig = pagingConfig;
        }
        
        public void setQuery(final String query) {
            this.query = query;
        }
        
        public void setStatuses(final List<String> statuses) {
            this.statuses = statuses;
        }
        
        /**
         * Implements PagedSource so a response can be passed straight back into the
         * SearchAllPatients constructor to request the next page.
         */
        public static class Response extends PccStatusResponse implements PagedSource {
            @SerializedName("facilities")
            private List<Facility> facilities;
            @SerializedName("pagingConfig")
            private PagingConfig pagingConfig;
            @SerializedName("query")
            private String query;
            @SerializedName("residents")
            private List<Resident> residents;
            
            public List<Facility> getFacilities() {
                return facilities;
            }
            
            @Override
            public int getNextOffset() {
                // The next page is the stamped page number plus one, so page 0 gives 1; this
                // throws NullPointerException if pagingConfig was never set, as on a Response that
                // did not pass through postResponse.
                return pagingConfig.getPageNumber() + 1;
            }
            
            public String getNextPageQueryString() {
                // Always null, because paging for this search travels in the POST body's
                // pagingConfig rather than in a query string.
                return null;
            }
            
            @Override
            public int getPageSize() {
                // Reads numRowsPerPage from the pagingConfig stamped by postResponse, so the next
                // request built from this response reuses that row count.
                return pagingConfig.getNumRowsPerPage();
            }
            
            public PagingConfig getPagingConfig() {
                return pagingConfig;
            }
            
            public String getQuery() {
                return query;
            }
            
            public List<Resident> getResidents() {
                return residents;
            }
            
            @Override
            public boolean hasMore() {
                // More pages are assumed whenever this page returned any residents; a short but
                // non-empty last page still reports more, so the end is detected only by a page
                // that returns none.
                return !PeStrings.isListEmpty(residents);
            }
            
            public void setFacilities(final List<Facility> facilities) {
                this.facilities = facilities;
            }
            
            public void setPagingConfig(final PagingConfig pagingConfig) {
                this.pagingConfig = pagingConfig;
            }
            
            public void setQuery(final String query) {
                this.query = query;
            }
            
            public void setResidents(final List<Resident> residents) {
                this.residents = residents;
            }
        }
    }
}
