/*
 * Declares the login, logout and password-change POST endpoints; login yields a typed response,
 * while logout, which sends no body, and password change return a bare PccStatus.
 */
package com.norsatix.peandroid.api.login;

import com.norsatix.android.network.api.PccStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("service/pract/login")
    Call<LoginApi.Login.Response> login(@Body LoginApi.Login login);

    @POST("service/pract/logout")
    Call<PccStatus> logout();

    @POST("service/password/change")
    Call<PccStatus> changePassword(@Body LoginApi.ChangePassword changePassword);

}
