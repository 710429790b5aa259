// Stand-in for the app's backend, which cannot be had here: the OpenID sign-in server (discovery, authorize,
// token, end-session, mobilesso grants), central login, the app-version service and the login service
// (service/pract/login, logout, password change).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Session;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AuthHandler extends Handler {

    private static final class Code {
        final int userId;
        final String redirectUri, clientId, challenge, method, scope;
        final long expires = System.currentTimeMillis() + 5 * 60_000;

        Code(int userId, String redirectUri, String clientId, String challenge, String method, String scope) {
            this.userId = userId;
            this.redirectUri = redirectUri;
            this.clientId = clientId;
            this.challenge = challenge;
            this.method = method;
            this.scope = scope;
        }
    }

    private final byte[] key = StubServer.randomToken(32).getBytes(StandardCharsets.US_ASCII);
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    /** Access tokens in force (jti -> user id); revoking the grants removes a user's tokens. */
    private final Map<String, Integer> accessTokens = new HashMap<>();

    AuthHandler(StubServer s) {
        super(s);
        s.on("GET", "**/.well-known/openid-configuration", this::discovery);
        s.on("GET", "**/as/authorization.oauth2", this::authorize);
        s.on("POST", "**/as/token.oauth2", this::token);
        s.on("GET", "**/idp/startSLO.ping", this::endSession);
        // The key set is always empty here: tokens are signed with HS256 under a random key made
        // for each handler, so no client can check a signature. An OpenID provider publishes the
        // public keys it signs with at this address.
        s.on("GET", "**/pf/JWKS", r -> obj("keys", new JsonArray()));
        s.on("DELETE", "api/internal/preview1/orgs/{userId}/mobilesso/grants", this::revokeGrants);
        s.on("GET", "ws/getenvironment/{orgCode}", this::environment);
        s.on("GET", "ws/orgs/{orgCode}", this::orgInfo);
        s.on("GET", "prod/preview1/application-versions", this::appVersion);
        s.on("POST", "service/pract/login", this::login);
        s.on("POST", "service/pract/logout", this::logout);
        s.on("POST", "service/password/change", this::changePassword);
    }

    // ---------------------------------------------------------------- OpenID sign-in

    private String issuer(Req r) {
        String prefix = r.path.substring(0, r.path.indexOf(".well-known/")).replaceFirst("/$", "");
        return "https://" + r.host + (prefix.isEmpty() ? "" : "/" + prefix);
    }

    private Object discovery(Req r) {
        String iss = issuer(r);
        return obj("issuer", iss,
                "authorization_endpoint", iss + "/as/authorization.oauth2",
                "token_endpoint", iss + "/as/token.oauth2",
                "end_session_endpoint", iss + "/idp/startSLO.ping",
                "jwks_uri", iss + "/pf/JWKS",
                "response_types_supported", strings(List.of("code").stream()),
                "subject_types_supported", strings(List.of("public").stream()),
                "id_token_signing_alg_values_supported", strings(List.of("HS256").stream()),
                "scopes_supported", strings(List.of("openid", "profile", "offline_access").stream()),
                "grant_types_supported", strings(List.of("authorization_code", "refresh_token").stream()),
                "code_challenge_methods_supported", strings(List.of("S256", "plain").stream()),
                "token_endpoint_auth_methods_supported", strings(List.of("none", "client_secret_basic", "client_secret_post").stream()));
    }

    /** Answers with a code for the user named by username= or login_hint= ("ORG.user"); without a user, a sign-in form. */
    private Object authorize(Req r) {
        String redirect = r.q("redirect_uri");
        if (redirect == null || redirect.isEmpty()) return text(400, "redirect_uri is required");
        if (!"code".equals(r.q("response_type"))) return authError(redirect, r.q("state"), "unsupported_response_type", "Only response_type=code");
        String clientId = str(db.getAsJsonObject("sso"), "clientId");
        if (clientId != null && !clientId.equals(r.q("client_id"))) return authError(redirect, r.q("state"), "unauthorized_client", "Unknown client_id");
        String name = r.q("username") != null ? r.q("username") : r.q("login_hint");
        String orgCode = str(db.getAsJsonObject("org"), "orgCode");
        String org = r.q("orgCode");
        if (name != null && name.contains(".")) {
            org = name.substring(0, name.indexOf('.'));
            name = name.substring(name.indexOf('.') + 1);
        } else if (name != null && name.equalsIgnoreCase(orgCode)) {
            org = name;
            name = null;
        }
        if (org != null && !org.isEmpty() && !org.equalsIgnoreCase(orgCode)) return authError(redirect, r.q("state"), "access_denied", "Unknown organization " + org);
        if (name == null || name.isEmpty()) return loginForm(r);
        final String userName = name;
        JsonObject user = all("users").filter(u -> str(u, "userName").equalsIgnoreCase(userName)).findFirst().orElse(null);
        if (user == null) return authError(redirect, r.q("state"), "access_denied", "Unknown user " + name);
        if (r.q("password") != null && !r.q("password").equals(str(user, "password"))) return authError(redirect, r.q("state"), "access_denied", "Wrong password");
        String code = StubServer.randomToken(24);
        codes.put(code, new Code(num(user, "userId", 0), redirect, r.q("client_id"), r.q("code_challenge"),
                r.q("code_challenge_method") == null ? "plain" : r.q("code_challenge_method"), r.q("scope")));
        return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + (r.q("state") == null ? "" : "&state=" + enc(r.q("state"))));
    }

    private Reply loginForm(Req r) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><form method=\"get\" action=\"/" + r.path + "\">");
        r.query.forEach((k, v) -> {
            if (!k.equals("username") && !k.equals("password") && !k.equals("login_hint"))
                html.append("<input type=\"hidden\" name=\"").append(esc(k)).append("\" value=\"").append(esc(v.get(0))).append("\">");
        });
        html.append("<input name=\"username\" placeholder=\"User\"><input name=\"password\" type=\"password\" placeholder=\"Password\">")
                .append("<button type=\"submit\">Sign in</button></form></body></html>");
        return Reply.bytes("text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object token(Req r) throws Exception {
        Map<String, List<String>> form = r.form();
        String grant = first(form, "grant_type");
        String clientId = first(form, "client_id");
        String basic = r.header("Authorization");
        if (clientId == null && basic != null && basic.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.UTF_8);
            // Only the client id is taken from Basic credentials, for example "app:secret" gives
            // "app". The secret after the colon, and any client_secret sent in the form, is never
            // checked, whereas client_secret_basic and client_secret_post have the server
            // authenticate the client with that secret.
            clientId = pair.substring(0, Math.max(0, pair.indexOf(':')));
        }
        int userId;
        String refresh;
        if ("authorization_code".equals(grant)) {
            Code c = codes.remove(first(form, "code"));
            if (c == null || c.expires < System.currentTimeMillis()) return oauthError("invalid_grant", "The code is unknown, used or expired");
            if (!c.redirectUri.equals(first(form, "redirect_uri"))) return oauthError("invalid_grant", "redirect_uri does not match");
            if (c.clientId != null && !c.clientId.equals(clientId)) return oauthError("invalid_grant", "client_id does not match");
            if (c.challenge != null) {
                String verifier = first(form, "code_verifier");
                if (verifier == null) return oauthError("invalid_grant", "code_verifier is required");
                String expect = "S256".equals(c.method) ? Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII))) : verifier;
                if (!expect.equals(c.challenge)) return oauthError("invalid_grant", "code_verifier does not match");
            }
            userId = c.userId;
            refresh = StubServer.randomToken(32);
            refreshTokens.put(refresh, userId);
        } else if ("refresh_token".equals(grant)) {
            refresh = first(form, "refresh_token");
            Integer u = refresh == null ? null : refreshTokens.get(refresh);
            if (u == null) return oauthError("invalid_grant", "The refresh token is unknown or revoked");
            userId = u;
        } else {
            return oauthError("unsupported_grant_type", "grant_type " + grant);
        }
        JsonObject sso = db.getAsJsonObject("sso");
        int seconds = num(sso, "accessTokenSeconds", 3600);
        // The scope stored with the code is never read: the reply always names "openid profile"
        // and carries no id_token. An OpenID Connect provider answers an authorization-code grant
        // made with the openid scope with an id_token.
        Reply reply = Reply.json(200, obj("access_token", accessToken(user(userId), r, clientId, seconds), "token_type", "Bearer",
                "expires_in", seconds, "refresh_token", refresh, "scope", "openid profile"));
        reply.headers.put("Cache-Control", "no-store");
        return reply;
    }

    private String accessToken(JsonObject user, Req r, String clientId, int seconds) {
        long now = System.currentTimeMillis() / 1000;
        String jti = StubServer.randomToken(12);
        accessTokens.put(jti, num(user, "userId", 0));
        JsonObject claims = obj("iss", "https://" + r.host, "sub", str(user, "userName"), "aud", clientId, "iat", now, "exp", now + seconds,
                "jti", jti, "username", str(user, "userId") + "." + str(user, "userName"),
                "orgCode", str(db.getAsJsonObject("org"), "orgCode"), "authType", str(db.getAsJsonObject("sso"), "authType", "pcc"));
        String body = b64(obj("alg", "HS256", "typ", "JWT").toString()) + "." + b64(claims.toString());
        return body + "." + sign(body);
    }

    /** The claims of a valid, unexpired, unrevoked access token; else null. */
    JsonObject verify(String jwt) {
        String[] p = jwt == null ? new String[0] : jwt.split("\\.");
        if (p.length != 3 || !sign(p[0] + "." + p[1]).equals(p[2])) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        boolean live = lng(claims, "exp") > System.currentTimeMillis() / 1000 && accessTokens.containsKey(str(claims, "jti"));
        return live ? claims : null;
    }

    private Object endSession(Req r) {
        String target = r.q("TargetResource") != null ? r.q("TargetResource") : r.q("post_logout_redirect_uri");
        if (target == null) return text(400, "TargetResource is required");
        // Any target is accepted without matching it against logout addresses registered for the
        // client, as OpenID RP-initiated logout requires. No sign-in session is ended, since this
        // server keeps none between authorize calls.
        return Reply.redirect(target);
    }

    private Object revokeGrants(Req r) {
        int userId = r.pi("userId");
        String auth = r.header("Authorization");
        Integer caller = null;
        if (auth != null && auth.startsWith("Bearer ")) {
            JsonObject claims = verify(auth.substring(7));
            if (claims != null) caller = Integer.valueOf(str(claims, "username").split("\\.")[0]);
        } else if (r.header("PCC-SESSION-TOKEN") != null && s.sessions.containsKey(r.header("PCC-SESSION-TOKEN"))) {
            caller = s.sessions.get(r.header("PCC-SESSION-TOKEN")).userId;
        }
        if (caller == null) throw new Fail(401, 1, "The access token is not valid");
        if (caller != userId) throw new Fail(403, 1, "Grants of another user cannot be revoked");
        refreshTokens.values().removeIf(u -> u == userId);
        accessTokens.values().removeIf(u -> u == userId);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- central login and version service

    private Object environment(Req r) {
        JsonObject org = db.getAsJsonObject("org");
        if (!r.p("orgCode").equalsIgnoreCase(str(org, "orgCode"))) throw new Fail(404, 1, "Unknown organization " + r.p("orgCode"));
        return ok("server", str(org, "server", "https://" + r.host));
    }

    private Object orgInfo(Req r) {
        JsonObject org = db.getAsJsonObject("org");
        if (!r.p("orgCode").equalsIgnoreCase(str(org, "orgCode"))) throw new Fail(404, 1, "Unknown organization " + r.p("orgCode"));
        return obj("orgId", num(org, "orgId", 0), "orgCode", str(org, "orgCode"), "enabled", bool(org, "enabled"), "environmentName", str(org, "environmentName"),
                "rootURL", str(org, "server", "https://" + r.host), "timestamp", System.currentTimeMillis());
    }

    private Object appVersion(Req r) {
        JsonObject v = db.getAsJsonObject("version");
        if (!str(v, "applicationName").equals(r.q("applicationName"))) return Reply.json(404, new JsonObject());
        String asked = r.q("versionName");
        if (asked == null) throw bad("versionName is required");
        return obj("applicationId", num(v, "applicationId", 0), "versionId", num(v, "versionId", 0), "versionName", str(v, "currentVersion"),
                "compatible", compareVersions(asked, str(v, "minimumVersion")) >= 0,
                "current", compareVersions(asked, str(v, "currentVersion")) >= 0);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    // ---------------------------------------------------------------- login service

    private Object login(Req r) {
        JsonObject b = r.json();
        String username = str(b, "username"), orgCode = str(db.getAsJsonObject("org"), "orgCode");
        if (username == null || username.isEmpty()) return loginFailure("LOGIN_FAILED", "Login failed.");
        String org = username.contains(".") ? username.substring(0, username.indexOf('.')) : null;
        String name = username.substring(username.indexOf('.') + 1);
        JsonObject user = all("users").filter(u -> str(u, "userName").equalsIgnoreCase(name)).findFirst().orElse(null);
        if (org != null && !org.equalsIgnoreCase(orgCode)) user = null;
        boolean expired = false;
        if (str(b, "accessToken") != null) {
            JsonObject claims = verify(str(b, "accessToken"));
            if (claims == null) return loginFailure("INVALID_TOKEN", "The sign-in has expired. Please sign in again.");
            if (user == null || !str(claims, "username").equals(str(user, "userId") + "." + str(user, "userName"))
                    || !str(claims, "orgCode").equalsIgnoreCase(org == null ? orgCode : org)) return loginFailure("LOGIN_FAILED", "Login failed.");
        } else {
            if (user == null || !str(user, "password").equals(str(b, "password"))) return loginFailure("LOGIN_FAILED", "Login failed.");
            expired = bool(user, "passwordExpired");
        }
        String token = StubServer.randomToken(24);
        int userId = num(user, "userId", 0);
        s.sessions.put(token, new Session(userId, expired));
        JsonArray permissions = new JsonArray(), preferences = new JsonArray(), professionals = new JsonArray();
        user.getAsJsonObject("globalPermissions").entrySet().forEach(e -> permissions.add(obj("facId", -1, "name", e.getKey(), "value", e.getValue())));
        for (int facId : objsOf(user.getAsJsonArray("facIds")).toArray(Integer[]::new)) {
            user.getAsJsonObject("facilityPermissions").entrySet().forEach(e -> permissions.add(obj("facId", facId, "name", e.getKey(), "value", e.getValue())));
            JsonObject fac = facility(facId);
            fac.getAsJsonObject("preferences").entrySet().forEach(e -> preferences.add(obj("facId", facId, "name", e.getKey(), "value", e.getValue())));
            preferences.add(obj("facId", facId, "name", "timeZone", "value", str(fac, "timeZone")));
            if (user.has("professional")) {
                JsonObject p = user.getAsJsonObject("professional").deepCopy();
                p.addProperty("facId", facId);
                professionals.add(p);
            }
        }
        int defaultFac = num(user, "defaultFacilityId", 0);
        JsonObject reply = obj("responseCode", expired ? "PASSWORD_EXPIRED" : "success", "sessionToken", token,
                "orgId", num(db.getAsJsonObject("org"), "orgId", 0), "userId", userId, "defaultFacilityId", defaultFac,
                "defaultFacilityName", str(facility(defaultFac), "facilityName"), "permissions", permissions, "preferences", preferences,
                "portalTimeout", lng(db, "portalTimeout"), "pocTimeout", lng(db, "portalTimeout"), "longUserName", str(user, "longUserName"),
                "medicalProfessionals", professionals, "appVersion", str(db, "serverAppVersion"), "multiFacility", user.getAsJsonArray("facIds").size() > 1,
                "email", str(user, "email"), "userAnalyticsEnabled", bool(user, "analyticsEnabled"), "userAnalyticsUserId", str(user, "analyticsUserId"),
                "passwordChangeSupported", true, "photosEnabled", true,
                "userRegisteredToDelighted", bool(user, "registeredToDelighted"), "userOptOutFromDelighted", bool(user, "optOutFromDelighted"),
                "tigerTextUserId", "tt-" + userId);
        if (expired) {
            reply.addProperty("errorCode", "PASSWORD_EXPIRED");
            reply.addProperty("errorMessage", "Your password has expired. Please choose a new one.");
        } else {
            reply.add("status", obj("code", 0));
        }
        return reply;
    }

    private static JsonObject loginFailure(String code, String message) {
        return obj("responseCode", "error", "errorCode", code, "errorMessage", message);
    }

    private Object logout(Req r) {
        s.sessions.remove(r.token);
        return obj("code", 0);
    }

    private Object changePassword(Req r) {
        JsonObject b = r.json();
        String oldPassword = str(b, "oldPassword"), newPassword = str(b, "newPassword");
        if (!str(r.user, "password").equals(oldPassword)) throw new Fail(400, 1, "The current password is not correct.");
        if (newPassword == null || newPassword.length() < num(db, "passwordMinLength", 8))
            throw new Fail(400, 1, "The new password must have at least " + num(db, "passwordMinLength", 8) + " characters.");
        if (newPassword.equals(oldPassword)) throw new Fail(400, 1, "The new password must differ from the current one.");
        r.user.addProperty("password", newPassword);
        r.user.addProperty("passwordExpired", false);
        r.session.passwordExpired = false;
        return obj("code", 0);
    }

    // ---------------------------------------------------------------- helpers

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String first(Map<String, List<String>> form, String k) {
        List<String> v = form.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static Reply authError(String redirect, String state, String error, String description) {
        return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "error=" + error + "&error_description=" + enc(description)
                + (state == null ? "" : "&state=" + enc(state)));
    }

    private static Reply oauthError(String error, String description) {
        return Reply.json(400, obj("error", error, "error_description", description));
    }

    private static Reply text(int code, String text) {
        return new Reply(code, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
    }
}
