/*
 * Bundles the selectable value lists a facility supplies, such as languages, races and contact
 * types. Gson builds each list from a JSON array under the key named in its annotation. Each list
 * is independent, and any one of them may be null if the response left its key out. Getters and
 * setters pass list references straight through without copying.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class PickList implements IRetrofitDataObj {

	/**
	 * The singular key "censusActionCode" still maps to a list. The annotation must match the
	 * server key exactly, whatever the field is called.
	 */
	@SerializedName("censusActionCode")
	private List<CensusActionCode> censusActionCode = null;
	@SerializedName("citizenship")
	private List<Citizenship> citizenship = null;
	@SerializedName("contactRelationships")
	private List<ContactRelationship> contactRelationships = null;
	@SerializedName("contactTypes")
	private List<ContactType> contactTypes = null;
	@SerializedName("documentCategories")
	private List<DocumentCategory> documentCategories = null;
	/**
	 * An empty JSON array gives an empty list, while a missing key leaves null, so callers cannot
	 * treat the two cases alike without checking.
	 */
	@SerializedName("language")
	private List<Language> language = null;
	@SerializedName("maritalStatus")
	private List<MaritalStatus> maritalStatus = null;
	@SerializedName("prefix")
	private List<Prefix> prefix = null;
	@SerializedName("race")
	private List<Race> race = null;
	@SerializedName("religion")
	private List<Religion> religion = null;
	@SerializedName("suffix")
	private List<Suffix> suffix = null;

	/**
	 * Each getter returns the stored reference, so edits made by a caller are visible to every
	 * other holder of this object.
	 */
	public List<CensusActionCode> getCensusActionCode() {
		return censusActionCode;
	}

	public List<Citizenship> getCitizenship() {
		return citizenship;
	}

	public List<ContactRelationship> getContactRelationships() {
		return contactRelationships;
	}

	public List<ContactType> getContactTypes() {
		return contactTypes;
	}

	public List<DocumentCategory> getDocumentCategories() {
		return documentCategories;
	}

	public List<Language> getLanguage() {
		return language;
	}

	public List<MaritalStatus> getMaritalStatus() {
		return maritalStatus;
	}

	public List<Prefix> getPrefix() {
		return prefix;
	}

	public List<Race> getRace() {
		return race;
	}

	public List<Religion> getReligion() {
		return religion;
	}

	public List<Suffix> getSuffix() {
		return suffix;
	}

	/**
	 * Replaces the whole list reference. Passing null clears it, and there is no merging with the
	 * previous contents.
	 */
	public void setCensusActionCode(List<CensusActionCode> censusActionCode) {
		this.censusActionCode = censusActionCode;
	}

	public void setCitizenship(List<Citizenship> citizenship) {
		this.citizenship = citizenship;
	}

	public void setContactRelationships(List<ContactRelationship> contactRelationships) {
		this.contactRelationships = contactRelationships;
	}

	public void setContactTypes(List<ContactType> contactTypes) {
		this.contactTypes = contactTypes;
	}

	public void setDocumentCategories(List<DocumentCategory> documentCategories) {
		this.documentCategories = documentCategories;
	}

	public void setLanguage(List<Language> language) {
		this.language = language;
	}

	public void setMaritalStatus(List<MaritalStatus> maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setPrefix(List<Prefix> prefix) {
		this.prefix = prefix;
	}

	public void setRace(List<Race> race) {
		this.race = race;
	}

	public void setReligion(List<Religion> religion) {
		this.religion = religion;
	}

	public void setSuffix(List<Suffix> suffix) {
		this.suffix = suffix;
	}

}
