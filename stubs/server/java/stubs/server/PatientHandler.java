// Stand-in for the app's backend, which cannot be had here: residents (ResidentService), physicians
// (PhysicianService), the sign/review dashboard (DashboardService), facilities (open-API FacilityService),
// residents with pharmacy requests (open-API PharmacyRequestsService) and resident photos.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.time.ZoneId;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class PatientHandler extends Handler {

    private static final Map<String, String> OPTIONAL_FIELDS = Map.of("pickList", "pickList", "facilityTerms", "facilityTerms",
            "generalConfiguration", "generalConfiguration", "orderAdministrationConfiguration", "orderAdministrationConfiguration",
            "orderConfiguration", "orderConfiguration", "clinicalConfiguration", "clinicalConfiguration",
            "careContentDirectoryConfiguration", "contentDirectoryConfiguration", "serviceConfiguration", "serviceConfiguration");

    PatientHandler(StubServer s) {
        super(s);
        s.on("GET", "service/pract/residents/facilitiescurrentdatetime", this::facilitiesDateTime);
        s.on("GET", "service/pract/residents", this::residentList);
        s.on("POST", "service/pract/residentsearch", this::search);
        s.on("GET", "service/pract/residents/{clientId}", this::residentDetail);
        s.on("GET", "service/pract/residents/{clientId}/currentdatetime", this::residentDateTime);
        s.on("GET", "service/pract/residents/{clientId}/photos/{name}", this::photo);
        s.on("GET", "service/pract/residentsWithOrdersToSign", this::residentsWithOrdersToSign);
        s.on("GET", "service/pract/residents/{clientId}/orderstosign", this::ordersToSignForResident);
        s.on("GET", "service/pract/ordersToSignForResidents", this::ordersToSignForResidents);
        s.on("GET", "service/pract/residentstosignbyothers", this::residentsToSignByOthers);
        s.on("GET", "service/pract/physicianswithordersforuser", this::physiciansWithOrders);
        s.on("GET", "service/pract/dashboardSignReview", this::dashboard);
        s.on("GET", "api/internal/preview1/orgs/{orgId}/facs/{facId}", this::facilityDetail);
        s.on("GET", "api/internal/preview1/orgs/{orgId}/pharmacy-requests/patients", this::pharmacyRequestResidents);
    }

    // ---------------------------------------------------------------- residents

    private Object residentList(Req r) {
        boolean discharged = Integer.valueOf(1).equals(r.qi("includeDischarged"));
        boolean restrict = Integer.valueOf(1).equals(r.qi("restrictToProviderAccess"));
        List<JsonObject> list = myResidents(r).filter(x -> discharged || num(x, "status", 0) == 0)
                .filter(x -> !restrict || num(x, "physicianUserId", 0) == r.userId())
                .sorted(byName()).collect(Collectors.toList());
        return ok("facilities", userFacilities(r), "residents", array(list.stream().map(x -> residentOut(x, false))));
    }

    private Object search(Req r) {
        JsonObject b = r.json();
        String query = str(b, "query", "").trim().toLowerCase(Locale.ROOT);
        Set<String> statuses = new HashSet<>(List.of("ACTIVE_IN", "ACTIVE_OUT", "DISCHARGED"));
        if (b.has("statuses") && !b.get("statuses").isJsonNull()) {
            statuses.clear();
            b.getAsJsonArray("statuses").forEach(e -> statuses.add(e.getAsString()));
        }
        JsonObject paging = b.has("pagingConfig") ? b.getAsJsonObject("pagingConfig") : obj("pageNumber", 1, "numRowsPerPage", 100);
        int page = Math.max(1, num(paging, "pageNumber", 1)), rows = Math.max(1, num(paging, "numRowsPerPage", 100));
        List<JsonObject> hits = myResidents(r).filter(x -> statuses.contains(searchStatus(x)))
                .filter(x -> query.isEmpty() || Stream.of(str(x, "firstName") + " " + str(x, "lastName"), str(x, "lastName") + ", " + str(x, "firstName"), str(x, "clientIdNumber"))
                        .anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(query)))
                .sorted(byName()).collect(Collectors.toList());
        List<JsonObject> slice = hits.stream().skip((long) (page - 1) * rows).limit(rows).collect(Collectors.toList());
        return ok("facilities", facilityRefs(slice.stream()), "pagingConfig", obj("pageNumber", page, "numRowsPerPage", rows),
                "query", str(b, "query"), "residents", array(slice.stream().map(x -> residentOut(x, false))));
    }

    private static String searchStatus(JsonObject res) {
        return num(res, "status", 0) != 0 ? "DISCHARGED" : "Y".equals(str(res, "outpatient")) ? "ACTIVE_OUT" : "ACTIVE_IN";
    }

    private static Comparator<JsonObject> byName() {
        return Comparator.comparing((JsonObject x) -> str(x, "lastName")).thenComparing(x -> str(x, "firstName"));
    }

    private Object residentDetail(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        int clientId = num(res, "clientId", 0);
        JsonObject out = residentOut(res, true);
        Map<String, String> flags = Map.of("includeDiet", "diet", "includeCodeStatus", "codeStatus", "includeDiagnosis", "diagnosisList",
                "includeDietList", "dietList", "includeCodeStatusList", "codeStatusList", "includeAllergyList", "allergyList");
        flags.forEach((flag, field) -> {
            if (!isTrue(r.qb(flag))) out.remove(field);
        });
        List<JsonObject> orders = all("orders").filter(o -> num(o, "clientId", 0) == clientId).collect(Collectors.toList());
        boolean withDischarged = isTrue(r.qb("includeDischargedOrders"));
        if (isTrue(r.qb("includeOrders"))) put(out, "orders", array(orders.stream().filter(o -> num(o, "statusCode", 0) == 1)
                .filter(o -> withDischarged || num(o, "orderClassId", 1) != 2).map(o -> orderOut(o, r))));
        if (isTrue(r.qb("includeLabOrders"))) put(out, "labOrders", array(orders.stream().filter(o -> "Laboratory".equals(str(o, "category"))).map(o -> orderOut(o, r))));
        if (isTrue(r.qb("includeDiagnosticOrders"))) put(out, "diagnosticOrders", array(orders.stream().filter(o -> "Radiology".equals(str(o, "category"))).map(o -> orderOut(o, r))));
        if (isTrue(r.qb("includeDietList"))) put(out, "dietOrderList", array(orders.stream().filter(o -> "Diet".equals(str(o, "category")) && num(o, "statusCode", 0) == 1).map(o -> orderOut(o, r))));
        if (withDischarged) put(out, "dischargedOrders", array(orders.stream().filter(o -> num(o, "orderClassId", 1) == 2).map(o -> orderOut(o, r))));
        if (!isTrue(r.qb("includeOrdersPendingSignatureCount"))) out.remove("ordersPendingSignatureCount");
        if (isTrue(r.qb("includeEncountersPendingSignatureCount"))) put(out, "encountersPendingSignatureCount", 0);
        if (!isTrue(r.qb("includeFormularyInfo"))) {
            for (String k : List.of("primaryFacilityFormularyName", "primaryPayerFormularyName", "primaryPharmacyFormularyNameList")) out.remove(k);
        }
        if (isTrue(r.qb("includeVitals"))) {
            put(out, "vitalsList", array(all("vitals").filter(v -> num(v, "clientId", 0) == clientId)
                    .collect(Collectors.groupingBy(v -> num(v, "vitalType", 0))).values().stream()
                    .map(l -> l.stream().max(Comparator.comparing(v -> parseTime(str(v, "date")))).get())
                    .sorted(Comparator.comparing(v -> num(v, "vitalType", 0))).map(this::vitalOut)));
        }
        JsonArray reviews = new JsonArray();
        if (isTrue(r.qb("includeReviewHistory"))) {
            all("orderReviews").filter(v -> num(v, "clientId", 0) == clientId)
                    .sorted(Comparator.comparing((JsonObject v) -> parseTime(str(v, "reviewDate"))).reversed())
                    .forEach(v -> {
                        JsonObject doc = physician(num(v, "physicianId", 0));
                        reviews.add(obj("physicianFirstName", str(doc, "firstName"), "physicianLastName", str(doc, "lastName"),
                                "designation", str(doc, "title"), "reviewDate", DISPLAY.format(parseTime(str(v, "reviewDate"))), "assignedToResident", str(v, "assignedToResident")));
                    });
        }
        return ok("resident", out, "reviews", reviews);
    }

    private Object residentDateTime(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        return dateTime(num(res, "facId", 0));
    }

    private JsonObject dateTime(int facId) {
        ZoneId zone = zone(facId);
        long now = System.currentTimeMillis();
        return ok("dateTime", display(now, zone), "dateTimeObj", now);
    }

    private Object facilitiesDateTime(Req r) {
        String csv = r.q("facIdsCsv");
        if (csv == null || csv.isBlank()) throw bad("facIdsCsv is required");
        JsonArray list = new JsonArray();
        for (String id : csv.split(",")) {
            int facId;
            try {
                facId = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                throw bad("facIdsCsv holds " + id);
            }
            if (!hasFacility(r.user, facId)) throw new Fail(404, 1, "Facility " + facId + " was not found");
            JsonObject t = dateTime(facId);
            t.remove("status");
            t.addProperty("facId", facId);
            list.add(t);
        }
        return ok("facilityDateTimes", list);
    }

    private Object photo(Req r) throws Exception {
        JsonObject res = resident(r, r.pi("clientId"));
        String name = r.p("name");
        boolean big = name.equals(str(res, "photo"));
        if (!big && !name.equals(str(res, "smallPhoto"))) throw new Fail(404, 1, "No photo " + name);
        return Reply.bytes("image/png", png(str(res, "clientIdNumber"), big ? 256 : 64));
    }

    // ---------------------------------------------------------------- orders to sign

    /**
     * Orders waiting for this user's signature: those of residents at the user's facilities whose prescriber is
     * the user, plus (where the facility allows signing for others) those of the given residents or prescribers.
     */
    private Stream<JsonObject> toSign(Req r, boolean discharged, Set<Integer> clients, Set<Integer> staff, boolean allOthers) {
        return all("orders").filter(o -> "Y".equals(str(o, "needsSign")) && (discharged || num(o, "orderClassId", 1) != 2))
                .filter(o -> {
                    JsonObject res = find("residents", "clientId", str(o, "clientId"));
                    int facId = num(res, "facId", 0);
                    if (!hasFacility(r.user, facId)) return false;
                    if (num(o, "physicianId", 0) == r.userId()) return true;
                    boolean others = "Y".equals(pref(facId, "enableOrderSignPrescribedOthers"));
                    return others && (allOthers || clients.contains(num(o, "clientId", 0)) || staff.contains(num(o, "physicianId", 0)));
                });
    }

    static Set<Integer> csv(String s) {
        if (s == null || s.isBlank()) return Set.of();
        try {
            return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(Integer::valueOf).collect(Collectors.toSet());
        } catch (NumberFormatException e) {
            throw bad("Not a list of ids: " + s);
        }
    }

    private List<JsonObject> residentsOf(Stream<JsonObject> orders) {
        Set<Integer> ids = orders.map(o -> num(o, "clientId", 0)).collect(Collectors.toSet());
        return all("residents").filter(x -> ids.contains(num(x, "clientId", 0))).sorted(byName()).collect(Collectors.toList());
    }

    private Object residentsWithOrdersToSign(Req r) {
        List<JsonObject> orders = toSign(r, isTrue(r.qb("includeDischargedOrders")), csv(r.q("clientIdsToIncludeOrdersFrom")),
                csv(r.q("staffIdsToIncludeOrdersFrom")), false).collect(Collectors.toList());
        List<JsonObject> residents = residentsOf(orders.stream());
        return ok("facilities", facilityRefs(residents.stream()), "residents", array(residents.stream().map(x -> withOrders(x, orders, r, false))));
    }

    private JsonObject withOrders(JsonObject res, List<JsonObject> orders, Req r, boolean listOrders) {
        JsonObject out = residentOut(res, false);
        List<JsonObject> mine = orders.stream().filter(o -> num(o, "clientId", 0) == num(res, "clientId", 0)).collect(Collectors.toList());
        put(out, "ordersPendingSignatureCount", mine.size());
        if (listOrders) put(out, "orders", array(mine.stream().map(o -> orderOut(o, r))));
        return out;
    }

    private Object ordersToSignForResident(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        int clientId = num(res, "clientId", 0);
        List<JsonObject> orders = toSign(r, isTrue(r.qb("includeDischargedOrders")), Set.of(clientId), csv(r.q("staffIdsToIncludeOrdersFrom")),
                isTrue(r.qb("includeOrdersFromAllOtherStaff"))).filter(o -> num(o, "clientId", 0) == clientId)
                .filter(o -> num(o, "physicianId", 0) == r.userId() || isTrue(r.qb("includeOrdersFromAllOtherStaff"))
                        || csv(r.q("staffIdsToIncludeOrdersFrom")).contains(num(o, "physicianId", 0)))
                .collect(Collectors.toList());
        return ok("facilities", facilityRefs(Stream.of(res)), "residents", array(Stream.of(withOrders(res, orders, r, true))));
    }

    private Object ordersToSignForResidents(Req r) {
        Set<Integer> clients = csv(r.q("clientIds"));
        List<JsonObject> orders = toSign(r, true, csv(r.q("clientIdsToIncludeFrom")), csv(r.q("staffIdsToIncludeFrom")), false)
                .filter(o -> clients.isEmpty() || clients.contains(num(o, "clientId", 0))).collect(Collectors.toList());
        long cs = orders.stream().filter(o -> "Y".equals(str(o, "narcotic"))).count();
        return ok("orders", array(orders.stream().map(o -> orderOut(o, r))), "numberOfOrders", orders.size(), "csOrdersCount", cs,
                "nonCsOrdersForOneSignatureCount", orders.size() - cs, "nonCsOrdersNotForOneSignatureCount", 0);
    }

    private Object residentsToSignByOthers(Req r) {
        List<JsonObject> orders = toSign(r, isTrue(r.qb("includeDischargedOrders")), Set.of(), Set.of(), true)
                .filter(o -> num(o, "physicianId", 0) != r.userId()).collect(Collectors.toList());
        List<JsonObject> residents = residentsOf(orders.stream());
        return ok("facilities", facilityRefs(residents.stream()), "residentsWithOrdersByOtherMPs", array(residents.stream().map(x -> withOrders(x, orders, r, false))));
    }

    private Object physiciansWithOrders(Req r) {
        boolean discharged = r.qb("includeDischargedOrders") == null || r.qb("includeDischargedOrders");
        List<JsonObject> orders = toSign(r, discharged, Set.of(), Set.of(), true).filter(o -> num(o, "physicianId", 0) != r.userId()).collect(Collectors.toList());
        Map<Integer, List<JsonObject>> byDoc = orders.stream().collect(Collectors.groupingBy(o -> num(o, "physicianId", 0)));
        JsonArray docs = new JsonArray();
        byDoc.forEach((id, list) -> {
            JsonObject p = physician(id);
            int facId = num(find("residents", "clientId", str(list.get(0), "clientId")), "facId", 0);
            docs.add(obj("physicianId", id, "firstName", str(p, "firstName"), "middleName", str(p, "middleName"), "lastName", str(p, "lastName"),
                    "title", str(p, "title"), "formattedFullName", fullName(p), "facilityId", facId,
                    "clientsCount", (int) list.stream().map(o -> num(o, "clientId", 0)).distinct().count()));
        });
        return ok("facilities", facilityRefs(residentsOf(orders.stream()).stream()), "physiciansWithOrdersForUserToSign", docs);
    }

    private Object dashboard(Req r) {
        boolean sign = toSign(r, true, Set.of(), Set.of(), false).findAny().isPresent();
        boolean review = toReview(r).findAny().isPresent() && objsOf(r.user.getAsJsonArray("facIds"))
                .anyMatch(f -> level(r.user, f, "canSignReview") > 0);
        boolean oneSig = level(r.user, -1, "oneSignatureEnable") > 0 && objsOf(r.user.getAsJsonArray("facIds")).anyMatch(f -> "Y".equals(pref(f, "enableOneSignature")));
        boolean oneReview = objsOf(r.user.getAsJsonArray("facIds")).anyMatch(f -> "Y".equals(pref(f, "enableOneSignatureReviewWorkFlow")));
        Set<String> requests = all("pharmacyRequests").filter(q -> hasFacility(r.user, num(find("residents", "clientId", str(q, "clientId")), "facId", 0)))
                .map(q -> str(q, "requestType")).collect(Collectors.toSet());
        return ok("signOrder", sign, "oneSignature", sign && oneSig, "completeOrderReview", review, "oneReview", review && oneReview,
                "hasChangeRequests", requests.contains("CHANGE"), "hasPARequests", requests.contains("PA"), "hasRenewalRequests", requests.contains("RENEWAL"));
    }

    // ---------------------------------------------------------------- pharmacy requests (open API)

    /** Residents with pharmacy requests of the asked kinds (all kinds when none is asked), a page at a time. */
    private Object pharmacyRequestResidents(Req r) {
        checkOrg(r);
        Map<String, String> flags = Map.of("RENEWAL", "includeRenewal", "CHANGE", "includeChange", "PA", "includePA");
        boolean allKinds = flags.values().stream().allMatch(f -> r.q(f) == null);
        Set<Integer> ids = all("pharmacyRequests").filter(q -> allKinds || isTrue(r.qb(flags.get(str(q, "requestType")))))
                .map(q -> num(q, "clientId", 0)).collect(Collectors.toSet());
        boolean restrict = isTrue(r.qb("restrictToFacWithPEAccess"));
        return openPage(r, myResidents(r).filter(x -> ids.contains(num(x, "clientId", 0)))
                .filter(x -> !restrict || level(r.user, num(x, "facId", 0), "providerAccess") > 0).sorted(byName())
                .map(x -> residentOut(x, false)).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- facility (open API, bare object)

    private Object facilityDetail(Req r) {
        checkOrg(r);
        int facId = r.pi("facId");
        if (!hasFacility(r.user, facId)) throw new Fail(404, 1, "Facility " + facId + " was not found");
        JsonObject out = copy(facility(facId), "preferences", "reviewIntervalDays");
        Set<String> wanted = csv2(r.q("includeOptionalFields"));
        OPTIONAL_FIELDS.forEach((param, field) -> {
            if (!wanted.contains(param)) out.remove(field);
        });
        return out;
    }

    private static Set<String> csv2(String s) {
        return s == null ? Set.of() : Arrays.stream(s.split(",")).map(String::trim).collect(Collectors.toSet());
    }
}
