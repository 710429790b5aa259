/*
 * Fetches formularies for a patient, pharmacy and medication combination through one GET call
 * built in the constructor. The organisation path value comes from SessionState's role id, which
 * Login.postResponse fills from the login response's orgId, so a login must have completed first.
 * The JSON "data" array lands in Response.
 */
package com.norsatix.peandroid.api.formulary;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.formulary.model.Formulary;

import java.util.List;

import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;
import retrofit2.Call;

public class FormularyApi implements IRetrofitDataObj {

    private static final FormularyService service =
            ApiConfig.getInstance().createService(PEApplication.getInstance(), FormularyService.class);

    public FormularyApi() { }

    public static class Formularies extends PEOpenApiRequest<Formularies.Response> {

        public Formularies() { }

        public Formularies(Integer patientId, Integer pharmacyId, Integer ddid, Integer extLibMedId) {
            // Short form: medical professional, custom library flag and custom medication id are
            // null, and both forUserMp and includePrimaryPharmacy are TRUE; Retrofit drops null
            // @Query values from the URL.
            this(patientId, null, pharmacyId, null, ddid, extLibMedId, null, Boolean.TRUE, Boolean.TRUE);
        }

        public Formularies(Integer tempPatientId,
                           Integer tempMedicalProfessionalId,
                           Integer tempPharmacyId,
                           Boolean tempCustomMedLibValue,
                           Integer tempDdid,
                           Integer tempExtLibMedId,
                           Integer tempCustomMedId,
                           Boolean tempForUserMp,
                           Boolean tempIncludePrimaryPharmacy) {
            // Arguments keep the service's order, pharmacy id before the custom library flag; a
            // null role id fails when the request is built, since Retrofit rejects null @Path
            // values.
            Call<Response> call = service.fetchFormularies(
                    SessionState.getInstance().getRoleId(),
                    tempPatientId,
                    tempMedicalProfessionalId,
                    tempPharmacyId,
                    tempCustomMedLibValue,
                    tempDdid,
                    tempExtLibMedId,
                    tempCustomMedId,
                    tempForUserMp,
                    tempIncludePrimaryPharmacy
            );
            this.setApiCall(call);
        }

        public static class Response extends PEOpenApiResponse {

            /**
             * Stays null if the reply body has no "data" key.
             */
            @SerializedName("data")
            private List<Formulary> data;

            public List<Formulary> getData() {
                return data;
            }

            public void setData(List<Formulary> data) {
                this.data = data;
            }

        }

    }

}
