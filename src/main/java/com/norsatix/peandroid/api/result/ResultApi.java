/*
 * Groups the practitioner-side result requests for one resident. Each nested request class extends
 * a base request, and its constructor builds a Retrofit call from one shared ResultService. Each
 * request is paired with a nested Response that Gson fills from the JSON keys named in
 * @SerializedName. The requests cover lab details, latest labs, radiology details, latest
 * radiology, alert summaries, vital results and attachment downloads. A constructor only creates
 * the Retrofit Call, which Retrofit does not run until it is executed or enqueued, and passes it
 * to setApiCall. Response fields are reference types, so any key absent from the JSON leaves its
 * field null.
 */
package com.norsatix.peandroid.api.result;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.api.result.model.Category;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.api.result.model.SubCategory;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import pe.ixtero.ApiConfig;

public class ResultApi implements IRetrofitDataObj
{

    /**
     * Evaluated once, when ResultApi is first initialized. Every request constructor below reads
     * it, so building the first request makes ApiConfig create the service, and
     * PEApplication.getInstance() must be usable by then. All requests share this single service
     * instance.
     */
    private static final ResultService service = ApiConfig.getInstance().createService(
        PEApplication.getInstance(),
        ResultService.class);

    /**
     * Asks for lab details of one test type for a resident. testTypeId is a primitive int and is
     * always sent. The three Integer arguments may be null, and Retrofit then leaves that query
     * parameter out of the URL.
     */
    public static class LabDetails extends PEBaseRequest<LabDetails.Response>
    {
        public LabDetails(Integer clientId, int testTypeId, Integer numberOfValuesToReturn, Integer numberOfLastDaysToReturn)
        {
            setApiCall(service.getLabDetails(clientId, testTypeId, numberOfValuesToReturn, numberOfLastDaysToReturn));
        }

        public static class Response extends PccStatusResponse
        {
            @SerializedName("labReportCategory")
            private Category labReportCategory;
            @SerializedName("labReportDetails")
            private List<LabReportDetail> labReportDetails;
            /**
             * Boxed Boolean, so a missing key gives null, which is separate from an explicit
             * false.
             */
            @SerializedName("labReportDetailsRefRangesAreEqual")
            private Boolean labReportDetailsRefRangesAreEqual;

            public Category getLabReportCategory()
            {
                return labReportCategory;
            }

            public List<LabReportDetail> getLabReportDetails()
            {
                return labReportDetails;
            }

            public Boolean getLabReportDetailsRefRangesAreEqual()
            {
                return labReportDetailsRefRangesAreEqual;
            }

            public void setLabReportCategory(Category labReportCategory)
            {
                this.labReportCategory = labReportCategory;
            }

            public void setLabReportDetails(List<LabReportDetail> labReportDetails)
            {
                this.labReportDetails = labReportDetails;
            }

            public void setLabReportDetailsRefRangesAreEqual(Boolean labReportDetailsRefRangesAreEqual)
            {
                this.labReportDetailsRefRangesAreEqual = labReportDetailsRefRangesAreEqual;
            }
        }
    }

    /**
     * Same call shape as LabDetails but without a test type. Its response carries lists of
     * categories and details instead of a single category.
     */
    public static class LatestLab extends PEBaseRequest<LatestLab.Response>
    {
        public LatestLab(Integer clientId, Integer numberOfValuesToReturn, Integer numberOfLastDaysToReturn)
        {
            setApiCall(service.getLatestLab(clientId, numberOfValuesToReturn, numberOfLastDaysToReturn));
        }

        public static class Response extends PccStatusResponse
        {
            @SerializedName("labReportCategories")
            private List<Category> labReportCategories;
            @SerializedName("labReportDetails")
            private List<LabReportDetail> labReportDetails;

            public List<Category> getLabReportCategories()
            {
                return labReportCategories;
            }

            public List<LabReportDetail> getLabReportDetails()
            {
                return labReportDetails;
            }

            public void setLabReportCategories(List<Category> labReportCategories)
            {
                this.labReportCategories = labReportCategories;
            }

            public void setLabReportDetails(List<LabReportDetail> labReportDetails)
            {
                this.labReportDetails = labReportDetails;
            }
        }
    }

