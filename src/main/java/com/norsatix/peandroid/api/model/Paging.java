/*
 * Holds paging state that Gson maps by field name: whether more results exist, the current page
 * and the page size. Callers move forward with increasePageIfAvailable or restart at page 1 with
 * resetPage.
 */
package com.norsatix.peandroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Paging implements IRetrofitDataObj {

    @SerializedName("hasMore")
    private Boolean hasMore;

    @SerializedName("page")
    private Integer page;

    @SerializedName("pageSize")
    private Integer pageSize;

    public Boolean getHasMore() {
        // A missing hasMore reads as false, so callers never unbox a null.
        return hasMore != null && hasMore;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void increasePageIfAvailable() {
        // A null page stays null instead of becoming 1, so resetPage or setPage must give it a
        // value before it can advance.
        if (null != page) {
            page = page + 1;
        }
    }

    public void resetPage() {
        page = 1;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
