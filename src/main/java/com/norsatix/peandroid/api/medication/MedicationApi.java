/*
 * Builds medication search requests whose result carries drug and order-template suggestions. A
 * MedicationSuggestions constructor reads the role id from the session and passes it, with the
 * search filters, to the shared MedicationSearchService proxy. It then hands the resulting Call to
 * setApiCall, leaving PEOpenApiRequest to run it and fill the nested Response, which Gson binds
 * from the JSON keys.
 */
package com.norsatix.peandroid.api.medication;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEOpenApiRequest;
import com.norsatix.peandroid.api.PEOpenApiResponse;
import com.norsatix.peandroid.api.medication.model.Medication;
import com.norsatix.peandroid.api.medication.model.OrderTemplateSuggestion;

import java.util.List;

import pe.ixtero.ApiConfig;
import pe.torranor.SessionState;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MedicationApi implements IRetrofitDataObj {

    // Built once at class load and shared by every request, so the application instance and
    // ApiConfig must be ready before the first use.
    private static final MedicationSearchService service =
            ApiConfig.getInstance().createService(PEApplication.getInstance(), MedicationSearchService.class);

    public static class MedicationSuggestions extends PEOpenApiRequest<MedicationSuggestions.Response> {

        /**
         * Plain int codes; they autobox wherever an Integer such as searchLibraryType is expected.
         */
        public static final int DRUGLIB_STANDARD = 1;
        public static final int DRUGLIB_THIRD_PARTY = 2;
        public static final int DRUGLIB_SLIDINGSCALE = 3;
        public static final int DRUGLIB_FORMULARY = 4;

        public MedicationSuggestions(Integer facId, String searchString, Integer searchLibraryType, Integer maxDrugResultCount, Integer maxTemplateResultCount,
                                     Boolean forMobile, Boolean includeNarcotic) {
            // Fills the seven optional filters, from includeInactive through providerNdc, with
            // null. Retrofit leaves null query parameters out of the URL, so this request sends at
            // most the facility, the search text, the library type, the two limits and the two
            // flags.
            this(facId, searchString, searchLibraryType, null, null, null, null, null, null,
                    null, maxDrugResultCount, maxTemplateResultCount, forMobile, includeNarcotic);
        }

        public MedicationSuggestions(Integer facId, String searchString, Integer searchLibraryType, Boolean includeInactive, Integer formularyTypeId,
                                     Integer pharmacyId, Integer clientId, Integer physicianId, Integer forChangeRequest, String providerNdc,
                                     Integer maxDrugResultCount, Integer maxTemplateResultCount, Boolean forMobile, Boolean includeNarcotic) {
            // The role id is read at construction time and becomes the orgId path segment, so a
            // request keeps the value it saw when it was built, and Retrofit rejects a null path
            // value. Argument order must match the service method exactly: most neighbours share
            // the Integer type, so a swap still compiles.
            setApiCall(service.searchMedications(SessionState.getInstance().getRoleId(), facId, searchString, searchLibraryType, includeInactive, formularyTypeId,
                    pharmacyId, clientId, physicianId, forChangeRequest, providerNdc, maxDrugResultCount, maxTemplateResultCount, forMobile,
                    includeNarcotic));
        }

        public static class Response extends PEOpenApiResponse {

            /**
             * All four fields start null and stay null when the JSON omits the key, so check the
             * lists and counts before iterating or unboxing them.
             */
            @SerializedName("drugSuggestions") private List<Medication> drugSuggestions = null;
            @SerializedName("templateSuggestions") private List<OrderTemplateSuggestion> templateSuggestions = null;
            @SerializedName("moreSuggestionsCount") private Integer moreSuggestionsCount = null;
            @SerializedName("moreTemplatesCount") private Integer moreTemplatesCount = null;

            public List<Medication> getDrugSuggestions() {
                return drugSuggestions;
            }

            public Integer getMoreSuggestionsCount() {
                return moreSuggestionsCount;
            }

            public Integer getMoreTemplatesCount() {
                return moreTemplatesCount;
            }

            public List<OrderTemplateSuggestion> getTemplateSuggestions() {
                return templateSuggestions;
            }

            public void setDrugSuggestions(List<Medication> drugSuggestions) {
                this.drugSuggestions = drugSuggestions;
            }

            public void setMoreSuggestionsCount(Integer moreSuggestionsCount) {
                this.moreSuggestionsCount = moreSuggestionsCount;
            }

            public void setMoreTemplatesCount(Integer moreTemplatesCount) {
                this.moreTemplatesCount = moreTemplatesCount;
            }

            public void setTemplateSuggestions(List<OrderTemplateSuggestion> templateSuggestions) {
                this.templateSuggestions = templateSuggestions;
            }
        }

    }
}
