/*
 * Holds one medical professional's profile and that of their supervisor, filled from JSON by Gson
 * through the @SerializedName keys and marked as a Retrofit data object. Most members only read or
 * write one field. A few derive values: the three permission getters turn "Y" strings into
 * booleans, getPrescriberInfo builds on getFullAddress, and getSupervisorInfo builds on
 * getSupervisorName. The formatting methods read localized format strings through
 * PEApplication.getInstance(), so they rely on that application instance being available when they
 * run.
 */
package com.norsatix.peandroid.api.login.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import pe.text.StringUtils;

public class MedicalProfessional implements IRetrofitDataObj {
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("address3")
    private String address3;
    /**
     * Kept as the raw string from the server; callers see only the boolean produced by
     * getCanCreateOrder, and the same applies to the two order flags below.
     */
    @SerializedName("canCreateOrder")
    private String canCreateOrder;
    @SerializedName("canReadytosignOrder")
    private String canReadytosignOrder;
    @SerializedName("canSignOrder")
    private String canSignOrder;
    @SerializedName("city")
    private String city;
    @SerializedName("contactId")
    private Integer contactId;
    @SerializedName("deaNumber")
    private String deaNumber;
    @SerializedName("designation")
    private String designation;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("facId")
    private Integer facId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("individual")
    private String individual;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("middleName")
    private String middleName;
    /**
     * Unlike the order flags, this is passed through as a raw string by its getter with no
     * conversion.
     */
    @SerializedName("mpTypeRequiresNPI")
    private String mpTypeRequiresNPI;
    @SerializedName("nadeaNumber")
    private String nadeaNumber;
    @SerializedName("npi")
    private String npi;
    @SerializedName("phoneCell")
    private String phoneCell;
    @SerializedName("postalZipCode")
    private String postalZipCode;
    @SerializedName("provState")
    private String provState;
    /**
     * A Boolean object rather than a primitive, so it stays null when the key is missing from the
     * JSON.
     */
    @SerializedName("readyToEprescribe")
    private Boolean readyToEprescribe;
    @SerializedName("registrationCode")
    private String registrationCode;
    @SerializedName("supervisorAddress1")
    private String supervisorAddress1;
    @SerializedName("supervisorAddress2")
    private String supervisorAddress2;
    @SerializedName("supervisorAddress3")
    private String supervisorAddress3;
    @SerializedName("supervisorCity")
    private String supervisorCity;
    /**
     * Ids are Integer objects and are null when the JSON omits them.
     */
    @SerializedName("supervisorContactId")
    private Integer supervisorContactId;
    @SerializedName("supervisorDeaNumber")
    private String supervisorDeaNumber;
    @SerializedName("supervisorDesignation")
    private String supervisorDesignation;
    @SerializedName("supervisorFirstName")
    private String supervisorFirstName;
    /**
     * Declared Boolean, while the professional's own individual field is a String, so the two are
     * read in different forms.
     */
    @SerializedName("supervisorIndividual")
    private Boolean supervisorIndividual;
    @SerializedName("supervisorLastName")
    private String supervisorLastName;
    @SerializedName("supervisorMiddleName")
    private String supervisorMiddleName;
    /**
     * Unlike nadeaNumber, this is an Integer, so Gson needs a JSON number or a numeric string
     * here; a value containing letters makes Gson throw when it parses the whole object.
     */
    @SerializedName("supervisorNadeaNumber")
    private Integer supervisorNadeaNumber;
    @SerializedName("supervisorNpi")
    private String supervisorNpi;
    @SerializedName("supervisorPostalZipCode")
    private String supervisorPostalZipCode;
    @SerializedName("supervisorProvState")
    private String supervisorProvState;
    @SerializedName("supervisorTitle")
    private String supervisorTitle;
    @SerializedName("title")
    private String title;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    /**
     * Case-sensitive exact match: only "Y" yields true, while null, "y", "Yes" or "N" all yield
     * false.
     */
    public boolean getCanCreateOrder() {
        return "Y".equals(canCreateOrder);
    }

    public boolean getCanReadytosignOrder() {
        return "Y".equals(canReadytosignOrder);
    }

    public boolean getCanSignOrder() {
        return "Y".equals(canSignOrder);
    }

    public String getCity() {
        return city;
    }

    public Integer getContactId() {
        return contactId;
    }

