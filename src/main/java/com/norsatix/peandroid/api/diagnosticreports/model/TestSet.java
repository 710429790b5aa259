/*
 * Groups the results of one panel and derives the panel's abnormality level from them. It is the
 * middle step between each Result's abnormality code and the report-level maximum in
 * DiagnosticReport.
 */
package com.norsatix.peandroid.api.diagnosticreports.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.api.result.model.AbnormalityLevel;

import java.util.ArrayList;
import java.util.List;

import pe.calnovan.PeStrings;

public class TestSet implements IRetrofitDataObj {

    @SerializedName("panelName")
    private String panelName;

    @SerializedName("results")
    private List<Result> results = new ArrayList<>();

    /**
     * Maps each result's abnormality code through AbnormalityLevel.fromCode and keeps the level
     * with the highest ordinal, starting from UNKNOWN. An empty results list gives UNKNOWN.
     */
    public AbnormalityLevel getAbnormalityLevel() {
        AbnormalityLevel al = AbnormalityLevel.UNKNOWN;
        for (Result result : results) {
            AbnormalityLevel alResult = AbnormalityLevel.fromCode(result.getAbnormalityCode());
            if (alResult.ordinal() > al.ordinal()) {
                al = alResult;
            }
        }
        return al;
    }

    public String getPanelName() {
        return panelName;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    /**
     * Empty input is replaced with a new ArrayList, so the loop above never has to deal with a
     * missing list.
     */
    public void setResults(List<Result> results) {
        this.results = PeStrings.isListEmpty(results) ? new ArrayList<>() : results;
    }
}
