/*
 * Requests for diagnostic reports: a paged list, one report, the report file as raw bytes, and an
 * update to review status. Every constructor that takes arguments reads the role id from
 * SessionState, passes it as the org path value, and binds the call through setApiCall; the no-arg
 * constructors bind nothing. GetDiagnosticReport and GetDiagnosticReportFile extend
 * PERawBaseRequest, whose second type parameter is the body type the service returns.
 * GetDiagnosticReport overrides onSuccess to wrap the parsed report in a ResponseAdapter, which
 * also carries the status fields from the base handling. All requests share one service created at
 * class load.
 */
package com.norsatix.peandroid.api.diagnosticreports;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.api.model.Paging;

import java.util.List;

import pe.torranor.SessionState;
import okhttp3.ResponseBody;
import pe.ixtero.ApiConfig;

public class DiagnosticReportApi implements IRetrofitDataObj {
    private static final DiagnosticReportService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), DiagnosticReportService.class);

    public static class DiagnosticReportReviewStatus extends PEOpenApiRequest<DiagnosticReportReviewStatus.Response> {

        /**
         * Serialized into the POST body, because this request object itself is passed as the body.
         */
        @SerializedName("reviewed")
        private Boolean reviewed;

        public static class Response extends PEOpenApiResponse {
        }

        public DiagnosticReportReviewStatus() {
        }

        public DiagnosticReportReviewStatus(String reportId, Boolean reviewed) {
            this.reviewed = reviewed;
            // reviewed is set before the call is built because the body is this object. reportId
            // only goes into the path and is not stored.
            setApiCall(service.updateReviewStatus(SessionState.getInstance().getRoleId(), reportId, this));
        }

        public Boolean getReviewed() {
            return this.reviewed;
        }

        public void setReviewed(Boolean reviewed) {
            this.reviewed = reviewed;
        }
    }

    public static class GetDiagnosticReport extends PERawBaseRequest<GetDiagnosticReport.ResponseAdapter, GetDiagnosticReport.Response> {

        /**
         * Adds nothing to DiagnosticReport, so the JSON maps onto the report fields while the
         * service still names a type specific to this request.
         */
        public static class Response extends DiagnosticReport {
        }

        /**
         * Pairs the status fields with the parsed report, because the raw service call returns
         * only the report itself.
         */
        public static class ResponseAdapter extends PEOpenApiResponse {

            @SerializedName("response")
            private Response response;

            public ResponseAdapter() {
            }

            /**
             * Copies status, httpStatusCode and rawData from the base result; response stays null
             * until setResponse is called.
             */
            public ResponseAdapter(PccStatusResponse pccStatusResponse) {
                this.status = pccStatusResponse.status;
                this.httpStatusCode = pccStatusResponse.httpStatusCode;
                this.rawData = pccStatusResponse.rawData;
            }

            public Response getResponse() {
                return this.response;
            }

            public void setResponse(Response response) {
                this.response = response;
            }
        }

        public GetDiagnosticReport() {
        }

        public GetDiagnosticReport(String reportId) {
            setApiCall(service.getDiagnosticReport(SessionState.getInstance().getRoleId(), reportId));
        }

        @Override
        public PccStatusResponse onSuccess(retrofit2.Response pccApiResponse) {
            // super.onSuccess builds the base status result, and its fields are copied into a new
            // adapter. The body is then cast to Response, which matches the type the service
            // declares; a null body leaves the adapter's response null.
            ResponseAdapter responseAdapter = new ResponseAdapter(super.onSuccess(pccApiResponse));
            responseAdapter.setResponse((Response) pccApiResponse.body());
            return responseAdapter;
        }
    }

    /**
     * The body type is ResponseBody, so the file comes back unparsed, and the Response type adds
     * nothing to PEOpenApiResponse.
     */
    public static class GetDiagnosticReportFile extends PERawBaseRequest<GetDiagnosticReportFile.Response, ResponseBody> {

        public static class Response extends PEOpenApiResponse {
        }

        public GetDiagnosticReportFile() {
        }

        public GetDiagnosticReportFile(String reportId) {
            setApiCall(service.getDiagnosticReportFile(SessionState.getInstance().getRoleId(), reportId));
        }
    }

    public static class GetDiagnosticReports extends PEOpenApiRequest<GetDiagnosticReports.Response> {
        /**
         * Allowed reportType values; the list constructor accepts any string and does not check it
         * against these.
         */
        public static final String REPORT_TYPE_LABORATORY = "laboratory";
        public static final String REPORT_TYPE_RADIOLOGY = "radiology";

        public static class Response extends PEOpenApiResponse {

            /**
             * The reports for the requested page, with paging describing where that page sits in
             * the full result.
             */
            @SerializedName("data")
            private List<DiagnosticReport> data;

            @SerializedName("paging")
            private Paging paging;

            public List<DiagnosticReport> getData() {
                return this.data;
            }

            public Paging getPaging() {
                return this.paging;
            }

            public void setData(List<DiagnosticReport> data) {
                this.data = data;
            }

            public void setPaging(Paging paging) {
                this.paging = paging;
            }
        }

        public GetDiagnosticReports() {
        }

        /**
         * issuedAt is sent under the query name issuedDateTime. Retrofit leaves null query values
         * out of the URL, so any filter passed as null is skipped.
         */
        public GetDiagnosticReports(Integer patientId, String reportType, String issuedAt, Integer page, Integer pageSize) {
            setApiCall(service.getDiagnosticReports(SessionState.getInstance().getRoleId(), patientId, reportType, issuedAt, page, pageSize));
        }
    }
}
