/*
 * Holds one progress note as Gson maps it from the server, through the @SerializedName fields,
 * plus three client-side flags marked @SecondaryExcludeMarker that start false. After loading,
 * call setupStructuredType with the list of note types first, then setupCanAddFollowUp, because
 * the follow-up flag is computed from the structured flag and is not recomputed later. Display,
 * search and index text are rebuilt from the fields and sections on every call and are never
 * cached. EffectiveDateOrder supplies a comparator that sorts notes by their parsed effective
 * date.
 */
package com.norsatix.peandroid.api.progressnote.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.util.Comparator;
import java.util.List;

import pe.galneno.SecondaryExcludeMarker;
import pe.mitavel.base.IndexedSortable;
import pe.ralmeno.Searchable;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;

public class ProgressNote implements IndexedSortable<Integer>, Searchable, IRetrofitDataObj
{

	public static final String PN_AUTH_METHOD_NONE = "0";
	public static final String PN_AUTH_METHOD_CREDENTIAL = "1";
	public static final String PN_AUTH_METHOD_2ND_FACTOR = "2";

	/**
	 * Source codes are matched case-sensitively. In this class only SOURCE_GPM changes behaviour,
	 * by making a note an encounter.
	 */
	public static final String SOURCE_GPM = "GPM";
	public static final String SOURCE_PCC = "PCC";
	// just to better express "source" param is for all
	public static final String SOURCE_ALL = "ALL";


	@SerializedName("pnId")
	private Integer pnId;

	@SerializedName("clientId")
	private Integer clientId;

	@SerializedName("pnTypeId")
	private Integer pnTypeId;

	@SerializedName("pnTypeDesc")
	private String pnTypeDesc;

	@SerializedName("source")
	private String source;

	@SerializedName("effectiveDate")
	private String effectiveDate;

	@SerializedName("effectiveHour")
	private Integer effectiveHour;

	@SerializedName("effectiveMinute")
	private Integer effectiveMinute;

	@SerializedName("createdBy")
	private String createdBy;

	@SerializedName("createdByFullname")
	private String createdByFullname;

	@SerializedName("createdByInitials")
	private String createdByInitials;

	@SerializedName("positionId")
	private Integer positionId;

	@SerializedName("positionDesc")
	private String positionDesc;

	@SerializedName("createdDate")
	private Long createdDate;

	@SerializedName("createdDateStr")
	private String createdDateStr;

	@SerializedName("completed")
	private String completed;

	@SerializedName("signedByFullname")
	private String signedByFullname;

	@SerializedName("signedByTitle")
	private String signedByTitle;

	@SerializedName("signedBydate")
	private String signedBydate;

	@SerializedName("mdNursingCommunicationFlag")
	private String mdNursingCommunicationFlag;

	@SerializedName("mdNursingCommunicationFlagCount")
	private Integer mdNursingCommunicationFlagCount;

	@SerializedName("mdNursingCommunicationFlagCountWithinLast7Records")
	private Integer mdNursingCommunicationFlagCountWithinLast7Records;

	@SerializedName("notesCount")
	private Integer notesCount;

	@SerializedName("showOn24h")
	private String showOn24h;

	@SerializedName("showOnShift")
	private String showOnShift;

	@SerializedName("strikeOutFlag")
	private Boolean strikeOutFlag;

	@SerializedName("pnText")
	private String pnText;

	@SerializedName("moreNotes")
	private Boolean moreNotes;


	/**
	 * List order decides the order of text in getNoteTextForDisplay; the sections' sequenceNumber
	 * is not consulted here.
	 */
	@SerializedName("sections")
	private List<ProgressNoteSection> sections;

	@SerializedName("linkedProgressNotes")
	private List<ProgressNote> linkedProgressNotes;

	@SecondaryExcludeMarker
	private boolean isAllNotes = false;

	@SecondaryExcludeMarker
	private boolean canAddFollowUp = false;

	/**
	 * Read by getIndexString, which adds a trailing space only for non-structured notes, and by
	 * setupCanAddFollowUp.
	 */
	@SecondaryExcludeMarker
	private boolean isStructuredType = false;

	public Integer getClientId()
	{
		return clientId;
	}

	public String getCompleted()
	{
		return completed;
	}

	public String getCreatedBy()
	{
		return createdBy;
	}

	public String getCreatedByFullname()
	{
		return createdByFullname;
	}

	public String getCreatedByInitials()
	{
		return createdByInitials;
	}

	public Long getCreatedDate()
	{
		return createdDate;
	}

	public String getCreatedDateStr()
	{
		return createdDateStr;
	}

	public String getEffectiveDate()
	{
		return effectiveDate;
	}

	public Integer getEffectiveHour()
	{
		return effectiveHour;
	}

	public Integer getEffectiveMinute()
	{
		return effectiveMinute;
	}

	@Override
	public Integer getId()
	{
		// Can be null when the server sent no pnId.
		return getPnId();
	}

