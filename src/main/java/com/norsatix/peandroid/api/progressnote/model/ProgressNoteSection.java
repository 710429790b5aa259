/*
 * Holds one section of a progress note as Gson maps it. ProgressNote joins the noteText of its
 * sections for display and search, and ProgressNoteTypeForMobile carries a list of sections for
 * each note type. There is no validation: every field may be null.
 */
package com.norsatix.peandroid.api.progressnote.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ProgressNoteSection implements IRetrofitDataObj
{
	@SerializedName("noteText")
	private String noteText;

	@SerializedName("sectionDescription")
	private String sectionDescription;

	@SerializedName("sectionId")
	private String sectionId;

	/**
	 * Nothing in the shown code sorts sections by this number; the list order is used instead.
	 */
	@SerializedName("sequenceNumber")
	private Integer sequenceNumber;

	public String getNoteText()
	{
		return noteText;
	}

	public String getSectionDescription()
	{
		return sectionDescription;
	}

	public String getSectionId()
	{
		return sectionId;
	}

	public Integer getSequenceNumber()
	{
		return sequenceNumber;
	}

	public void setNoteText(String noteText)
	{
		this.noteText = noteText;
	}

	public void setSectionDescription(String sectionDescription)
	{
		this.sectionDescription = sectionDescription;
	}

	public void setSectionId(String sectionId)
	{
		this.sectionId = sectionId;
	}

	public void setSequenceNumber(Integer sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
	}

}
