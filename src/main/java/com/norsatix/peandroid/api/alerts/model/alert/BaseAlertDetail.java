/*
 * Holds the resident and timing fields that alert detail payloads share, as mapped by Gson, and
 * derives display values from them. These are a formatted effective date, a relative date label, a
 * "Last, First Middle" name and a resident photo URL. The photo URL joins the login URL stored in
 * AppPrefs with the resident's clientId, so it depends on the current login and on clientId being
 * set. PractAlertVO and PractCICAlertVO extend it with their own alert fields.
 */
package com.norsatix.peandroid.api.alerts.model.alert;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import pe.calnovan.DateUtils;
import pe.text.StringUtils;
import pe.braretro.AppPrefs;

public class BaseAlertDetail implements IRetrofitDataObj {
    /**
     * On input Gson accepts either key, alertEffectiveDate or assessmentDate, and it writes
     * alertEffectiveDate on output. The value is epoch milliseconds, as handed to new Date below.
     */
    @SerializedName(alternate = "assessmentDate", value = "alertEffectiveDate")
    private Long alertEffectiveDate;
    /**
     * Preformatted form of the same date; getEffectiveDate prefers it whenever it is non-empty.
     */
    @SerializedName(alternate = "assessmentDateStr", value = "alertEffectiveDateStr")
    private String alertEffectiveDateStr;
    @SerializedName("clientFacId")
    private Integer clientFacId;
    @SerializedName("clientId")
    private Integer clientId;
    @SerializedName("clientIdNumber")
    private String clientIdNumber;
    @SerializedName("facilityName")
    private String facilityName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("photo")
    private String photo;
    @SerializedName("smallPhoto")
    private String smallPhoto;

    /**
     * Example: login URL "B", clientId 42 and file "p.jpg" give
     * "B/service/pract/residents/42/photos/p.jpg". A null clientId is written as "null".
     */
    private String getResidentPhotoUrl(String photoFileName) {
        String baseUrl = AppPrefs.getInstance(PEApplication.getInstance()).getLoginUrl();
        return String.format("%s/service/pract/residents/%s/photos/%s", baseUrl, clientId, photoFileName);
    }

    public Long getAlertEffectiveDate() {
        return alertEffectiveDate;
    }

    public String getAlertEffectiveDateStr() {
        return alertEffectiveDateStr;
    }

    public Integer getClientFacId() {
        return clientFacId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public String getClientIdNumber() {
        return clientIdNumber;
    }

    /**
     * Returns the server string when it is non-empty, otherwise formats the millisecond value. A
     * null alertEffectiveDate throws when unboxed and, like any other failure, yields an empty
     * string.
     */
    public String getEffectiveDate() {
        try {
            return TextUtils.isEmpty(alertEffectiveDateStr) ? DateUtils.getDefaultDateFormat().format(new Date(alertEffectiveDate)) : alertEffectiveDateStr;
        } catch (Exception e) {
            return "";
        }
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns an empty string when no millisecond date is set. A date that is today shows as a
     * 12-hour time; dates outside the two checked cases show in a month-day form.
     */
    public String getFormattedEffectiveDate(Context context) {
        String formattedDate = "";
        if (alertEffectiveDate != null) {
            Date feedPostDate = new Date(alertEffectiveDate);
            SimpleDateFormat formatter;

            //If it was today, just show the time, otherwise show the date.
            //If it was yesterday, just show "yesterday".
            if (DateUtils.isToday(feedPostDate)) {
                formatter = DateUtils.getTime12HourFormat();
            } else if (DateUtils.isTomorrow(feedPostDate)) {
                return context.getString(R.string.yesterday);
            } else {
                formatter = DateUtils.getMonthDayFormat();
            }
            formattedDate = formatter.format(feedPostDate);
        }
        return formattedDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Nulls become empty strings. Last "A", first "B" and middle null give "A, B " with a trailing
     * space; all nulls give a comma followed by two spaces.
     */
    public String getResidentFullName() {
        return StringUtils.nullToEmpty(lastName) + ", " +
                StringUtils.nullToEmpty(firstName) + " " +
                StringUtils.nullToEmpty(middleName);
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    /**
     * Null when there is no small photo name, so callers can tell there is no image to load.
     */
    public String getSmallPhotoUrl() {
        return TextUtils.isEmpty(smallPhoto) ? null : getResidentPhotoUrl(smallPhoto);
    }

    public void setAlertEffectiveDate(Long alertEffectiveDate) {
        this.alertEffectiveDate = alertEffectiveDate;
    }

    public void setAlertEffectiveDateStr(String alertEffectiveDateStr) {
        this.alertEffectiveDateStr = alertEffectiveDateStr;
    }

    public void setClientFacId(Integer clientFacId) {
        this.clientFacId = clientFacId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public void setClientIdNumber(String clientIdNumber) {
        this.clientIdNumber = clientIdNumber;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }
}
