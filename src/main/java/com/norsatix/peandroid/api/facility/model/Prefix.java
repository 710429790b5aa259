package com.norsatix.peandroid.api.facility.model;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * An entry of the facility's pick list; the app reads none of its fields.
 */
public class Prefix implements IRetrofitDataObj {
}
