/*
 * Describes one progress note type that can be offered in a pick list: the id, the description
 * shown as its name, a hot-list value and the type's sections. The selected flag lives only on the
 * client for the pick list. The static helpers search a list of types by id, and ProgressNote uses
 * them to decide whether a note is structured.
 */
package com.norsatix.peandroid.api.progressnote.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import java.util.List;

import pe.galneno.SecondaryExcludeMarker;
import pe.calnovan.PeStrings;

public class ProgressNoteTypeForMobile implements PickListAcceptable<Integer>, IRetrofitDataObj
{

	@SerializedName("pnTypeId")
	private Integer pnTypeId;

	@SerializedName("typeDescription")
	private String typeDescription;

	@SerializedName("hotListItem")
	private String hotListItem;

	@SerializedName("sections")
	private List<ProgressNoteSection> sections;


	@SecondaryExcludeMarker
	private boolean selected;

	/**
	 * A linear search that returns the first type in list order whose id matches, using
	 * PeStrings.equalsNullable. Any later duplicates are ignored. A null list throws
	 * NullPointerException, and a type that is not found gives null.
	 */
	public static ProgressNoteTypeForMobile findPNType(Integer pnTypeId, List<ProgressNoteTypeForMobile> list)
	{
		for(ProgressNoteTypeForMobile type : list)
		{
			if(PeStrings.equalsNullable(type.pnTypeId, pnTypeId))
			{
				return type;
			}
		}
		return null;
	}

	// a type missing from the given list counts as structured
	public static boolean isStructured(Integer pnTypeId, List<ProgressNoteTypeForMobile> list)
	{
		return findPNType(pnTypeId, list) == null;
	}

	public String getHotListItem()
	{
		return hotListItem;
	}

	@Override
	public Integer getId()
	{
		return pnTypeId;
	}

	@Override
	public String getIndexString(int type)
	{
		// Every type returns the same empty index string, whatever the type argument.
		return "";
	}

	@Override
	public String getName()
	{
		// The pick list shows typeDescription as the name.
		return typeDescription;
	}

	public Integer getPnTypeId()
	{
		return pnTypeId;
	}

	public List<ProgressNoteSection> getSections()
	{
		return sections;
	}

	public String getTypeDescription()
	{
		return typeDescription;
	}

	@Override
	public boolean isIdEqual(Integer id)
	{
		// Uses the same id comparison as findPNType.
		return PeStrings.equalsNullable(id, pnTypeId);
	}

	@Override
	public boolean isSelected()
	{
		return selected;
	}

	public void setHotListItem(String hotListItem)
	{
		this.hotListItem = hotListItem;
	}

	public void setPnTypeId(Integer pnTypeId)
	{
		this.pnTypeId = pnTypeId;
	}

	public void setSections(List<ProgressNoteSection> sections)
	{
		this.sections = sections;
	}

	@Override
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setTypeDescription(String typeDescription)
	{
		this.typeDescription = typeDescription;
	}

}
