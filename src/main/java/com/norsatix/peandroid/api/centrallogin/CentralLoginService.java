package com.norsatix.peandroid.api.centrallogin;

import pe.e8.b;
import pe.g8.f;
import pe.g8.s;
import pe.service.ServiceType;

@ServiceType(type = 1)
public interface CentralLoginService {
    @f("ws/getenvironment/{orgCode}")
    b<CentralLoginApi.CentralLogin.Response> getEnvironment(@s("orgCode") String orgCode);

    @f("ws/orgs/{orgCode}")
    b<CentralLoginApi.GetOrgInfo.Response> getOrgInfo(@s("orgCode") String orgCode);
}
