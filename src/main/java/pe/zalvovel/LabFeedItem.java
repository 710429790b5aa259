/*
 * View data for a lab alert card. It offers viewing the report plus a review or unreview toggle
 * allowed by facility permissions, a severity text banner and at most ten results. Results first
 * pass through filterLabReports, which links sub-results to their parent's description and drops
 * entries whose lab data is not complete. Both the overflow check and the item list rebuild that
 * filtered list on each call.
 */
package pe.zalvovel;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.alerts.model.feed.ReportDetailVO;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.feed.model.FeedBannerType;
import com.norsatix.peandroid.ui.feed.model.LabSeverityLevel;

import java.util.ArrayList;
import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.feedmodel.AssessmentChangeHolder;
import pe.feedmodel.FeedBanner;
import pe.feedmodel.TextBannerConfig;
import pe.zenberix.OrderPermissions;
import pe.calnovan.ViewUtils;

/**
 * View data for a lab alert.
 */
public class LabFeedItem extends PagedFeedItem<ReportDetailVO> {

    public LabFeedItem(PractAlert alert) {
        super(alert);
    }

    @Override
    public FeedActionType getPrimaryActionType() {
        return FeedActionType.VIEW_LAB_REPORT;
    }

    @Override
    public List<FeedActionType> getActions() {
        // New list per call: view is always position 0, followed by at most one of unreview or
        // review, chosen by the reviewed flag and granted only if the facility permission allows,
        // so the size is 1 or 2.
        List<FeedActionType> actions = new ArrayList<>();

        boolean reviewed = ViewUtils.isTrue(alert.getReviewed());
        actions.add(FeedActionType.VIEW_LAB_REPORT);
        if (reviewed && OrderPermissions.canMarkLabReportUnreviewed(alert.getClientFacId())) {
            actions.add(FeedActionType.UNREVIEW_REPORT);
        } else if (!reviewed && OrderPermissions.canMarkLabReportReviewed(alert.getClientFacId())) {
            actions.add(FeedActionType.REVIEW_REPORT);
        }

        return actions;
    }

    @Override
    public String getCategoriesText() {
        return TextUtils.join(", ", alert.getCategories());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_feed_content_lab;
    }

    @Override
    public boolean hasCategories() {
        return !alert.getCategories().isEmpty();
    }

    @Override
    public boolean hasOverflowItems() {
        // Counted after filtering: 14 results with 12 complete show 10 items and report overflow.
        return filterLabReports().size() > 10;
    }

    @Override
    public List<AssessmentChangeHolder<ReportDetailVO>> getItems() {
        return wrapItems(filterLabReports(), 10);
    }


    @Override
    public Bundle getActionBundle(int position) {
        Bundle bundle = new Bundle();
        // Only the view action carries an analytics event; review and unreview get an empty
        // bundle, not null.
        if (getActionTypeAt(position) == FeedActionType.VIEW_LAB_REPORT) {
            bundle.putSerializable(UniqueKeys.analyticsEventKey, new AnalyticsEvent()
                    .setEventCategory("Patient Notifications Stream")
                    .setEventAction("Laboratory Card"));
        }
        return bundle;
    }

    @Override
    public Bundle getItemBundle(int position) {
        Bundle bundle = new Bundle();
        // Only position -1 gets an event; any item position returns an empty bundle.
        if (position == -1) {
            bundle.putSerializable(UniqueKeys.analyticsEventKey, new AnalyticsEvent()
                    .setEventCategory("Patient Notifications Stream")
                    .setEventAction("View More Lab Results"));
        }
        return bundle;
    }

    @Override
    public FeedBanner getBanner() {
        return new TextBannerConfig() {
            @Override
            public FeedBannerType getBannerType() {
                // Any severity other than NORMAL shows a text banner; text and color look the
                // level up again on each call.
                return LabSeverityLevel.fromCode(alert.getLabSeverityLevel()) != LabSeverityLevel.NORMAL
                        ? FeedBannerType.TEXT
                        : FeedBannerType.NONE;
            }

            @Override
            public String getText() {
                return PEApplication.getInstance().getString(LabSeverityLevel.fromCode(alert.getLabSeverityLevel()).getLabelResId());
            }

            @Override
            public int getColorResId() {
                return LabSeverityLevel.fromCode(alert.getLabSeverityLevel()).getColorResId();
            }
        };
    }

    private List<ReportDetailVO> filterLabReports() {
        List<ReportDetailVO> reportDetails = new ArrayList<>();
        ReportDetailVO firstReportDetailVO = null;

        for (ReportDetailVO reportDetailVO : this.alert.getReportDetailVOS()) {
            // A sub-result takes the description of the latest non-sub entry before it, and a
            // sub-result with nothing before it becomes a parent itself. Linking runs before the
            // completeness filter, so a dropped parent still lends its description. Example: A
            // parent, B sub, C sub but incomplete, D parent gives A, B, D, with B pointing at A.
            // The setter changes the alert's own objects.
            if (ViewUtils.isTrue(reportDetailVO.getSub()) && firstReportDetailVO != null) {
                reportDetailVO.setParentResultDescription(firstReportDetailVO.getDescription());
            } else {
                firstReportDetailVO = reportDetailVO;
            }

            if (ViewUtils.isTrue(reportDetailVO.isLabDataComplete())) {
                reportDetails.add(reportDetailVO);
            }
        }

        return reportDetails;
    }
}
