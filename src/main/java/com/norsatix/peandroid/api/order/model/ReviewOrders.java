/*
 * Carries a facility id, a next review date string and a list of Integer client ids, which Gson
 * reads from or writes to JSON.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class ReviewOrders implements IRetrofitDataObj {
    @SerializedName("clients")
    private List<Integer> clients;

    @SerializedName("facId")
    private Integer facId;

    @SerializedName("nextReviewDate")
    private String nextReviewDate;

    /**
     * Leaves every field null so that Gson or the setters can fill them.
     */
    public ReviewOrders() {}

    /**
     * Boxes the int facId and stores the clients list reference as given, so later changes to that
     * list show through getClients.
     */
    public ReviewOrders(int facId, String nextReviewDate, List<Integer> clients) {
        this.facId = facId;
        this.nextReviewDate = nextReviewDate;
        this.clients = clients;
    }

    public List<Integer> getClients() {
        return clients;
    }

    public Integer getFacId() {
        return facId;
    }

    public String getNextReviewDate() {
        return nextReviewDate;
    }

    public void setClients(List<Integer> clients) {
        this.clients = clients;
    }

    public void setFacId(Integer facId) {
        this.facId = facId;
    }

    public void setNextReviewDate(String nextReviewDate) {
        this.nextReviewDate = nextReviewDate;
    }
}
