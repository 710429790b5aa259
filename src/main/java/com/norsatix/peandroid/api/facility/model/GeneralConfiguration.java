package com.norsatix.peandroid.api.facility.model;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * The facility's general configuration (includeOptionalFields generalConfiguration); the app reads none of its fields.
 */
public class GeneralConfiguration implements IRetrofitDataObj {
}
