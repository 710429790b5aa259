/*
 * Retrofit interface, tagged service type 1, for two GET lookups by org code: the environment
 * record and the org details.
 */
package com.norsatix.peandroid.api.centrallogin;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import pe.service.ServiceType;

@ServiceType(type = 1)
public interface CentralLoginService {
    @GET("ws/getenvironment/{orgCode}")
    Call<CentralLoginApi.CentralLogin.Response> getEnvironment(@Path("orgCode") String orgCode);

    @GET("ws/orgs/{orgCode}")
    Call<CentralLoginApi.GetOrgInfo.Response> getOrgInfo(@Path("orgCode") String orgCode);
}
