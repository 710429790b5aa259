package com.norsatix.peandroid.api.dashboard;

import pe.e8.b;
import pe.g8.f;

/**
 * Has no ServiceType annotation, unlike the other services shown.
 */
public interface DashboardService {
    @f("service/pract/dashboardSignReview")
    b<DashboardApi.DashboardSignReview.Response> getSignReview();
}
