// Stand-in for the app's backend, which cannot be had here: orders (OrderApiService: lists, new orders,
// signing, reviews, hold/resume/discontinue, alerts, templates, pharmacies) and the open-API clinical-order,
// medication search/alerts, formulary, PDMP and signature services.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Registers the order, review, alert, template, pharmacy, clinical-order, medication, formulary,
 * PDMP and signature routes on the server, and serves them from the shared in-memory db
 * collections such as orders, residents, orderTemplates, medications and pdmpViews. Handlers that
 * take a path clientId first look up the resident through resident(r, ...). addOrders,
 * orderActions and signOrders check every item first, change nothing if any check fails, and
 * authenticate only after that, just before applying the changes. signMany and signReviews instead
 * apply each item that passes and report the rest per facility and client. Status codes move as
 * follows: signing turns 10 or 11 into 1, hold sets 5, resume sets 1, discontinue sets 2 and
 * strike-out sets 4.
 */
final class OrderHandler extends Handler {

    private static final Map<String, List<Integer>> STATUS_FILTERS = new LinkedHashMap<>();

    static {
        STATUS_FILTERS.put("showActiveOrders", List.of(1));
        STATUS_FILTERS.put("showOnHoldOrders", List.of(5));
        STATUS_FILTERS.put("showConfirmationOrders", List.of(8));
        STATUS_FILTERS.put("showDiscontinuedOrders", List.of(2));
        STATUS_FILTERS.put("showCompletedOrders", List.of(3));
        STATUS_FILTERS.put("showStruckoutOrders", List.of(4));
        STATUS_FILTERS.put("showClinicalReviewOrders", List.of(9));
        STATUS_FILTERS.put("showPendingSignatureOrders", List.of(10, 11));
    }

    OrderHandler(StubServer s) {
        super(s);
        String pract = "service/pract/", res = pract + "residents/{clientId}/", api = "api/internal/preview1/orgs/{orgId}/";
        s.on("GET", pract + "allUOM", r -> db.get("uom").deepCopy());
        s.on("GET", pract + "states", r -> db.get("states").deepCopy());
        s.on("GET", pract + "pharmacyTypes", r -> db.get("pharmacyTypes").deepCopy());
        s.on("GET", pract + "cities", this::cities);
        s.on("POST", pract + "pharmacies", this::pharmacies);
        s.on("GET", pract + "{clientId}/latestUsedPharmacies", this::latestPharmacies);
        s.on("GET", pract + "residentstoreview", r -> ok("facilities", facilityRefs(toReview(r)), "residents", array(toReview(r).map(x -> residentOut(x, false)))));
        s.on("POST", pract + "residents/orderreviews/sign", this::signReviews);
        s.on("POST", pract + "residents/orders/sign", this::signMany);
        s.on("POST", pract + "summary/ordersummary", this::orderSummary);
        s.on("GET", res + "orders", this::orders);
        s.on("POST", res + "addOrders", this::addOrders);
        s.on("PUT", res + "updatenextreviewdate", this::updateReviewDate);
        s.on("POST", res + "orderreviews/sign", this::signReview);
        s.on("POST", res + "orders/sign", this::signOrders);
        s.on("GET", res + "orders/{orderId}/alerts", this::orderAlerts);
        s.on("GET", res + "ordersAlerts", this::ordersAlerts);
        s.on("POST", res + "orders/{orderId}/readytosign", this::readyToSign);
        s.on("GET", res + "orders/{orderId}/signatureInfo", this::signatureInfo);
        s.on("GET", res + "orders/{orderId}/adminhistory", this::adminHistory);
        s.on("GET", res + "ordertemplates", this::templates);
        s.on("GET", res + "ordertemplate/{templateId}", r -> templateOut(need("orderTemplates", "templateId", r.pi("templateId"), "Order template"), resident(r, r.pi("clientId"))));
        s.on("POST", res + "orderactions", this::orderActions);
        s.on("GET", api + "ClinicalOrdersConfiguration", this::ordersConfiguration);
        s.on("POST", api + "clinical-orders/validate", this::validateClinicalOrder);
        s.on("POST", api + "clinical-orders/create", this::createClinicalOrders);
        s.on("GET", api + "strikeout-reasons", r -> {
            checkOrg(r);
            if (r.qi("facId") == null || !hasFacility(r.user, r.qi("facId"))) throw new Fail(404, 1, "Facility " + r.q("facId") + " was not found");
            return obj("data", arr("strikeoutReasons").deepCopy());
        });
        s.on("POST", api + "clinical-order/strikeout", this::strikeout);
        s.on("GET", api + "medication-search", this::medicationSearch);
        s.on("GET", api + "medication-alerts", this::medicationAlerts);
        s.on("GET", api + "formularies", this::formularyList);
        s.on("POST", api + "pdmp-url", this::pdmpUrl);
        s.on("GET", api + "pdmp-viewed-date", this::pdmpViewedDate);
        s.on("POST", api + "me/signature/verify", this::verifySignature);
    }

    private JsonObject order(Req r, JsonObject res, int orderId) {
        JsonObject o = find("orders", "orderId", orderId);
        if (o == null || num(o, "clientId", 0) != num(res, "clientId", -1)) throw new Fail(404, 1, "Order " + orderId + " was not found");
        return o;
    }

    private static String name(JsonObject map, Object key) {
        return map == null || key == null ? null : str(map, String.valueOf(key));
    }

    private JsonObject cfg() {
        return db.getAsJsonObject("ordersConfiguration");
    }

    // ---------------------------------------------------------------- order lists