    public String getDeaNumber() {
        return deaNumber;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getFacId() {
        return facId;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the non-empty parts in the order address1, address2, address3, city, province/state,
     * postal code. Each part is trimmed, and each is followed by a space, except city, which takes
     * ", ". For example, " 12 Main St ", city "Springfield", "ON" and "K1A" give "12 Main St
     * Springfield, ON K1A". With every part null or empty, the result is "".
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.address1)) {
            sb.append(this.address1.trim());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(this.address2)) {
            sb.append(this.address2.trim());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(this.address3)) {
            sb.append(this.address3.trim());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(this.city)) {
            sb.append(this.city.trim());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(this.provState)) {
            sb.append(this.provState.trim());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(this.postalZipCode)) {
            sb.append(this.postalZipCode.trim());
        }
        // The final trim drops the separator space left after the last part that was appended.
        return sb.toString().trim();
    }

    public String getIndividual() {
        return individual;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMpTypeRequiresNPI() {
        return mpTypeRequiresNPI;
    }

    public String getNadeaNumber() {
        return nadeaNumber;
    }

    public String getNpi() {
        return npi;
    }

    public String getPhoneCell() {
        return phoneCell;
    }

    public String getPostalZipCode() {
        return postalZipCode;
    }

    /**
     * Builds up to four segments in fixed order: address, DEA, NADEA, NPI. Each is wrapped in its
     * own string resource format and skipped when empty. For example, with no address, DEA "AB123"
     * and NPI "999", the result is the DEA format of AB123, then "; ", then the NPI format of 999.
     * With all four empty, the result is "".
     */
    public String getPrescriberInfo() {
        String address = getFullAddress();
        StringBuilder info = new StringBuilder();

        if (!TextUtils.isEmpty(address)) {
            info.append(PEApplication.getInstance().getString(R.string.address_format, address));
        }
        if (!TextUtils.isEmpty(deaNumber)) {
            // The "; " separator is added only when something is already in the builder, so the
            // first segment present never starts with a separator.
            if (info.length() > 0) {
                info.append("; ");
            }
            info.append(PEApplication.getInstance().getString(R.string.dea_format, deaNumber));
        }
        if (!TextUtils.isEmpty(nadeaNumber)) {
            if (info.length() > 0) {
                info.append("; ");
            }
            info.append(PEApplication.getInstance().getString(R.string.nadea_format, nadeaNumber));
        }
        if (!TextUtils.isEmpty(npi)) {
            if (info.length() > 0) {
                info.append("; ");
            }
            info.append(PEApplication.getInstance().getString(R.string.npi_format, npi));
        }
        return info.toString().trim();
    }

    public String getProvState() {
        return provState;
    }

    /**
     * May return null, so callers that unbox it to a primitive boolean must check for null first.
     */
    public Boolean getReadyToEprescribe() {
        return readyToEprescribe;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public String getSupervisorAddress1() {
        return supervisorAddress1;
    }

    public String getSupervisorAddress2() {
        return supervisorAddress2;
    }

    public String getSupervisorAddress3() {
        return supervisorAddress3;
    }

    public String getSupervisorCity() {
        return supervisorCity;
    }

    public Integer getSupervisorContactId() {
        return supervisorContactId;
    }

    public String getSupervisorDeaNumber() {
        return supervisorDeaNumber;
    }

    public String getSupervisorDesignation() {
        return supervisorDesignation;
    }

    public String getSupervisorFirstName() {
        return supervisorFirstName;
    }

    public Boolean getSupervisorIndividual() {
        return supervisorIndividual;
    }

    /**
     * Begins with getSupervisorName, which may be "", and adds only the supervisor's DEA segment;
     * the supervisor NADEA and NPI are not included. Unlike getPrescriberInfo, the result is not
     * trimmed.
     */
    public String getSupervisorInfo() {
        StringBuilder info = new StringBuilder();
        // Appending the name first means the length check below correctly leaves off "; " when the
        // name is empty.
        info.append(getSupervisorName());

        if (!TextUtils.isEmpty(supervisorDeaNumber)) {
            if (info.length() > 0) {
                info.append("; ");
            }
            info.append(PEApplication.getInstance().getString(R.string.dea_format, supervisorDeaNumber));
        }
        return info.toString();
    }

    public String getSupervisorLastName() {
        return supervisorLastName;
    }

    public String getSupervisorMiddleName() {
        return supervisorMiddleName;
    }

    public Integer getSupervisorNadeaNumber() {
        return supervisorNadeaNumber;
    }

    /**
     * Returns "" only when both the first and last names are null, and in that case designation
     * and title are skipped even if they are set. Otherwise the names are joined with a space and
     * trimmed, so a single missing name leaves no stray space. Designation and title follow, each
     * after ", ". For example, first "Ann", last null, designation "MD" and title "Dr" give "Ann,
     * MD, Dr".
     */
    public String getSupervisorName() {
        if (supervisorFirstName == null && supervisorLastName == null) {
            return "";
        }

        StringBuilder name = new StringBuilder();
        // nullToEmpty lets one name be null without the text "null" appearing in the result.
        name.append((StringUtils.nullToEmpty(supervisorFirstName) + " " + StringUtils.nullToEmpty(supervisorLastName)).trim());
        if (!TextUtils.isEmpty(supervisorDesignation)) {
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(supervisorDesignation);
        }
        if (!TextUtils.isEmpty(supervisorTitle)) {
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(supervisorTitle);
        }
        return name.toString();
    }

    public String getSupervisorNpi() {
        return supervisorNpi;
    }

    public String getSupervisorPostalZipCode() {
        return supervisorPostalZipCode;
    }

    public String getSupervisorProvState() {
        return supervisorProvState;
    }

    public String getSupervisorTitle() {
        return supervisorTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Registration depends only on whether registrationCode is non-empty, as decided by
     * StringUtils.isNotEmpty; its value is never examined.
     */
    public boolean isRegistered() {
        return StringUtils.isNotEmpty(getRegistrationCode());
    }


    /**
     * Requires at least one character, because emptiness is checked before the regex, and only
     * ASCII letters and digits. For example, "AB1234563" passes while "AB-123" or "AB 123" fail.
     * Length and check digits are not tested.
     */
    public boolean isValidDea() {
        return !TextUtils.isEmpty(deaNumber) && deaNumber.matches("^[0-9a-zA-Z]*$");
    }

    /**
     * Applies the same letters-and-digits rule as isValidDea to the professional's own NADEA; the
     * Integer supervisor NADEA is not checked here.
     */
    public boolean isValidNadea() {
        return !TextUtils.isEmpty(nadeaNumber) && nadeaNumber.matches("^[0-9a-zA-Z]*$");
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    /**
     * Store "Y" to grant the permission; any other value, including lowercase "y", reads back as
     * false from getCanCreateOrder. The two order setters below follow the same convention.
     */
    public void setCanCreateOrder(String canCreateOrder) {
        this.canCreateOrder = canCreateOrder;
    }

    public void setCanReadytosignOrder(String canReadytosignOrder) {
        this.canReadytosignOrder = canReadytosignOrder;
    }

    public void setCanSignOrder(String canSignOrder) {
        this.canSignOrder = canSignOrder;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public void setDeaNumber(String deaNumber) {
        this.deaNumber = deaNumber;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFacId(Integer facId) {
        this.facId = facId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMpTypeRequiresNPI(String mpTypeRequiresNPI) {
        this.mpTypeRequiresNPI = mpTypeRequiresNPI;
    }

    public void setNadeaNumber(String nadeaNumber) {
        this.nadeaNumber = nadeaNumber;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public void setPhoneCell(String phoneCell) {
        this.phoneCell = phoneCell;
    }

    public void setPostalZipCode(String postalZipCode) {
        this.postalZipCode = postalZipCode;
    }

    public void setProvState(String provState) {
        this.provState = provState;
    }

    /**
     * Passing null keeps the field null, and getReadyToEprescribe then returns null rather than
     * false.
     */
    public void setReadyToEprescribe(Boolean readyToEprescribe) {
        this.readyToEprescribe = readyToEprescribe;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public void setSupervisorAddress1(String supervisorAddress1) {
        this.supervisorAddress1 = supervisorAddress1;
    }

    public void setSupervisorAddress2(String supervisorAddress2) {
        this.supervisorAddress2 = supervisorAddress2;
    }

    public void setSupervisorAddress3(String supervisorAddress3) {
        this.supervisorAddress3 = supervisorAddress3;
    }

    public void setSupervisorCity(String supervisorCity) {
        this.supervisorCity = supervisorCity;
    }

    public void setSupervisorContactId(Integer supervisorContactId) {
        this.supervisorContactId = supervisorContactId;
    }

    public void setSupervisorDeaNumber(String supervisorDeaNumber) {
        this.supervisorDeaNumber = supervisorDeaNumber;
    }

    public void setSupervisorDesignation(String supervisorDesignation) {
        this.supervisorDesignation = supervisorDesignation;
    }

    public void setSupervisorFirstName(String supervisorFirstName) {
        this.supervisorFirstName = supervisorFirstName;
    }

    public void setSupervisorIndividual(Boolean supervisorIndividual) {
        this.supervisorIndividual = supervisorIndividual;
    }

    public void setSupervisorLastName(String supervisorLastName) {
        this.supervisorLastName = supervisorLastName;
    }

    public void setSupervisorMiddleName(String supervisorMiddleName) {
        this.supervisorMiddleName = supervisorMiddleName;
    }

    public void setSupervisorNadeaNumber(Integer supervisorNadeaNumber) {
        this.supervisorNadeaNumber = supervisorNadeaNumber;
    }

    public void setSupervisorNpi(String supervisorNpi) {
        this.supervisorNpi = supervisorNpi;
    }

    public void setSupervisorPostalZipCode(String supervisorPostalZipCode) {
        this.supervisorPostalZipCode = supervisorPostalZipCode;
    }

    public void setSupervisorProvState(String supervisorProvState) {
        this.supervisorProvState = supervisorProvState;
    }

    /**
     * The parameter is called title, but only supervisorTitle is written; the professional's own
     * title is set through setTitle.
     */
    public void setSupervisorTitle(String title) {
        this.supervisorTitle = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
