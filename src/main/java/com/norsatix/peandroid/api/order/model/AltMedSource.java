package com.norsatix.peandroid.api.order.model;

import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * An alternative medication source of an order; the app reads none of its fields.
 */
public class AltMedSource implements IRetrofitDataObj {
}
