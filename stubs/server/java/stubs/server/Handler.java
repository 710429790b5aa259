// Stand-in for the app's backend, which cannot be had here: helpers shared by the handlers (data look-ups,
// envelopes, access checks, date formats).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

abstract class Handler {

    static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);
    static final DateTimeFormatter ISO_UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    private static final List<DateTimeFormatter> INPUT = Stream.of("MMM dd, yyyy HH:mm:ss", "MMM dd, yyyy H:mm", "dd/MM/yyyy H:mm",
            "dd-MM-yyyy H:mm", "MM/dd/yyyy H:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm").map(p -> DateTimeFormatter.ofPattern(p, Locale.US)).collect(Collectors.toList());
    private static final List<DateTimeFormatter> INPUT_DAY = Stream.of("MMM dd, yyyy", "yyyy-MM-dd", "MM/dd/yyyy", "dd/MM/yyyy")
            .map(p -> DateTimeFormatter.ofPattern(p, Locale.US)).collect(Collectors.toList());

    final StubServer s;
    final JsonObject db;

    Handler(StubServer s) {
        this.s = s;
        this.db = s.db;
    }

    // ---------------------------------------------------------------- JSON

    JsonArray arr(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    static Stream<JsonObject> objs(JsonArray a) {
        return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    Stream<JsonObject> all(String table) {
        return objs(arr(table));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String str(JsonObject o, String k, String def) {
        String v = str(o, k);
        return v == null ? def : v;
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsInt();
        } catch (NumberFormatException x) {
            return def;
        }
    }

    static long lng(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "Y".equalsIgnoreCase(e.getAsString()) || "true".equalsIgnoreCase(e.getAsString()));
    }

    static boolean isTrue(Boolean b) {
        return b != null && b;
    }

    JsonObject find(String table, String key, Object value) {
        return all(table).filter(o -> Objects.equals(str(o, key), String.valueOf(value))).findFirst().orElse(null);
    }

    JsonObject need(String table, String key, Object value, String what) {
        JsonObject o = value == null ? null : find(table, key, value);
        if (o == null) throw new Fail(404, 1, what + " " + value + " was not found");
        return o;
    }

    int nextId(String table, String key) {
        return all(table).mapToInt(o -> num(o, key, 0)).max().orElse(0) + 1;
    }

    static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** An open-API page of these items: the asked page (default 1) of pageSize items (default 20), with its paging. */
    static JsonObject openPage(Req r, List<? extends JsonElement> items) {
        int page = r.qi("page") == null ? 1 : Math.max(1, r.qi("page")), size = r.qi("pageSize") == null ? 20 : Math.max(1, r.qi("pageSize"));
        return obj("data", array(items.stream().skip((long) (page - 1) * size).limit(size)), "paging", obj("page", page, "pageSize", size, "hasMore", items.size() > page * size));
    }

    static JsonArray strings(Stream<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Builds an object from key/value pairs; values may be JsonElement, String, Number, Boolean or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** PCC envelope with status.code 0 plus the given fields. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.add("status", obj("code", 0));
        return o;
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    static Fail bad(String message) {
        return new Fail(400, 1, message);
    }

    // ---------------------------------------------------------------- users, facilities, residents

    JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    JsonObject facility(int facId) {
        return need("facilities", "facId", facId, "Facility");
    }

    static boolean hasFacility(JsonObject user, int facId) {
        return objsOf(user.getAsJsonArray("facIds")).anyMatch(f -> f == facId);
    }

    static Stream<Integer> objsOf(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsInt);
    }

    /** Permission level of the user at a facility (-1 = global): "Y" = 4, "N" or missing = 0. */
    static int level(JsonObject user, int facId, String name) {
        JsonObject set = user.getAsJsonObject(facId == -1 ? "globalPermissions" : "facilityPermissions");
        String v = str(set, name);
        if (v == null || "N".equals(v) || (facId != -1 && !hasFacility(user, facId))) return 0;
        return "Y".equals(v) ? 4 : Integer.parseInt(v);
    }

    static void require(Req r, int facId, String permission, int minLevel) {
        if (level(r.user, facId, permission) < minLevel) throw new Fail(403, 1, "You do not have the " + permission + " permission for this facility");
    }

    String pref(int facId, String name) {
        return str(facility(facId).getAsJsonObject("preferences"), name);
    }

    ZoneId zone(int facId) {
        return ZoneId.of(str(facility(facId), "timeZone"));
    }

    /** The resident, if it exists and the user works at its facility; else 404. */
    JsonObject resident(Req r, int clientId) {
        JsonObject res = find("residents", "clientId", clientId);
        if (res == null || !hasFacility(r.user, num(res, "facId", 0))) throw new Fail(404, 1, "Resident " + clientId + " was not found");
        return res;
    }

    Stream<JsonObject> myResidents(Req r) {
        return all("residents").filter(x -> hasFacility(r.user, num(x, "facId", 0)));
    }

    JsonObject physician(int id) {
        return find("physicians", "physicianId", id);
    }

    static String fullName(JsonObject p) {
        return p == null ? null : (str(p, "lastName") + ", " + str(p, "firstName") + (str(p, "title", "").isEmpty() ? "" : " " + str(p, "title")));
    }

    /** Credentials in a signing request: "password" holds the password field, "deviceToken" the device token field (the PIN).
     * With a device token both must be right; alone, the password field takes the password or the PIN. */
    void authenticate(Req r, JsonObject auth) {
        String password = auth == null ? null : str(auth, "password"), token = auth == null ? null : str(auth, "deviceToken");
        if (token == null) checkSecret(r, null, password);
        else if (!token.equals(str(r.user, "pin")) || (password != null && !password.equals(str(r.user, "password"))))
            throw new Fail(401, 1, "Authentication failed. The user name or password is not correct.");
    }

    void checkSecret(Req r, String name, String secret) {
        String userName = str(r.user, "userName");
        boolean nameOk = name == null || name.equalsIgnoreCase(userName) || name.equals(str(r.user, "userId"));
        boolean secretOk = secret != null && (secret.equals(str(r.user, "password")) || secret.equals(str(r.user, "pin")));
        if (!nameOk || !secretOk) throw new Fail(401, 1, "Authentication failed. The user name or password is not correct.");
    }

    void checkOrg(Req r) {
        if (r.pi("orgId") != num(db.getAsJsonObject("org"), "orgId", 0)) throw new Fail(404, 1, "Organization " + r.p("orgId") + " was not found");
    }

    // ---------------------------------------------------------------- replies shared by the handlers

    /** resident.model.Facility as the list replies carry it. */
    JsonObject facilityRef(int facId) {
        JsonObject f = facility(facId);
        LocalDate next = LocalDate.now(zone(facId)).plusDays(num(f, "reviewIntervalDays", 30));
        return obj("facId", facId, "name", str(f, "facilityName"), "nextReviewDate", DAY.format(next), "timeZone", str(f, "timeZone"));
    }

    JsonArray facilityRefs(Stream<JsonObject> residents) {
        return array(residents.map(x -> num(x, "facId", 0)).distinct().sorted().map(this::facilityRef));
    }

    JsonArray userFacilities(Req r) {
        return array(objsOf(r.user.getAsJsonArray("facIds")).map(this::facilityRef));
    }

    /** "OVERDUE" when the next review date has passed, "DUE" within a week, else "NOT_DUE". */
    String reviewStatus(JsonObject res) {
        LocalDateTime next = parseTime(str(res, "nextReviewDate"));
        if (next == null) return "NOT_DUE";
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(zone(num(res, "facId", 0))), next.toLocalDate());
        return days < 0 ? "OVERDUE" : days <= 7 ? "DUE" : "NOT_DUE";
    }

    /** Residents whose order review by this user is due or overdue. */
    Stream<JsonObject> toReview(Req r) {
        return myResidents(r).filter(x -> num(x, "physicianUserId", 0) == r.userId() && "Y".equals(str(x, "allowReview")) && num(x, "status", 0) == 0)
                .filter(x -> !"NOT_DUE".equals(reviewStatus(x)));
    }

    /** A resident as the app's Resident model reads it; "full" keeps the chart lists (diagnoses, allergies...). */
    JsonObject residentOut(JsonObject res, boolean full) {
        JsonObject out = copy(res, "primaryPharmacyId");
        if (!full) for (String k : List.of("diagnosisList", "allergyList", "codeStatusList", "dietList")) out.remove(k);
        int facId = num(res, "facId", 0), clientId = num(res, "clientId", 0);
        ZoneId zone = zone(facId);
        JsonObject fac = facility(facId), doc = physician(num(res, "physicianUserId", 0));
        put(out, "facilityName", str(fac, "facilityName"));
        put(out, "facilityTimeZone", str(fac, "timeZone"));
        put(out, "formattedFullName", str(res, "lastName") + ", " + str(res, "firstName") + (str(res, "middleName", "").isEmpty() ? "" : " " + str(res, "middleName")));
        LocalDateTime dob = parseTime(str(res, "dateOfBirth"));
        if (dob != null) {
            put(out, "age", java.time.Period.between(dob.toLocalDate(), LocalDate.now(zone)).getYears());
            put(out, "dateOfBirthStr", str(res, "dateOfBirth"));
            put(out, "dateOfBirthDate", dob.toLocalDate().toString());
        }
        if (res.has("initialAdmissionDate")) put(out, "initialAdmissionDateStr", DAY.format(Instant.ofEpochMilli(lng(res, "initialAdmissionDate")).atZone(zone)));
        if (res.has("reentryAdmissionDate")) put(out, "reentryAdmissionDateStr", DAY.format(Instant.ofEpochMilli(lng(res, "reentryAdmissionDate")).atZone(zone)));
        if (doc != null) {
            put(out, "physicianFirstName", str(doc, "firstName"));
            put(out, "physicianLastName", str(doc, "lastName"));
            put(out, "physicianFullName", fullName(doc));
            put(out, "physicianCredentials", str(doc, "title"));
        }
        List<String> allergens = res.has("allergyList") ? objs(res.getAsJsonObject("allergyList").getAsJsonArray("allergyCategoryList"))
                .flatMap(c -> objs(c.getAsJsonArray("allergyList"))).map(a -> str(a, "allergen")).collect(Collectors.toList()) : List.of();
        put(out, "allergies", allergens.isEmpty() ? "No Known Allergies" : String.join(", ", allergens));
        put(out, "allergiesHeaderText", allergens.isEmpty() ? "Allergies: NKA" : "Allergies (" + allergens.size() + ")");
        put(out, "reviewStatus", reviewStatus(res));
        put(out, "systemNextReviewDate", str(facilityRef(facId), "nextReviewDate"));
        List<JsonObject> orders = all("orders").filter(o -> num(o, "clientId", 0) == clientId).collect(Collectors.toList());
        put(out, "ordersCount", (int) orders.stream().filter(o -> num(o, "statusCode", 0) == 1).count());
        put(out, "ordersPendingSignatureCount", (int) orders.stream().filter(o -> "Y".equals(str(o, "needsSign"))).count());
        JsonObject pharmacy = find("pharmacies", "pharmacyId", str(res, "primaryPharmacyId"));
        if (pharmacy != null) put(out, "primaryPharmacyNameList", strings(Stream.of(str(pharmacy, "pharmacyDesc"))));
        formularies(res, null).forEach(f -> {
            int type = num(f, "formularyTypeId", 0);
            if (type == 1) put(out, "primaryFacilityFormularyName", str(f, "description"));
            if (type == 2) put(out, "primaryPayerFormularyName", str(f, "description"));
            if (type == 3) put(out, "primaryPharmacyFormularyNameList", strings(Stream.of(str(f, "description"))));
        });
        return out;
    }

    /** Formularies that apply to a resident: the facility's, the payer's and the pharmacy's (given or primary). */
    Stream<JsonObject> formularies(JsonObject res, String pharmacyId) {
        String pharmacy = pharmacyId != null ? pharmacyId : str(res, "primaryPharmacyId");
        return all("formularies").filter(f -> num(f, "facId", -1) == num(res, "facId", 0)
                || Objects.equals(str(f, "payer"), str(res, "primaryPayerName")) || (pharmacy != null && pharmacy.equals(str(f, "pharmacyId"))));
    }

    /** An order as the app's Order model reads it; flags and texts follow its status code. */
    JsonObject orderOut(JsonObject o, Req r) {
        JsonObject out = copy(o, "adminHistory", "physicianId", "ddid", "pharmacyId", "csCode", "strikeoutReason", "struckOutBy");
        JsonObject res = find("residents", "clientId", str(o, "clientId"));
        ZoneId zone = zone(num(res, "facId", 0));
        int code = num(o, "statusCode", 0);
        put(out, "status", str(db.getAsJsonObject("orderStatuses"), String.valueOf(code), "Unknown"));
        put(out, "orderedByThisUser", num(o, "physicianId", 0) == r.userId());
        put(out, "holdAllowed", code == 1 ? "Y" : "N");
        put(out, "resumeAllowed", code == 5 ? "Y" : "N");
        put(out, "discontinueAllowed", code == 1 || code == 5 ? "Y" : "N");
        put(out, "canStrikeout", code != 2 && code != 3 && code != 4);
        put(out, "narcotic", str(o, "narcotic", "N"));
        put(out, "mobileCompatible", !o.has("mobileCompatible") || bool(o, "mobileCompatible"));
        put(out, "verified", code == 8 ? "N" : "Y");
        put(out, "overdosed", num(o, "overdosed", 3));
        put(out, "interact", interactions(o).findAny().isPresent() ? "Y" : "N");
        for (String k : List.of("orderDate", "startDate", "endDate", "confirmedDate", "discontinuedDate")) {
            if (str(o, k) != null) put(out, k + "Obj", String.valueOf(millis(str(o, k), zone)));
        }
        if (str(o, "createdDate") != null) put(out, "createdDateObj", millis(str(o, "createdDate"), zone));
        JsonObject pharmacy = find("pharmacies", "pharmacyId", str(o, "pharmacyId"));
        if (pharmacy != null) put(out, "pharmacyInfo", pharmacyOut(pharmacy));
        if ("Y".equals(str(o, "narcotic"))) {
            int cs = num(o, "csCode", 2);
            put(out, "substanceCode", obj("code", cs, "narcotic", true, "narcoticLevel2", cs == 2, "narcoticLevel3or4", cs == 3 || cs == 4));
        }
        return out;
    }

    JsonObject pharmacyOut(JsonObject p) {
        JsonObject out = p.deepCopy();
        put(out, "address", str(p, "address1") + (str(p, "address2", "").isEmpty() ? "" : " " + str(p, "address2")) + ", " + str(p, "city") + ", " + str(p, "state") + " " + str(p, "zip"));
        put(out, "typesAsString", objs(arr("pharmacyTypes")).filter(t -> p.getAsJsonArray("types").contains(t.get("id"))).map(t -> str(t, "name")).collect(Collectors.joining(", ")));
        return out;
    }

    /** Other live orders of the same resident whose drug interacts with this order's drug: [other order, interaction]. */
    Stream<JsonObject[]> interactions(JsonObject order) {
        int ddid = num(order, "ddid", 0);
        return all("orders").filter(x -> num(x, "clientId", 0) == num(order, "clientId", 0) && num(x, "orderId", 0) != num(order, "orderId", -1)
                        && List.of(1, 5, 8, 9, 10).contains(num(x, "statusCode", 0)))
                .flatMap(x -> all("interactions").filter(i -> pairs(i, ddid, num(x, "ddid", 0))).map(i -> new JsonObject[]{x, i}));
    }

    static boolean pairs(JsonObject interaction, int a, int b) {
        List<Integer> d = objsOf(interaction.getAsJsonArray("ddids")).collect(Collectors.toList());
        return a != 0 && b != 0 && a != b && d.contains(a) && d.contains(b);
    }

    JsonObject vitalOut(JsonObject v) {
        JsonObject out = copy(v, "clientId");
        JsonObject type = db.getAsJsonObject("vitalTypes").getAsJsonObject(str(v, "vitalType"));
        if (type != null) type.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        put(out, "dateString", str(v, "date"));
        return out;
    }

    boolean reviewed(String reportId) {
        return bool(db.getAsJsonObject("reportReviews").getAsJsonObject(reportId), "reviewed");
    }

    /** A generated PNG (colour taken from the label), for photos and image attachments. */
    static byte[] png(String label, int size) throws java.io.IOException {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (label.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, size, size);
        g.setColor(java.awt.Color.WHITE);
        g.fillOval(size / 4, size / 6, size / 2, size / 2);
        g.fillOval(size / 8, size * 2 / 3, size * 3 / 4, size / 2);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- dates

    static LocalDateTime parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim().replaceFirst("(\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})$", "");
        for (DateTimeFormatter f : INPUT) {
            try {
                return LocalDateTime.parse(t, f);
            } catch (DateTimeParseException ignored) {
            }
        }
        for (DateTimeFormatter f : INPUT_DAY) {
            try {
                return LocalDate.parse(t, f).atStartOfDay();
            } catch (DateTimeParseException ignored) {
            }
        }
        throw bad("Unreadable date: " + s);
    }

    static long millis(String display, ZoneId zone) {
        LocalDateTime t = parseTime(display);
        return t == null ? 0 : t.atZone(zone).toInstant().toEpochMilli();
    }

    static String display(long millis, ZoneId zone) {
        return DISPLAY.format(Instant.ofEpochMilli(millis).atZone(zone));
    }

    /** OffsetDateTime fields (ISO with offset, e.g. 2024-05-01T13:45:00.000-04:00). */
    static String odt(long millis, ZoneId zone) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(Instant.ofEpochMilli(millis).atZone(zone));
    }

    static String isoUtc(long millis) {
        return ISO_UTC.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    String now(int facId) {
        return DISPLAY.format(LocalDateTime.now(zone(facId)));
    }
}
