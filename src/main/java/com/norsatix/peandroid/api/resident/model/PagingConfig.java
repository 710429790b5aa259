/*
 * Holds a page number and a rows-per-page count, a pair that can be built directly or filled by
 * Gson from JSON.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class PagingConfig implements IRetrofitDataObj
{
    @SerializedName("pageNumber")
    private Integer pageNumber;
    @SerializedName("numRowsPerPage")
    private Integer numRowsPerPage;

    /**
     * Declaring the two-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps no-argument creation available; it leaves both fields null.
     */
    public PagingConfig() { }

    public PagingConfig(Integer pageNumber, Integer numRowsPerPage)
    {
        this.pageNumber = pageNumber;
        this.numRowsPerPage = numRowsPerPage;
    }

    public Integer getNumRowsPerPage()
    {
        return numRowsPerPage;
    }

    public Integer getPageNumber()
    {
        return pageNumber;
    }

    public void setNumRowsPerPage(Integer numRowsPerPage)
    {
        this.numRowsPerPage = numRowsPerPage;
    }

    public void setPageNumber(Integer pageNumber)
    {
        this.pageNumber = pageNumber;
    }
}
