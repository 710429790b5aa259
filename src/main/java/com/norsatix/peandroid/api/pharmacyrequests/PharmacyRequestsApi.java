/*
 * Fetches a paged list of residents for pharmacy requests. GetResidentList builds its Retrofit
 * Call in the constructor from the session's role id and its filter and paging arguments, then
 * passes it to setApiCall. Its Response holds the Paging block and the Resident list that Gson
 * reads from the reply.
 */
package com.norsatix.peandroid.api.pharmacyrequests;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.model.Paging;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;

import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;

public class PharmacyRequestsApi implements IRetrofitDataObj {
    /**
     * Created once when the class is first initialized and shared by every GetResidentList.
     */
    private static final PharmacyRequestsService service = ApiConfig.getInstance().createService(PEApplication.getInstance(), PharmacyRequestsService.class);

    public static class GetResidentList extends PEOpenApiRequest<GetResidentList.Response>{

        /**
         * All arguments are boxed, so any may be null, and Retrofit then leaves that query
         * parameter out of the URL.
         */
        public GetResidentList(Boolean includeRenewal, Boolean includeChange, Boolean includePA, Boolean restrictToFacWithPEAccess, Integer page, Integer pageSize) {
            setApiCall(service.getResidentList(
                    SessionState.getInstance().getRoleId(),
                    includeRenewal,
                    includeChange,
                    includePA,
                    restrictToFacWithPEAccess,
                    page,
                    pageSize
            ));
        }

        public static class Response extends PEOpenApiResponse {
            @SerializedName("paging")
            private Paging paging;

            /**
             * data is null, not empty, when the reply has no data key.
             */
            @SerializedName("data")
            private List<Resident> data;

            public List<Resident> getData() {
                return data;
            }

            public Paging getPaging() {
                return paging;
            }

            public void setData(List<Resident> data) {
                this.data = data;
            }

            public void setPaging(Paging paging) {
                this.paging = paging;
            }
        }
    }
}
