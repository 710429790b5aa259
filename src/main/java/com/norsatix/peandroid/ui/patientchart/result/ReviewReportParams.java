/*
 * Holds one review-status request: the report id, the reviewed value asked for and the screen it
 * came from. The values are set in the constructor and have no setters.
 */
package com.norsatix.peandroid.ui.patientchart.result;

public class ReviewReportParams {

    private String reportId;
    private Boolean reviewed;
    private ReviewReportHandler.From from;

    public ReviewReportParams(String reportId, Boolean reviewed, ReviewReportHandler.From from) {
        this.reportId = reportId;
        this.reviewed = reviewed;
        this.from = from;
    }

    public ReviewReportHandler.From getFrom() {
        return this.from;
    }

    public String getReportId() {
        return reportId;
    }

    public Boolean getReviewed() {
        return reviewed;
    }
}
