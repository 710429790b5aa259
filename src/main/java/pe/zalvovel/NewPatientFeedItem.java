/*
 * Feed card for a new-patient alert: a network photo banner, one chart action with an analytics
 * event, and text for demographics, diagnosis and facility. The text getters return an empty
 * string instead of null. Each has method tests the same getter, so visibility matches what is
 * shown.
 */
package pe.zalvovel;

import android.os.Bundle;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.feed.model.ImageBannerSource;

import java.util.Arrays;
import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.feedmodel.FeedBanner;
import pe.feedmodel.FeedBannerConfig;
import pe.text.StringUtils;

public class NewPatientFeedItem extends FeedItem {


    public NewPatientFeedItem(PractAlert alert) {
        super(alert);
    }

    @Override
    public FeedBanner getBanner() {
        // Network source makes FeedItem read the photo through getImageUrl; getImageResId is read
        // only for local images, so its 0 goes unused.
        return new FeedBannerConfig() {
            @Override
            public ImageBannerSource getImageSource() {
                return ImageBannerSource.NETWORK;
            }

            @Override
            public String getImageUrl() {
                return alert.getSmallPhotoUrl();
            }
            @Override
            public int getImageResId() {
                return 0;
            }
        };
    }

    @Override
    public List<FeedActionType> getActions() {
        // Single fixed action, so position 0 is the only valid index.
        return Arrays.asList(FeedActionType.VIEW_CHART);
    }


    @Override
    public Bundle getActionBundle(int position) {
        // Position is ignored; every call yields the same new-patient analytics event.
        Bundle bundle = new Bundle();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                .setEventCategory("Patient Notifications Stream")
                .setEventAction("New Patient Card");
        bundle.putSerializable(UniqueKeys.analyticsEventKey, analyticsEvent);

        return bundle;
    }

    public String getDemographics() {
        String dob = alert.getFormattedDateOfBirth();
        // With a date of birth D, an age label L and age 74 the result is "D L 74"; without a date
        // the age is not shown at all.
        if (StringUtils.hasText(dob)) {
            return dob + " " +
                    PEApplication.getInstance().getString(R.string.feed_new_patient_age) + " " +
                    alert.getAge().toString();
        } else {
            return "";
        }
    }

    public String getDiagnosis() {
        if (StringUtils.hasText(alert.getDiagnosisDescription())) {
            // The code is appended only when the description has text: "Fracture" with code "S72"
            // gives "Fracture (S72)", while a code alone gives an empty string.
            if (StringUtils.hasText(alert.getDiagnosisCode())) {
                return alert.getDiagnosisDescription() + " (" + alert.getDiagnosisCode() + ")";
            } else {
                return alert.getDiagnosisDescription();
            }

        } else {
            return "";
        }
    }

    public String getFacilityName() {
        return StringUtils.nullToEmpty(alert.getFacilityName());
    }

    public Boolean hasDiagnosis() {
        return StringUtils.hasText(getDiagnosis());
    }

    public Boolean hasDemographics() {
        return StringUtils.hasText(getDemographics());
    }

    public Boolean hasFacilityName() {
        return StringUtils.hasText(getFacilityName());
    }
}