    private Object orders(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        Set<Integer> wanted = new java.util.HashSet<>();
        boolean anyFlag = false;
        for (Map.Entry<String, List<Integer>> e : STATUS_FILTERS.entrySet()) {
            Boolean b = r.qb("advancedFilter." + e.getKey());
            anyFlag |= b != null;
            if (isTrue(b)) wanted.addAll(e.getValue());
        }
        if (!anyFlag) wanted.addAll(List.of(1, 2, 3, 5, 8, 9, 10, 11));
        Boolean discharge = r.qb("advancedFilter.showDischargeOrders");
        boolean narcoticOnly = isTrue(r.qb("advancedFilter.showNarcoticOrderOnly"));
        Integer days = r.qi("advancedFilter.durationToShowDcCompletedOrders");
        ZoneId zone = zone(num(res, "facId", 0));
        long since = days == null ? Long.MIN_VALUE : System.currentTimeMillis() - days * 86_400_000L;
        List<JsonObject> list = all("orders").filter(o -> num(o, "clientId", 0) == num(res, "clientId", 0))
                .filter(o -> wanted.contains(num(o, "statusCode", 0)))
                .filter(o -> !Boolean.FALSE.equals(discharge) || num(o, "orderClassId", 1) != 2)
                .filter(o -> !narcoticOnly || "Y".equals(str(o, "narcotic")))
                .filter(o -> !List.of(2, 3).contains(num(o, "statusCode", 0)) || millis(str(o, "endDate", str(o, "orderDate")), zone) >= since)
                .sorted(Comparator.comparing((JsonObject o) -> millis(str(o, "orderDate"), zone)).reversed())
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject x = orderOut(o, r);
            if (Boolean.FALSE.equals(r.qb("advancedFilter.showSchedules"))) x.remove("schedules");
            if (Boolean.FALSE.equals(r.qb("advancedFilter.includeStruckOutAdminOrders")) && x.has("administrativeOrders")) {
                put(x, "administrativeOrders", array(objs(x.getAsJsonArray("administrativeOrders")).filter(a -> !"Y".equals(str(a, "isStruckout")))));
            }
            out.add(x);
        }
        return ok("orders", out);
    }

    // ---------------------------------------------------------------- new orders

    private String scheduleText(JsonObject sc, int route) {
        JsonObject cfg = cfg();
        boolean prn = isPrn(sc);
        String dose = str(sc, "doseValue", "");
        String unit = num(sc, "doseUomId", 0) != 0 ? name(cfg.getAsJsonObject("doseUOMMap"), num(sc, "doseUomId", 0)) : name(cfg.getAsJsonObject("qtyUOMMap"), num(sc, "quantityUomId", 0));
        String routeName = name(cfg.getAsJsonObject("routeOfAdminMap"), route);
        String freq = name(cfg.getAsJsonObject("frequencyMap"), num(sc, "stdFreqId", 0));
        StringBuilder t = new StringBuilder("Give");
        if (!dose.isEmpty()) t.append(' ').append(dose).append(unit == null ? "" : " " + unit);
        if (routeName != null) t.append(' ').append(routeName.toLowerCase(Locale.US));
        if (freq != null) t.append(' ').append(freq.toLowerCase(Locale.US));
        if (prn && !hasPrn(freq)) t.append(" as needed");
        if ("I".equals(str(sc, "prnAdmin"))) t.append(" every ").append(num(sc, "prnAdminValue", 0)).append("M".equals(str(sc, "prnAdminUnits")) ? " minutes" : " hours");
        if (str(sc, "indicationsForUse") != null && !str(sc, "indicationsForUse").isEmpty()) t.append(" for ").append(str(sc, "indicationsForUse"));
        if (str(sc, "additionalDirections") != null && !str(sc, "additionalDirections").isEmpty()) t.append(". ").append(str(sc, "additionalDirections"));
        return t.toString();
    }

    /** PRN: schedule type 8 "as required", or prnAdmin P or I as the app sends it. */
    private static boolean isPrn(JsonObject sc) {
        return num(sc, "scheduleType", num(sc, "scheduleTypeId", 1)) == 8 || List.of("P", "I").contains(str(sc, "prnAdmin", ""));
    }

    private static boolean hasPrn(String freq) {
        return freq != null && freq.toLowerCase(Locale.US).contains("as needed");
    }

    private JsonObject scheduleOut(JsonObject sc, int index, int route, String startDay) {
        JsonObject cfg = cfg();
        int type = num(sc, "scheduleType", num(sc, "scheduleTypeId", 1)), freq = num(sc, "stdFreqId", 0), uom = num(sc, "doseUomId", 0);
        int template = num(sc, "scheduleTemplate", num(sc, "scheduleTemplateId", 0));
        String start = str(sc, "startDate") != null ? str(sc, "startDate") : str(sc, "scheduleStartDateTime");
        // Administration times: the schedule's time code, else the facility's time code for its frequency.
        int timeCode = num(sc, "timeCode", num(sc, "timeCodeId", 0));
        for (Map.Entry<String, JsonElement> e : cfg.getAsJsonObject("timeCodeMap").entrySet())
            if (timeCode == 0 && num(e.getValue().getAsJsonObject(), "stdFrequencyId", 0) == freq) timeCode = Integer.parseInt(e.getKey());
        JsonObject times = timeCode == 0 ? null : cfg.getAsJsonObject("timeCodeMap").getAsJsonObject(String.valueOf(timeCode));
        return obj("orderScheduleId", index + 1, "stdOrderScheduleId", num(sc, "stdOrderScheduleId", index + 1), "scheduleType", type,
                "scheduleTemplate", template, "scheduleTemplateDesc", str(sc, "scheduleTemplateDesc", name(cfg.getAsJsonObject("scheduleTemplateMap"), template)),
                "scheduleTypeDesc", name(cfg.getAsJsonObject("scheduleTypeMap"), type), "stdFreqId", freq, "stdFreqDesc", name(cfg.getAsJsonObject("frequencyMap"), freq),
                "doseValue", str(sc, "doseValue"), "doseUomId", uom, "doseUomDesc", name(cfg.getAsJsonObject("doseUOMMap"), uom),
                "prnAdmin", str(sc, "prnAdmin", "N"), "prnAdminValue", sc.get("prnAdminValue"), "prnAdminUnits", sc.get("prnAdminUnits"), "indicationsForUse", str(sc, "indicationsForUse"),
                "additionalDirections", str(sc, "additionalDirections"), "startDate", start == null ? startDay : DAY.format(parseTime(start)),
                "timeCode", times == null ? null : timeCode, "stdFreqTimeLabel", times == null ? null
                        : objs(times.getAsJsonArray("details")).map(d -> str(d, "passTime")).collect(Collectors.joining(", ")),
                "scheduleDirections", scheduleText(sc, route));
    }

    /** Stores a new order; the prescriber's own orders are signed at once, orders for another prescriber wait for theirs. */
    private JsonObject saveOrder(Req r, JsonObject res, int physicianId, String description, String directions, int ddid, String category,
                                 int orderClassId, boolean narcotic, int route, JsonArray schedules, JsonObject extra) {
        int facId = num(res, "facId", 0);
        boolean signed = physicianId == r.userId();
        String now = now(facId);
        JsonArray scheds = new JsonArray();
        for (int i = 0; schedules != null && i < schedules.size(); i++) scheds.add(scheduleOut(schedules.get(i).getAsJsonObject(), i, route, DAY.format(LocalDate.now(zone(facId)))));
        String text = directions != null && !directions.isEmpty() ? directions
                : objs(scheds).map(sc -> str(sc, "scheduleDirections")).collect(Collectors.joining("; "));
        JsonObject o = obj("orderId", nextId("orders", "orderId"), "clientId", num(res, "clientId", 0), "physicianId", physicianId,
                "ddid", ddid == 0 ? null : ddid, "category", category, "orderClassId", orderClassId, "dischargeOrder", orderClassId == 2,
                "statusCode", signed ? 1 : 10, "signed", signed ? "Y" : "N", "needsSign", signed ? "N" : "Y", "narcotic", narcotic ? "Y" : "N",
                "description", description, "directions", text, "routeOfAdmin", route == 0 ? null : route, "communicationMethod", "Prescriber entered",
                "orderDate", now, "startDate", scheds.size() > 0 ? str(scheds.get(0).getAsJsonObject(), "startDate") + " 00:00" : now,
                "createdDate", now, "createdBy", str(r.user, "userName"), "orderedBy", fullName(physician(physicianId)),
                "containsPRNSchedule", objs(scheds).anyMatch(OrderHandler::isPrn), "schedules", scheds,
                "signedBy", signed ? str(r.user, "longUserName") : null, "signedDate", signed ? now : null);
        if (extra != null) extra.entrySet().forEach(e -> {
            if (!e.getValue().isJsonNull()) o.add(e.getKey(), e.getValue());
        });
        arr("orders").add(o);
        return o;
    }

    private Object addOrders(Req r) {
        JsonObject res = resident(r, r.pi("clientId")), b = r.json();
        int facId = num(res, "facId", 0);
        require(r, facId, "canAddOrder", 1);
        JsonObject prof = r.user.getAsJsonObject("professional");
        if (prof == null) throw new Fail(403, 1, "Only a medical professional can add orders");
        JsonArray list = b.getAsJsonArray("ordersList");
        if (list == null || list.size() == 0) throw bad("There are no orders to add");
        List<String> errors = new ArrayList<>();
        List<Runnable> saves = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JsonObject n = list.get(i).getAsJsonObject();
            String label = "Order " + (i + 1);
            JsonObject tpl = num(n, "templateId", 0) > 0 ? find("orderTemplates", "templateId", num(n, "templateId", 0)) : null;
            JsonObject src = num(n, "physOrderId", 0) > 0 ? find("orders", "orderId", num(n, "physOrderId", 0)) : null;
            if (src != null && num(src, "clientId", 0) != num(res, "clientId", 0)) src = null;
            if (tpl == null && src == null) {
                errors.add(label + ": choose an order template or an order to copy");
                continue;
            }
            int orderClassId = num(n, "orderClassId", src != null ? num(src, "orderClassId", 1) : 1);
            if (orderClassId == 2 && (level(r.user, facId, "canAddDischargeOrder") == 0 || !"Y".equals(pref(facId, "dischargeOrderEnabled"))))
                errors.add(label + ": discharge orders are not allowed here");
            boolean narcotic = tpl != null ? bool(tpl, "narcotic") : "Y".equals(str(src, "narcotic"));
            if (narcotic && str(prof, "deaNumber", "").isEmpty()) errors.add(label + ": a DEA number is needed to order a controlled substance");
            JsonArray schedules = n.has("schedules") && !n.get("schedules").isJsonNull() ? n.getAsJsonArray("schedules")
                    : (tpl != null ? tpl : src).has("schedules") ? (tpl != null ? tpl : src).getAsJsonArray("schedules") : new JsonArray();
            int ddid = tpl != null ? Integer.parseInt(str(tpl, "extLibMedDdid", "0")) : num(src, "ddid", 0);
            if (ddid != 0 && schedules.size() == 0) errors.add(label + ": add at least one schedule");
            String pharmacy = str(n, "pharmacyNCPDP");
            if (pharmacy != null && !pharmacy.isEmpty() && find("pharmacies", "pharmacyId", pharmacy) == null) errors.add(label + ": unknown pharmacy " + pharmacy);
            JsonObject base = tpl != null ? tpl : src;
            int route = num(n, "routeOfAdmin", num(base, "routeOfAdmin", 0));
            JsonObject extra = obj("pharmacyId", pharmacy == null || pharmacy.isEmpty() ? str(src, "pharmacyId") : pharmacy,
                    "prescriptionQuantity", str(n, "prescriptionQuantity", str(base, "prescriptionQuantity")), "prescriptionQuantityUom", str(n, "prescriptionQuantityUom"),
                    "prescriptionNoOfRefills", n.has("prescriptionNoOfRefills") ? str(n, "prescriptionNoOfRefills") : str(base, "prescriptionNoOfRefills"),
                    "dispenseAsWritten", bool(n, "dispenseAsWritten"), "doNotFill", str(n, "doNotFill"), "nursePharmNotes", str(n, "nursePharmNotes"),
                    "csCode", narcotic ? num(base, "controlledSubstanceCode", num(base, "csCode", 2)) : null);
            String description = tpl != null ? str(tpl, "description") : str(src, "description");
            String category = tpl != null ? str(tpl, "category", "Pharmacy") : str(src, "category");
            saves.add(() -> saveOrder(r, res, r.userId(), description, null, ddid, category, orderClassId, narcotic, route, schedules, extra));
        }
        if (!errors.isEmpty()) {
            JsonObject body = obj("errors", strings(errors.stream()), "successfulCount", 0, "status",
                    obj("code", 1, "message", "The orders could not be added", "messageDetails", String.join("\n", errors)));
            return Reply.json(400, body);
        }
        if (bool(b, "validateOnly")) return ok("errors", new JsonArray(), "successfulCount", 0);
        authenticate(r, b.getAsJsonObject("authenticationRequest"));
        saves.forEach(Runnable::run);
        return ok("errors", new JsonArray(), "successfulCount", saves.size());
    }

    private Object orderSummary(Req r) {
        JsonObject b = r.json();
        JsonObject base = num(b, "templateId", 0) > 0 ? need("orderTemplates", "templateId", num(b, "templateId", 0), "Order template")
                : need("orders", "orderId", num(b, "physOrderId", 0), "Order");
        if (base.has("clientId")) resident(r, num(base, "clientId", 0));
        Set<Integer> removed = b.has("removedScheduleIds") && !b.get("removedScheduleIds").isJsonNull()
                ? objsOf(b.getAsJsonArray("removedScheduleIds")).collect(Collectors.toSet()) : Set.of();
        int route = num(b, "routeOfAdminId", num(base, "routeOfAdmin", 0));
        JsonObject perSchedule = new JsonObject();
        List<String> texts = new ArrayList<>();
        JsonArray scheds = b.has("schedules") && !b.get("schedules").isJsonNull() ? b.getAsJsonArray("schedules") : new JsonArray();
        for (int i = 0; i < scheds.size(); i++) {
            JsonObject sc = scheds.get(i).getAsJsonObject();
            int id = num(sc, "stdOrderScheduleId", i + 1);
            if (removed.contains(id)) continue;
            if (!bool(sc, "ignoreValidation") && str(sc, "doseValue", "").isEmpty()) throw bad("Schedule " + (i + 1) + ": enter a dose");
            String t = scheduleText(sc, route);
            perSchedule.addProperty(String.valueOf(id), t);
            texts.add(t);
        }
        return ok("orderSummary", str(base, "description") + (texts.isEmpty() ? "" : ": " + String.join("; ", texts)), "scheduleSummary", perSchedule);
    }

    // ---------------------------------------------------------------- signing and reviews

    /** Why this user cannot sign the order now, or null. */
    private String signProblem(Req r, JsonObject o, int clientId, int orderId) {
        if (o == null || num(o, "clientId", 0) != clientId) return "Order " + orderId + " was not found";
        JsonObject res = find("residents", "clientId", clientId);
        if (res == null || !hasFacility(r.user, num(res, "facId", 0))) return "Order " + orderId + " was not found";
        if (!"Y".equals(str(o, "needsSign"))) return "Order " + orderId + " does not need a signature";
        if (num(o, "physicianId", 0) != r.userId() && !"Y".equals(pref(num(res, "facId", 0), "enableOrderSignPrescribedOthers")))
            return "Order " + orderId + " was prescribed by another practitioner";
        JsonObject prof = r.user.getAsJsonObject("professional");
        if (prof == null || !"Y".equals(str(prof, "canSignOrder"))) return "You cannot sign orders";
        if ("Y".equals(str(o, "narcotic")) && str(prof, "deaNumber", "").isEmpty()) return "A DEA number is needed to sign a controlled substance";
        return null;
    }

    private void sign(Req r, JsonObject o) {
        int facId = num(find("residents", "clientId", str(o, "clientId")), "facId", 0);
        put(o, "signed", "Y");
        put(o, "needsSign", "N");
        if (List.of(10, 11).contains(num(o, "statusCode", 0))) put(o, "statusCode", 1);
        put(o, "signedBy", str(r.user, "longUserName"));
        put(o, "signedDate", now(facId));
        o.remove("markedToSign");
    }

    private void requireSigning(Req r) {
        if (level(r.user, -1, "mobileOrderSignaturesEnable") == 0) throw new Fail(403, 1, "Signing orders on mobile is not enabled for you");
    }

    private Object signOrders(Req r) {
        JsonObject res = resident(r, r.pi("clientId")), b = r.json();
        requireSigning(r);
        JsonArray ids = b.getAsJsonArray("orderIds");
        if (ids == null || ids.size() == 0) throw bad("No orders to sign");
        int clientId = num(res, "clientId", 0);
        List<String> problems = objsOf(ids).map(id -> signProblem(r, find("orders", "orderId", id), clientId, id)).filter(Objects::nonNull).collect(Collectors.toList());
        if (!problems.isEmpty()) throw bad(String.join("\n", problems));
        authenticate(r, b.getAsJsonObject("authenticationRequest"));
        objsOf(ids).forEach(id -> sign(r, find("orders", "orderId", id)));
        return ok();
    }

    private Object signMany(Req r) {
        JsonObject b = r.json();
        requireSigning(r);
        authenticate(r, b.getAsJsonObject("authenticationRequest"));
        JsonArray errors = new JsonArray();
        List<String> texts = new ArrayList<>();
        int count = 0;
        for (JsonObject group : objs(b.getAsJsonArray("lanmeTro")).collect(Collectors.toList())) {
            JsonObject clientErrors = new JsonObject();
            for (Map.Entry<String, JsonElement> e : group.getAsJsonObject("clientOrders").entrySet()) {
                int clientId = Integer.parseInt(e.getKey());
                JsonArray errs = new JsonArray();
                for (int id : objsOf(e.getValue().getAsJsonArray()).collect(Collectors.toList())) {
                    JsonObject o = find("orders", "orderId", id);
                    String problem = signProblem(r, o, clientId, id);
                    if (problem == null) {
                        sign(r, o);
                        count++;
                    } else {
                        texts.add(problem);
                        errs.add(obj("physOrderId", id, "errors", strings(Stream.of(problem)), "orderDescription", str(o, "description"), "orderDirection", str(o, "directions")));
                    }
                }
                if (errs.size() > 0) clientErrors.add(e.getKey(), errs);
            }
            if (clientErrors.size() > 0) errors.add(obj("facId", num(group, "facId", 0), "clientOrderErrors", clientErrors));
        }
        return ok("errors", texts.isEmpty() ? null : String.join("\n", texts), "orderErrorList", errors, "successfulCount", count);
    }

    private Object adminHistory(Req r) {
        JsonObject o = order(r, resident(r, r.pi("clientId")), r.pi("orderId"));
        return ok("orderHistoryDetails", o.has("adminHistory") ? o.get("adminHistory").deepCopy() : new JsonArray());
    }

    private Object readyToSign(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        JsonObject o = order(r, res, r.pi("orderId"));
        if (!"Y".equals(str(o, "needsSign"))) throw bad("Order " + r.p("orderId") + " does not need a signature");
        put(o, "markedToSign", "Y");
        put(o, "markedToSignBy", str(r.user, "longUserName"));
        put(o, "markedToSignDate", now(num(res, "facId", 0)));
        return ok();
    }

    /** Who signed the order and who marked it ready to sign, and when. */
    private Object signatureInfo(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        JsonObject o = order(r, res, r.pi("orderId"));
        JsonObject out = ok("clientId", num(o, "clientId", 0), "orderId", num(o, "orderId", 0), "signedBy", str(o, "signedBy"), "signedDate", str(o, "signedDate"),
                "markedReadyToSignBy", str(o, "markedToSignBy"), "markedReadyToSignDate", str(o, "markedToSignDate"));
        for (String k : List.of("signedDate", "markedReadyToSignDate")) {
            if (str(out, k) != null) put(out, k + "Obj", String.valueOf(millis(str(out, k), zone(num(res, "facId", 0)))));
        }
        return out;
    }

    private LocalDate reviewDate(String s) {
        LocalDateTime t = parseTime(s);
        if (t == null) throw bad("The next review date is required");
        if (t.toLocalDate().isBefore(LocalDate.now())) throw bad("The next review date cannot be in the past");
        return t.toLocalDate();
    }

    /** Records the review of one resident by the user and sets the next review date. */
    private void review(Req r, JsonObject res, LocalDate next) {
        int facId = num(res, "facId", 0);
        arr("orderReviews").add(obj("clientId", num(res, "clientId", 0), "physicianId", r.userId(), "reviewDate", DAY.format(LocalDate.now(zone(facId))),
                "assignedToResident", num(res, "physicianUserId", 0) == r.userId() ? "Y" : "N"));
        put(res, "lastReviewDate", DAY.format(LocalDate.now(zone(facId))));
        put(res, "nextReviewDate", DAY.format(next));
    }

    private Object signReview(Req r) {
        JsonObject res = resident(r, r.pi("clientId")), b = r.json();
        require(r, num(res, "facId", 0), "canSignReview", 1);
        if (!"Y".equals(str(res, "allowReview"))) throw bad("Orders of this resident cannot be reviewed");
        LocalDate next = reviewDate(str(b, "nextReviewDate"));
        authenticate(r, b.getAsJsonObject("authDetails"));
        JsonArray errors = new JsonArray();
        for (JsonObject ro : objs(b.getAsJsonArray("orders")).collect(Collectors.toList())) {
            int id = num(ro, "orderId", num(ro, "physOrderId", 0));
            JsonObject o = find("orders", "orderId", id);
            if (o == null || num(o, "clientId", 0) != num(res, "clientId", 0)) {
                String msg = "Order " + id + " was not found";
                errors.add(obj("physOrderId", id, "error", msg, "errors", strings(Stream.of(msg)), "orderDescription", "", "orderDirection", ""));
            } else {
                put(o, "lastReviewedBy", str(r.user, "longUserName"));
            }
        }
        review(r, res, next);
        return ok("orders", errors);
    }

    private Object signReviews(Req r) {
        JsonObject b = r.json();
        authenticate(r, b.getAsJsonObject("authenticationRequest"));
        JsonArray errors = new JsonArray();
        int count = 0;
        for (JsonObject group : objs(b.getAsJsonArray("reviewOrders")).collect(Collectors.toList())) {
            int facId = num(group, "facId", 0);
            LocalDate next = reviewDate(str(group, "nextReviewDate"));
            JsonObject clientErrors = new JsonObject();
            for (int clientId : objsOf(group.getAsJsonArray("clients")).collect(Collectors.toList())) {
                JsonObject res = find("residents", "clientId", clientId);
                String problem = res == null || num(res, "facId", 0) != facId || !hasFacility(r.user, facId) ? "Resident " + clientId + " was not found"
                        : level(r.user, facId, "canSignReview") == 0 ? "You cannot sign order reviews at this facility"
                        : !"Y".equals(str(res, "allowReview")) ? "Orders of this resident cannot be reviewed" : null;
                if (problem == null) {
                    review(r, res, next);
                    count++;
                } else {
                    clientErrors.add(String.valueOf(clientId), strings(Stream.of(problem)));
                }
            }
            if (clientErrors.size() > 0) errors.add(obj("facId", facId, "clientOrderErrors", clientErrors));
        }
        return ok("orderErrorList", errors, "successfulCount", count);
    }

    private Object updateReviewDate(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        require(r, num(res, "facId", 0), "canSignReview", 1);
        put(res, "nextReviewDate", DAY.format(reviewDate(str(r.json(), "practRevisedDate"))));
        return ok();
    }

    // ---------------------------------------------------------------- hold, resume, discontinue

    private Object orderActions(Req r) {
        JsonObject res = resident(r, r.pi("clientId")), b = r.json();
        int facId = num(res, "facId", 0);
        String auth = pref(facId, "orderActionsAuthMethod");
        if ("0".equals(auth)) throw new Fail(403, 1, "Order actions are turned off for this facility");
        if (!"Y".equals(str(res, "allowOrderActions"))) throw bad("Orders of this resident cannot be changed");
        JsonArray errors = new JsonArray();
        List<Runnable> changes = new ArrayList<>();
        for (JsonObject a : objs(b.getAsJsonArray("ordersActionList")).collect(Collectors.toList())) {
            int id = num(a, "orderId", 0);
            JsonObject o = find("orders", "orderId", id);
            String action = str(a, "action", "").toUpperCase(Locale.ROOT);
            LocalDateTime start = parseTime(str(a, "startDate")), end = parseTime(str(a, "endDate"));
            int code = o == null ? 0 : num(o, "statusCode", 0);
            String problem = o == null || num(o, "clientId", 0) != num(res, "clientId", 0) ? "Order " + id + " was not found"
                    : action.equals("HOLD") ? (code != 1 ? "Only an active order can be put on hold" : level(r.user, facId, "canHoldOrder") == 0 ? "You cannot hold orders"
                    : end == null && "Y".equals(pref(facId, "holdDurationIsRequired")) ? "Enter the end of the hold" : null)
                    : action.equals("RESUME") ? (code != 5 ? "Only an order on hold can be resumed" : level(r.user, facId, "canResumeOrder") == 0 ? "You cannot resume orders" : null)
                    : action.equals("DISCONTINUE") ? (code != 1 && code != 5 ? "Only an active or held order can be discontinued" : level(r.user, facId, "canDCOrder") == 0 ? "You cannot discontinue orders" : null)
                    : "Unknown action " + str(a, "action");
            if (problem == null && start != null && end != null && !end.isAfter(start)) problem = "The end must be after the start";
            if (problem != null) {
                errors.add(obj("physOrderId", id, "error", problem, "errors", strings(Stream.of(problem)), "orderDescription", str(o, "description"), "orderDirection", str(o, "directions")));
                continue;
            }
            String from = start == null ? now(facId) : DISPLAY.format(start), reason = reasonText(a.get("reason"));
            changes.add(() -> {
                if (action.equals("HOLD")) {
                    put(o, "statusCode", 5);
                    put(o, "holdStartDate", from);
                    put(o, "holdEndDate", end == null ? null : DISPLAY.format(end));
                    put(o, "holdReason", reason);
                } else if (action.equals("RESUME")) {
                    put(o, "statusCode", 1);
                    for (String k : List.of("holdStartDate", "holdEndDate", "holdReason")) o.remove(k);
                } else {
                    put(o, "statusCode", 2);
                    put(o, "discontinuedDate", from);
                    put(o, "endDate", from);
                    put(o, "discontinueReason", reason);
                }
                put(o, "revisionBy", str(r.user, "longUserName"));
            });
        }
        if (errors.size() > 0) {
            // A refusal changes nothing and is a failure, with the reasons, as the app reads it.
            return Reply.json(400, obj("orderErrorList", errors, "successfulCount", 0, "status", obj("code", 1, "message", "The orders could not be changed",
                    "messageDetails", objs(errors).map(e -> str(e, "error")).collect(Collectors.joining("\n")))));
        }
        if (!bool(b, "validateOnly") && !changes.isEmpty()) {
            if ("1".equals(auth)) authenticate(r, b.getAsJsonObject("authenticationRequest"));
            changes.forEach(Runnable::run);
        }
        return ok("orderErrorList", errors, "successfulCount", bool(b, "validateOnly") ? 0 : changes.size(),
                "applyRemoveOrders", new JsonArray(), "futureAdminOrders", new JsonArray(), "sharedSupplyOrders", new JsonArray());
    }

    private static String reasonText(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.getAsJsonObject().entrySet().stream().filter(x -> x.getValue().isJsonPrimitive()).map(x -> x.getValue().getAsString()).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- alerts

    private JsonObject medicationOf(JsonObject o) {
        return o == null ? null : find("medications", "ddid", num(o, "ddid", -1));
    }

    /** Allergies of the resident that the medication touches. */
    private List<JsonObject[]> allergyHits(JsonObject res, JsonObject med) {
        List<JsonObject[]> hits = new ArrayList<>();
        if (med == null || !res.has("allergyList")) return hits;
        String drug = (str(med, "allergen", "") + " " + str(med, "name") + " " + str(med, "genericName")).toLowerCase(Locale.ROOT);
        objs(res.getAsJsonObject("allergyList").getAsJsonArray("allergyCategoryList")).forEach(c -> objs(c.getAsJsonArray("allergyList")).forEach(a -> {
            if (drug.contains(str(a, "allergen").toLowerCase(Locale.ROOT))) hits.add(new JsonObject[]{a, c});
        }));
        return hits;
    }

    private Object orderAlerts(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        JsonObject o = order(r, res, r.pi("orderId"));
        Set<String> kinds = r.q("alerts") == null ? Set.of("DRUGINTERACTION", "OVERDOSE", "ALLERGY")
                : Stream.of(r.q("alerts").split(",")).map(String::trim).collect(Collectors.toSet());
        JsonObject out = ok();
        if (kinds.contains("ALLERGY")) {
            List<JsonObject[]> hits = allergyHits(res, medicationOf(o));
            put(out, "allergies", obj("alertType", hits.isEmpty() ? 0 : 1, "message", hits.isEmpty() ? "No allergy alerts" : "The resident is allergic to this medication",
                    "allergyAlerts", array(hits.stream().map(h -> obj("allergen", str(h[0], "allergen"), "allergyType", str(h[0], "allergyType"),
                            "reactionType", str(h[1], "categoryNote"), "severity", "Moderate", "status", "Active", "onsetDate", "", "acknowledgedBy", "", "acknowledgedDate", "")))));
            put(out, "unclassifiedAllergies", obj("alertType", 0, "message", "", "allergyAlerts", new JsonArray()));
        }
        if (kinds.contains("DRUGINTERACTION")) {
            List<JsonObject[]> hits = interactions(o).collect(Collectors.toList());
            int type = hits.isEmpty() ? 0 : hits.stream().anyMatch(h -> num(h[1], "severityCode", 2) == 3) ? 1 : 2;
            put(out, "interactions", obj("alertType", type, "message", hits.isEmpty() ? "No drug interactions" : hits.size() + " drug interaction(s)",
                    "interactionsList", array(hits.stream().map(h -> obj("orderDescription", str(h[0], "description"), "orderDirections", str(h[0], "directions"),
                            "orderStatus", str(db.getAsJsonObject("orderStatuses"), str(h[0], "statusCode")), "severity", str(h[1], "severityCode"),
                            "interactionDetails", str(h[1], "details"), "acknowledgedBy", "", "acknowledgedDate", "")))));
        }
        if (kinds.contains("OVERDOSE")) {
            put(out, "overdoses", num(o, "overdosed", 3) == 1 ? array(Stream.of(obj("alertType", 1, "message", "The dose is above the maximum daily dose"))) : new JsonArray());
        }
        return out;
    }

    private Object ordersAlerts(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        JsonObject interact = new JsonObject(), duplicate = new JsonObject();
        for (int id : PatientHandler.csv(r.q("orderIdCSV"))) {
            JsonObject o = order(r, res, id);
            interact.addProperty(String.valueOf(id), interactions(o).findAny().isPresent());
            if (isTrue(r.qb("performDuplicateCheck"))) {
                duplicate.addProperty(String.valueOf(id), all("orders").anyMatch(x -> num(x, "clientId", 0) == num(o, "clientId", 0)
                        && num(x, "orderId", 0) != id && List.of(1, 5, 8, 9, 10).contains(num(x, "statusCode", 0))
                        && (num(o, "ddid", 0) != 0 ? num(x, "ddid", 0) == num(o, "ddid", 0) : Objects.equals(str(x, "description"), str(o, "description")))));
            }
        }
        return ok("drugInteractionMap", interact, "duplicateCheckMap", duplicate);
    }

    // ---------------------------------------------------------------- templates and pharmacies

    private boolean inFormulary(JsonObject res, int type, int ddid) {
        return formularies(res, null).anyMatch(f -> num(f, "formularyTypeId", 0) == type && objsOf(f.getAsJsonArray("ddids")).anyMatch(d -> d == ddid));
    }

    private JsonObject templateOut(JsonObject t, JsonObject res) {
        JsonObject out = copy(t, "category");
        int ddid = Integer.parseInt(str(t, "extLibMedDdid", "0"));
        put(out, "facilityFormularyFlag", inFormulary(res, 1, ddid) ? 1 : 0);
        put(out, "primaryPayerFormularyFlag", inFormulary(res, 2, ddid) ? 1 : 0);
        put(out, "primaryPharmacyFormularyFlag", inFormulary(res, 3, ddid) ? 1 : 0);
        int route = num(t, "routeOfAdmin", 0);
        List<String> texts = objs(t.getAsJsonArray("schedules")).map(sc -> scheduleText(sc, route)).collect(Collectors.toList());
        put(out, "orderSummary", str(t, "description") + (texts.isEmpty() ? "" : ": " + String.join("; ", texts)));
        return out;
    }

    private Object templates(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        if (!"Y".equals(pref(num(res, "facId", 0), "orderTemplateEnabled"))) throw new Fail(403, 1, "Order templates are turned off for this facility");
        boolean narcotic = !Boolean.FALSE.equals(r.qb("includeNarcotic")), details = !Boolean.FALSE.equals(r.qb("includeDetails"));
        JsonArray list = array(all("orderTemplates").filter(t -> narcotic || !bool(t, "narcotic")).map(t -> {
            JsonObject x = templateOut(t, res);
            if (!details) x.remove("schedules");
            return x;
        }));
        return ok("orderTemplates", list, "primaryFormularyList", array(formularies(res, null).map(f -> obj("formularyId", num(f, "formularyId", 0),
                "formularyDescription", str(f, "description"), "formularyTypeId", num(f, "formularyTypeId", 0)))));
    }

    private Object pharmacies(Req r) {
        JsonObject b = r.json();
        String name = str(b, "name", "").trim().toLowerCase(Locale.ROOT), city = str(b, "city", "").trim(), state = str(b, "state", "").trim(),
                zip = str(b, "zip", "").trim(), type = str(b, "type", "").trim();
        if (name.isEmpty() && city.isEmpty() && state.isEmpty() && zip.isEmpty()) throw bad("Enter a name, city, state or zip code");
        if (num(b, "clientId", 0) > 0) resident(r, num(b, "clientId", 0));
        List<JsonObject> hits = all("pharmacies").filter(p -> str(p, "pharmacyDesc").toLowerCase(Locale.ROOT).contains(name))
                .filter(p -> city.isEmpty() || city.equalsIgnoreCase(str(p, "city"))).filter(p -> state.isEmpty() || state.equalsIgnoreCase(str(p, "state")))
                .filter(p -> str(p, "zip").startsWith(zip)).filter(p -> type.isEmpty() || p.getAsJsonArray("types").toString().contains("\"" + type + "\""))
                .filter(p -> !bool(b, "epcs") || bool(p, "epcs")).collect(Collectors.toList());
        int offset = Math.max(0, num(b, "offset", 0)), limit = num(b, "limit", 25) <= 0 ? 25 : num(b, "limit", 25);
        return ok("city", str(b, "city"), "state", str(b, "state"), "totalFound", hits.size(), "tooManyResult", hits.size() > offset + limit,
                "pharmacies", array(hits.stream().skip(offset).limit(limit).map(this::pharmacyOut)));
    }

    private Object latestPharmacies(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        ZoneId zone = zone(num(res, "facId", 0));
        int limit = r.qi("limit") == null ? 3 : r.qi("limit");
        return array(all("orders").filter(o -> num(o, "clientId", 0) == num(res, "clientId", 0) && str(o, "pharmacyId") != null)
                .sorted(Comparator.comparing((JsonObject o) -> millis(str(o, "createdDate"), zone)).reversed())
                .map(o -> str(o, "pharmacyId")).distinct().limit(limit).map(id -> pharmacyOut(find("pharmacies", "pharmacyId", id))));
    }

    private Object cities(Req r) {
        String state = r.q("state"), city = r.q("city");
        int limit = r.qi("limit") == null ? 100 : r.qi("limit");
        return ok("cities", array(all("cities").filter(c -> state == null || state.equalsIgnoreCase(str(c, "state")))
                .filter(c -> city == null || str(c, "name").toLowerCase(Locale.ROOT).startsWith(city.toLowerCase(Locale.ROOT))).limit(limit).map(JsonObject::deepCopy)));
    }

    // ---------------------------------------------------------------- open API: clinical orders

    private Object ordersConfiguration(Req r) {
        checkOrg(r);
        JsonObject res = resident(r, r.qi("patientId") == null ? 0 : r.qi("patientId"));
        if (r.qi("facId") != null && r.qi("facId") != num(res, "facId", 0)) throw bad("The resident is not at facility " + r.q("facId"));
        JsonObject out = cfg().deepCopy();
        put(out, "facilityTimeZone", str(facility(num(res, "facId", 0)), "timeZone"));
        JsonArray dx = res.getAsJsonArray("diagnosisList");
        put(out, "clientDiagnosisList", array(java.util.stream.IntStream.range(0, dx.size()).mapToObj(i -> obj("clientDiagnosisId", i + 1,
                "code", str(dx.get(i).getAsJsonObject(), "code"), "description", str(dx.get(i).getAsJsonObject(), "description")))));
        return out;
    }

    /** Field errors of a NewClinicalOrder; keys are the field paths. */
    private Map<String, String> check(Req r, JsonObject o, boolean scheduleOnly, String prefix) {
        Map<String, String> errors = new LinkedHashMap<>();
        if (o == null) {
            errors.put(prefix + "order", "The order is missing");
            return errors;
        }
        JsonObject med = num(o, "ddid", 0) != 0 ? find("medications", "ddid", num(o, "ddid", 0)) : null;
        if (!scheduleOnly) {
            if (str(o, "description", "").isEmpty() && str(o, "drugName", "").isEmpty() && med == null) errors.put(prefix + "description", "Enter a description or choose a medication");
            if (num(o, "ddid", 0) != 0 && med == null) errors.put(prefix + "ddid", "Unknown medication " + num(o, "ddid", 0));
            if (num(o, "physicianId", 0) != 0 && physician(num(o, "physicianId", 0)) == null) errors.put(prefix + "physicianId", "Unknown prescriber");
            if (!str(o, "pharmacyId", "").isEmpty() && find("pharmacies", "pharmacyId", str(o, "pharmacyId")) == null) errors.put(prefix + "pharmacyId", "Unknown pharmacy");
            JsonObject prof = r.user.getAsJsonObject("professional");
            if (med != null && bool(med, "narcotic") && (prof == null || str(prof, "deaNumber", "").isEmpty()))
                errors.put(prefix + "ddid", "A DEA number is needed to order a controlled substance");
        }
        JsonArray scheds = o.has("orderScheduleList") && !o.get("orderScheduleList").isJsonNull() ? o.getAsJsonArray("orderScheduleList") : new JsonArray();
        if ((med != null || !str(o, "drugName", "").isEmpty()) && scheds.size() == 0) errors.put(prefix + "orderScheduleList", "Add at least one schedule");
        for (int j = 0; j < scheds.size(); j++) {
            JsonObject sc = scheds.get(j).getAsJsonObject();
            String p = prefix + "orderScheduleList[" + j + "].";
            if (!str(sc, "doseValue", "").isEmpty() && !str(sc, "doseValue").matches("\\d+(\\.\\d+)?")) errors.put(p + "doseValue", "The dose must be a number");
            try {
                LocalDateTime start = parseTime(str(sc, "scheduleStartDateTime")), end = parseTime(str(sc, "scheduleEndDateTime"));
                if (start != null && end != null && !end.isAfter(start)) errors.put(p + "scheduleEndDateTime", "The end must be after the start");
            } catch (Fail f) {
                errors.put(p + "scheduleStartDateTime", f.getMessage());
            }
        }
        return errors;
    }

    private static Reply invalid(Map<String, String> errors) {
        JsonObject fe = new JsonObject();
        errors.forEach(fe::addProperty);
        return Reply.json(400, obj("success", false, "errorCode", "VALIDATION_FAILED", "message", String.join("\n", errors.values()), "fieldErrors", fe));
    }

    private JsonObject summary(JsonObject o) {
        int route = num(o, "routeOfAdmin", 0);
        JsonObject per = new JsonObject();
        List<String> texts = new ArrayList<>();
        JsonArray scheds = o.has("orderScheduleList") && !o.get("orderScheduleList").isJsonNull() ? o.getAsJsonArray("orderScheduleList") : new JsonArray();
        for (int j = 0; j < scheds.size(); j++) {
            String t = scheduleText(scheds.get(j).getAsJsonObject(), route);
            per.addProperty(String.valueOf(j), t);
            texts.add(t);
        }
        String what = !str(o, "drugName", "").isEmpty() ? str(o, "drugName") : str(o, "description", "");
        return ok("orderSummary", what + (texts.isEmpty() ? "" : ": " + String.join("; ", texts)), "scheduleSummary", per);
    }

    private Object validateClinicalOrder(Req r) {
        checkOrg(r);
        JsonObject b = r.json(), o = b.getAsJsonObject("order");
        if (num(b, "facId", 0) != 0 && !hasFacility(r.user, num(b, "facId", 0))) throw new Fail(404, 1, "Facility " + num(b, "facId", 0) + " was not found");
        Map<String, String> errors = check(r, o, "SCHEDULEONLY".equals(str(b, "option")), "");
        if (!errors.isEmpty()) return invalid(errors);
        return obj("success", true, "orderSummaryDetails", summary(o));
    }

    private Object createClinicalOrders(Req r) {
        checkOrg(r);
        JsonObject b = r.json();
        JsonObject res = resident(r, num(b, "clientId", 0));
        int facId = num(res, "facId", 0);
        require(r, facId, "canAddOrder", 1);
        JsonArray orders = b.getAsJsonArray("orders");
        if (orders == null || orders.size() == 0) throw bad("There are no orders to create");
        Map<String, String> errors = new LinkedHashMap<>();
        for (int i = 0; i < orders.size(); i++) errors.putAll(check(r, orders.get(i).getAsJsonObject(), false, "orders[" + i + "]."));
        if (!errors.isEmpty()) return invalid(errors);
        if (bool(b, "validateOnly")) return obj("success", true, "message", orders.size() + " order(s) are valid");
        JsonObject user = b.getAsJsonObject("user");
        checkSecret(r, str(user, "userName"), str(user, "password"));
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            JsonObject copied = find("orders", "orderId", num(o, "orderId", -1));
            JsonObject tpl = find("orderTemplates", "templateId", num(o, "templateId", -1));
            int ddid = copied != null && num(copied, "clientId", 0) == num(res, "clientId", -1) ? num(copied, "ddid", -1)
                    : tpl != null ? Integer.parseInt(str(tpl, "extLibMedDdid", "-1")) : -1;
            JsonObject med = find("medications", "ddid", num(o, "ddid", ddid));
            String description = !str(o, "drugName", "").isEmpty() ? str(o, "drugName") : med != null ? str(med, "name") : str(o, "description");
            JsonObject extra = obj("pharmacyId", str(o, "pharmacyId"), "prescriptionQuantity", str(o, "prescriptionQuantity"),
                    "prescriptionQuantityUom", str(o, "prescriptionQuantityUom"), "prescriptionNoOfRefills", str(o, "prescriptionNoOfRefills"),
                    "dispenseAsWritten", bool(o, "dispenseAsWritten"), "nursePharmNotes", str(o, "nursePharmNotes"), "attestationId", str(o, "attestationId"),
                    "csCode", med != null && bool(med, "narcotic") ? Integer.valueOf(str(med, "controlledSubstanceCode", "2")) : null);
            saveOrder(r, res, num(o, "physicianId", 0) == 0 ? r.userId() : num(o, "physicianId", 0), description, str(o, "directions"),
                    med != null ? num(med, "ddid", 0) : 0, med != null ? "Pharmacy" : str(o, "category", "Other"), num(o, "orderClassId", 1),
                    med != null && bool(med, "narcotic"), num(o, "routeOfAdmin", 0), o.getAsJsonArray("orderScheduleList"), extra);
        }
        return obj("success", true, "message", orders.size() + " order(s) created");
    }

    private Object strikeout(Req r) {
        checkOrg(r);
        JsonObject b = r.json();
        JsonObject res = resident(r, num(b, "patientId", 0));
        JsonObject o = order(r, res, num(b, "orderId", 0));
        JsonObject reason = need("strikeoutReasons", "strikeoutReasonId", num(b, "reasonId", 0), "Strike-out reason");
        int facId = num(res, "facId", 0), adminId = num(b, "adminOrderId", 0);
        if (adminId > 0) {
            require(r, facId, "canStrikeoutAdminOrder", 1);
            JsonObject admin = o.has("administrativeOrders") ? objs(o.getAsJsonArray("administrativeOrders"))
                    .filter(a -> num(a, "physOrderId", 0) == adminId).findFirst().orElse(null) : null;
            if (admin == null) throw new Fail(404, 1, "Administrative order " + adminId + " was not found");
            put(admin, "isStruckout", "Y");
            put(admin, "canStrikeout", false);
        } else {
            require(r, facId, "canStrikeoutOrder", 1);
            if (List.of(2, 3, 4).contains(num(o, "statusCode", 0))) throw bad("This order can no longer be struck out");
            put(o, "statusCode", 4);
            put(o, "needsSign", "N");
            put(o, "strikeoutReason", str(reason, "strikeoutReasonText"));
            put(o, "struckOutBy", str(r.user, "longUserName"));
        }
        return new JsonObject();
    }

    private Object verifySignature(Req r) {
        checkOrg(r);
        JsonObject b = r.json();
        if (!List.of("ORDER_ADMINISTRATION", "ORDERS").contains(str(b, "signatureRequiredFor", ""))) throw bad("signatureRequiredFor must be ORDER_ADMINISTRATION or ORDERS");
        if (num(b, "facId", 0) != 0 && !hasFacility(r.user, num(b, "facId", 0))) throw new Fail(404, 1, "Facility " + num(b, "facId", 0) + " was not found");
        checkSecret(r, null, str(b, "signature"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- open API: medications, formularies, PDMP

    private Object medicationSearch(Req r) {
        checkOrg(r);
        String text = r.q("searchString") == null ? "" : r.q("searchString").trim().toLowerCase(Locale.ROOT);
        if (text.length() < 2) throw bad("Enter at least 2 characters to search");
        JsonObject res = r.qi("clientId") != null ? resident(r, r.qi("clientId")) : null;
        boolean inactive = isTrue(r.qb("includeInactive")), narcotic = !Boolean.FALSE.equals(r.qb("includeNarcotic"));
        Integer type = r.qi("formularyTypeId");
        String pharmacy = r.q("pharmacyId");
        List<JsonObject> drugs = all("medications").filter(m -> inactive || bool(m, "active")).filter(m -> narcotic || !bool(m, "narcotic"))
                .filter(m -> (str(m, "name") + " " + str(m, "genericName")).toLowerCase(Locale.ROOT).contains(text)).collect(Collectors.toList());
        List<JsonObject> templates = all("orderTemplates").filter(t -> narcotic || !bool(t, "narcotic"))
                .filter(t -> (str(t, "description") + " " + str(t, "templateDescription")).toLowerCase(Locale.ROOT).contains(text)).collect(Collectors.toList());
        int maxDrugs = r.qi("maxDrugResultCount") == null ? 50 : r.qi("maxDrugResultCount"), maxTemplates = r.qi("maxTemplateResultCount") == null ? 99 : r.qi("maxTemplateResultCount");
        return obj("drugSuggestions", array(drugs.stream().limit(maxDrugs).map(m -> {
                    JsonObject out = copy(m, "allergen", "blackBoxWarning");
                    int ddid = num(m, "ddid", 0);
                    put(out, "formulary", res != null && formularies(res, pharmacy).anyMatch(f -> (type == null ? num(f, "formularyTypeId", 0) == 1 : num(f, "formularyTypeId", 0) == type)
                            && objsOf(f.getAsJsonArray("ddids")).anyMatch(d -> d == ddid)));
                    return out;
                })),
                "templateSuggestions", array(templates.stream().limit(maxTemplates).map(t -> obj("templateId", num(t, "templateId", 0), "templateName", str(t, "templateDescription"),
                        "description", str(t, "description"), "drugName", str(t, "drugName"), "ddid", Integer.parseInt(str(t, "extLibMedDdid", "0")), "active", true))),
                "moreSuggestionsCount", Math.max(0, drugs.size() - maxDrugs), "moreTemplatesCount", Math.max(0, templates.size() - maxTemplates));
    }

    private Object medicationAlerts(Req r) {
        checkOrg(r);
        JsonObject res = resident(r, r.qi("patientId") == null ? 0 : r.qi("patientId"));
        JsonObject current = r.qi("orderId") != null ? order(r, res, r.qi("orderId")) : null;
        Integer ddid = r.qi("ddid");
        if (ddid == null && r.qi("templateId") != null) ddid = Integer.valueOf(str(need("orderTemplates", "templateId", r.qi("templateId"), "Order template"), "extLibMedDdid", "0"));
        if (ddid == null && r.qi("extLibMedId") != null) ddid = num(need("medications", "extLibMedicationId", r.qi("extLibMedId"), "Medication"), "ddid", 0);
        if (ddid == null && current != null) ddid = num(current, "ddid", 0);
        if (ddid == null) throw bad("Name the medication by ddid, extLibMedId, templateId or orderId");
        JsonObject med = need("medications", "ddid", ddid, "Medication");
        ZoneId zone = zone(num(res, "facId", 0));
        int d = ddid, self = current == null ? -1 : num(current, "orderId", 0);
        List<JsonObject> live = all("orders").filter(o -> num(o, "clientId", 0) == num(res, "clientId", 0) && num(o, "orderId", 0) != self
                && List.of(1, 5, 8, 9, 10).contains(num(o, "statusCode", 0))).collect(Collectors.toList());
        JsonArray allergies = array(allergyHits(res, med).stream().map(h -> obj("allergen", str(h[0], "allergen"), "allergyType", str(h[0], "allergyType"),
                "reactionType", str(h[1], "categoryNote"), "severity", "Moderate", "status", "Active")));
        JsonArray duplicates = array(live.stream().filter(o -> num(o, "ddid", 0) == d).map(o -> obj("duplicateDescription", "Same medication as an existing order",
                "duplicateTypeString", "Duplicate drug", "orderInfo", obj("orderId", num(o, "orderId", 0), "clientId", num(o, "clientId", 0),
                        "description", str(o, "description"), "directions", str(o, "directions"), "category", str(o, "category"), "statusCode", num(o, "statusCode", 0),
                        "status", str(db.getAsJsonObject("orderStatuses"), str(o, "statusCode")), "orderedBy", str(o, "orderedBy"),
                        "orderDate", odt(millis(str(o, "orderDate"), zone), zone), "startDate", odt(millis(str(o, "startDate"), zone), zone)))));
        JsonArray related = array(live.stream().flatMap(o -> all("interactions").filter(i -> pairs(i, d, num(o, "ddid", 0))).map(i -> obj("physOrderId", num(o, "orderId", 0),
                "orderDescription", str(o, "description"), "orderStatus", str(db.getAsJsonObject("orderStatuses"), str(o, "statusCode")),
                "medicationDescription", str(med, "name"), "medicationDirections", str(o, "directions"), "interactionDetails", str(i, "details"),
                "severityCode", num(i, "severityCode", 2), "ddid1", d, "ddid2", num(o, "ddid", 0), "drugname1", str(med, "name"), "drugname2", str(o, "description"), "forSupply", false))));
        JsonArray boxes = isTrue(r.qb("includeBlackBoxWarnings")) && str(med, "blackBoxWarning") != null
                ? array(Stream.of(obj("warning", str(med, "blackBoxWarning"), "forSupply", false))) : new JsonArray();
        return obj("allergies", allergies, "duplicateItems", duplicates, "relatedDrugs", related, "blackBoxWarnings", boxes);
    }

    private Object formularyList(Req r) {
        checkOrg(r);
        JsonObject res = resident(r, r.qi("patientId") == null ? 0 : r.qi("patientId"));
        Integer ddid = r.qi("ddid");
        if (ddid == null && r.qi("extLibMedId") != null) ddid = num(need("medications", "extLibMedicationId", r.qi("extLibMedId"), "Medication"), "ddid", 0);
        String pharmacy = r.q("pharmacyId") != null ? r.q("pharmacyId") : isTrue(r.qb("includePrimaryPharmacy")) ? null : "";
        Integer d = ddid;
        return obj("data", array(formularies(res, pharmacy).map(f -> obj("formularyId", num(f, "formularyId", 0), "description", str(f, "description"),
                "formularyTypeId", num(f, "formularyTypeId", 0), "medicationSearchId", num(f, "medicationSearchId", 0),
                "isContained", d == null ? null : objsOf(f.getAsJsonArray("ddids")).anyMatch(x -> x.equals(d)) ? "Y" : "N"))));
    }

    private JsonObject pdmpEntry(int facId, int patientId, int prescriberId) {
        return all("pdmpViews").filter(v -> num(v, "facId", 0) == facId && num(v, "patientId", 0) == patientId && num(v, "prescriberId", 0) == prescriberId)
                .findFirst().orElse(null);
    }

    private void checkPdmp(Req r, int facId, int patientId, int prescriberId) {
        JsonObject res = resident(r, patientId);
        if (num(res, "facId", 0) != facId) throw bad("The resident is not at facility " + facId);
        if (!bool(facility(facId).getAsJsonObject("orderConfiguration"), "pdmpEnabled")) throw bad("PDMP is not enabled for this facility");
        JsonObject prof = r.user.getAsJsonObject("professional");
        if (prof == null || (prescriberId != num(prof, "contactId", 0) && prescriberId != r.userId())) throw new Fail(403, 1, "PDMP reports are only for the signed-in prescriber");
    }

    private Object pdmpUrl(Req r) {
        checkOrg(r);
        JsonObject b = r.json();
        int facId = num(b, "facId", 0), patientId = num(b, "patientId", 0), prescriberId = num(b, "prescriberId", 0);
        checkPdmp(r, facId, patientId, prescriberId);
        JsonObject entry = pdmpEntry(facId, patientId, prescriberId);
        if (entry == null) arr("pdmpViews").add(entry = obj("facId", facId, "patientId", patientId, "prescriberId", prescriberId));
        put(entry, "lastViewedDate", odt(System.currentTimeMillis(), zone(facId)));
        JsonObject res = find("residents", "clientId", patientId);
        return obj("url", str(db.getAsJsonObject("pdmp"), "baseUrl") + "?patient=" + str(res, "clientIdNumber") + "&prescriber="
                + str(r.user.getAsJsonObject("professional"), "npi") + "&session=" + StubServer.randomToken(12), "success", true);
    }

    private Object pdmpViewedDate(Req r) {
        checkOrg(r);
        int facId = r.qi("facId") == null ? 0 : r.qi("facId"), patientId = r.qi("patientId") == null ? 0 : r.qi("patientId"),
                prescriberId = r.qi("prescriberId") == null ? 0 : r.qi("prescriberId");
        checkPdmp(r, facId, patientId, prescriberId);
        JsonObject entry = pdmpEntry(facId, patientId, prescriberId);
        return obj("lastViewedDate", entry == null ? null : str(entry, "lastViewedDate"));
    }
}
