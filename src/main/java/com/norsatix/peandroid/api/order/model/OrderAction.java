/*
 * Holds one resume, hold or discontinue request against an order, with start and end dates, an
 * observable reason and three optional Boolean flags, serialized under Gson field names for a
 * Retrofit call. Dates are kept as strings. The Date overloads and the Obj getters convert them
 * through one DateUtils format, while the ForDisplay methods reformat them for the screen. Labels,
 * headers and hold durations are resolved from application resources via PEApplication, so those
 * methods need the application instance to exist.
 */
package com.norsatix.peandroid.api.order.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.android.ui.twowaybinding.ObservableObject;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pe.calnovan.DateUtils;
import pe.galneno.SecondaryExcludeMarker;

public class OrderAction implements IRetrofitDataObj {

    public static final String AUTH_METHOD_DISABLED     = "0";      // authentication is disabled
    public static final String AUTH_METHOD_CREDENTIAL   = "1";      // use credential as authentication method
    public static final String AUTH_METHOD_2ND_FACTOR   = "2";      // use 2nd factor (security key) as authentication method
    public static final String AUTH_METHOD_NONE         = "3";      // allow no authentication  method

    /**
     * Action codes that the switches below compare against the action field; any other value, or
     * null, gives empty labels.
     */
    public static final String ACTION_RESUME      = "RESUME";
    public static final String ACTION_HOLD        = "HOLD";
    public static final String ACTION_DISCONTINUE = "DISCONTINUE";

    /**
     * Display helpers parse stored text with INPUT_DATE_FORMAT (day first, 24-hour clock) and
     * rewrite it with OUTPUT_DATE_FORMAT, which puts the US-locale month abbreviation first.
     */
    private static final String OUTPUT_DATE_FORMAT = "MMM dd, yyyy HH:mm";
    private static final String INPUT_DATE_FORMAT = "dd/MM/yyyy HH:mm";

    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("action")
    private String action;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Final and created with the object, so reason is never null, even after the no-argument
     * constructor; only its wrapped value varies.
     */
    @SerializedName("reason")
    private final ObservableObject<String> reason = new ObservableObject<>();

    @SerializedName("confirmedApplyRemoveAlert")
    private Boolean confirmedApplyRemoveAlert;

    /**
     * Set to the current wall-clock time in init. Instances from the no-argument constructor leave
     * it null until setCreatedTimeStamp is called.
     */
    @SecondaryExcludeMarker
    private Long createdTimeStamp;

    @SerializedName("discontinueSharedSupplies")
    private Boolean discontinueSharedSupplies;

    @SerializedName("strikeOutFutureAdminRecord")
    private Boolean strikeOutFutureAdminRecord;

    public OrderAction() {
    }

    public OrderAction(String action) {
        this(null, action, null, null, null);
    }

    /**
     * Copies the action, the dates and the reason's current value into a new instance for another
     * order id. The three Boolean flags are not copied, and the creation timestamp is taken
     * afresh.
     */
    public OrderAction(OrderAction action, Integer orderId) {
        this(orderId, action.action, action.startDate, action.endDate, action.reason.get());
    }

    /**
     * Same as the previous copy except that the order id is kept. The copy gets its own
     * ObservableObject holding the same reason string, so observers registered on the original are
     * not attached to it.
     */
    public OrderAction(OrderAction other) {
        this(other.orderId, other.action, other.startDate, other.endDate, other.reason.get());
    }

    public OrderAction(Integer orderId, String action, String startDate, String endDate, String reason) {
        init(orderId, action, startDate, endDate, reason);
    }

    private void init(Integer orderId, String action, String startDate, String endDate, String reason) {
        this.orderId   = orderId;
        this.action    = action;
        this.startDate = startDate;
        this.endDate   = endDate;
        this.reason.set(reason);
        createdTimeStamp = System.currentTimeMillis();
    }

    public String getAction() {
        return action;
    }

