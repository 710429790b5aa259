package com.norsatix.peandroid.api.login;

import com.norsatix.android.network.api.PccStatus;

import pe.retrofit.Call;
import pe.jalvovia.Body;
import pe.jalvovia.POST;

/**
 * Login returns a full Login.Response. Logout and password change return a bare PccStatus as the
 * body.
 */
public interface LoginService {

    @POST("service/pract/login")
    Call<LoginApi.Login.Response> login(@Body LoginApi.Login login);

    @POST("service/pract/logout")
    Call<PccStatus> logout();

    @POST("service/password/change")
    Call<PccStatus> changePassword(@Body LoginApi.ChangePassword changePassword);

}
