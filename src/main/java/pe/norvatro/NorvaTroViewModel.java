/*
 * Presents one resident's clinical facts as display-ready text. Subscribing to the bus loads the
 * resident by id with formulary, allergy, code-status, diagnosis, diet and review-history data.
 * The asynchronous response is filtered by session id and clears the loading flag. It then either
 * posts the resident into live data and keeps the review records, or posts the error. Each getter
 * reads the current resident and formats one fact, with an empty string or a resource message when
 * data is missing. The getters dereference the resident, so they rely on a value having been
 * posted first.
 */
package pe.norvatro;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderReviewRecord;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Allergy;
import com.norsatix.peandroid.api.resident.model.AllergyCategory;
import com.norsatix.peandroid.api.resident.model.Diagnosis;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;
import pe.mitavel.base.StyledTextBuilder;
import org.greenrobot.eventbus.Subscribe;

public class NorvaTroViewModel extends AddOrderBaseViewModel {

    /**
     * Id sent with every detail request; it is fixed for the life of the model.
     */
    private final int residentId;
    private final MutableLiveData<Resident> residentData = new MutableLiveData<>();
    /**
     * Holds the review records from the last successful response. It stays null until such a
     * response arrives and is read only by getReviewHistory.
     */
    private List<OrderReviewRecord> reviewRecords;

    public NorvaTroViewModel(int residentId) {
        this.residentId = residentId;
    }

    /**
     * Calls the base subscription first and only then starts the request, so the response handler
     * is set up before the load begins.
     */
    @Override
    public void subscribeToBus() {
        super.subscribeToBus();
        loadResident();
    }