	@Override
	public String getIndexString(int type)
	{
		// Example: with pnTypeDesc "Visit", source "GPM" and a non-structured type, the result is
		// "Visit" followed by the encounter_suffix string and one space. The same type marked
		// structured gives no trailing space, so the two index strings differ.
		return StringUtils.nullToEmpty(pnTypeDesc) + (isEncounter() ? PEApplication.getInstance().getString(R.string.encounter_suffix) : "") + (isStructuredType ? "" : (" ")); // extra space after regular pn's
	}

	public List<ProgressNote> getLinkedProgressNotes()
	{
		return linkedProgressNotes;
	}

	public String getMdNursingCommunicationFlag()
	{
		return  mdNursingCommunicationFlag;
	}

	public Integer getMdNursingCommunicationFlagCount()
	{
		return mdNursingCommunicationFlagCount;
	}

	public Integer getMdNursingCommunicationFlagCountWithinLast7Records()
	{
		return mdNursingCommunicationFlagCountWithinLast7Records;
	}

	public Boolean getMoreNotes()
	{
		return moreNotes;
	}

	/**
	 * Appends each section's text, trimmed and ending in a newline, then trims the whole result so
	 * the last newline is dropped. Example: sections "  a ", null and "b" give "a\nb". A
	 * whitespace-only section passes the isEmpty check and adds an empty line, so "a", "  ", "b"
	 * gives "a\n\nb". pnText is not used here.
	 */
	public String getNoteTextForDisplay()
	{
		if(sections != null)
		{
			StringBuilder sb = new StringBuilder();

			for(ProgressNoteSection section : sections)
			{
				if(!TextUtils.isEmpty(section.getNoteText()))
				{
					sb.append(section.getNoteText().trim());
					sb.append("\n");
				}
			}

			return sb.toString().trim();
		}

		// With no section list at all, the display text is the empty string rather than null.
		return "";
	}

	public Integer getNotesCount()
	{
		return notesCount;
	}

	public Integer getPnId()
	{
		return pnId;
	}

	public String getPnText()
	{
		return pnText;
	}

	public String getPnTypeDesc()
	{
		return pnTypeDesc;
	}

	public Integer getPnTypeId()
	{
		return pnTypeId;
	}

	public String getPositionDesc()
	{
		return positionDesc;
	}

	public Integer getPositionId()
	{
		return positionId;
	}

	@Override
	public String getSearchableContent()
	{
		// Search text joins the type description, the encounter suffix, the creator's full name,
		// the position and the display text, separated by single spaces.
		return pnTypeDesc + (isEncounter() ? PEApplication.getInstance().getString(R.string.encounter_suffix) : "" ) + " " + createdByFullname + " " + positionDesc + " " + getNoteTextForDisplay();
	}

	public List<ProgressNoteSection> getSections()
	{
		return sections;
	}

	public String getShowOn24h()
	{
		return showOn24h;
	}

	public String getShowOnShift()
	{
		return showOnShift;
	}

	public String getSignedByFullname()
	{
		return signedByFullname;
	}

	public String getSignedByTitle()
	{
		return signedByTitle;
	}

	public String getSignedBydate()
	{
		return signedBydate;
	}

	public String getSource()
	{
		return source;
	}

	public Boolean getStrikeOutFlag()
	{
		return strikeOutFlag;
	}

	public boolean hasLinkedNotes()
	{
		// True only when the linked list exists and has entries, as judged by
		// PeStrings.isListEmpty.
		return !PeStrings.isListEmpty(linkedProgressNotes);
	}

	public boolean isAllNotes()
	{
		return isAllNotes;
	}

	public boolean isCanAddFollowUp()
	{
		return canAddFollowUp;
	}

	public boolean isEncounter()
	{
		// A null source gives false, since the constant is the receiver of equals.
		return SOURCE_GPM.equals(source);
	}

	public boolean isFlagged()
	{
		// Matches "Y" in either case; null or any other value means not flagged.
		return "Y".equalsIgnoreCase(mdNursingCommunicationFlag);
	}

	@Override
	public boolean isIdEqual(Integer id)
	{
		// A null id matches only a note whose pnId is 0. Example: isIdEqual(null) gives true for
		// pnId 0 and false for a null pnId. Any other id is compared with
		// PeStrings.equalsNullable.
		return id == null ? (pnId != null && pnId == 0) : PeStrings.equalsNullable(id, pnId);
	}

	public boolean isStructuredType()
	{
		return isStructuredType;
	}

	public void setAllNotes(boolean allNotes)
	{
		isAllNotes = allNotes;
	}

	public void setCanAddFollowUp(boolean canAddFollowUp)
	{
		this.canAddFollowUp = canAddFollowUp;
	}

	public void setClientId(Integer clientId)
	{
		this.clientId = clientId;
	}

	public void setCompleted(String completed)
	{
		this.completed = completed;
	}

	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	public void setCreatedByFullname(String createdByFullname)
	{
		this.createdByFullname = createdByFullname;
	}

