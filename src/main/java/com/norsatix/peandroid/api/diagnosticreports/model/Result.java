/*
 * Holds one observation within a test set: its codes, names, ids, reference range, status,
 * measured value and interpretation. The abnormality code and description both come from the first
 * coding of the interpretation, and TestSet turns that code into an abnormality level. Each method
 * returns null when there is no interpretation or its coding list is empty.
 */
package com.norsatix.peandroid.api.diagnosticreports.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import pe.calnovan.PeStrings;

public class Result implements IRetrofitDataObj {

    @SerializedName("code")
    private String code;

    @SerializedName("codeDescription")
    private String codeDescription;

    @SerializedName("codeSystem")
    private String codeSystem;

    @SerializedName("comment")
    private String comment;

    /**
     * The nested interpretation carries the codings; only its first coding is read by this class.
     */
    @SerializedName("interpretation")
    private Interpretation interpretation;

    @SerializedName("observationId")
    private Integer observationId;

    @SerializedName("observationName")
    private String observationName;

    @SerializedName("procedureId")
    private Integer procedureId;

    @SerializedName("procedureName")
    private String procedureName;

    @SerializedName("referenceRange")
    private String referenceRange;

    @SerializedName("resultStatus")
    private String resultStatus;

    @SerializedName("testTypeId")
    private Integer testTypeId;

    /**
     * The measured value and its unit live in a separate ValueQuantity object, and this field may
     * be null.
     */
    @SerializedName("valueQuantity")
    private ValueQuantity valueQuantity;

    /**
     * Shared lookup for the two abnormality accessors. It returns null when the interpretation is
     * absent or PeStrings.isListEmpty reports its coding list empty; otherwise it returns the
     * element at index 0, and any later codings are ignored.
     */
    private Coding getCoding() {
        if (interpretation == null || PeStrings.isListEmpty(interpretation.getCoding())) {
            return null;
        }
        return interpretation.getCoding().get(0);
    }

    /**
     * TestSet passes this code to AbnormalityLevel.fromCode, so what this returns decides the
     * level of the whole test set and report. A null comes back when there is no coding.
     */
    public String getAbnormalityCode() {
        Coding coding = getCoding();
        return (coding != null) ? coding.getCode() : null;
    }

    /**
     * Gives the display text of the same first coding that supplies the code, so the code and the
     * description always describe the same entry.
     */
    public String getAbnormalityDesc() {
        Coding coding = getCoding();
        return (coding != null) ? coding.getDisplay() : null;
    }

    public String getCode() {
        return code;
    }

    public String getCodeDescription() {
        return codeDescription;
    }

    public String getCodeSystem() {
        return codeSystem;
    }

    public String getComment() {
        return comment;
    }

    public Interpretation getInterpretation() {
        return interpretation;
    }

    public Integer getObservationId() {
        return observationId;
    }

    public String getObservationName() {
        return observationName;
    }

    public Integer getProcedureId() {
        return procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public Integer getTestTypeId() {
        return testTypeId;
    }

    public ValueQuantity getValueQuantity() {
        return valueQuantity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeDescription(String codeDescription) {
        this.codeDescription = codeDescription;
    }

    public void setCodeSystem(String codeSystem) {
        this.codeSystem = codeSystem;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setInterpretation(Interpretation interpretation) {
        this.interpretation = interpretation;
    }

    public void setObservationId(Integer observationId) {
        this.observationId = observationId;
    }

    public void setObservationName(String observationName) {
        this.observationName = observationName;
    }

    public void setProcedureId(Integer procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setTestTypeId(Integer testTypeId) {
        this.testTypeId = testTypeId;
    }

    public void setValueQuantity(ValueQuantity valueQuantity) {
        this.valueQuantity = valueQuantity;
    }
}