    /**
     * Radiology counterpart of LabDetails with identical arguments. Its response adds a single
     * SubCategory beside the Category and holds RadiologyReportDetail rows instead of lab rows.
     */
    public static class RadiologyDetails extends PEBaseRequest<RadiologyDetails.Response>
    {
        public RadiologyDetails(Integer clientId, int testTypeId, Integer numberOfValuesToReturn, Integer numberOfLastDaysToReturn)
        {
            setApiCall(service.getRadiologyDetails(clientId, testTypeId, numberOfValuesToReturn, numberOfLastDaysToReturn));
        }

        public static class Response extends PccStatusResponse
        {
            @SerializedName("category")
            private Category category;
            @SerializedName("radiologyReportDetails")
            private List<RadiologyReportDetail> radiologyReportDetails;
            @SerializedName("subCategory")
            private SubCategory subCategory;

            public Category getCategory()
            {
                return category;
            }

            public List<RadiologyReportDetail> getRadiologyReportDetails()
            {
                return radiologyReportDetails;
            }

            public SubCategory getSubCategory()
            {
                return subCategory;
            }

            public void setCategory(Category category)
            {
                this.category = category;
            }

            public void setRadiologyReportDetails(List<RadiologyReportDetail> radiologyReportDetails)
            {
                this.radiologyReportDetails = radiologyReportDetails;
            }

            public void setSubCategory(SubCategory subCategory)
            {
                this.subCategory = subCategory;
            }
        }
    }

    /**
     * Takes only the resident id, so no count or day limit is sent. The response holds lists of
     * categories, subcategories and report rows.
     */
    public static class LatestRadiology extends PEBaseRequest<LatestRadiology.Response>
    {
        public LatestRadiology(Integer clientId)
        {
            setApiCall(service.getLatestRadiology(clientId));
        }

        public static class Response extends PccStatusResponse
        {
            @SerializedName("categories")
            private List<Category> categories;
            @SerializedName("radiologyReportDetails")
            private List<RadiologyReportDetail> radiologyReportDetails;
            @SerializedName("subCategories")
            private List<SubCategory> subCategories;

            public List<Category> getCategories()
            {
                return categories;
            }

            public List<RadiologyReportDetail> getRadiologyReportDetails()
            {
                return radiologyReportDetails;
            }

            public List<SubCategory> getSubCategories()
            {
                return subCategories;
            }

            public void setCategories(List<Category> categories)
            {
                this.categories = categories;
            }

            public void setRadiologyReportDetails(List<RadiologyReportDetail> radiologyReportDetails)
            {
                this.radiologyReportDetails = radiologyReportDetails;
            }

            public void setSubCategories(List<SubCategory> subCategories)
            {
                this.subCategories = subCategories;
            }
        }
    }

    /**
     * Fetches one summary per resident: an alert value for lab and vitals, plus a latest reported
     * date for lab, radiology and vitals.
     */
    public static class ResultAlerts extends PEBaseRequest<ResultAlerts.Response>
    {
        public ResultAlerts(Integer clientId)
        {
            setApiCall(service.getResultAlerts(clientId));
        }

        public static class Response extends PccStatusResponse
        {
            /**
             * No access
             */
            public static final int ABNORMAL_LEVEL_ACCESS_DENIED = -1;

            /**
             * No result
             */
            public static final int ABNORMAL_LEVEL_NO_RESULT = 0;

            /**
             * At least one result is normal all other results are normal
             */
            public static final int ABNORMAL_LEVEL_ALL_NORMAL = 1;

            /**
             * At least one result is abnormal
             */
            public static final int ABNORMAL_LEVEL_AT_LEAST_ONE_ABNORMAL = 2;

            /**
             * At least one result is critical
             */
            public static final int ABNORMAL_LEVEL_AT_LEAST_ONE_CRITICAL = 3;

