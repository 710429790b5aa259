/*
 * Defines the Retrofit requests for the practitioner alert feed and for one high-risk alert's
 * details. All of them share one AlertService proxy, built when the class loads. A caller fills a
 * FeedQuery, either through its with* setters or from the feed's category items, then calls
 * build(). The resulting GetFeeds request holds a Call whose query parameters come from that
 * query's fields. Responses are mapped by Gson, and the detail response exposes its single summary
 * through the list accessor that BaseAlertDetailsResponse declares for every detail response.
 */
package com.norsatix.peandroid.api.alerts;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.alerts.model.alert.BaseAlertDetail;
import com.norsatix.peandroid.api.alerts.model.alert.PractCICAlertVO;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;

import java.util.Collections;
import java.util.List;

import pe.ixtero.ApiConfig;

public class AlertApi implements IRetrofitDataObj {
    private static final AlertService service;

    static {
        // Runs once, on first use of AlertApi, so PEApplication.getInstance() must already return
        // the application by then; every request type below uses this one proxy.
        service = ApiConfig.getInstance().createService(PEApplication.getInstance(), AlertService.class);
    }

    /**
     * Lets detail screens read alerts from different detail endpoints as one list of
     * BaseAlertDetail, whatever concrete VO each response deserialises.
     */
    public static abstract class BaseAlertDetailsResponse extends PccStatusResponse {

        public abstract List<BaseAlertDetail> getAlerts();
    }

    public static class GetFeeds extends PEBaseRequest<GetFeeds.Response> {
        public GetFeeds(FeedQuery feedQuery) {
            // The Call is created here, at construction, from the query's current field values, so
            // changing the FeedQuery afterwards does not affect this request. Arguments must stay
            // in exactly the order of getAllAlerts: several neighbours share a type, so a swap
            // would still compile.
            setApiCall(service.getAllAlerts(feedQuery.includeCIC,
                    feedQuery.includeLab, feedQuery.includeNewPatient, feedQuery.includeRadiology,
                    feedQuery.includeTransferredToHospital, feedQuery.includeVitalExceptions,
                    feedQuery.startDate, feedQuery.endDate, feedQuery.patientId,
                    feedQuery.limit, feedQuery.offset, feedQuery.showClearedAlerts, feedQuery.allLabResults));
        }

        /**
         * One page of feed alerts, with the server's limit, offset and total. For example, offset
         * 30, limit 30 and total 75 means the next page starts at offset 60.
         */
        public static class Response extends PccStatusResponse {

            @SerializedName("limit")
            private Integer limit;
            @SerializedName("offset")
            private Integer offset;
            @SerializedName("practAlertList")
            private List<PractAlert> practAlertList;
            @SerializedName("total")
            private Integer total;

            public Integer getLimit() {
                return limit;
            }

            public Integer getOffset() {
                return offset;
            }

            public List<PractAlert> getPractAlertList() {
                return practAlertList;
            }

            public Integer getTotal() {
                return total;
            }

            public void setLimit(Integer limit) {
                this.limit = limit;
            }

            public void setOffset(Integer offset) {
                this.offset = offset;
            }

            public void setPractAlertList(List<PractAlert> practAlertList) {
                this.practAlertList = practAlertList;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }
        }

        /**
         * Mutable builder for the feed parameters. Every include flag starts false, limit at 30
         * and offset at 0. Fields left null, such as the dates, patientId and allLabResults, are
         * left out of the URL by Retrofit. showClearedAlerts is a primitive, so it is always sent.
         */
        public static class FeedQuery {
            Boolean allLabResults;
            String endDate;
            Integer limit;
            Boolean includeCIC = false;
            Boolean includeLab = false;
            Boolean includeNewPatient = false;
            Boolean includeRadiology = false;
            Boolean includeTransferredToHospital = false;
            Boolean includeVitalExceptions = false;
            Integer offset;
            Integer patientId = null;
            String startDate;
            boolean showClearedAlerts = false;

            public FeedQuery() {
                limit = 30;
                offset = 0;
            }

