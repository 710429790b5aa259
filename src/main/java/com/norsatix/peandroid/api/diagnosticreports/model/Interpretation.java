package com.norsatix.peandroid.api.diagnosticreports.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

/**
 * The interpretation of a result: its codings, of which Result reads the first.
 */
public class Interpretation implements IRetrofitDataObj {

    @SerializedName("coding")
    private List<Coding> coding;

    public List<Coding> getCoding() {
        return coding;
    }
}
