/*
 * Lists the route texts this enum treats as known, and isKnownRoute answers whether a given string
 * is one of them.
 */
package com.norsatix.peandroid.api.order.model;

import java.util.HashSet;
import java.util.Set;

public enum RequireLocationRoA {
    INTRAARTERIALLY("intra-arterially"),
    INTRAARTICULARLY("intra-articularly"),
    INTRADERMALLY("intradermally"),
    INTRAMUSCULARLY("intramuscularly"),
    INTRAOCULARLY("intraocularly"),
    INTRAVENOUSLY("intravenously"),
    SUBCUTANEOUSLY("subcutaneously"),
    TOPICALLY("topically"),
    TRANSDERMALLY("transdermally");

    private final static Set<String> routeNames;
    static {
        routeNames = new HashSet<>();

        for(RequireLocationRoA enumValue : RequireLocationRoA.values()) {
            routeNames.add(enumValue.route);
        }
    }


    /**
     * Exact, case-sensitive set lookup: intravenously gives true, while Intravenously or null
     * gives false.
     */
    public static boolean isKnownRoute(String value) {
        return routeNames.contains(value);
    }


    private final String route;

    RequireLocationRoA(String route) {
        this.route = route;
    }

}
