/*
 * Holds a facility's order-administration settings, read by Gson from a JSON object whose keys
 * match each @SerializedName value. The class has no logic of its own. Each field is written only
 * by Gson or a setter and read through its getter, with no checks or defaults in between. Every
 * flag is a Boolean wrapper rather than a primitive, so a key missing from the response leaves the
 * field null instead of false. Callers must therefore allow for three states.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class OrderAdministrationConfiguration implements IRetrofitDataObj {

	/**
	 * The JSON key is fixed by the annotation, so renaming this field or its accessors leaves the
	 * wire format unchanged. Changing the annotation string does change it. The explicit null
	 * matches Java's default and stays null unless the response has this key.
	 */
	@SerializedName("allowedSupplementaryDocumentationResponses")
	private List<String> allowedSupplementaryDocumentationResponses = null;
	/**
	 * Both barcode flags are independent wrappers, so one may be true while the other is null or
	 * false.
	 */
	@SerializedName("hasOrderAdministrationBarcodeScanning")
	private Boolean hasOrderAdministrationBarcodeScanning;
	@SerializedName("hasResidentBarcodeScanning")
	private Boolean hasResidentBarcodeScanning;
	/**
	 * Stored as the raw string from the response. Nothing here compiles or validates it, so any
	 * pattern error only appears where a caller uses it.
	 */
	@SerializedName("orderAdministrationBarcodeRegex")
	private String orderAdministrationBarcodeRegex;
	/**
	 * The key spells "for" in lower case, and the annotation must keep that exact spelling for
	 * Gson to match it.
	 */
	@SerializedName("requireProgressNoteforPRN")
	private Boolean requireProgressNoteforPRN;
	@SerializedName("shouldAutoPopulateProgressNote")
	private Boolean shouldAutoPopulateProgressNote;
	@SerializedName("showProgressNoteOn24HourReport")
	private Boolean showProgressNoteOn24HourReport;
	@SerializedName("showProgressNoteOnShiftReport")
	private Boolean showProgressNoteOnShiftReport;
	@SerializedName("signature")
	private String signature;
	@SerializedName("usePharmacyDirections")
	private Boolean usePharmacyDirections;

	/**
	 * Returns the stored list reference itself, so a caller that modifies it also changes this
	 * object's state. It is null when the key was absent.
	 */
	public List<String> getAllowedSupplementaryDocumentationResponses() {
		return allowedSupplementaryDocumentationResponses;
	}

	public Boolean getHasOrderAdministrationBarcodeScanning() {
		return hasOrderAdministrationBarcodeScanning;
	}

	public Boolean getHasResidentBarcodeScanning() {
		return hasResidentBarcodeScanning;
	}

	public String getOrderAdministrationBarcodeRegex() {
		return orderAdministrationBarcodeRegex;
	}

	/**
	 * Unboxing this result directly, as in if (config.getRequireProgressNoteforPRN()), throws
	 * NullPointerException when the key was missing. Compare with Boolean.TRUE.equals(...)
	 * instead.
	 */
	public Boolean getRequireProgressNoteforPRN() {
		return requireProgressNoteforPRN;
	}

	public Boolean getShouldAutoPopulateProgressNote() {
		return shouldAutoPopulateProgressNote;
	}

	public Boolean getShowProgressNoteOn24HourReport() {
		return showProgressNoteOn24HourReport;
	}

	public Boolean getShowProgressNoteOnShiftReport() {
		return showProgressNoteOnShiftReport;
	}

	public String getSignature() {
		return signature;
	}

	public Boolean getUsePharmacyDirections() {
		return usePharmacyDirections;
	}

	/**
	 * Stores the given reference as is, including null; it does not copy the list or check its
	 * entries.
	 */
	public void setAllowedSupplementaryDocumentationResponses(List<String> allowedSupplementaryDocumentationResponses) {
		this.allowedSupplementaryDocumentationResponses = allowedSupplementaryDocumentationResponses;
	}

	public void setHasOrderAdministrationBarcodeScanning(Boolean hasOrderAdministrationBarcodeScanning) {
		this.hasOrderAdministrationBarcodeScanning = hasOrderAdministrationBarcodeScanning;
	}

	public void setHasResidentBarcodeScanning(Boolean hasResidentBarcodeScanning) {
		this.hasResidentBarcodeScanning = hasResidentBarcodeScanning;
	}

	public void setOrderAdministrationBarcodeRegex(String orderAdministrationBarcodeRegex) {
		this.orderAdministrationBarcodeRegex = orderAdministrationBarcodeRegex;
	}

	public void setRequireProgressNoteforPRN(Boolean requireProgressNoteforPRN) {
		this.requireProgressNoteforPRN = requireProgressNoteforPRN;
	}

	public void setShouldAutoPopulateProgressNote(Boolean shouldAutoPopulateProgressNote) {
		this.shouldAutoPopulateProgressNote = shouldAutoPopulateProgressNote;
	}

	public void setShowProgressNoteOn24HourReport(Boolean showProgressNoteOn24HourReport) {
		this.showProgressNoteOn24HourReport = showProgressNoteOn24HourReport;
	}

	public void setShowProgressNoteOnShiftReport(Boolean showProgressNoteOnShiftReport) {
		this.showProgressNoteOnShiftReport = showProgressNoteOnShiftReport;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUsePharmacyDirections(Boolean usePharmacyDirections) {
		this.usePharmacyDirections = usePharmacyDirections;
	}

}