            public FeedQuery(List<FeedCategoryItem> categories) {
                this();
                // Takes the first item whose category is the all-alerts one; it is used only to
                // decide defaultFetch.
                FeedCategoryItem allAlerts = categories.stream().filter(FeedQuery::isCategoryEnabled).findFirst().orElse(null);
                // With no categories, or the all-alerts item selected, every enabled category is requested.
                boolean defaultFetch = categories.isEmpty() || (allAlerts != null && allAlerts.isSelected());
                // Example: All selected, Lab available but unselected, and Rad unavailable gives
                // includeLab true and includeRadiology false. With All unselected, only selected,
                // available categories are included. A category with no item keeps false, and a
                // later item of the same category overwrites an earlier one. A null list throws at
                // categories.stream() above.
                for (FeedCategoryItem categoryItem : categories) {
                    // An unavailable category is never requested, even when defaultFetch is true.
                    boolean enabled = categoryItem.getSetting().getCategory().isAvailable();
                    if (categoryItem.getSetting().getCategory().isCic()) {
                        includeCIC = enabled && (defaultFetch || categoryItem.isSelected());
                    } else if (categoryItem.getSetting().getCategory().isLab()) {
                        includeLab = enabled && (defaultFetch || categoryItem.isSelected());
                    } else if (categoryItem.getSetting().getCategory().isNewPatient()) {
                        includeNewPatient = enabled && (defaultFetch || categoryItem.isSelected());
                    } else if (categoryItem.getSetting().getCategory().isRad()) {
                        includeRadiology = enabled && (defaultFetch || categoryItem.isSelected());
                    } else if (categoryItem.getSetting().getCategory().isTransferOut()) {
                        includeTransferredToHospital = enabled && (defaultFetch || categoryItem.isSelected());
                    } else if (categoryItem.getSetting().getCategory().isVital()) {
                        includeVitalExceptions = enabled && (defaultFetch || categoryItem.isSelected());
                    }
                }
            }

            /**
             * True only for an item whose category reports isAll.
             */
            private static boolean isCategoryEnabled(FeedCategoryItem item) {
                return item.getSetting().getCategory().isAll();
            }

            /**
             * The returned request captures the fields as they are now.
             */
            public GetFeeds build() {
                return new GetFeeds(this);
            }

            public FeedQuery withAllLabResults(boolean allLabResults) {
                this.allLabResults = allLabResults;
                return this;
            }

            public FeedQuery withEndDate(String val) {
                endDate = val;
                return this;
            }

            public FeedQuery withLimit(Integer val) {
                limit = val;
                return this;
            }

            public FeedQuery withOffset(Integer val) {
                offset = val;
                return this;
            }

            public FeedQuery withPatientId(Integer val) {
                patientId = val;
                return this;
            }

            public FeedQuery withStartDate(String val) {
                startDate = val;
                return this;
            }

            public FeedQuery withShowClearedAlerts(boolean showClearedAlerts) {
                this.showClearedAlerts = showClearedAlerts;
                return this;
            }
        }
    }

    public static class HighRiskAlertDetails extends PEBaseRequest<HighRiskAlertDetails.Response> {

        public HighRiskAlertDetails(Integer clientId, int highRiskAlertId) {
            setApiCall(service.getHighRiskAlert(clientId, highRiskAlertId));
        }

        public static class Response extends BaseAlertDetailsResponse {

            @SerializedName("highRiskAlertSummary")
            private PractCICAlertVO highRiskAlertSummary;

            @Override
            public List<BaseAlertDetail> getAlerts() {
                // Always a one-element list; it holds null if the response had no summary.
                return Collections.singletonList(highRiskAlertSummary);
            }

            public PractCICAlertVO getHighRiskAlertSummary() {
                return highRiskAlertSummary;
            }

            public void setHighRiskAlertSummary(PractCICAlertVO highRiskAlertSummary) {
                this.highRiskAlertSummary = highRiskAlertSummary;
            }
        }
    }
}
