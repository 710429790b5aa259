/*
 * Response carrying an order summary text and schedule summaries keyed by integer. The static
 * helpers split the text into a description and directions at the first blank line, and the
 * instance getters apply them to the stored summary.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;

import java.util.Map;

public class OrderSummaryDetails extends PccStatusResponse {

    private static final String DELIMITER = "\n\n";

    @SerializedName("orderSummary")
    private String orderSummary;

    @SerializedName("scheduleSummary")
    private Map<Integer, String> scheduleSummary;

    /**
     * Returns the text before the first delimiter, so "A\n\nB\n\nC" gives "A", and text without a
     * blank line is returned whole. A null summary throws inside the try and yields an empty
     * string.
     */
    public static String getDescription(String orderSummary) {
        try {
            return orderSummary.split(DELIMITER)[0];
        } catch(Exception e) {
            return "";
        }
    }

    /**
     * Returns everything after the first delimiter, so "A\n\nB\n\nC" gives "B\n\nC". A missing
     * delimiter or a null summary gives an empty string.
     */
    public static String getDirections(String orderSummary) {
        try {
            int delimPos = orderSummary.indexOf(DELIMITER);
            if(delimPos != -1) {
                return orderSummary.substring(delimPos + DELIMITER.length());
            }
        } catch(Exception ignored) {}
        return "";
    }

    public String getDescription() {
        return getDescription(orderSummary);
    }

    public String getDirections() {
        return getDirections(orderSummary);
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public Map<Integer, String> getScheduleSummary() {
        return scheduleSummary;
    }

    public void setOrderSummary(String orderSummary) {
        this.orderSummary = orderSummary;
    }

    public void setScheduleSummary(Map<Integer, String> scheduleSummary) {
        this.scheduleSummary = scheduleSummary;
    }
}