    /**
     * Lists only diagnoses whose rank is exactly "Additional" (case-sensitive). Each shows a
     * medium-font description-and-code line followed by its onset date in secondary style. Null
     * entries and null ranks are skipped.
     */
    public CharSequence getAdditionalDiagnosesSummary() {
        StyledTextBuilder builder = new StyledTextBuilder(PEApplication.getInstance());
        boolean hasSubtitle = false;

        List<Diagnosis> diagnosisList = getResident().getDiagnosisList();
        if (CollectionUtils.isCollectionNotEmpty(diagnosisList)) {
            for (int i = 0; i < diagnosisList.size(); i++) {
                Diagnosis diagnosis = diagnosisList.get(i);
                if (diagnosis != null && diagnosis.getRank() != null && diagnosis.getRank().equals("Additional")) {
                    hasSubtitle = true;
                    builder.appendStyledLine(
                            PEApplication.getInstance().getString(R.string.resident_diagnosis_description, diagnosis.getDescription(), diagnosis.getCode()),
                            R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                            .appendAppearance(
                                    PEApplication.getInstance().getString(R.string.resident_diagnosis_onset_date, diagnosis.getOnsetDate()),
                                    R.style.SubTitleSecondaryStyle);

                    // Two newlines leave a blank line after an entry; none are added after the
                    // final element of the list.
                    if (i != diagnosisList.size() - 1) {
                        builder.newline().newline();
                    }
                }
            }
        }

        // With no match an empty string is appended, so the returned builder holds empty text.
        if (!hasSubtitle) {
            builder.append("");
        }

        return builder;
    }

    /**
     * Pairs with getAdmissionDatesText. Initial date set and re-entry null gives the label. Two
     * different dates give "", because the other getter then labels each date itself.
     */
    public String getAdmissionDateFact() {
        // The label shows over a single date: the initial date alone, or both dates equal; otherwise "".
        return getResident().getInitialAdmissionDate() != null &&
               (getResident().getReentryAdmissionDate() == null ||
               getResident().getInitialAdmissionDate().equals(getResident().getReentryAdmissionDate()))
                ? PEApplication.getInstance().getString(R.string.resident_fact_admission_date)
                : "";
    }

    public CharSequence getAdmissionDatesText() {
        StyledTextBuilder builder = new StyledTextBuilder(PEApplication.getInstance());
        // Two distinct dates produce a labelled block: the current (re-entry) date first, then a
        // blank line, then the previous (initial) date. This is exactly the case where
        // getAdmissionDateFact returns "".
        if (getResident().getInitialAdmissionDate() != null
                && getResident().getReentryAdmissionDate() != null
                && !getResident().getInitialAdmissionDate().equals(getResident().getReentryAdmissionDate())) {
            builder.appendStringLine(R.string.resident_fact_cur_admission_date, R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                    .appendAppearanceLine(getResident().getReentryAdmissionDateStr(), R.style.SubTitleSecondaryStyle)
                    .newline()
                    .appendStringLine(R.string.resident_fact_prev_admission_date, R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                    .appendAppearance(getResident().getInitialAdmissionDateStr(), R.style.SubTitleSecondaryStyle);
        } else {
            // Otherwise only the initial date string appears, with no label of its own; a null
            // date string gives empty text.
            if (getResident().getInitialAdmissionDateStr() != null) {
                builder.appendAppearance(getResident().getInitialAdmissionDateStr(), R.style.SubTitleSecondaryStyle);
            } else {
                builder.append("");
            }

        }

        return builder;
    }

    public String getAllergiesHeader() {
        // The header is blank when categorised allergies exist, since getAllergiesText then prints
        // category titles. Otherwise the resident's own header text is used, or the default
        // resource when that text is empty.
        if (getResident().getAllergyList() != null && !CollectionUtils.isCollectionEmpty(getResident().getAllergyList().getAllergyCategoryList())) {
            return "";
        }

        return StringUtils.isEmpty(getResident().getAllergiesHeaderText())
                ? PEApplication.getInstance().getString(R.string.resident_fact_allergies)
                : getResident().getAllergiesHeaderText();
    }

    public CharSequence getAllergiesText() {
        StyledTextBuilder builder = new StyledTextBuilder(PEApplication.getInstance());
        // With categories, each title sits on its own medium-font line. It is followed by an
        // optional italic note and then the category's allergies, one per line, as allergen and
        // type. Categories are separated by a blank line.
        if (getResident().getAllergyList() != null && !CollectionUtils.isCollectionEmpty(getResident().getAllergyList().getAllergyCategoryList())) {
            List<AllergyCategory> allergyCategoryList = getResident().getAllergyList().getAllergyCategoryList();
            for (int i = 0; i < allergyCategoryList.size(); i++) {
                AllergyCategory category = allergyCategoryList.get(i);
                builder.appendStyledLine(category.getCategoryDescription(),
                        R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium));

                if (CollectionUtils.isCollectionNotEmpty(category.getAllergyList())) {
                    // The note is printed only for a category that has at least one allergy.
                    if (StringUtils.isNotEmpty(category.getCategoryNote())) {
                        builder.appendStyledLine(category.getCategoryNote(),
                                R.style.SubTitleSecondaryStyle, ViewUtils.getFont(R.font.roboto_italic));
                    }

                    for (int j = 0; j < category.getAllergyList().size(); j++) {
                        Allergy allergy = category.getAllergyList().get(j);
                        builder.appendAppearance(
                                PEApplication.getInstance().getString(R.string.resident_allergy_item, allergy.getAllergen(), allergy.getAllergyType()),
                                R.style.SubTitleSecondaryStyle);

                        // A single newline separates allergies within a category, with none after
                        // the last one.
                        if (j != category.getAllergyList().size() - 1) {
                            builder.newline();
                        }
                    }
                }

                if (i != allergyCategoryList.size() - 1) {
                    builder.newline().newline();
                }
            }
        } else {
            // Without categories, the free-text allergies field is shown as is, with null becoming
            // empty.
            builder.append(StringUtils.nullToEmpty(getResident().getAllergies()));
        }
        return builder;
    }

    public String getClientIdNumberText() {
        return StringUtils.nullToEmpty(getResident().getClientIdNumber());
    }

    public CharSequence getCodeStatusText() {
        StyledTextBuilder builder = new StyledTextBuilder(PEApplication.getInstance());
        List<String> codeStatusList = getResident().getCodeStatusList();
        // Code statuses go one per line in secondary style; an empty list gives empty text.
        if (CollectionUtils.isCollectionEmpty(codeStatusList)) {
            builder.append("");
        } else {
            for (int i = 0; i < codeStatusList.size(); i++) {
                builder.appendAppearance(codeStatusList.get(i), R.style.SubTitleSecondaryStyle);
                if (i != codeStatusList.size() - 1) {
                    builder.newline();
                }
            }
        }
        return builder;
    }

    /**
     * Runs on a bus background thread, which is why results go out through postValue rather than
     * setValue.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventResidentDetail(ResidentApi.ResidentDetail.Response event) {
        // Ignores responses addressed to another session. loadResident tags its request with this
        // same session id, so only its own response passes.
        if (!event.isTargetReceiverId(getSessionId())) {
            return;
        }

        // Loading is cleared for both success and failure.
        getLoading().postValue(false);

        if (event.isSuccess()) {
            setResident(event.getResident());
            reviewRecords = event.getReviews();
        } else {
            getErrorResponse().postValue(event);
        }
    }

    public String getDietText() {
        // No diet orders gives "".
        if (CollectionUtils.isCollectionEmpty(getResident().getDietOrderList())) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Order dietOrder : getResident().getDietOrderList()) {
            // Each diet order becomes a status-and-description entry, with ", " in the description
            // turned into line breaks, so "Regular, Thin liquids" becomes two lines.
            stringBuilder.append(
                    PEApplication.getInstance().getString(R.string.resident_fact_diet_info,
                            dietOrder.getStatus(),
                            dietOrder.getDescription().replace(", ", "\n")));
            stringBuilder.append("\n");
        }

        return stringBuilder.subSequence(0, stringBuilder.length() - 2).toString();
    }

    public String getTimeZone() {
        return StringUtils.nullToEmpty(getResident().getFacilityTimeZone());
    }

    public String getFacilityLocation() {
        String locationStr = "";
        // The location is appended only if something remains after stripping every character
        // except ASCII letters, digits and spaces and then trimming. That means it needs at least
        // one letter or digit: "Wing B" gives "Name - Wing B", while "--" or "  " gives just the
        // facility name.
        if (getResident().getLocation() != null && !getResident().getLocation().replaceAll("[^A-Za-z0-9 ]", "").trim().isEmpty()) {
            locationStr = " - " + getResident().getLocation();
        }

        return getResident().getFacilityName() + locationStr;
    }

    public String getReviewHistory() {
        // Without records, a fixed no-history message is returned.
        if (CollectionUtils.isCollectionEmpty(reviewRecords)) {
            return PEApplication.getInstance().getString(R.string.resident_fact_no_review_history);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (OrderReviewRecord reviewRecord : reviewRecords) {
                // reformatDate takes the short month-day-year-time format as input and the
                // month-day-year format as output.
                String reviewDate = DateUtils.
                        reformatDate(reviewRecord.getReviewDate(), DateUtils.getMonthDayYearShortTimeFormat(),
                                DateUtils.getMonthDayYearFormat());

                // The designation gets a ", " prefix only when present, so a record without one
                // ends right after the last name.
                stringBuilder.append(
                        PEApplication.getInstance().getString(R.string.resident_fact_last_order_review_history,
                                reviewDate, reviewRecord.getPhysicianFirstName(),
                                reviewRecord.getPhysicianLastName(),
                                StringUtils.isEmpty(reviewRecord.getDesignation()) ? "" : ", " + reviewRecord.getDesignation()));
                stringBuilder.append("\n");
            }

            // The newline after the last record plus this one leave a blank line before the next
            // review date.
            return stringBuilder.append("\n").append(
                    PEApplication.getInstance().getString(R.string.resident_fact_next_order_review_date, getResident().getNextReviewDate()))
                    .toString();
        }
    }

    public String getPhysicianName() {
        return StringUtils.nullToEmpty(getResident().getPhysicianFullName());
    }

    /**
     * Same layout as getAdditionalDiagnosesSummary, but keeps only diagnoses ranked exactly
     * "Primary".
     */
    public CharSequence getPrimaryDiagnosesSummary() {
        StyledTextBuilder builder = new StyledTextBuilder(PEApplication.getInstance());
        boolean hasSubtitle = false;

        List<Diagnosis> diagnosisList = getResident().getDiagnosisList();
        if (CollectionUtils.isCollectionNotEmpty(diagnosisList)) {
            for (int i = 0; i < diagnosisList.size(); i++) {
                Diagnosis diagnosis = diagnosisList.get(i);
                if (diagnosis != null && diagnosis.getRank() != null && diagnosis.getRank().equals("Primary")) {
                    hasSubtitle = true;
                    builder.appendStyledLine(
                            PEApplication.getInstance().getString(R.string.resident_diagnosis_description, diagnosis.getDescription(), diagnosis.getCode()),
                            R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                            .appendAppearance(
                                    PEApplication.getInstance().getString(R.string.resident_diagnosis_onset_date, diagnosis.getOnsetDate()),
                                    R.style.SubTitleSecondaryStyle);

                    if (i != diagnosisList.size() - 1) {
                        builder.newline().newline();
                    }
                }
            }
        }

        if (!hasSubtitle) {
            builder.append("");
        }

        return builder;
    }

    /**
     * Builds three lines: facility, payer and pharmacy formulary. Any missing name is replaced by
     * the not-configured message.
     */
    public String getFormularyText() {
        String notAvailable = PEApplication.getInstance().getString(R.string.resident_fact_formulary_not_configure);
        String primaryFacilityFormulary = StringUtils.isEmpty(getResident().getPrimaryFacilityFormularyName()) ? notAvailable : getResident().getPrimaryFacilityFormularyName();
        String primaryPayerFormulary = StringUtils.isEmpty(getResident().getPrimaryPayerFormularyName()) ? notAvailable : getResident().getPrimaryPayerFormularyName();
        // Several pharmacy formularies are joined with ", ", so [A, B] gives "A, B".
        String primaryPharmacyFormulary = CollectionUtils.isCollectionEmpty(getResident().getPrimaryPharmacyFormularyNameList()) ? notAvailable : TextUtils.join(", ", getResident().getPrimaryPharmacyFormularyNameList());
        return PEApplication.getInstance().getString(R.string.resident_fact_facility_formulary, primaryFacilityFormulary) + "\n" +
                PEApplication.getInstance().getString(R.string.resident_fact_payer_formulary, primaryPayerFormulary) + "\n" +
                PEApplication.getInstance().getString(R.string.resident_fact_pharmacy_formulary, primaryPharmacyFormulary);
    }

    /**
     * Reads the last value delivered to live data. It is null before any load, and a value given
     * to setResident shows up only after the main thread handles the post.
     */
    public Resident getResident() {
        return residentData.getValue();
    }

    public MutableLiveData<Resident> getResidentLiveData() {
        return residentData;
    }

    /**
     * Shows loading, then requests every optional section the getters read. The request is tagged
     * with the session id that onEventResidentDetail checks.
     */
    public void loadResident() {
        getLoading().postValue(true);
        new ResidentApi.ResidentDetail.ResidentDetailBuilder(residentId)
                .setIncludeFormularyInfo(true)
                .setIncludeAllergyList(true)
                .setIncludeCodeStatus(true)
                .setIncludeCodeStatusList(true)
                .setIncludeDiagnosis(true)
                .setIncludeDiet(true)
                .setIncludeDietList(true)
                .setIncludeReviewHistory(true)
                .build()
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    @VisibleForTesting
    public void setResident(Resident resident) {
        // postValue lets the bus background thread set the value. If several posts arrive before
        // dispatch, only the last is kept.
        residentData.postValue(resident);
    }
}
