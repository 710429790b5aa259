/*
 * Holds one pharmacy record that Gson reads from JSON, with each field mapped by its
 * SerializedName key, and lets the same object act as an Integer-keyed pick list item.
 * getFullAddress joins the address parts into one line. getPharmacyDetail stacks the description,
 * that line, the phone, the type text and the EPCS state as newline-separated text built from app
 * string resources. getId and isIdEqual both work from the hash of pharmacyId, so the two must
 * stay in step.
 */
package com.norsatix.peandroid.api.order.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import java.util.List;
import java.util.Map;

import pe.galneno.SecondaryExcludeMarker;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;

public class Pharmacy implements PickListAcceptable<Integer>, IRetrofitDataObj {

    @SerializedName("pharmacyId")
    private String pharmacyId = "";

    @SerializedName("pharmacyDesc")
    private String pharmacyDesc;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zip")
    private String zip;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("phone")
    private String phone;

    @SerializedName("fax")
    private String fax;

    @SerializedName("types")
    private List<Object> types;

    @SerializedName("typesAsString")
    private String typesAsString;

    @SerializedName("epcs")
    private Boolean epcs;

    @SerializedName("defaultPharmacy")
    private String defaultPharmacy;

    /**
     * Has no SerializedName key; the pick list reads and writes it through isSelected and
     * setSelected.
     */
    @SecondaryExcludeMarker
    private boolean selected;

    public String getAddress() {
        return address;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getDefaultPharmacy() {
        return defaultPharmacy;
    }

    public Boolean getEpcs() {
        return epcs;
    }

    public String getFax() {
        return fax;
    }

    /**
     * Appends address, address1, address2, city, state and zip in that order and skips empty
     * parts. A separator goes in only when text already comes before it, so the result never
     * starts with one. Address lines and city are joined by a space, state by a comma, and zip by
     * a space after state or by a comma when state is empty. Example: address Unit 5, address1 12
     * Main St, empty address2, city Springfield, state IL and zip 62701 give Unit 5 12 Main St
     * Springfield, IL 62701; with no state the text ends Springfield, 62701.
     */
    public String getFullAddress() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(StringUtils.nullToEmpty(address));

        if (!TextUtils.isEmpty(address1)) {
            if (strBuilder.length() > 0) {
                strBuilder.append(" ");
            }
            strBuilder.append(address1);
        }

        if (!TextUtils.isEmpty(address2)) {
            if (strBuilder.length() > 0) {
                strBuilder.append(" ");
            }
            strBuilder.append(address2);
        }

        if (!TextUtils.isEmpty(city)) {
            if (strBuilder.length() > 0) {
                strBuilder.append(" ");
            }
            strBuilder.append(city);
        }

        if (!TextUtils.isEmpty(state)) {
            if (strBuilder.length() > 0) {
                strBuilder.append(", ");
            }
            strBuilder.append(state);
        }

        if (!TextUtils.isEmpty(zip)) {
            if (strBuilder.length() > 0) {
                // State is checked again because the state branch above writes its comma only when
                // state is present.
                if (TextUtils.isEmpty(state)) {
                    strBuilder.append(", ");
                } else {
                    strBuilder.append(" ");
                }
            }
            strBuilder.append(zip);
        }

        return strBuilder.toString();
    }

    @Override
    public Integer getId() {
        // Derives the Integer pick list id from the String hash of pharmacyId; isIdEqual must use
        // the same derivation to match.
        return pharmacyId.hashCode();
    }

    @Override
    public String getIndexString(int position) {
        // Returns empty text for every position.
        return "";
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String getName() {
        return pharmacyDesc;
    }

    public String getPharmacyDesc() {
        return pharmacyDesc;
    }

    /**
     * Builds up to five lines, and each line gets a leading newline only when text already exists.
     * The lines are the description, the getFullAddress output, the phone and the type text, both
     * set into their format string resources, and last the EPCS line. Empty parts are skipped, but
     * the EPCS line is always added: isEpcs picks the enabled or disabled resource, so a null epcs
     * reads as disabled.
     */
    public String getPharmacyDetail() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(StringUtils.nullToEmpty(pharmacyDesc));

        String address = getFullAddress();
        if (!TextUtils.isEmpty(address)) {
            if (strBuilder.length() > 0) {
                strBuilder.append("\n");
            }
            strBuilder.append(address);
        }

        if (!TextUtils.isEmpty(phone)) {
            if (strBuilder.length() > 0) {
                strBuilder.append("\n");
            }
            strBuilder.append(PEApplication.getInstance().getString(R.string.pharmacy_phone, phone));
        }

        if (!TextUtils.isEmpty(typesAsString)) {
            if (strBuilder.length() > 0) {
                strBuilder.append("\n");
            }
            strBuilder.append(PEApplication.getInstance().getString(R.string.pharmacy_type, typesAsString));
        }

        if (strBuilder.length() > 0) {
            strBuilder.append("\n");
        }
        strBuilder.append(PEApplication.getInstance().getString(isEpcs() ? R.string.epcs_enabled : R.string.epcs_disabled));

        return strBuilder.toString();
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getTypeName() {
        return getTypeName(0);
    }

    /**
     * Returns the entry at idx as text: a String entry as it is, a Map entry by its name value. A
     * null list, an idx at or past the end, or any other kind of entry yields empty text; callers
     * pass an idx of zero or more.
     */
    public String getTypeName(int idx) {
        if (types != null && idx < types.size()) {
            Object type = types.get(idx);
            if (type instanceof String) {
                return type.toString();
            } else if (type instanceof Map) {
                return ((Map) type).get("name").toString();
            }
        }

        return "";
    }

    public List<Object> getTypes() {
        return types;
    }

    public String getTypesAsString() {
        return typesAsString;
    }

    public String getZip() {
        return zip;
    }

    public boolean isEpcs() {
        // Treats a null epcs as false, so callers get a plain boolean without a null check.
        return epcs != null && epcs;
    }

    @Override
    public boolean isIdEqual(Integer id) {
        // Compares against the same hash that getId returns; a null id matches only when that hash
        // is zero.
        return id == null ? pharmacyId.hashCode() == 0 : PeStrings.equalsNullable(id, Integer.valueOf(pharmacyId.hashCode()));
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDefaultPharmacy(String defaultPharmacy) {
        this.defaultPharmacy = defaultPharmacy;
    }

    public void setEpcs(Boolean epcs) {
        this.epcs = epcs;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPharmacyDesc(String pharmacyDesc) {
        this.pharmacyDesc = pharmacyDesc;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTypes(List<Object> types) {
        this.types = types;
    }

    public void setTypesAsString(String typesAsString) {
        this.typesAsString = typesAsString;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
