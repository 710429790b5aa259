/*
 * Describes one action taken on an order, such as discontinuing, holding, resuming or creating it,
 * as a Gson-mapped record with getters and setters. A record either comes from JSON or is built
 * from an Order by getNewOrderInstance, which sets the type and the verification flag and copies
 * the people and dates from that order. getStatusForDisplay turns the type into a localized label
 * by picking a string resource and resolving it through the PEApplication instance.
 */
package com.norsatix.peandroid.api.order.model;

import android.app.Application;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import pe.text.StringUtils;

/**
 * Order Modification model
 */
public class AdministrativeOrder implements IRetrofitDataObj
{
    /**
     * getStatusForDisplay compares type against these values, and they must stay compile-time
     * constants because string case labels in a Java switch accept only constant expressions;
     * matching uses String.equals, so "hold" would not match HOLD and would be shown as active.
     */
    public static final String ADMIN_ORDER_TYPE_DISCONTINUE = "Discontinue";
    public static final String ADMIN_ORDER_TYPE_HOLD        = "Hold";
    public static final String ADMIN_ORDER_TYPE_RESUME      = "Resume";
    public static final String ADMIN_ORDER_TYPE_NEW_ORDER   = "New Order";
    @SerializedName("canStrikeout")
    private Boolean canStrikeout;
    @SerializedName("communicationMethod")
    private String communicationMethod;
    @SerializedName("confirmedBy")
    private String confirmedBy;
    @SerializedName("confirmedDate")
    private String confirmedDate;
    /**
     * Each date has a second Obj field, and all of them are plain Strings; nothing in this class
     * parses a date or converts between a date and its Obj partner.
     */
    @SerializedName("confirmedDateObj")
    private String confirmedDateObj;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("createdDateObj")
    private String createdDateObj;
    @SerializedName("effectiveDate")
    private String effectiveDate;
    @SerializedName("effectiveDateObj")
    private String effectiveDateObj;
    @SerializedName("inEffectiveDate")
    private String inEffectiveDate;
    @SerializedName("inEffectiveDateObj")
    private String inEffectiveDateObj;
    /**
     * isStruckout, needsSign, orderVerified and signed are Strings, not booleans, and
     * getNewOrderInstance writes "Y" into orderVerified; canStrikeout is the only Boolean flag.
     */
    @SerializedName("isStruckout")
    private String isStruckout;
    @SerializedName("needsSign")
    private String needsSign;
    @SerializedName("notes")
    private String notes;
    @SerializedName("orderBy")
    private String orderBy;
    //            Order date
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("orderDateObj")
    private String orderDateObj;
    @SerializedName("orderVerified")
    private String orderVerified;
    @SerializedName("orderedBy")
    private String orderedBy;
    /**
     * The three identifiers are boxed Integers that stay null unless JSON or a setter supplies
     * them, and getNewOrderInstance sets none of them.
     */
    @SerializedName("originId")
    private Integer originId;
    @SerializedName("physOrderId")
    private Integer physOrderId;
    @SerializedName("relationshipId")
    private Integer relationshipId;
    @SerializedName("signed")
    private String signed;
    //            Action type
    @SerializedName("type")
    private String type;

    /**
     * Builds a New Order action from an existing Order, which must be non-null because its getters
     * are called right away. createdDate comes from the order's order date rather than a created
     * date, the effective and ineffective dates come from its start and end dates, and notes is
     * set to null explicitly. orderDate, the Obj dates, the ids, signed, needsSign, isStruckout
     * and canStrikeout are left null.
     */
    public static AdministrativeOrder getNewOrderInstance(Order order)
    {
        AdministrativeOrder newOrderInstance = new AdministrativeOrder();

        // Setting the type here makes getStatusForDisplay return the new-order label for every
        // instance built this way.
        newOrderInstance.type = ADMIN_ORDER_TYPE_NEW_ORDER;
        newOrderInstance.orderVerified = "Y";

        newOrderInstance.communicationMethod = order.getCommunicationMethod();
        newOrderInstance.confirmedBy = order.getConfirmedBy();
        newOrderInstance.confirmedDate = order.getConfirmedDate();
        newOrderInstance.createdBy = order.getCreatedBy();
        newOrderInstance.createdDate = order.getOrderDate();
        newOrderInstance.orderedBy = order.getOrderedBy();
        newOrderInstance.notes = null;
        newOrderInstance.effectiveDate = order.getStartDate();
        newOrderInstance.inEffectiveDate = order.getEndDate();

        return newOrderInstance;
    }

    public Boolean getCanStrikeout()
    {
        return canStrikeout;
    }

    public String getCommunicationMethod()
    {
        return communicationMethod;
    }

    public String getConfirmedBy()
    {
        return confirmedBy;
    }

