/*
 * Retrofit interface, tagged service type 3, for the diagnostic report endpoints under an org
 * path. It offers a filtered paged list, a single report, the raw report file and a review status
 * POST. Each method takes the org id as its first path value.
 */
package com.norsatix.peandroid.api.diagnosticreports;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface DiagnosticReportService {
    /**
     * Null query values are omitted from the URL, so patientId, reportType, issuedDateTime, page
     * and pageSize are each optional here.
     */
    @GET("api/internal/preview1/orgs/{orgId}/diagnostic-reports")
    Call<DiagnosticReportApi.GetDiagnosticReports.Response> getDiagnosticReports(@Path("orgId") Integer orgId, @Query("patientId") Integer patientId, @Query("reportType") String reportType, @Query("issuedDateTime") String issuedDateTime, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Returned unconverted as an OkHttp ResponseBody, which keeps an open stream until it is read
     * or closed.
     */
    @GET("api/internal/preview1/orgs/{orgId}/diagnostic-reports/{reportId}/file")
    Call<ResponseBody> getDiagnosticReportFile(@Path("orgId") Integer orgId, @Path("reportId") String reportId);

    @GET("api/internal/preview1/orgs/{orgId}/diagnostic-reports/{reportId}")
    Call<DiagnosticReportApi.GetDiagnosticReport.Response> getDiagnosticReport(@Path("orgId") Integer orgId, @Path("reportId") String reportId);

    /**
     * The body is the request object itself, so its reviewed field forms the payload.
     */
    @POST("api/internal/preview1/orgs/{orgId}/diagnostic-reports/{reportId}/review-status")
    Call<DiagnosticReportApi.DiagnosticReportReviewStatus.Response> updateReviewStatus(@Path("orgId") Integer orgId, @Path("reportId") String reportId, @Body DiagnosticReportApi.DiagnosticReportReviewStatus data);
}
