package com.norsatix.peandroid.api.alerts;

import pe.e8.b;
import pe.g8.f;
import pe.g8.s;
import pe.g8.t;

/**
 * Parameter order in these methods is exactly what AlertApi relies on when it calls them
 * positionally.
 */
public interface AlertService {

    /**
     * Thirteen parameters. GetFeeds passes them in this order, so any reorder here must be
     * mirrored there.
     */
    @f("service/pract/alerts/allalerts")
    b<AlertApi.GetFeeds.Response> getAllAlerts(@t("includeCIC") Boolean includeCIC,
                                   @t("includeLab") Boolean includeLab,
                                   @t("includeNewPatient") Boolean includeNewPatient,
                                   @t("includeRadiology") Boolean includeRadiology,
                                   @t("includeTransferredToHospital") Boolean includeTransferredToHospital,
                                   @t("includeVitalExceptions") Boolean includeVitalExceptions,
                                   @t("startDate") String startDate,
                                   @t("endDate") String endDate,
                                   @t("patientId") Integer patientId,
                                   @t("limit") Integer limit,
                                   @t("offset") Integer offset,
                                   @t("showClearedAlerts") Boolean showClearedAlerts,
                                   @t("allLabResults") Boolean allLabResults);

    /**
     * The placeholders in the path use the same names as the strings on the two parameters.
     */
    @f("service/pract/residents/{clientId}/alerts/highrisk/{highRiskAlertId}")
    b<AlertApi.HighRiskAlertDetails.Response> getHighRiskAlert(@s("clientId") Integer clientId, @s("highRiskAlertId") int highRiskAlertId);
}
