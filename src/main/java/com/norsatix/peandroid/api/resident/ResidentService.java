package com.norsatix.peandroid.api.resident;

import pe.e8.b;
import pe.g8.a;
import pe.g8.f;
import pe.g8.o;
import pe.g8.s;
import pe.g8.t;

/**
 * Endpoints used by ResidentApi. The strings in the parameter annotations, not the Java parameter
 * names, carry the names the server sees.
 */
public interface ResidentService {
    
    /**
     * The string on clientId must stay identical to the {clientId} placeholder in this path.
     */
    @f("service/pract/residents/{clientId}")
    b<ResidentApi.ResidentDetail.Response> fetchResidentDetail(
            @s("clientId") final Integer clientId,
            @t("includeDiet") final Boolean includeDiet,
            @t("includeCodeStatus") final Boolean includeCodeStatus,
            @t("includeVitals") final Boolean includeVitals,
            @t("includeDiagnosis") final Boolean includeDiagnosis,
            @t("includeOrders") final Boolean includeOrders,
            @t("includeDietList") final Boolean includeDietList,
            @t("includeCodeStatusList") final Boolean includeCodeStatusList,
            @t("includeAllergyList") final Boolean includeAllergyList,
            @t("includeLabOrders") final Boolean includeLabOrders,
            @t("includeDiagnosticOrders") final Boolean includeDiagnosticOrders,
            @t("includeReviewHistory") final Boolean includeReviewHistory,
            @t("includeOrdersPendingSignatureCount") final Boolean includeOrdersPendingSignatureCount,
            @t("includeFormularyInfo") final Boolean includeFormularyInfo,
            @t("includeDischargedOrders") final Boolean includeDischargedOrders,
            @t("includeEncountersPendingSignatureCount") final Boolean includeEncountersPendingSignatureCount
    );
    
    /**
     * Receives the whole SearchAllPatients request object, so its serialized fields decide what
     * this endpoint gets.
     */
    @o("service/pract/residentsearch")
    b<ResidentApi.SearchAllPatients.Response> searchAllPatients(@a final ResidentApi.SearchAllPatients requestBody);
    
    /**
     * Both flags are typed Integer, unlike the Boolean flags elsewhere in this interface.
     */
    @f("service/pract/residents")
    b<ResidentApi.RetrieveResidentList.Response> fetchResidentList(@t("includeDischarged") final Integer includeDischarged, @t("restrictToProviderAccess") final Integer restrictToProviderAccess);
    
    @f("service/pract/residents/{clientId}/currentdatetime")
    b<ResidentApi.ResidentCurrentDateTime.Response> fetchResidentCurrentDateTime(@s("clientId") final Integer clientId);
    
    @f("service/pract/residentsWithOrdersToSign")
    b<ResidentApi.ResidentsWithOrdersToSign.Response> fetchResidentsWithOrdersToSign(@t("includeDischargedOrders") final Boolean includeDischargedOrders, @t("clientIdsToIncludeOrdersFrom") final String clientIdsToIncludeOrdersFrom, @t("staffIdsToIncludeOrdersFrom") final String staffIdsToIncludeOrdersFrom);
    
    /**
     * Retrieve orders to sign for this single resident. Uses the {@code /residents/{id}/orderstosign} endpoint.
     */
    @f("service/pract/residents/{clientId}/orderstosign")
    b<ResidentApi.OrdersToSign.Response> fetchOrdersToSign(@s("clientId") final Integer clientId, @t("includeDischargedOrders") final Boolean includeDischargedOrders, @t("includeOrdersFromAllOtherStaff") final Boolean includeOrdersFromAllOtherStaff, @t("staffIdsToIncludeOrdersFrom") final String staffIdsToIncludeOrdersFrom);
    
    @f("service/pract/residents/facilitiescurrentdatetime")
    b<ResidentApi.FacilitiesCurrentDateTime.Response> fetchFacilitiesCurrentDateTime(@t("facIdsCsv") final String facIdsCsv);
    
    /**
     * Note the key staffIdsToIncludeFrom, which differs from staffIdsToIncludeOrdersFrom in the
     * other endpoints. Each key must match its own endpoint.
     */
    @f("service/pract/ordersToSignForResidents")
    b<ResidentApi.OrdersToSignForResidents.Response> fetchOrdersToSignForResidents(@t("clientIds") final String clientIds, @t("staffIdsToIncludeFrom") final String staffIdsToIncludeFrom, @t("clientIdsToIncludeFrom") final String clientIdsToIncludeFrom);
    
    @f("service/pract/residentstosignbyothers")
    b<ResidentApi.ResidentsToSignByOthers.Response> fetchResidentsToSignByOthers(@t("includeDischargedOrders") final Boolean includeDischargedOrders);

}
