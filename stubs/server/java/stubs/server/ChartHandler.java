// Stand-in for the app's backend, which cannot be had here: the alert feed (AlertService), feed settings,
// push subscriptions, feedback, progress notes (ProgressNoteService), results (ResultService) and the
// open-API diagnostic reports.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class ChartHandler extends Handler {

    private static final List<String> FEED_SETTINGS = List.of("feed.enabled.einteract", "feed.enabled.laboratory",
            "feed.enabled.newresident", "feed.enabled.vital", "feed.enabled.radiology", "feed.enabled.toresident");
    private static final Map<String, List<String>> FEED_FLAGS = Map.of("includeCIC", List.of("CIC", "CICGRP"), "includeLab", List.of("LAB"),
            "includeNewPatient", List.of("NEWPATIENT"), "includeRadiology", List.of("RAD"), "includeTransferredToHospital", List.of("TOPATIENT"),
            "includeVitalExceptions", List.of("VITAL"));
    private static final String[] SEVERITY = {"NORMAL", "ABNORMAL", "CRITICAL", "CRITICAL"};

    ChartHandler(StubServer s) {
        super(s);
        String res = "service/pract/residents/{clientId}/", api = "api/internal/preview1/orgs/{orgId}/";
        s.on("GET", "service/pract/alerts/allalerts", this::feed);
        s.on("GET", res + "alerts/highrisk/{alertId}", this::highRisk);
        s.on("GET", "service/pract/users/settings", r -> ok("settings", feedSettings(r)));
        s.on("POST", "service/pract/users/settings", this::saveFeedSettings);
        s.on("POST", "service/notification-subscriptions", this::subscribe);
        s.on("DELETE", "service/notification-subscriptions", r -> {
            arr("subscriptions").remove(find("subscriptions", "endpoint", str(r.json(), "endpoint", "")));
            return ok();
        });
        s.on("POST", "service/pract/delighted/register", this::registerFeedback);
        s.on("POST", "service/pract/delighted/optout", this::optOutOfFeedback);
        s.on("POST", "service/pract/delighted/response", this::feedback);
        s.on("GET", res + "myprogressnotes", r -> notes(r, n -> str(n, "createdBy").equals(str(r.user, "userName")) && !bool(n, "draft"), null, 0));
        s.on("GET", res + "mydraftprogressnotes", r -> notes(r, n -> str(n, "createdBy").equals(str(r.user, "userName")) && bool(n, "draft"), null, 0));
        s.on("GET", res + "activeprogressnotes", r -> notes(r, n -> !bool(n, "draft") && !bool(n, "strikeOutFlag"), r.q("effectiveDate"),
                r.qi("numberOfRecords") == null ? 50 : r.qi("numberOfRecords")));
        s.on("GET", res + "notes/{pnId}/progressnotedetails", this::noteDetails);
        s.on("GET", res + "progressnotes/type/mobile", r -> {
            resident(r, r.pi("clientId"));
            return ok("progressNoteTypes", arr("noteTypes").deepCopy());
        });
        s.on("POST", res + "progressnotes/add", r -> saveNote(r, null));
        s.on("POST", res + "progressnotes/{pnId}", r -> saveNote(r, r.pi("pnId")));
        s.on("GET", res + "results/latestLab", r -> labs(r, true));
        s.on("GET", res + "results/labDetails", r -> labs(r, false));
        s.on("GET", res + "results/latestRadiology", r -> radiology(r, true));
        s.on("GET", res + "results/radiologyDetails", r -> radiology(r, false));
        s.on("GET", res + "results/alerts", this::resultAlerts);
        s.on("GET", res + "results", this::vitals);
        s.on("GET", res + "results/attachments/{fileId}", this::attachment);
        s.on("GET", api + "diagnostic-reports", this::reports);
        s.on("GET", api + "diagnostic-reports/{reportId}", r -> {
            checkOrg(r);
            return report(r, r.p("reportId"));
        });
        s.on("GET", api + "diagnostic-reports/{reportId}/file", r -> {
            checkOrg(r);
            return file(str(report(r, r.p("reportId")), "fileId"));
        });
        s.on("POST", api + "diagnostic-reports/{reportId}/review-status", this::reviewReport);
    }

    // ---------------------------------------------------------------- feed

    private Object feed(Req r) {
        ZoneId eastern = ZoneId.of("America/New_York");
        LocalDateTime start = parseTime(r.q("startDate")), end = parseTime(r.q("endDate"));
        long from = start == null ? Long.MIN_VALUE : start.atZone(eastern).toInstant().toEpochMilli();
        long to = end == null ? Long.MAX_VALUE : end.atZone(eastern).toInstant().toEpochMilli();
        Set<String> types = FEED_FLAGS.entrySet().stream().filter(e -> isTrue(r.qb(e.getKey()))).flatMap(e -> e.getValue().stream()).collect(Collectors.toSet());
        Integer patient = r.qi("patientId");
        if (patient != null) resident(r, patient);
        List<JsonObject> hits = all("alerts").filter(a -> types.contains(str(a, "alertType")))
                .filter(a -> patient == null || num(a, "clientId", 0) == patient)
                .filter(a -> lng(a, "alertEffectiveDate") >= from && lng(a, "alertEffectiveDate") <= to)
                .filter(a -> hasFacility(r.user, num(find("residents", "clientId", str(a, "clientId")), "facId", 0)))
                .sorted(Comparator.comparing((JsonObject a) -> lng(a, "alertEffectiveDate")).reversed()).collect(Collectors.toList());
        int offset = r.qi("offset") == null ? 0 : r.qi("offset"), limit = r.qi("limit") == null ? 30 : r.qi("limit");
        return ok("total", hits.size(), "offset", offset, "limit", limit, "practAlertList", array(hits.stream().skip(offset).limit(limit).map(this::alertOut)));
    }

    /** The resident fields every alert carries (BaseAlertDetail). */
    private void demographics(JsonObject out, JsonObject res, long when) {
        ZoneId zone = zone(num(res, "facId", 0));
        for (String k : List.of("clientId", "clientIdNumber", "firstName", "lastName", "middleName", "gender", "photo", "smallPhoto", "outpatient")) {
            if (res.has(k)) out.add(k, res.get(k));
        }
        put(out, "clientFacId", num(res, "facId", 0));
        put(out, "facilityName", str(facility(num(res, "facId", 0)), "facilityName"));
        put(out, "alertEffectiveDateStr", display(when, zone));
        LocalDateTime dob = parseTime(str(res, "dateOfBirth"));
        if (dob != null) put(out, "dateOfBirthDate", dob.atZone(zone).toInstant().toEpochMilli());
    }

    private JsonObject alertOut(JsonObject a) {
        JsonObject out = a.deepCopy(), res = find("residents", "clientId", str(a, "clientId"));
        long when = lng(a, "alertEffectiveDate");
        ZoneId zone = zone(num(res, "facId", 0));
        demographics(out, res, when);
        JsonObject doc = physician(num(res, "physicianUserId", 0));
        put(out, "status", num(res, "status", 0));
        put(out, "physicianId", num(res, "physicianUserId", 0));
        put(out, "physicianFirstName", str(doc, "firstName"));
        put(out, "physicianLastName", str(doc, "lastName"));
        put(out, "attendingProvider", fullName(doc));
        put(out, "categories", strings(Stream.of(str(a, "alertType"))));
        put(out, "viewed", bool(a, "viewed"));
        if (a.has("viewedDate")) put(out, "viewedDateStr", display(lng(a, "viewedDate"), zone));
        int id = num(a, "alertId", 0);
        switch (str(a, "alertType")) {
            case "LAB": {
                List<JsonObject> rows = all("labResults").filter(l -> num(l, "labReportId", 0) == id).collect(Collectors.toList());
                JsonObject first = rows.get(0);
                int level = rows.stream().mapToInt(this::abnormality).max().orElse(0);
                put(out, "reportName", str(first, "profileDescription"));
                put(out, "reportingLab", str(first, "reportingLabName"));
                put(out, "labSeverityLevel", SEVERITY[Math.min(level, 3)]);
                put(out, "reviewed", reviewed("lab-" + id));
                put(out, "alertDescription", str(first, "profileDescription") + ": " + rows.stream().filter(l -> abnormality(l) > 0)
                        .map(l -> str(l, "testDescription") + " " + str(l, "result") + " " + str(l, "abnormalityCode")).collect(Collectors.joining(", ")));
                put(out, "reportDetailVOS", array(rows.stream().map(l -> obj("description", str(l, "testDescription"), "result", str(l, "result"),
                        "units", str(l, "units"), "referenceRange", str(l, "refRange"), "flag", str(l, "abnormalityCode"), "status", str(l, "conditionDescription", "Final"), "sub", false))));
                break;
            }
            case "RAD": {
                List<JsonObject> rows = all("radiologyResults").filter(l -> num(l, "radiologyReportId", 0) == id).collect(Collectors.toList());
                JsonObject first = rows.get(0);
                put(out, "reportName", str(first, "procedureDesc"));
                put(out, "reportingLab", str(first, "reportingLab"));
                put(out, "reviewed", reviewed("img-" + id));
                put(out, "alertDescription", str(first, "procedureDesc") + ": " + str(first, "interpretation"));
                put(out, "radiologyReport", obj("examinationDate", millis(str(first, "examinationDate"), zone), "fileId", str(first, "fileId"),
                        "imageLinkUrl", str(first, "imageLinkUrl"), "reportNotes", str(first, "reportNotes"), "reportingLab", str(first, "reportingLab"),
                        "radiologyDetails", array(rows.stream().map(l -> obj("category", category("radiologyCategories", num(l, "categoryId", 0)),
                                "categoryId", num(l, "categoryId", 0), "subCategory", str(find("radiologySubCategories", "subCategoryId", num(l, "subCategoryId", 0)), "subCategoryDesc"),
                                "subCategoryId", num(l, "subCategoryId", 0), "conditionCode", str(l, "conditionCode"), "conditionDescription", str(l, "conditionDescription"),
                                "conditionId", num(l, "conditionId", 0), "feeScheduleHcpcsId", num(l, "feeScheduleHcpcsId", 0), "interpretation", str(l, "interpretation"),
                                "procedureDesc", str(l, "procedureDesc"), "radiologyReportDetailId", num(l, "radiologyReportDetailId", 0), "resultNotes", str(l, "resultNotes"))))));
                break;
            }
            case "VITAL": {
                int type = num(a, "vitalTypeId", 0);
                List<JsonObject> rows = all("vitals").filter(v -> num(v, "clientId", 0) == num(res, "clientId", 0) && num(v, "vitalType", 0) == type
                        && millis(str(v, "date"), zone) <= when).sorted(Comparator.comparing((JsonObject v) -> millis(str(v, "date"), zone)).reversed()).collect(Collectors.toList());
                if (rows.isEmpty()) break;
                JsonObject cur = rows.get(0), vt = db.getAsJsonObject("vitalTypes").getAsJsonObject(String.valueOf(type));
                put(out, "vitalType", str(vt, "vitalDescription"));
                put(out, "uom", str(vt, "uom"));
                put(out, "value", number(str(cur, "value")));
                put(out, "diastolicValue", number(str(cur, "dystolicValue")));
                put(out, "alertDescription", str(vt, "vitalDescription") + " " + str(cur, "value") + (str(cur, "exception", "").isEmpty() ? "" : ": " + str(cur, "exception")));
                put(out, "exceptions", array(Stream.of(cur).filter(v -> !str(v, "exception", "").isEmpty())
                        .map(v -> obj("description", str(v, "exception"), "value", number(str(v, "value")), "compareDate", millis(str(v, "date"), zone)))));
                put(out, "previousVitals", array(rows.stream().skip(1).limit(5).map(v -> obj("value", number(str(v, "value")), "diastolicValue", number(str(v, "dystolicValue")),
                        "date", millis(str(v, "date"), zone), "abnormal", !str(v, "exception", "").isEmpty()))));
                break;
            }
            case "NEWPATIENT":
                put(out, "alertDescription", "New admission to " + str(facility(num(res, "facId", 0)), "facilityName"));
                break;
            case "TOPATIENT":
                put(out, "alertDescription", "Transferred to " + str(a, "toLocation"));
                break;
            default:
                break;
        }
        return out;
    }

    private static Double number(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String category(String table, int id) {
        return str(find(table, "categoryId", id), "categoryDesc");
    }

    private Object highRisk(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        int id = r.pi("alertId");
        JsonObject a = all("alerts").filter(x -> num(x, "alertId", 0) == id && "CIC".equals(str(x, "alertType")) && num(x, "clientId", 0) == num(res, "clientId", 0))
                .findFirst().orElseThrow(() -> new Fail(404, 1, "High-risk alert " + id + " was not found"));
        if (!bool(a, "viewed")) {
            put(a, "viewed", true);
            put(a, "viewedDate", System.currentTimeMillis());
        }
        JsonObject change = objs(a.getAsJsonArray("assessmentChanges")).findFirst().orElse(new JsonObject());
        JsonObject out = obj("highRiskAlertId", id, "alertEffectiveDate", lng(a, "alertEffectiveDate"), "alertDescription", str(a, "alertDescription"),
                "assessmentType", str(change, "assessmentType", str(a, "assessmentType")), "assessmentDescription", str(change, "assessmentDescription"),
                "triggeringQuestion", str(change, "triggeringQuestion"), "triggeringResponse", str(change, "triggeringResponse"),
                "acknowledgedBy", str(change, "acknowledgedBy"), "viewed", true, "viewedDate", lng(a, "viewedDate"),
                "viewedDateStr", display(lng(a, "viewedDate"), zone(num(res, "facId", 0))));
        demographics(out, res, lng(a, "alertEffectiveDate"));
        for (String k : List.of("gender", "outpatient")) out.remove(k);
        return ok("highRiskAlertSummary", out);
    }

    // ---------------------------------------------------------------- settings, subscriptions, feedback

    private JsonArray feedSettings(Req r) {
        JsonObject saved = r.user.getAsJsonObject("feedSettings");
        return array(FEED_SETTINGS.stream().map(n -> obj("name", n, "value", !saved.has(n) || saved.get(n).getAsBoolean())));
    }

    private Object saveFeedSettings(Req r) {
        JsonArray list = r.json().getAsJsonArray("settings");
        if (list == null || list.size() == 0) throw bad("No settings to save");
        for (JsonObject item : objs(list).collect(Collectors.toList())) {
            if (!FEED_SETTINGS.contains(str(item, "name", ""))) throw bad("Unknown setting " + str(item, "name"));
            if (!item.has("value") || !item.get("value").isJsonPrimitive() || !item.getAsJsonPrimitive("value").isBoolean()) throw bad("Setting " + str(item, "name") + " needs a true/false value");
        }
        objs(list).forEach(item -> r.user.getAsJsonObject("feedSettings").addProperty(str(item, "name"), item.get("value").getAsBoolean()));
        return ok("result", "success");
    }

    private Object subscribe(Req r) {
        JsonObject b = r.json();
        String endpoint = str(b, "endpoint", "");
        if (endpoint.isEmpty()) throw bad("endpoint is required");
        arr("subscriptions").remove(find("subscriptions", "endpoint", endpoint));
        arr("subscriptions").add(obj("userId", r.userId(), "applicationKey", str(b, "applicationKey"), "endpointType", str(b, "endpointType"),
                "endpoint", endpoint, "created", System.currentTimeMillis()));
        return ok();
    }

    private Object registerFeedback(Req r) {
        String email = str(r.json(), "email", "");
        if (!email.contains("@")) throw bad("A valid e-mail address is required");
        put(r.user, "registeredToDelighted", true);
        put(r.user, "delightedEmail", email);
        return ok();
    }

    private Object optOutOfFeedback(Req r) {
        if (str(r.json(), "applicationName", "").isEmpty()) throw bad("applicationName is required");
        put(r.user, "optOutFromDelighted", true);
        return ok();
    }

    private Object feedback(Req r) {
        JsonObject b = r.json();
        int score;
        try {
            score = Integer.parseInt(str(b, "score", ""));
        } catch (NumberFormatException e) {
            throw bad("score must be a number from 0 to 10");
        }
        if (score < 0 || score > 10) throw bad("score must be a number from 0 to 10");
        arr("feedback").add(obj("userId", r.userId(), "score", score, "comment", str(b, "comment"), "deviceType", str(b, "deviceType"),
                "version", str(b, "version"), "applicationName", str(b, "applicationName"), "created", System.currentTimeMillis()));
        return ok();
    }

    // ---------------------------------------------------------------- progress notes

    private JsonObject noteOut(JsonObject n) {
        JsonObject out = copy(n, "draft");
        JsonObject type = find("noteTypes", "pnTypeId", num(n, "pnTypeId", 0));
        put(out, "pnTypeDesc", str(type, "typeDescription"));
        JsonObject author = all("users").filter(u -> str(u, "userName").equals(str(n, "createdBy"))).findFirst().orElse(null);
        JsonObject staff = db.getAsJsonObject("staff").getAsJsonObject(str(n, "createdBy"));
        put(out, "createdByFullname", author != null ? str(author, "longUserName") : str(staff, "fullName", str(n, "createdBy")));
        put(out, "positionDesc", author != null ? str(author.getAsJsonObject("professional"), "designation") : str(staff, "position"));
        put(out, "createdByInitials", staff != null ? str(staff, "initials") : author == null ? null
                : str(author.getAsJsonObject("professional"), "firstName").substring(0, 1) + str(author.getAsJsonObject("professional"), "lastName").substring(0, 1));
        JsonObject res = find("residents", "clientId", str(n, "clientId"));
        put(out, "createdDateStr", display(lng(n, "createdDate"), zone(num(res, "facId", 0))));
        if ("Y".equals(str(n, "completed"))) {
            put(out, "signedByFullname", str(out, "createdByFullname"));
            put(out, "signedBydate", str(n, "effectiveDate"));
        }
        return out;
    }

    private Object notes(Req r, java.util.function.Predicate<JsonObject> which, String before, int limit) {
        JsonObject res = resident(r, r.pi("clientId"));
        ZoneId zone = zone(num(res, "facId", 0));
        long cursor = before == null || before.isBlank() ? Long.MAX_VALUE : millis(before, zone);
        Stream<JsonObject> list = all("progressNotes").filter(n -> num(n, "clientId", 0) == num(res, "clientId", 0)).filter(which)
                .filter(n -> millis(str(n, "effectiveDate"), zone) < cursor)
                .sorted(Comparator.comparing((JsonObject n) -> millis(str(n, "effectiveDate"), zone)).thenComparing(n -> num(n, "pnId", 0)).reversed());
        return ok("clientProgressNotes", array((limit > 0 ? list.limit(limit) : list).map(this::noteOut)));
    }

    private JsonObject note(Req r, JsonObject res, int pnId) {
        JsonObject n = find("progressNotes", "pnId", pnId);
        if (n == null || num(n, "clientId", 0) != num(res, "clientId", 0) || (bool(n, "draft") && !str(n, "createdBy").equals(str(r.user, "userName"))))
            throw new Fail(404, 1, "Progress note " + pnId + " was not found");
        return n;
    }

    private Object noteDetails(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        return ok("clientProgressNotes", array(Stream.of(noteOut(note(r, res, r.pi("pnId"))))));
    }

    /** New note (pnId null) or change of the user's own draft; a final note needs the credentials the facility asks for. */
    private Object saveNote(Req r, Integer pnId) {
        JsonObject res = resident(r, r.pi("clientId")), b = r.json();
        int facId = num(res, "facId", 0);
        boolean draft = bool(b, "draft");
        require(r, facId, draft ? "draftProgressNote" : "progressNotePrivilege", 1);
        JsonObject existing = pnId == null ? null : note(r, res, pnId);
        if (existing != null && (!bool(existing, "draft") || !str(existing, "createdBy").equals(str(r.user, "userName"))))
            throw bad("Only your own draft notes can be changed");
        JsonObject type = need("noteTypes", "pnTypeId", num(b, "progressNoteTypeId", 0), "Progress note type");
        LocalDateTime effective = parseTime(str(b, "effectiveDate"));
        if (effective == null) throw bad("The effective date is required");
        if (effective.isAfter(LocalDateTime.now(zone(facId)).plusMinutes(5))) throw bad("The effective date cannot be in the future");
        JsonArray sections = new JsonArray();
        for (JsonObject sec : objs(b.getAsJsonArray("noteSections")).collect(Collectors.toList())) {
            JsonObject known = objs(type.getAsJsonArray("sections")).filter(x -> str(x, "sectionId").equals(str(sec, "sectionId"))).findFirst()
                    .orElseThrow(() -> bad("Section " + str(sec, "sectionId") + " is not part of " + str(type, "typeDescription")));
            sections.add(obj("sectionId", str(known, "sectionId"), "sectionDescription", str(known, "sectionDescription"),
                    "sequenceNumber", num(known, "sequenceNumber", 0), "noteText", str(sec, "noteText", "")));
        }
        if (!draft && objs(sections).allMatch(x -> str(x, "noteText").isBlank())) throw bad("The note is empty");
        JsonObject auth = b.getAsJsonObject("authenticationRequest");
        if (auth != null && (str(auth, "deviceToken") != null || str(auth, "password") != null)) authenticate(r, auth);
        else if (!draft && "1".equals(pref(facId, "progressNoteAuthenticationMethod"))) throw new Fail(401, 1, "Enter your password to sign the note");
        JsonObject n = existing != null ? existing : obj("pnId", nextId("progressNotes", "pnId"), "clientId", num(res, "clientId", 0),
                "createdBy", str(r.user, "userName"), "createdDate", System.currentTimeMillis(), "source", "PE", "strikeOutFlag", false);
        put(n, "pnTypeId", num(type, "pnTypeId", 0));
        put(n, "effectiveDate", DISPLAY.format(effective));
        put(n, "draft", draft);
        put(n, "completed", draft ? "N" : "Y");
        put(n, "mdNursingCommunicationFlag", str(b, "mdNursingFlag", "N"));
        put(n, "sections", sections);
        if (existing == null) arr("progressNotes").add(n);
        return ok("pnId", num(n, "pnId", 0));
    }

    // ---------------------------------------------------------------- results

    private int abnormality(JsonObject lab) {
        return num(db.getAsJsonObject("abnormalityLevels"), str(lab, "abnormalityCode", "N"), 1);
    }

    /** Rows of a result table for the resident, newest first, within the last N days if asked. */
    private List<JsonObject> rows(String table, JsonObject res, Integer days, String dateKey) {
        ZoneId zone = zone(num(res, "facId", 0));
        long since = days == null ? Long.MIN_VALUE : System.currentTimeMillis() - days * 86_400_000L;
        return all(table).filter(x -> num(x, "clientId", 0) == num(res, "clientId", 0)).filter(x -> millis(str(x, dateKey), zone) >= since)
                .sorted(Comparator.comparing((JsonObject x) -> millis(str(x, dateKey), zone)).reversed()).collect(Collectors.toList());
    }

    private JsonObject labOut(JsonObject l) {
        JsonObject out = copy(l, "clientId");
        put(out, "reportedDateFormated", str(l, "reportedDate"));
        put(out, "abnormalityId", abnormality(l));
        put(out, "isResultTextual", number(str(l, "result")) == null);
        put(out, "conditionCode", str(l, "conditionCode", "F"));
        put(out, "conditionDescription", str(l, "conditionDescription", "Final"));
        put(out, "resultOrderSourceId", num(l, "resultOrderSourceId", 0));
        return out;
    }

    private Object labs(Req r, boolean latest) {
        JsonObject res = resident(r, r.pi("clientId"));
        Integer count = r.qi("numberOfValuesToReturn");
        List<JsonObject> rows = rows("labResults", res, r.qi("numberOfLastDaysToReturn"), "reportedDate");
        if (latest) {
            List<JsonObject> picked = rows.stream().collect(Collectors.groupingBy(l -> num(l, "labTestId", 0), java.util.LinkedHashMap::new, Collectors.toList()))
                    .values().stream().map(l -> l.get(0)).collect(Collectors.toList());
            Set<Integer> cats = picked.stream().map(l -> num(l, "categoryId", 0)).collect(Collectors.toSet());
            return ok("labReportCategories", array(all("labCategories").filter(c -> cats.contains(num(c, "categoryId", 0))).map(JsonObject::deepCopy)),
                    "labReportDetails", array(picked.stream().map(this::labOut)));
        }
        if (r.qi("testTypeId") == null) throw bad("testTypeId is required");
        int test = r.qi("testTypeId");
        List<JsonObject> history = rows.stream().filter(l -> num(l, "labTestId", 0) == test).limit(count == null ? Long.MAX_VALUE : count).collect(Collectors.toList());
        JsonObject cat = history.isEmpty() ? null : find("labCategories", "categoryId", num(history.get(0), "categoryId", 0));
        return ok("labReportCategory", cat == null ? null : cat.deepCopy(), "labReportDetails", array(history.stream().map(this::labOut)),
                "labReportDetailsRefRangesAreEqual", history.stream().map(l -> str(l, "refRange", "")).distinct().count() <= 1);
    }

    private JsonObject radOut(JsonObject l) {
        JsonObject out = copy(l, "clientId");
        put(out, "reportedDateStr", str(l, "reportedDate"));
        put(out, "examinationDateStr", str(l, "examinationDate"));
        return out;
    }

    private Object radiology(Req r, boolean latest) {
        JsonObject res = resident(r, r.pi("clientId"));
        if (!"Y".equals(pref(num(res, "facId", 0), "radiologyResultsModuleEnabled"))) throw new Fail(403, 1, "Radiology results are turned off for this facility");
        List<JsonObject> rows = rows("radiologyResults", res, latest ? null : r.qi("numberOfLastDaysToReturn"), "reportedDate");
        if (latest) {
            List<JsonObject> picked = rows.stream().collect(Collectors.groupingBy(l -> num(l, "feeScheduleHcpcsId", 0), java.util.LinkedHashMap::new, Collectors.toList()))
                    .values().stream().map(l -> l.get(0)).collect(Collectors.toList());
            Set<Integer> cats = picked.stream().map(l -> num(l, "categoryId", 0)).collect(Collectors.toSet());
            Set<Integer> subs = picked.stream().map(l -> num(l, "subCategoryId", 0)).collect(Collectors.toSet());
            return ok("categories", array(all("radiologyCategories").filter(c -> cats.contains(num(c, "categoryId", 0))).map(JsonObject::deepCopy)),
                    "subCategories", array(all("radiologySubCategories").filter(c -> subs.contains(num(c, "subCategoryId", 0))).map(JsonObject::deepCopy)),
                    "radiologyReportDetails", array(picked.stream().map(this::radOut)));
        }
        if (r.qi("testTypeId") == null) throw bad("testTypeId is required");
        int test = r.qi("testTypeId");
        Integer count = r.qi("numberOfValuesToReturn");
        List<JsonObject> history = rows.stream().filter(l -> num(l, "feeScheduleHcpcsId", 0) == test).limit(count == null ? Long.MAX_VALUE : count).collect(Collectors.toList());
        JsonObject first = history.isEmpty() ? null : history.get(0);
        JsonObject cat = first == null ? null : find("radiologyCategories", "categoryId", num(first, "categoryId", 0));
        JsonObject sub = first == null ? null : find("radiologySubCategories", "subCategoryId", num(first, "subCategoryId", 0));
        return ok("category", cat == null ? null : cat.deepCopy(), "subCategory", sub == null ? null : sub.deepCopy(),
                "radiologyReportDetails", array(history.stream().map(this::radOut)));
    }

    /**
     * Badges on the app's scale (0 no results, 1 all normal, 2 abnormal, 3 critical): the worst abnormality of
     * unreviewed lab reports and any vital exception in the last 7 days.
     */
    private Object resultAlerts(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        ZoneId zone = zone(num(res, "facId", 0));
        List<JsonObject> labs = rows("labResults", res, 7, "reportedDate");
        List<JsonObject> vitals = rows("vitals", res, 7, "date");
        List<JsonObject> rads = rows("radiologyResults", res, null, "reportedDate");
        List<JsonObject> allLabs = rows("labResults", res, null, "reportedDate");
        List<JsonObject> allVitals = rows("vitals", res, null, "date");
        JsonObject out = ok("labAlert", allLabs.isEmpty() ? 0 : Math.min(3, 1 + labs.stream().filter(l -> !reviewed("lab-" + num(l, "labReportId", 0))).mapToInt(this::abnormality).max().orElse(0)),
                "vitalAlert", allVitals.isEmpty() ? 0 : vitals.stream().anyMatch(v -> !str(v, "exception", "").isEmpty()) ? 2 : 1);
        latest(out, "lab", allLabs, "reportedDate", zone);
        latest(out, "radiology", rads, "reportedDate", zone);
        latest(out, "vital", allVitals, "date", zone);
        return out;
    }

    private static void latest(JsonObject out, String prefix, List<JsonObject> rows, String key, ZoneId zone) {
        if (rows.isEmpty()) return;
        put(out, prefix + "LatestReportedDate", millis(str(rows.get(0), key), zone));
        put(out, prefix + "LatestReportedDateStr", str(rows.get(0), key));
    }

    private Object vitals(Req r) {
        JsonObject res = resident(r, r.pi("clientId"));
        Set<String> types = r.qs("vitalTypes").stream().flatMap(v -> Stream.of(v.split(","))).map(String::trim).collect(Collectors.toSet());
        Integer count = r.qi("numberOfValuesToReturn");
        Map<Integer, List<JsonObject>> byType = rows("vitals", res, r.qi("numberOfLastDaysToReturn"), "date").stream()
                .filter(v -> types.isEmpty() || types.contains(str(v, "vitalType")))
                .collect(Collectors.groupingBy(v -> num(v, "vitalType", 0), java.util.TreeMap::new, Collectors.toList()));
        JsonObject map = new JsonObject();
        byType.forEach((type, list) -> map.add(String.valueOf(type), array(list.stream().limit(count == null ? Long.MAX_VALUE : count).map(this::vitalOut))));
        return ok("vitals", map);
    }

    private Object attachment(Req r) throws Exception {
        JsonObject res = resident(r, r.pi("clientId"));
        String fileId = r.p("fileId");
        boolean owned = Stream.of("labResults", "radiologyResults").flatMap(this::all)
                .anyMatch(x -> num(x, "clientId", 0) == num(res, "clientId", 0) && fileId.equals(str(x, "fileId")));
        if (!owned) throw new Fail(404, 1, "Attachment " + fileId + " was not found");
        return file(fileId);
    }

    private Reply file(String fileId) throws Exception {
        JsonObject f = fileId == null ? null : db.getAsJsonObject("files").getAsJsonObject(fileId);
        if (f == null) throw new Fail(404, 1, "File " + fileId + " was not found");
        String type = str(f, "contentType");
        byte[] body = type.startsWith("image/") ? png(str(f, "image", fileId), 512) : str(f, "text", "").getBytes(StandardCharsets.UTF_8);
        return Reply.bytes(type.startsWith("text/") ? type + "; charset=UTF-8" : type, body);
    }

    // ---------------------------------------------------------------- diagnostic reports (open API)

    /** Reports "lab-<labReportId>" and "img-<radiologyReportId>", built from the result rows. */
    private Stream<JsonObject> allReports() {
        Map<Integer, List<JsonObject>> labs = all("labResults").collect(Collectors.groupingBy(l -> num(l, "labReportId", 0), java.util.TreeMap::new, Collectors.toList()));
        Map<Integer, List<JsonObject>> rads = all("radiologyResults").collect(Collectors.groupingBy(l -> num(l, "radiologyReportId", 0), java.util.TreeMap::new, Collectors.toList()));
        return Stream.concat(labs.entrySet().stream().map(e -> reportOf("lab-" + e.getKey(), "laboratory", e.getValue())),
                rads.entrySet().stream().map(e -> reportOf("img-" + e.getKey(), "radiology", e.getValue())));
    }

    private JsonObject reportOf(String id, String type, List<JsonObject> rows) {
        JsonObject first = rows.get(0), res = find("residents", "clientId", str(first, "clientId"));
        ZoneId zone = zone(num(res, "facId", 0));
        JsonObject doc = physician(num(res, "physicianUserId", 0));
        boolean lab = type.equals("laboratory");
        String issued = isoUtc(millis(str(first, "reportedDate"), zone));
        JsonObject review = db.getAsJsonObject("reportReviews").getAsJsonObject(id);
        JsonArray results = array(rows.stream().map(l -> lab
                ? obj("observationId", num(l, "labReportDetailId", 0), "observationName", str(l, "testDescription"), "code", str(l, "loincCode"),
                "codeDescription", str(l, "testDescription"), "codeSystem", "LOINC", "referenceRange", str(l, "refRange"), "comment", str(l, "resultNotes"),
                "testTypeId", num(l, "labTestId", 0), "resultStatus", "Final", "valueQuantity", obj("value", str(l, "result"), "unitText", str(l, "units")))
                : obj("observationId", num(l, "radiologyReportDetailId", 0), "observationName", str(l, "procedureDesc"), "procedureId", num(l, "feeScheduleHcpcsId", 0),
                "procedureName", str(l, "procedureDesc"), "comment", str(l, "interpretation"), "resultStatus", "Final", "testTypeId", num(l, "feeScheduleHcpcsId", 0))));
        return obj("reportId", id, "reportType", type, "patientId", num(res, "clientId", 0), "fileId", str(first, "fileId"),
                "reportName", str(first, lab ? "profileDescription" : "procedureDesc"), "reportStatus", "Final",
                "category", strings(Stream.of(category(lab ? "labCategories" : "radiologyCategories", num(first, "categoryId", 0)))),
                "effectiveDateTime", isoUtc(millis(str(first, lab ? "resultDate" : "examinationDate"), zone)), "issuedDateTime", issued, "receivedDate", issued,
                "orderNumber", "R-" + id, "performingLaboratory", str(first, lab ? "reportingLabName" : "reportingLab"),
                "reportingLaboratory", str(first, lab ? "reportingLabName" : "reportingLab"), "providerFirstName", str(doc, "firstName"), "providerLastName", str(doc, "lastName"),
                "reportFile", str(first, "fileId") != null, "reviewed", bool(review, "reviewed"), "reviewedBy", str(review, "reviewedBy"), "reviewedDate", str(review, "reviewedDate"),
                "notes", strings(Stream.of(str(first, "reportNotes"), lab ? null : str(first, "interpretation")).filter(x -> x != null && !x.isEmpty())),
                "testSet", array(Stream.of(obj("panelName", str(first, lab ? "profileDescription" : "procedureDesc"), "results", results))));
    }

    private JsonObject report(Req r, String id) {
        JsonObject rep = allReports().filter(x -> str(x, "reportId").equals(id)).findFirst().orElseThrow(() -> new Fail(404, 1, "Report " + id + " was not found"));
        resident(r, num(rep, "patientId", 0));
        return rep;
    }

    private Object reports(Req r) {
        checkOrg(r);
        if (r.qi("patientId") == null) throw bad("patientId is required");
        JsonObject res = resident(r, r.qi("patientId"));
        String type = r.q("reportType"), issued = r.q("issuedDateTime");
        long since = issued == null ? Long.MIN_VALUE : millis(issued, ZoneId.of("UTC"));
        List<JsonObject> list = allReports().filter(x -> num(x, "patientId", 0) == num(res, "clientId", 0))
                .filter(x -> type == null || type.equalsIgnoreCase(str(x, "reportType")))
                .filter(x -> millis(str(x, "issuedDateTime"), ZoneId.of("UTC")) >= since)
                .sorted(Comparator.comparing((JsonObject x) -> str(x, "issuedDateTime")).reversed()).collect(Collectors.toList());
        return openPage(r, list);
    }

    private Object reviewReport(Req r) {
        checkOrg(r);
        JsonObject rep = report(r, r.p("reportId"));
        JsonElement flag = r.json().get("reviewed");
        if (flag == null || !flag.isJsonPrimitive() || !flag.getAsJsonPrimitive().isBoolean()) throw bad("reviewed must be true or false");
        boolean reviewed = flag.getAsBoolean();
        int facId = num(find("residents", "clientId", str(rep, "patientId")), "facId", 0);
        require(r, facId, reviewed ? "canMarkLabReportReviewed" : "canMarkLabReportUnreviewed", 4);
        db.getAsJsonObject("reportReviews").add(r.p("reportId"), obj("reviewed", reviewed, "reviewedBy", reviewed ? str(r.user, "longUserName") : null,
                "reviewedDate", reviewed ? isoUtc(System.currentTimeMillis()) : null));
        return new JsonObject();
    }
}
