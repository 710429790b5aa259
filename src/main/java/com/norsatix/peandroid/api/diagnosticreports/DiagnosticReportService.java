package com.norsatix.peandroid.api.diagnosticreports;

import pe.e7.b0;
import pe.e8.b;
import pe.g8.f;
import pe.g8.o;
import pe.g8.s;
import pe.g8.t;
import pe.service.ServiceType;

@ServiceType(type = 3)
public interface DiagnosticReportService {
    /**
     * All filters are query parameters. issuedDateTime is the value that GetDiagnosticReports
     * receives as issuedAt.
     */
    @f("api/internal/preview1/orgs/{orgId}/diagnostic-reports")
    b<DiagnosticReportApi.GetDiagnosticReports.Response> getDiagnosticReports(@s("orgId") Integer orgId, @t("patientId") Integer patientId, @t("reportType") String reportType, @t("issuedDateTime") String issuedDateTime, @t("page") Integer page, @t("pageSize") Integer pageSize);

    @f("api/internal/preview1/orgs/{orgId}/diagnostic-reports/{reportId}/file")
    b<b0> getDiagnosticReportFile(@s("orgId") Integer orgId, @s("reportId") String reportId);

    @f("api/internal/preview1/orgs/{orgId}/diagnostic-reports/{reportId}")
    b<DiagnosticReportApi.GetDiagnosticReport.Response> getDiagnosticReport(@s("orgId") Integer orgId, @s("reportId") String reportId);

    /**
     * The body is the request object itself, carrying only its reviewed field.
     */
    @o("api/internal/preview1/orgs/{orgId}/diagnostic-reports/{reportId}/review-status")
    b<DiagnosticReportApi.DiagnosticReportReviewStatus.Response> updateReviewStatus(@s("orgId") Integer orgId, @s("reportId") String reportId, @pe.g8.a DiagnosticReportApi.DiagnosticReportReviewStatus data);
}
