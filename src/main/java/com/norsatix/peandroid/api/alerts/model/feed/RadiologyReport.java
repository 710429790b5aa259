/*
 * Holds a radiology report: examination date, notes, reporting lab, a list of RadiologyDetail
 * entries, and two optional links to content, a file id and an image URL. PractAlert holds one of
 * these in radiologyReport. The two has-methods turn those link fields into yes/no checks so
 * callers need not test the raw values.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.ArrayList;
import java.util.List;

import pe.text.StringUtils;

public class RadiologyReport implements IRetrofitDataObj {

    @SerializedName("examinationDate")
    private Long examinationDate;
    @SerializedName("fileId")
    private String fileId;
    @SerializedName("imageLinkUrl")
    private String imageLinkUrl;
    /**
     * Starts empty, so callers get a list rather than null unless it is replaced.
     */
    @SerializedName("radiologyDetails")
    private List<RadiologyDetail> radiologyDetails = new ArrayList<>();
    @SerializedName("reportNotes")
    private String reportNotes;
    @SerializedName("reportingLab")
    private String reportingLab;

    public Long getExaminationDate() {

        return examinationDate;
    }

    public String getFileId() {

        return fileId;
    }

    public String getImageLinkUrl() {

        return imageLinkUrl;
    }

    public List<RadiologyDetail> getRadiologyDetails() {

        return radiologyDetails;
    }

    public String getReportNotes() {

        return reportNotes;
    }

    public String getReportingLab() {

        return reportingLab;
    }

    public boolean hasFileAttachment() {

        // The string -1 counts as no file: null or -1 gives false, while any other value, such as
        // 42, gives true.
        return fileId != null && !fileId.equals("-1");
    }

    public boolean hasImageUrl() {

        // Delegates the check to StringUtils.isNotEmpty; unlike hasFileAttachment, there is no
        // sentinel value here.
        return StringUtils.isNotEmpty(imageLinkUrl);
    }

    public void setExaminationDate(Long examinationDate) {

        this.examinationDate = examinationDate;
    }

    public void setFileId(String fileId) {

        this.fileId = fileId;
    }

    public void setImageLinkUrl(String imageLinkUrl) {

        this.imageLinkUrl = imageLinkUrl;
    }

    public void setRadiologyDetails(List<RadiologyDetail> radiologyDetails) {

        this.radiologyDetails = radiologyDetails;
    }

    public void setReportNotes(String reportNotes) {

        this.reportNotes = reportNotes;
    }

    public void setReportingLab(String reportingLab) {

        this.reportingLab = reportingLab;
    }
}
