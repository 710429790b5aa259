/*
 * View data for a radiology alert card. Every radiology detail in the alert's report becomes a
 * numbered item. Tapping one packs a RadiologyReportDetail, built from that detail and its report,
 * plus an analytics event. File and image links are offered only when the report has them and the
 * facility permits viewing them.
 */
package pe.zalvovel;

import android.os.Bundle;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.alerts.model.feed.RadiologyDetail;
import com.norsatix.peandroid.api.alerts.model.feed.RadiologyReport;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;

import java.util.Date;
import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.feedmodel.AssessmentChangeHolder;
import pe.zenberix.OrderPermissions;
import pe.calnovan.DateUtils;

/**
 * View data for a radiology alert.
 */
public class RadiologyFeedItem extends PagedFeedItem<RadiologyDetail> {

    public RadiologyFeedItem(PractAlert alert) {
        super(alert);
    }

    @Override
    public FeedActionType getActionType() {
        return FeedActionType.VIEW_RAD_DETAILS;
    }

    @Override
    public List<AssessmentChangeHolder<RadiologyDetail>> getItems() {
        // No limit is passed, unlike the lab card's ten, so every detail is listed.
        return wrapItems(alert.getRadiologyReport().getRadiologyDetails());
    }



    @Override
    public int getLayoutId() {
        return R.layout.list_item_feed_content_rad;
    }

    @Override
    public String getFileId2() {
        // Raw value without a permission check; hasFileAttachment2 adds that check.
        return alert.getRadiologyReport().getFileId();
    }

    @Override
    public String getImageLinkUrl2() {
        return alert.getRadiologyReport().getImageLinkUrl();
    }

    @Override
    public boolean hasFileAttachment2() {
        // Needs both an attachment on the report and facility permission; either being false hides
        // it.
        return alert.getRadiologyReport().hasFileAttachment()
                && OrderPermissions.canViewRadiologyFile(alert.getClientFacId());
    }

    @Override
    public boolean hasImageUrl2() {
        // Same two-part rule as the attachment, using the image permission instead.
        return alert.getRadiologyReport().hasImageUrl()
                && OrderPermissions.canViewRadiologyImage(alert.getClientFacId());
    }

    @Override
    public Bundle getItemBundle(int position) {
        Bundle bundle = new Bundle();
        // Position is a 0-based index into the same list getItems wraps; an out-of-range value
        // throws from List.get.
        RadiologyDetail radiologyDetail = this.alert.getRadiologyReport()
                .getRadiologyDetails()
                .get(position);
        RadiologyReportDetail reportDetail = buildReportDetail(radiologyDetail);
        bundle.putSerializable(UniqueKeys.PrimaryKeys.radiologyReportDetailKey, reportDetail);
        bundle.putSerializable(UniqueKeys.analyticsEventKey, new AnalyticsEvent()
                .setEventCategory("Patient Notifications Stream")
                .setEventAction("Radiology Card"));
        return bundle;
    }

    private RadiologyReportDetail buildReportDetail(RadiologyDetail radiologyDetail) {
        // Per-result fields come from the detail and report-wide ones from the parent report; the
        // reported date is the alert's effective date string.
        RadiologyReportDetail reportDetail = new RadiologyReportDetail();
        reportDetail.setFeeScheduleHcpcsId(radiologyDetail.getFeeScheduleHcpcsId());
        reportDetail.setCategoryDescription(radiologyDetail.getCategory());
        reportDetail.setCategoryId(radiologyDetail.getCategoryId());
        reportDetail.setConditionCode(radiologyDetail.getConditionCode());
        reportDetail.setConditionDescription(radiologyDetail.getConditionDescription());
        reportDetail.setConditionId(radiologyDetail.getConditionId());
        reportDetail.setReportedDateStr(alert.getAlertEffectiveDateStr());

        RadiologyReport radiologyReport = alert.getRadiologyReport();
        Long examinationDateMillis = radiologyReport.getExaminationDate();
        // A missing examination date becomes an empty string rather than a formatted date.
        String examinationDateStr = examinationDateMillis != null
                ? DateUtils.getDefaultDateFormat().format(new Date(examinationDateMillis))
                : "";
        reportDetail.setExaminationDateStr(examinationDateStr);
        reportDetail.setFileId(radiologyReport.getFileId());
        reportDetail.setImageLinkUrl(radiologyReport.getImageLinkUrl());
        reportDetail.setInterpretation(radiologyDetail.getInterpretation());
        reportDetail.setProcedureDesc(radiologyDetail.getProcedureDesc());
        reportDetail.setRadiologyReportDetailId(radiologyDetail.getRadiologyReportDetailId());
        reportDetail.setReportingLab(radiologyReport.getReportingLab());
        reportDetail.setReportNotes(radiologyReport.getReportNotes());
        reportDetail.setResultNotes(radiologyDetail.getResultNotes());

        return reportDetail;
    }

}
