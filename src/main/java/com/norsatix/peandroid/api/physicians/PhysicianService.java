package com.norsatix.peandroid.api.physicians;

import pe.e8.b;
import pe.g8.f;
import pe.g8.t;

public interface PhysicianService {

    /**
     * The path has no placeholders, so the flag is the only per-call input.
     */
    @f("service/pract/physicianswithordersforuser")
    b<PhysicianApi.RetrievePhysiciansWithOrdersForUser.Response> fetchPhysiciansWithOrders
            (@t("includeDischargedOrders") boolean includeDischargedOrders);

}
