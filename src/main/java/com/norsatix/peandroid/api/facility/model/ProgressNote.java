package com.norsatix.peandroid.api.facility.model;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * The progress-note part of the facility's clinical configuration; the app reads none of its fields.
 */
public class ProgressNote implements IRetrofitDataObj {
}
