package com.norsatix.peandroid.api.facility.model;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * The facility's line of business; the app reads none of its fields.
 */
public class LineOfBusiness implements IRetrofitDataObj {
}
