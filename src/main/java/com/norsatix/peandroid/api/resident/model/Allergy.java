/*
 * Holds one allergen entry that Gson fills from the JSON keys in its SerializedName annotations,
 * and AllergyCategory groups these in its allergyList. All three fields, including allergenId, are
 * strings. Each stays null when its key is absent, since the getters and setters pass values
 * through unchanged.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Allergy implements IRetrofitDataObj
{
    @SerializedName("allergen")
    private String allergen;
    @SerializedName("allergenId")
    private String allergenId;
    @SerializedName("allergyType")
    private String allergyType;

    public String getAllergen()
    {
        return allergen;
    }

    public String getAllergenId()
    {
        return allergenId;
    }

    public String getAllergyType()
    {
        return allergyType;
    }

    public void setAllergen(String allergen)
    {
        this.allergen = allergen;
    }

    public void setAllergenId(String allergenId)
    {
        this.allergenId = allergenId;
    }

    public void setAllergyType(String allergyType)
    {
        this.allergyType = allergyType;
    }
}
