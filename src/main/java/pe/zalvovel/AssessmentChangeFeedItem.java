/*
 * Feed card for assessment-change alerts. It lists every assessment change on the alert as a
 * numbered item. For a tapped item it hands over a copy of the alert, pointed at that change's
 * high-risk alert id, together with an analytics event.
 */
package pe.zalvovel;

import android.os.Bundle;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO;
import com.norsatix.peandroid.api.alerts.model.feed.AssessmentChange;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;

import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.feedmodel.AssessmentChangeHolder;

public class AssessmentChangeFeedItem extends PagedFeedItem<AssessmentChange> {

    public AssessmentChangeFeedItem(PractAlert alert) {
        super(alert);
    }

    @Override
    public FeedActionType getActionType() {
        return FeedActionType.VIEW_CIC_DETAILS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_feed_content_cic;
    }

    /**
     * Copies the alert, then replaces the copy's alert id with the chosen change's high-risk alert
     * id; position is a 0-based index, and an out-of-range value throws from List.get.
     */
    private PractAlertVO createAlertVO(int position) {
        PractAlertVO alertVO = PractAlertVO.with(this.alert);
        alertVO.setAlertId(alert.getAssessmentChanges().get(position).getHighRiskAlertId());
        return alertVO;
    }

    @Override
    public Bundle getItemBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UniqueKeys.PrimaryKeys.alertKey, createAlertVO(position));
        bundle.putSerializable(UniqueKeys.analyticsEventKey, new AnalyticsEvent()
                        .setEventCategory("Patient Notifications Stream")
                        .setEventAction("CIC Card"));
        return bundle;
    }

    @Override
    public List<AssessmentChangeHolder<AssessmentChange>> getItems() {
        // No limit is passed, so all changes are wrapped; three changes give positions 1, 2 and 3,
        // each holder also carrying the total of 3.
        return wrapItems(alert.getAssessmentChanges());
    }
}
