/*
 * Retrofit interface for the version check: one GET that sends the application and version names
 * as query parameters and binds the reply to the Response model.
 */
package com.norsatix.peandroid.api.mav;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import pe.service.ServiceType;

@ServiceType(type = 0, url = "https://mav.vendor.example/prod/")
public interface MobileAppVersionService {

    @GET("preview1/application-versions")
    Call<MobileAppVersionApi.ApplicationVersionInfo.Response> fetchApplicationVersions(
        @Query("applicationName") String applicationName,
        @Query("versionName") String versionName
    );

}