	public void setCreatedByInitials(String createdByInitials)
	{
		this.createdByInitials = createdByInitials;
	}

	public void setCreatedDate(Long createdDate)
	{
		this.createdDate = createdDate;
	}

	public void setCreatedDateStr(String createdDateStr)
	{
		this.createdDateStr = createdDateStr;
	}

	public void setEffectiveDate(String effectiveDate)
	{
		this.effectiveDate = effectiveDate;
	}

	public void setEffectiveHour(Integer effectiveHour)
	{
		this.effectiveHour = effectiveHour;
	}

	public void setEffectiveMinute(Integer effectiveMinute)
	{
		this.effectiveMinute = effectiveMinute;
	}

	public void setLinkedProgressNotes(List<ProgressNote> linkedProgressNotes)
	{
		this.linkedProgressNotes = linkedProgressNotes;
	}

	public void setMdNursingCommunicationFlag(String mdNursingCommunicationFlag)
	{
		this.mdNursingCommunicationFlag = mdNursingCommunicationFlag;
	}

	public void setMdNursingCommunicationFlagCount(Integer mdNursingCommunicationFlagCount)
	{
		this.mdNursingCommunicationFlagCount = mdNursingCommunicationFlagCount;
	}

	public void setMdNursingCommunicationFlagCountWithinLast7Records(Integer mdNursingCommunicationFlagCountWithinLast7Records)
	{
		this.mdNursingCommunicationFlagCountWithinLast7Records = mdNursingCommunicationFlagCountWithinLast7Records;
	}

	public void setMoreNotes(Boolean moreNotes)
	{
		this.moreNotes = moreNotes;
	}

	public void setNotesCount(Integer notesCount)
	{
		this.notesCount = notesCount;
	}

	public void setPnId(Integer pnId)
	{
		this.pnId = pnId;
	}

	public void setPnText(String pnText)
	{
		this.pnText = pnText;
	}

	public void setPnTypeDesc(String pnTypeDesc)
	{
		this.pnTypeDesc = pnTypeDesc;
	}

	public void setPnTypeId(Integer pnTypeId)
	{
		this.pnTypeId = pnTypeId;
	}

	public void setPositionDesc(String positionDesc)
	{
		this.positionDesc = positionDesc;
	}

	public void setPositionId(Integer positionId)
	{
		this.positionId = positionId;
	}

	public void setSections(List<ProgressNoteSection> sections)
	{
		this.sections = sections;
	}

	public void setShowOn24h(String showOn24h)
	{
		this.showOn24h = showOn24h;
	}

	public void setShowOnShift(String showOnShift)
	{
		this.showOnShift = showOnShift;
	}

	public void setSignedByFullname(String signedByFullname)
	{
		this.signedByFullname = signedByFullname;
	}

	public void setSignedByTitle(String signedByTitle)
	{
		this.signedByTitle = signedByTitle;
	}

	public void setSignedBydate(String signedBydate)
	{
		this.signedBydate = signedBydate;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setStrikeOutFlag(Boolean strikeOutFlag)
	{
		this.strikeOutFlag = strikeOutFlag;
	}

	public void setStructuredType(boolean isCustomType)
	{
		// Sets the flag directly and skips the type-list lookup; canAddFollowUp keeps its old
		// value until setupCanAddFollowUp runs again.
		this.isStructuredType = isCustomType;
	}

	public void setupCanAddFollowUp(boolean strikeOutFeatureEnabled)
	{
		// Example: feature enabled and a non-structured type give true; a structured type gives
		// false whatever the feature setting.
		this.canAddFollowUp = strikeOutFeatureEnabled && !isStructuredType;
	}

	public void setupStructuredType(List<ProgressNoteTypeForMobile> list)
	{
		// The list is iterated, so a null list throws NullPointerException.
		isStructuredType = ProgressNoteTypeForMobile.isStructured(pnTypeId, list);
	}

	/**
	 * The class is abstract only to hold the comparator and cannot be instantiated.
	 */
	public static abstract class EffectiveDateOrder
	{

		/**
		 * Pass this to a sort call: Collections.sort and List.sort are stable, so notes with equal
		 * dates keep their previous relative order.
		 */
		public static final Comparator<ProgressNote> effectiveDateComparator = (p, c) ->
		{
			return compareByEffectiveDate(p, c);
		};

		// larger (newer) effective date first, a missing date counts as 0
		private static int compareByEffectiveDate(ProgressNote p, ProgressNote c)
		{
			// Here c's time is the first argument, which reverses the natural order and puts newer
			// dates first. Each comparison parses both strings again. effectiveHour and
			// effectiveMinute are ignored, so two notes on the same date compare equal.
			return Long.compare(c.effectiveDate == null ? 0L : DateUtils.parseDefaultDate(c.effectiveDate).getTime(),
					p.effectiveDate != null ? DateUtils.parseDefaultDate(p.effectiveDate).getTime() : 0L);
		}
	}

}
