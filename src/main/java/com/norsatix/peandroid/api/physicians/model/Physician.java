/*
 * A physician record read from JSON that also serves as a pick-list item, a search entry and an
 * indexed list row. Gson fills the fields that carry SerializedName, while the selection flag and
 * facility name are set on the client through their setters. getId and isIdEqual compare on
 * physicianId. The index letter, display name and search text are all derived from
 * formattedFullName.
 */
package com.norsatix.peandroid.api.physicians.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import pe.galneno.SecondaryExcludeMarker;
import pe.mitavel.base.IndexStringProvider;
import pe.ralmeno.Searchable;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;

public class Physician implements PickListAcceptable<Integer>, IRetrofitDataObj, Searchable, IndexStringProvider {

    @SerializedName("clientsCount")
    private Integer clientsCount;
    @SerializedName("facilityId")
    private Integer facilityId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("formattedFullName")
    private String formattedFullName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("physicianId")
    private Integer physicianId;
    @SerializedName("title")
    private String title;

    /**
     * These two fields have no SerializedName and are marked with SecondaryExcludeMarker, so they
     * hold client-side state. facilityName is filled through its setter and then feeds
     * getSearchableContent.
     */
    @SecondaryExcludeMarker
    private boolean selected;
    @SecondaryExcludeMarker
    private String facilityName;

    public Integer getClientsCount() {
        return clientsCount;
    }

    public Integer getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormattedFullName() {
        return formattedFullName;
    }

    @Override
    public Integer getId() {
        return physicianId;
    }

    @Override
    public String getIndexString(int groupPath) {
        return StringUtils.isEmpty(formattedFullName) ? "" : formattedFullName.substring(0, 1);
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    @Override
    public String getName() {
        return StringUtils.nullToEmpty(formattedFullName);
    }

    public Integer getPhysicianId() {
        return physicianId;
    }

    @Override
    public String getSearchableContent() {
        // The name and facility are joined with one space and then trimmed. "Adams, J" with "North
        // Wing" gives "Adams, J North Wing", and when one part is empty, trim removes the leftover
        // joining space.
        return (StringUtils.nullToEmpty(formattedFullName)
                + " " + StringUtils.nullToEmpty(facilityName)).trim();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isIdEqual(Integer id) {
        // A null id matches only a physician whose physicianId is 0. For example, a null id
        // against physicianId 0 returns true, and against 7 returns false. All other combinations
        // are decided by PeStrings.equalsNullable.
        if ((id == null) && (physicianId != null)) {
            return physicianId == 0;
        } else {
            return PeStrings.equalsNullable(id, physicianId);
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setClientsCount(Integer clientsCount) {
        this.clientsCount = clientsCount;
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFormattedFullName(String formattedFullName) {
        this.formattedFullName = formattedFullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPhysicianId(Integer physicianId) {
        this.physicianId = physicianId;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
