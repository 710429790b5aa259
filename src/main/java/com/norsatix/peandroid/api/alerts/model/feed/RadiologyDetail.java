/*
 * Holds one detail entry of a radiology report, mapped field by field from the JSON keys in the
 * @SerializedName annotations. These cover a category and a subcategory, each as text plus id; a
 * condition as code, description and id; a procedure description; an interpretation; result notes;
 * and two further ids. RadiologyReport keeps a list of these in radiologyDetails. The class only
 * stores and returns values, checks none of them and derives nothing.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class RadiologyDetail implements IRetrofitDataObj {

    /**
     * The text and id arrive as separate keys and are not kept in step here; setting one leaves
     * the other unchanged.
     */
    @SerializedName("category")
    private String category;
    @SerializedName("categoryId")
    private Integer categoryId;
    /**
     * Condition code, description and id are three separate values; nothing here checks that they
     * describe the same condition.
     */
    @SerializedName("conditionCode")
    private String conditionCode;
    @SerializedName("conditionDescription")
    private String conditionDescription;
    @SerializedName("conditionId")
    private Integer conditionId;
    /**
     * Every numeric field is a boxed Integer that stays null when its key is missing, so unbox
     * only after a null check.
     */
    @SerializedName("feeScheduleHcpcsId")
    private Integer feeScheduleHcpcsId;
    /**
     * Interpretation and resultNotes are kept exactly as received, with no trimming or formatting.
     */
    @SerializedName("interpretation")
    private String interpretation;
    @SerializedName("procedureDesc")
    private String procedureDesc;
    @SerializedName("radiologyReportDetailId")
    private Integer radiologyReportDetailId;
    @SerializedName("resultNotes")
    private String resultNotes;
    /**
     * Like category, the subcategory label and its id are independent fields.
     */
    @SerializedName("subCategory")
    private String subCategory;
    @SerializedName("subCategoryId")
    private Integer subCategoryId;

    public String getCategory() {

        return category;
    }

    public Integer getCategoryId() {

        return categoryId;
    }

    public String getConditionCode() {

        return conditionCode;
    }

    public String getConditionDescription() {

        return conditionDescription;
    }

    public Integer getConditionId() {

        return conditionId;
    }

    public Integer getFeeScheduleHcpcsId() {

        return feeScheduleHcpcsId;
    }

    public String getInterpretation() {

        return interpretation;
    }

    public String getProcedureDesc() {

        return procedureDesc;
    }

    public Integer getRadiologyReportDetailId() {

        return radiologyReportDetailId;
    }

    public String getResultNotes() {

        return resultNotes;
    }

    public String getSubCategory() {

        return subCategory;
    }

    public Integer getSubCategoryId() {

        return subCategoryId;
    }

    public void setCategory(String category) {

        this.category = category;
    }

    public void setCategoryId(Integer categoryId) {

        this.categoryId = categoryId;
    }

    public void setConditionCode(String conditionCode) {

        this.conditionCode = conditionCode;
    }

    public void setConditionDescription(String conditionDescription) {

        this.conditionDescription = conditionDescription;
    }

    public void setConditionId(Integer conditionId) {

        this.conditionId = conditionId;
    }

    public void setFeeScheduleHcpcsId(Integer feeScheduleHcpcsId) {

        this.feeScheduleHcpcsId = feeScheduleHcpcsId;
    }

    public void setInterpretation(String interpretation) {

        this.interpretation = interpretation;
    }

    public void setProcedureDesc(String procedureDesc) {

        this.procedureDesc = procedureDesc;
    }

    public void setRadiologyReportDetailId(Integer radiologyReportDetailId) {

        this.radiologyReportDetailId = radiologyReportDetailId;
    }

    public void setResultNotes(String resultNotes) {

        this.resultNotes = resultNotes;
    }

    public void setSubCategory(String subCategory) {

        this.subCategory = subCategory;
    }

    public void setSubCategoryId(Integer subCategoryId) {

        this.subCategoryId = subCategoryId;
    }
}