    /**
     * The count picks the plural form of the resource and is also passed as a format argument,
     * along with the full action name. An unknown action passes an empty name.
     */
    public String getActionCountTitle(int count) {
        String headerPlural = getFullActionForDisplay();
        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.order_update_detail_title, count, headerPlural, count);
    }

    /**
     * Null is checked first because a switch on a null String throws NullPointerException. For
     * discontinue, this short form uses a different resource from getFullActionForDisplay, while
     * hold and resume share the same strings.
     */
    public String getActionForDisplay() {
        if (action == null) return "";

        switch(action) {
            case ACTION_DISCONTINUE:
                return PEApplication.getInstance().getString(R.string.order_action_dc);
            case ACTION_HOLD:
                return PEApplication.getInstance().getString(R.string.order_action_hold);
            case ACTION_RESUME:
                return PEApplication.getInstance().getString(R.string.order_action_resume);
        }
        return "";
    }

    public String getLabel() {
        if (action == null) return "";

        switch(action) {
            case ACTION_DISCONTINUE:
                return PEApplication.getInstance().getString(R.string.discontinue_abbr);
            case ACTION_HOLD:
                return PEApplication.getInstance().getString(R.string.hold_abbr);
            case ACTION_RESUME:
                return PEApplication.getInstance().getString(R.string.resume_abbr);
        }
        return "";
    }

    /**
     * Upper-cases with Locale.US so the header does not vary with the device locale. An empty
     * display name returns early instead of formatting an empty header.
     */
    public String getActionGroupHeader() {
        String actionForDisplay = getActionForDisplay();
        if (actionForDisplay.isEmpty()) {
            return "";
        }
        return PEApplication.getInstance().getString(R.string.order_action_group_header, actionForDisplay.toUpperCase(Locale.US));
    }

    public Boolean getConfirmedApplyRemoveAlert() {
        return confirmedApplyRemoveAlert;
    }

    public Long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public Boolean getDiscontinueSharedSupplies() {
        return discontinueSharedSupplies;
    }

    /**
     * Only hold actions have a duration; any other action yields an empty string.
     */
    public String getDurationForDisplay() {
        if(! isHold()) return "";
        // duration is indefinite when either start date or end date is blank
        if(TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) return PEApplication.getInstance().getString(R.string.indefinite);

        // Null means the dates could not be turned into a span, which is also shown as indefinite.
        // A whole count picks the days plural.
        Integer durationInDays = getDurationInDays();
        if(durationInDays == null) return PEApplication.getInstance().getString(R.string.indefinite);

        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.days, durationInDays, durationInDays);
    }

    /**
     * Converts the millisecond span to whole days with truncation, so a start and end 36 hours
     * apart give 1. Any exception thrown while measuring is turned into null.
     */
    public Integer getDurationInDays() {
        try {
            long millis = DateUtils.getMillisBetween(getStartDateObj(), getEndDateObj());
            return (int) TimeUnit.MILLISECONDS.toDays(millis);
        } catch(Exception e) {
            return null;
        }
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateForDisplay() {
        // Formatters are created on each call, so no SimpleDateFormat instance, a class that is
        // not thread-safe, is shared. A blank end date gives null.
        SimpleDateFormat inputSdf = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.US);
        SimpleDateFormat outputSdf = new SimpleDateFormat(OUTPUT_DATE_FORMAT, Locale.US);
        if (!TextUtils.isEmpty(endDate)) {
            return DateUtils.reformatDate(endDate, inputSdf, outputSdf);
        } else {
            return null;
        }
    }

    /**
     * Parses with the DateUtils day-month-year 24-hour format; a null string or a ParseException
     * both leave the result null.
     */
    public Date getEndDateObj() {
        Date endDate = null;
        try {
            if (this.endDate != null) {
                endDate = DateUtils.getDayMonthYearTime24HourFormat().parse(this.endDate);
            }
        }  catch (ParseException ignored) {}

        return endDate;
    }

    /**
     * Long form of the action name, used as the title argument in getActionCountTitle.
     */
    public String getFullActionForDisplay() {
        if (action == null) return "";

        switch(action) {
            case ACTION_DISCONTINUE:
                return PEApplication.getInstance().getString(R.string.order_action_discontinue);
            case ACTION_HOLD:
                return PEApplication.getInstance().getString(R.string.order_action_hold);
            case ACTION_RESUME:
                return PEApplication.getInstance().getString(R.string.order_action_resume);
        }
        return "";
    }

    public Integer getOrderId() {
        return orderId;
    }

    public ObservableObject<String> getReason() {
        return reason;
    }

    /**
     * Whitespace is trimmed only after the emptiness check, so a reason of three spaces returns an
     * empty string, while a null or empty reason returns null.
     */
    public String getReasonForDisplay() {
        return TextUtils.isEmpty(reason.get()) ? null : reason.get().trim();
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateForDisplay() {
        SimpleDateFormat inputSdf = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.US);
        SimpleDateFormat outputSdf = new SimpleDateFormat(OUTPUT_DATE_FORMAT, Locale.US);
        if (!TextUtils.isEmpty(startDate)) {
            return DateUtils.reformatDate(startDate, inputSdf, outputSdf);
        } else {
            return null;
        }
    }

    public Date getStartDateObj() {
        Date startDate = null;
        try {
            if (this.startDate != null) {
                startDate = DateUtils.getDayMonthYearTime24HourFormat().parse(this.startDate);
            }
        }  catch (ParseException ignored) {}

        return startDate;
    }

    public Boolean getStrikeOutFutureAdminRecord() {
        return strikeOutFutureAdminRecord;
    }

    public boolean isHold() {
        // Calling equals on the constant keeps a null action from throwing.
        return ACTION_HOLD.equals(action);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setConfirmedApplyRemoveAlert(Boolean confirmedApplyRemoveAlert) {
        this.confirmedApplyRemoveAlert = confirmedApplyRemoveAlert;
    }

    public void setCreatedTimeStamp(Long createdTimeStamp) {
        this.createdTimeStamp = createdTimeStamp;
    }

    public void setDiscontinueSharedSupplies(Boolean discontinueSharedSupplies) {
        this.discontinueSharedSupplies = discontinueSharedSupplies;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Formats with the same DateUtils pattern that getEndDateObj parses, so text written here
     * matches what that getter reads. Null clears the field.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate != null
                ? DateUtils.getDayMonthYearTime24HourFormat().format(endDate) : null;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate != null
                ? DateUtils.getDayMonthYearTime24HourFormat().format(startDate) : null;
    }

    public void setStrikeOutFutureAdminRecord(Boolean strikeOutFutureAdminRecord) {
        this.strikeOutFutureAdminRecord = strikeOutFutureAdminRecord;
    }
}
