/*
 * Defines the request that loads one facility's details through the Retrofit FacilityService. The
 * constructor builds the call from the session's role id, the facility id and a comma-joined list
 * of optional field groups. On success the raw Retrofit response is wrapped in a ResponseAdapter
 * that copies the base status data and exposes the typed body as a Facility.
 */
package com.norsatix.peandroid.api.facility;

import android.text.TextUtils;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.facility.model.Facility;

import java.util.List;

import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;

public class FacilityOpenApi implements IRetrofitDataObj {

    /**
     * Created once, when the class is initialized, from the ApiConfig singleton and the
     * application instance, and then shared by every GetFacility request.
     */
    private static final FacilityService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), FacilityService.class);

    public static class GetFacility extends PERawBaseRequest<GetFacility.ResponseAdapter, GetFacility.Response> {

        /**
         * Names of the optional field groups a caller can put in includeOptionalFields to ask the
         * server for extra facility sections.
         */
        public static final String PICK_LIST = "pickList";
        public static final String FACILITY_TERMS = "facilityTerms";
        public static final String GENERAL_CONFIGURATION = "generalConfiguration";
        public static final String ORDER_ADMINISTRATION_CONFIGURATION = "orderAdministrationConfiguration";
        public static final String ORDER_CONFIGURATION = "orderConfiguration";
        public static final String CLINICAL_CONFIGURATION = "clinicalConfiguration";
        public static final String CARE_CONTENT_DIRECTORY_CONFIGURATION = "careContentDirectoryConfiguration";
        public static final String SERVICE_CONFIGURATION = "serviceConfiguration";

        /**
         * Builds a request with no API call set.
         */
        public GetFacility(){}

        public GetFacility(int facilityId, List<String> includeOptionalFields) {
            // The session's role id fills the orgId path parameter. The field list is joined with
            // commas, so passing PICK_LIST and FACILITY_TERMS sends "pickList,facilityTerms".
            setApiCall(service.getFacility(SessionState.getInstance().getRoleId(), facilityId, TextUtils.join(",", includeOptionalFields)));
        }

        @Override
        public PccStatusResponse onSuccess(retrofit2.Response rawResponse) {
            // The base class's result supplies the status, raw data and HTTP code, and the typed
            // body is attached afterwards.
            ResponseAdapter response = new ResponseAdapter(super.onSuccess(rawResponse));

            // Get the response and set to wrapper response
            response.response =  (Response) rawResponse.body();

            return response;
        }

        public static class ResponseAdapter extends PEOpenApiResponse {
            public Response response;

            public ResponseAdapter() {}

            /**
             * Copies only status, rawData and httpStatusCode from the base response; response
             * stays null until onSuccess sets it.
             */
            public ResponseAdapter(PccStatusResponse response) {

                this.status = response.status;
                this.rawData = response.rawData;
                this.httpStatusCode = response.httpStatusCode;
            }

            /**
             * Returns the body typed as Facility, or null if onSuccess has not yet set it.
             */
            public Facility getFacility() {
                return response;
            }
        }

        public static class Response extends Facility {

        }

    }
}