            /**
             * labAlert and vitalAlert are Integer, so a missing key gives null, which differs from
             * ABNORMAL_LEVEL_NO_RESULT (0). The ABNORMAL_LEVEL constants above rise in severity
             * from -1 to 3. LabReportDetail.getAbnormalLevel returns the same 1, 2 and 3 for
             * normal, abnormal and critical.
             */
            @SerializedName("labAlert")
            private Integer labAlert;
            /**
             * Each area carries its date twice, as a Long and as a string from the server. Neither
             * value is derived from the other here.
             */
            @SerializedName("labLatestReportedDate")
            private Long labLatestReportedDate;
            @SerializedName("labLatestReportedDateStr")
            private String labLatestReportedDateStr;
            @SerializedName("radiologyLatestReportedDate")
            private Long radiologyLatestReportedDate;
            @SerializedName("radiologyLatestReportedDateStr")
            private String radiologyLatestReportedDateStr;
            @SerializedName("vitalAlert")
            private Integer vitalAlert;
            @SerializedName("vitalLatestReportedDate")
            private Long vitalLatestReportedDate;
            @SerializedName("vitalLatestReportedDateStr")
            private String vitalLatestReportedDateStr;

            public Integer getLabAlert()
            {
                return labAlert;
            }

            public Long getLabLatestReportedDate()
            {
                return labLatestReportedDate;
            }

            public String getLabLatestReportedDateStr()
            {
                return labLatestReportedDateStr;
            }

            public Long getRadiologyLatestReportedDate()
            {
                return radiologyLatestReportedDate;
            }

            public String getRadiologyLatestReportedDateStr()
            {
                return radiologyLatestReportedDateStr;
            }

            public Integer getVitalAlert()
            {
                return vitalAlert;
            }

            public Long getVitalLatestReportedDate()
            {
                return vitalLatestReportedDate;
            }

            public String getVitalLatestReportedDateStr()
            {
                return vitalLatestReportedDateStr;
            }

            public void setLabAlert(Integer labAlert)
            {
                this.labAlert = labAlert;
            }

            public void setLabLatestReportedDate(Long labLatestReportedDate)
            {
                this.labLatestReportedDate = labLatestReportedDate;
            }

            public void setLabLatestReportedDateStr(String labLatestReportedDateStr)
            {
                this.labLatestReportedDateStr = labLatestReportedDateStr;
            }

            public void setRadiologyLatestReportedDate(Long radiologyLatestReportedDate)
            {
                this.radiologyLatestReportedDate = radiologyLatestReportedDate;
            }

            public void setRadiologyLatestReportedDateStr(String radiologyLatestReportedDateStr)
            {
                this.radiologyLatestReportedDateStr = radiologyLatestReportedDateStr;
            }

            public void setVitalAlert(Integer vitalAlert)
            {
                this.vitalAlert = vitalAlert;
            }

            public void setVitalLatestReportedDate(Long vitalLatestReportedDate)
            {
                this.vitalLatestReportedDate = vitalLatestReportedDate;
            }

            public void setVitalLatestReportedDateStr(String vitalLatestReportedDateStr)
            {
                this.vitalLatestReportedDateStr = vitalLatestReportedDateStr;
            }
        }
    }

    /**
     * Retrofit sends vitalTypes as a repeated query parameter, one pair per element: [1, 4] gives
     * vitalTypes=1&vitalTypes=4. A null list adds nothing.
     */
    public static class Results extends PEBaseRequest<Results.Response>
    {
        public Results(Integer clientId, List<Integer> vitalTypes, Integer numberOfValuesToReturn, Integer numberOfLastDaysToReturn)
        {
            setApiCall(service.getResults(clientId,vitalTypes,numberOfValuesToReturn,numberOfLastDaysToReturn) );
        }

        public static class Response extends PccStatusResponse
        {
            /**
             * Gson builds this map from a JSON object and converts each string key to an Integer.
             * A key that is not a number makes parsing of the response fail.
             */
            @SerializedName("vitals")
            private Map<Integer, List<Vital>> vitals;

            public Map<Integer, List<Vital>> getVitals()
            {
                return vitals;
            }

            public void setVitals(Map<Integer, List<Vital>> vitals)
            {
                this.vitals = vitals;
            }
        }
    }

    /**
     * The service call yields a raw ResponseBody instead of a Gson-mapped object, and ResponseBody
     * is the second type argument of PERawBaseRequest. The empty Response adds no fields to
     * PccStatusResponse. fileId is a String here, while LabReportDetail stores its fileId as an
     * Integer.
     */
    public static class ResultAttachments extends PERawBaseRequest<ResultAttachments.Response, ResponseBody>
    {
        public ResultAttachments(Integer clientId, String fileId)
        {
            setApiCall(service.getResultAttachment(clientId, fileId));
        }

        public static class Response extends PccStatusResponse
        {
        }
    }
}
