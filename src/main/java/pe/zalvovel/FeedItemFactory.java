/*
 * Picks the feed item subclass from the category the caller passes in, not from the alert; any
 * category without a branch, including null, gives null.
 */
package pe.zalvovel;

import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.FeedCategory;

public class FeedItemFactory {

    public static FeedItem create(FeedCategory feedCategory, PractAlert alert) {
        // CIC and CICGRP alerts share the assessment-change card.
        if (feedCategory == FeedCategory.CIC || feedCategory == FeedCategory.CICGRP) {
            return new AssessmentChangeFeedItem(alert);
        } else if (feedCategory == FeedCategory.RAD) {
            return new RadiologyFeedItem(alert);
        } else if (feedCategory == FeedCategory.LAB) {
            return new LabFeedItem(alert);
        } else if (feedCategory == FeedCategory.VITAL) {
            return new VitalsFeedItem(alert);
        } else if (feedCategory == FeedCategory.NEW_PATIENT) {
            return new NewPatientFeedItem(alert);
        } else if (feedCategory == FeedCategory.TRANSFER_OUT) {
            return new TransferOutFeedItem(alert);
        } else {
            return null;
        }
    }
}
