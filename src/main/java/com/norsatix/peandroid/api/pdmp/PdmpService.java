package com.norsatix.peandroid.api.pdmp;

import pe.call.ApiCall;
import pe.jalvovia.Body;
import pe.jalvovia.Get;
import pe.jalvovia.Path;
import pe.jalvovia.Post;
import pe.jalvovia.Query;
import pe.service.ServiceType;

/**
 * Both endpoints put orgId in the path. Only the URL request carries a body.
 */
@ServiceType(type = 3)
public interface PdmpService {

    /**
     * The URL is requested with POST and a JSON body of facId, patientId and prescriberId.
     */
    @Post("api/internal/preview1/orgs/{orgId}/pdmp-url")
    ApiCall<PDMPOpenApi.GetPDMPUrl.Response> postPdmpUrl(@Path("orgId") Integer orgId, @Body PDMPOpenApi.GetPDMPUrl newPdmpUrl);

    /**
     * The viewed date uses GET, with the same three ids as query parameters.
     */
    @Get("api/internal/preview1/orgs/{orgId}/pdmp-viewed-date")
    ApiCall<PDMPOpenApi.GetLastViewedDate.Response> getLastViewedDate(@Path("orgId") Integer orgId, @Query("facId") Integer facId,
                                                                      @Query("patientId") Integer patientId,
                                                                      @Query("prescriberId") Integer prescriberId);

}
