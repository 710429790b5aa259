/*
 * A single request, DashboardSignReview, whose only constructor binds a parameterless GET through
 * a service created once at class load. Its response carries seven boxed Boolean flags. Unlike the
 * other requests here, it uses no session role id and no path values. Because there is no no-arg
 * constructor, every instance has its call bound from the moment it is built.
 */
package com.norsatix.peandroid.api.dashboard;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;

import pe.ixtero.ApiConfig;

public class DashboardApi implements IRetrofitDataObj {
    /**
     * DashboardService carries no ServiceType annotation, unlike the other services in this
     * package.
     */
    private static final DashboardService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), DashboardService.class);

    public static class DashboardSignReview extends PEBaseRequest<DashboardSignReview.Response> {

        /**
         * Every flag is a boxed Boolean, so a key missing from the JSON leaves it null. Null must
         * be told apart from false: writing if (response.getSignOrder()) throws
         * NullPointerException when signOrder was absent.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("completeOrderReview")
            private Boolean completeOrderReview;

            @SerializedName("hasChangeRequests")
            private Boolean hasChangeRequests;

            @SerializedName("hasPARequests")
            private Boolean hasPARequests;

            @SerializedName("hasRenewalRequests")
            private Boolean hasRenewalRequests;

            @SerializedName("oneReview")
            private Boolean oneReview;

            @SerializedName("oneSignature")
            private Boolean oneSignature;

            @SerializedName("signOrder")
            private Boolean signOrder;

            public Boolean getCompleteOrderReview() {
                return this.completeOrderReview;
            }

            public Boolean getHasChangeRequests() {
                return this.hasChangeRequests;
            }

            public Boolean getHasPARequests() {
                return this.hasPARequests;
            }

            public Boolean getHasRenewalRequests() {
                return this.hasRenewalRequests;
            }

            public Boolean getOneReview() {
                return this.oneReview;
            }

            public Boolean getOneSignature() {
                return this.oneSignature;
            }

            public Boolean getSignOrder() {
                return this.signOrder;
            }

            public void setCompleteOrderReview(Boolean completeOrderReview) {
                this.completeOrderReview = completeOrderReview;
            }

            public void setHasChangeRequests(Boolean hasChangeRequests) {
                this.hasChangeRequests = hasChangeRequests;
            }

            public void setHasPARequests(Boolean has_PA_requests) {
                this.hasPARequests = has_PA_requests;
            }

            public void setHasRenewalRequests(Boolean has_renewal_requests) {
                this.hasRenewalRequests = has_renewal_requests;
            }

            public void setOneReview(Boolean oneReview) {
                this.oneReview = oneReview;
            }

            public void setOneSignature(Boolean oneSignature) {
                this.oneSignature = oneSignature;
            }

            public void setSignOrder(Boolean signOrder) {
                this.signOrder = signOrder;
            }
        }

        /**
         * Building the object binds the call, so no further setup step is needed before it runs.
         */
        public DashboardSignReview() {
            setApiCall(service.getSignReview());
        }
    }
}
