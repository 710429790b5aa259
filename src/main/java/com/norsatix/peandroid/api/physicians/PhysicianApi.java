/*
 * Builds the Retrofit request that fetches the physicians with orders for the current user to
 * sign, together with a list of facilities. One PhysicianService is created when the class loads,
 * and each RetrievePhysiciansWithOrdersForUser instance passes one call from it to its base
 * request through setApiCall. The JSON reply is decoded into the nested Response.
 */
package com.norsatix.peandroid.api.physicians;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.physicians.model.Physician;
import com.norsatix.peandroid.api.resident.model.Facility;

import java.util.List;

import pe.ixtero.ApiConfig;

public class PhysicianApi implements IRetrofitDataObj {

    /**
     * Created once at class load from ApiConfig with the application instance, and shared by every
     * request built in this class.
     */
    private static final PhysicianService service =
            ApiConfig.getInstance().createService(PEApplication.getInstance(), PhysicianService.class);

    public static class RetrievePhysiciansWithOrdersForUser extends PEBaseRequest<RetrievePhysiciansWithOrdersForUser.Response> {

        public RetrievePhysiciansWithOrdersForUser(boolean includeDischargedOrders) {
            // The flag is sent as the includeDischargedOrders query parameter.
            setApiCall(service.fetchPhysiciansWithOrders(includeDischargedOrders));
        }

        public static class Response extends PccStatusResponse {
            /**
             * Gson leaves either list null when the reply omits its key, so callers must handle
             * null as well as empty.
             */
            @SerializedName("facilities")
            private List<Facility> facilities;
            @SerializedName("physiciansWithOrdersForUserToSign")
            private List<Physician> physiciansWithOrdersForUserToSign;

            public List<Facility> getFacilities() {
                return facilities;
            }

            public List<Physician> getPhysiciansWithOrdersForUserToSign() {
                return physiciansWithOrdersForUserToSign;
            }

            public void setFacilities(List<Facility> facilities) {
                this.facilities = facilities;
            }

            public void setPhysiciansWithOrdersForUserToSign(List<Physician> physiciansWithOrdersForUserToSign) {
                this.physiciansWithOrdersForUserToSign = physiciansWithOrdersForUserToSign;
            }
        }

    }
}