    public String getConfirmedDate()
    {
        return confirmedDate;
    }

    public String getConfirmedDateObj()
    {
        return confirmedDateObj;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public String getCreatedDate()
    {
        return createdDate;
    }

    public String getCreatedDateObj()
    {
        return createdDateObj;
    }

    public String getEffectiveDate()
    {
        return effectiveDate;
    }

    public String getEffectiveDateObj()
    {
        return effectiveDateObj;
    }

    public String getInEffectiveDate()
    {
        return inEffectiveDate;
    }

    public String getInEffectiveDateObj()
    {
        return inEffectiveDateObj;
    }

    public String getIsStruckout()
    {
        return isStruckout;
    }

    public String getNeedsSign()
    {
        return needsSign;
    }

    public String getNotes()
    {
        return notes;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public String getOrderDate()
    {
        return orderDate;
    }

    public String getOrderDateObj()
    {
        return orderDateObj;
    }

    public String getOrderVerified()
    {
        return orderVerified;
    }

    public String getOrderedBy()
    {
        return orderedBy;
    }

    public Integer getOriginId()
    {
        return originId;
    }

    public Integer getPhysOrderId()
    {
        return physOrderId;
    }

    public Integer getRelationshipId()
    {
        return relationshipId;
    }

    public String getSigned()
    {
        return signed;
    }

    /**
     * @return the localized display string for this order's type; any other type is shown as active
     */
    public String getStatusForDisplay()
    {
        int strResId;
        // A switch on a null String throws NullPointerException, so type passes through
        // nullToEmpty first; a null type or one such as "Pending" then reaches the default branch.
        switch (StringUtils.nullToEmpty(type))
        {
            case ADMIN_ORDER_TYPE_DISCONTINUE:
                strResId = R.string.order_status_discontinue;
                break;
            case ADMIN_ORDER_TYPE_HOLD:
                strResId = R.string.order_status_hold;
                break;
            case ADMIN_ORDER_TYPE_RESUME:
                strResId = R.string.order_status_resume;
                break;
            case ADMIN_ORDER_TYPE_NEW_ORDER:
                strResId = R.string.order_status_new_order;
                break;
            default:
                strResId = R.string.order_status_active;
        }

        // The label is resolved through the instance returned by PEApplication.getInstance, not
        // through a context passed in, so it comes from that application's resources and follows
        // their current configuration, such as the locale.
        Application application = PEApplication.getInstance();
        return application.getString(strResId);
    }

    public String getType()
    {
        return type;
    }

    public void setCanStrikeout(Boolean canStrikeout)
    {
        this.canStrikeout = canStrikeout;
    }

    public void setCommunicationMethod(String communicationMethod)
    {
        this.communicationMethod = communicationMethod;
    }

    public void setConfirmedBy(String confirmedBy)
    {
        this.confirmedBy = confirmedBy;
    }

    public void setConfirmedDate(String confirmedDate)
    {
        this.confirmedDate = confirmedDate;
    }

    public void setConfirmedDateObj(String confirmedDateObj)
    {
        this.confirmedDateObj = confirmedDateObj;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setCreatedDateObj(String createdDateObj)
    {
        this.createdDateObj = createdDateObj;
    }

    public void setEffectiveDate(String effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public void setEffectiveDateObj(String effectiveDateObj)
    {
        this.effectiveDateObj = effectiveDateObj;
    }

    public void setInEffectiveDate(String inEffectiveDate)
    {
        this.inEffectiveDate = inEffectiveDate;
    }

    public void setInEffectiveDateObj(String inEffectiveDateObj)
    {
        this.inEffectiveDateObj = inEffectiveDateObj;
    }

    public void setIsStruckout(String isStruckout)
    {
        this.isStruckout = isStruckout;
    }

    public void setNeedsSign(String needsSign)
    {
        this.needsSign = needsSign;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public void setOrderDate(String orderDate)
    {
        this.orderDate = orderDate;
    }

    public void setOrderDateObj(String orderDateObj)
    {
        this.orderDateObj = orderDateObj;
    }

    public void setOrderVerified(String orderVerified)
    {
        this.orderVerified = orderVerified;
    }

    public void setOrderedBy(String orderedBy)
    {
        this.orderedBy = orderedBy;
    }

    public void setOriginId(Integer originId)
    {
        this.originId = originId;
    }

    public void setPhysOrderId(Integer physOrderId)
    {
        this.physOrderId = physOrderId;
    }

    public void setRelationshipId(Integer relationshipId)
    {
        this.relationshipId = relationshipId;
    }

    public void setSigned(String signed)
    {
        this.signed = signed;
    }

    /**
     * Any string is stored without checking it against the four constants, and getStatusForDisplay
     * shows a value that matches none of them as active.
     */
    public void setType(String type)
    {
        this.type = type;
    }
}
