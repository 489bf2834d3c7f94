// Stands in for the app's back end (not available): sign-in and account endpoints. Sign-in is a
// plain OAuth-style stand-in for the Auth0 tenant (/authorize, the hosted page, signs in the user
// it is given and redirects back with a one-time code; /oauth/token swaps a code (PKCE), a
// password or a refresh token for a bearer token and an RS256 ID token, whose key
// /.well-known/jwks.json publishes; /userinfo names the user); identity, addresses, favourites,
// preferences, subscriptions and brand connections are kept per user in memory; /connect/transfer is the partner's plain
// page where a member unlinks the partner.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


/**
 * Registers HTTP routes on a Router and answers them from the shared Db and from codes, a map of
 * one-time grants. The authorize route fills codes and the token route removes each code as it
 * redeems it, so a client must call authorize before it can exchange a code, and a code works only
 * once.
 */
final class AccountHandler {
    private final Db db;

    AccountHandler(Db db) { this.db = db; }

    void register(Router r) {
        r.add("GET", "authorize", this::authorize);
        r.add("GET", ".well-known/jwks.json", c -> Reply.json(Json.obj("keys", List.of(Json.obj("kty", "RSA", "use", "sig", "alg", "RS256", "kid", KEY_ID,
                "n", B64.encodeToString(PUBLIC_KEY.getModulus().toByteArray()), "e", B64.encodeToString(PUBLIC_KEY.getPublicExponent().toByteArray()))))));
        r.add("POST", "oauth/token", this::token);
        r.add("GET", "userinfo", this::userInfo);
        r.add("GET", "api/v1/authentication/userinfo", this::userInfo);
        r.add("POST", "api/v1/authentication/logout", c -> { if (c.bearer() != null) db.tokens.remove(c.bearer()); return Reply.ok(); });
        r.add("POST", "api/v1/secured-athlete/email/reset", c -> { c.requireUser(); return Reply.ok(); });
        String am = "api/athlete-management/";
        r.add("GET", am + "v1/identity", c -> identity(c.requireUser()));
        r.add("PUT", am + "v1/identity", this::updateName);
        r.add("PUT", am + "v1/email", this::updateEmail);
        r.add("PATCH", am + "v1/phone", this::updatePhone);
        r.add("PUT", am + "v1/address", c -> saveAddress(c, null));
        r.add("PUT", am + "v1/address/{}", c -> saveAddress(c, c.param(0)));
        r.add("DELETE", am + "v1/address/{}", this::deleteAddress);
        r.add("POST", "api/v1/address/verify", this::verifyAddress);
        r.add("GET", "api/v1/customer/profile", c -> { Db.User u = c.requireUser(); return Reply.json(Json.obj("athleteId", u.id, "firstName", u.firstName,
                "lastName", u.lastName, "email", u.email, "phoneNumber", u.phone, "scoreCardNumber", u.scorecard)); });
        r.add("GET", "api/v1/customer/addresses", this::customerAddresses);
        // favourites
        r.add("GET", "api/v1/favorites", this::favorites);
        r.add("POST", "api/v1/favorites", this::addFavorites);
        r.add("DELETE", "api/v1/favorites", this::removeFavorites);
        r.add("GET", "api/v1/favorites/lists", this::lists);
        r.add("POST", "api/v1/favorites/lists", c -> upsertList(c, null));
        r.add("PUT", "api/v1/favorites/lists/{}", c -> upsertList(c, c.param(0)));
        r.add("POST", "api/v1/favorites/lists/{}/share", this::shareList);
        r.add("GET", "api/v1/favorites/public/{}", this::publicList);
        r.add("GET", "api/v1/favorites/lookup/{}", this::lookupFavorites);
        // preferences
        String pref = "myaccount/services/redirectingservice/loyaltygateway/partyservice/ecomm/v1/preference";
        r.add("GET", pref + "/options", c -> { c.requireUser(); return Reply.json(Json.obj("chain", 3, "preferences", Json.array(db.data, "preferenceOptions"))); });
        r.add("GET", pref, this::preferences);
        r.add("PUT", pref + "/{}", this::updatePreference);
        // subscriptions
        r.add("GET", "api/v1/subscriptions", c -> { Db.User u = c.requireUser(); return Reply.json(Json.obj(
                "subscriptionSettings", Json.obj("mailSubscription", u.mailSubscription, "emailSubscription", u.emailSubscription, "textSubscription", u.textSubscription),
                "rewardDeliverySettings", Json.obj("rewardDeliveryMethod", u.rewardDeliveryMethod))); });
        r.add("PUT", "api/v1/subscriptions", this::updateSubscriptions);
        r.add("PUT", "api/v1/subscriptions/rewards", c -> { Db.User u = c.requireUser(); int m = (int) Json.num(c.json(), "rewardDeliveryMethod", -1);
            if (m < 0 || m > 2) throw Reply.fail(400, "invalid_method", "rewardDeliveryMethod must be 0, 1 or 2"); u.rewardDeliveryMethod = m; return Reply.ok(); });
        r.add("PUT", "api/v1/subscriptions/text", c -> { Db.User u = c.requireUser();
            if (Json.bool(c.json(), "enrolled") && Json.blank(u.phone)) throw Reply.fail(409, "phone_required", "Add a phone number before enrolling");
            u.textSubscription = Json.bool(c.json(), "enrolled") ? 2 : 1; return Reply.ok(); });
        // brand connections
        r.add("GET", "myaccount/services/redirectingservice/partyquery/v1/attribute/nike_connected", c -> { Db.User u = c.requireUser();
            return Reply.json(Json.obj("apiStatus", 200, "attributes", List.of(Json.obj("id", "nike_connected", "value", String.valueOf(u.brandConnections.containsKey("nike")))))); });
        r.add("POST", "api/v1/connections/partners/{}", this::linkPartner);
        r.add("GET", "connect/transfer", this::transferPage);
        // a refresh after the partner's page: a link still there is refreshed; an unlinked one has nothing to refresh
        // and reads as not connected (nike_connected false)
        r.add("PUT", "api/v1/connections/partners/{}", c -> { Db.User u = c.requireUser(); String p = c.param(0).toLowerCase();
            if (u.brandConnections.containsKey(p)) u.brandConnections.put(p, "refreshed"); return Reply.ok(); });
    }

    // ---- sign-in ----

    /** A code /authorize gave out: whom it signs in, for which client, redirect, PKCE challenge and nonce. */
    private record Grant(Db.User user, String clientId, String redirectUri, String challenge, String nonce) {}

    private final Map<String, Grant> codes = new ConcurrentHashMap<>();

    /**
     * The hosted sign-in page: signs in the user it is given (login_hint, what the user types there) and redirects back
     * to redirect_uri with a one-time code and the state; a missing or malformed email is refused with an error instead.
     */
    private Reply authorize(Call c) {
        // Any well-formed email in login_hint is signed in here with no password asked for or
        // checked, unlike Auth0's hosted login page, which authenticates the user before it issues
        // a code.
        String redirect = c.q("redirect_uri");
        if (Json.blank(redirect) || !"code".equals(c.q("response_type")) || !"S256".equals(c.q("code_challenge_method")))
            return Reply.error(400, "invalid_request", "response_type=code, redirect_uri and an S256 code_challenge are required");
        String email = c.q("login_hint");
        String back;
        if (Json.blank(email) || !CartHandler.EMAIL.matcher(email).matches()) {
            back = "error=access_denied&error_description=" + encode("Wrong email or password.");
        } else {
            String code = java.util.UUID.randomUUID().toString().replace("-", "");
            codes.put(code, new Grant(db.signIn(email), c.q("client_id"), redirect, c.q("code_challenge"), c.q("nonce")));
            back = "code=" + code;
        }
        String state = c.q("state");
        return Reply.raw(302, new byte[0], "text/plain").header("Location",
                redirect + (redirect.contains("?") ? "&" : "?") + back + (state == null ? "" : "&state=" + encode(state)));
    }

    /**
     * grant_type password (username/password) signs a user in; authorization_code swaps a code of /authorize (with the
     * PKCE verifier and the same redirect_uri) once; refresh_token swaps a token for a new one.
     */
    private Reply token(Call c) {
        JsonObject b = c.body.trim().startsWith("{") ? c.json() : form(c.body);
        String grant = Json.str(b, "grant_type", "password");
        Db.User u;
        Grant code = null;
        if (grant.equals("authorization_code")) {
            code = codes.remove(Json.str(b, "code", ""));
            // The client_id sent to the token endpoint is never compared with the one the code was
            // issued to, although Auth0 and the OAuth 2.0 code grant require that check; only the
            // redirect_uri and the PKCE verifier are matched here.
            if (code == null || !code.redirectUri.equals(Json.str(b, "redirect_uri")) || !code.challenge.equals(s256(Json.str(b, "code_verifier", ""))))
                return Reply.json(403, Json.obj("error", "invalid_grant", "error_description", "Invalid authorization code"));
            u = code.user;
        } else if (grant.equals("refresh_token")) {
            u = db.userForToken(Json.str(b, "refresh_token"));
            if (u == null) return Reply.json(403, Json.obj("error", "invalid_grant", "error_description", "Unknown refresh token"));
        } else {
            String user = Json.str(b, "username", Json.str(b, "email"));
            String password = Json.str(b, "password");
            if (Json.blank(user) || !CartHandler.EMAIL.matcher(user).matches()) return Reply.json(400, Json.obj("error", "invalid_request", "error_description", "username must be an email"));
            // Any password of eight or more characters is accepted for any valid email, unlike
            // Auth0, which checks the password against the user's stored credentials.
            if (Json.blank(password) || password.length() < 8) return Reply.json(403, Json.obj("error", "invalid_grant", "error_description", "Wrong email or password."));
            u = db.signIn(user);
            if (u.firstName == null) u.firstName = Json.str(b, "given_name");
            if (u.lastName == null) u.lastName = Json.str(b, "family_name");
        }
        String access = db.issueToken(u);
        String refresh = db.issueToken(u);
        // Password and refresh grants get an ID token whose aud is a fixed client name, whatever
        // client_id the request sent, whereas Auth0 sets aud to the client that asked for the
        // token.
        return Reply.json(Json.obj("access_token", access, "refresh_token", refresh, "id_token",
                idToken(c, u, code == null ? "golfgalaxy-android" : code.clientId, code == null ? null : code.nonce), "token_type", "Bearer",
                "expires_in", 86400, "scope", Json.str(b, "scope", "openid profile email offline_access")));
    }

    /**
     * An OpenID ID token naming the user, signed RS256 with this server's key: issued by the tenant's https domain (this
     * host), for the client, with the nonce of the sign-in that asked for it.
     */
    private static String idToken(Call c, Db.User u, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = Json.obj("iss", "https" + c.base().substring(4) + "/", "sub", u.id, "aud", clientId, "iat", now, "exp", now + 86400,
                "email", u.email, "given_name", u.firstName, "family_name", u.lastName, "new_account", u.newAccount);
        if (nonce != null) claims.addProperty("nonce", nonce);
        String signed = B64.encodeToString(("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + KEY_ID + "\"}").getBytes(StandardCharsets.UTF_8))
                + "." + B64.encodeToString(Json.GSON.toJson(Json.tree(claims)).getBytes(StandardCharsets.UTF_8));
        try {
            java.security.Signature rsa = java.security.Signature.getInstance("SHA256withRSA");
            rsa.initSign(SIGNING_KEYS.getPrivate());
            rsa.update(signed.getBytes(StandardCharsets.UTF_8));
            return signed + "." + B64.encodeToString(rsa.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PKCE's S256: the code challenge a verifier answers to. */
    private static String s256(String verifier) {
        try {
            return B64.encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) { return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    private static final java.util.Base64.Encoder B64 = java.util.Base64.getUrlEncoder().withoutPadding();
    private static final String KEY_ID = "stand-in-1";
    /**
     * The RSA key pair is generated anew each time the class loads. ID tokens signed before a
     * restart therefore no longer verify against the published JWKS, whereas an Auth0 tenant keeps
     * its signing keys until they are rotated.
     */
    private static final java.security.KeyPair SIGNING_KEYS = rsaKeys();
    private static final java.security.interfaces.RSAPublicKey PUBLIC_KEY = (java.security.interfaces.RSAPublicKey) SIGNING_KEYS.getPublic();

    private static java.security.KeyPair rsaKeys() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject form(String body) {
        JsonObject o = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) o.addProperty(Call.decode(pair.substring(0, eq)), Call.decode(pair.substring(eq + 1)));
        }
        return o;
    }

    private Reply userInfo(Call c) {
        Db.User u = c.requireUser();
        return Reply.json(Json.obj("sub", u.id, "email", u.email, "given_name", u.firstName, "family_name", u.lastName, "new_account", u.newAccount));
    }

    // ---- identity ----

    static Reply identity(Db.User u) {
        JsonArray addresses = new JsonArray();
        for (JsonObject a : u.addresses.values()) addresses.add(Json.obj("addressId", Json.str(a, "addressId"), "firstName", Json.str(a, "firstName"),
                "lastName", Json.str(a, "lastName"), "addressLine1", Json.str(a, "addressLine1"), "addressLine2", Json.str(a, "addressLine2"),
                "city", Json.str(a, "city"), "state", Json.str(a, "state"), "zip", Json.str(a, "zip"), "country", Json.str(a, "country"), "phone", Json.str(a, "phone")));
        return Reply.json(Json.obj("identityId", u.id, "scorecard", u.scorecard, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                "phone", u.phone, "primaryAddress", u.primaryAddressId, "addresses", addresses, "apiStatus", 200));
    }

    /** The address book as CustomerAddressDTO (zipCode, phoneNumber, isPrimary). */
    private Reply customerAddresses(Call c) {
        Db.User u = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject a : u.addresses.values()) out.add(Json.obj("addressId", Json.str(a, "addressId"), "firstName", Json.str(a, "firstName"),
                "lastName", Json.str(a, "lastName"), "phoneNumber", Json.str(a, "phone"), "addressLine1", Json.str(a, "addressLine1"),
                "addressLine2", Json.str(a, "addressLine2"), "city", Json.str(a, "city"), "state", Json.str(a, "state"), "country", Json.str(a, "country"),
                "zipCode", Json.str(a, "zip"), "isPrimary", Json.str(a, "addressId").equals(u.primaryAddressId)));
        return Reply.json(out);
    }

    private Reply updateName(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        if (Json.blank(Json.str(b, "firstName")) || Json.blank(Json.str(b, "lastName"))) throw Reply.fail(400, "invalid_name", "firstName and lastName are required");
        u.firstName = Json.str(b, "firstName").trim();
        u.lastName = Json.str(b, "lastName").trim();
        return identity(u);
    }

    private Reply updateEmail(Call c) {
        Db.User u = c.requireUser();
        String email = Json.str(c.json(), "email");
        if (Json.blank(email) || !CartHandler.EMAIL.matcher(email).matches()) throw Reply.fail(400, "invalid_email", "email is not valid");
        for (Db.User other : db.users.values()) if (other != u && other.email.equalsIgnoreCase(email)) throw Reply.fail(409, "email_in_use", "email is already in use");
        u.email = email.trim();
        return identity(u);
    }

    private Reply updatePhone(Call c) {
        Db.User u = c.requireUser();
        String phone = Json.str(c.json(), "phone", "").replaceAll("\\D", "");
        if (phone.length() != 10) throw Reply.fail(400, "invalid_phone", "phone must have 10 digits");
        u.phone = phone;
        return Reply.json(Json.obj("identityId", u.id, "phone", phone, "apiStatus", 200));
    }

    private Reply saveAddress(Call c, String id) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        if (id != null && !u.addresses.containsKey(id)) throw Reply.fail(404, "address_not_found", "No address " + id);
        // The address book's form asks for no city or state (the verifier completes them): an address the member keeps as
        // entered after the verifier doubted it comes without both, and is kept so.
        boolean asEntered = Json.blank(Json.str(b, "city")) && Json.blank(Json.str(b, "state"));
        String problem = CartHandler.addressProblem(Json.str(b, "firstName"), Json.str(b, "lastName"), Json.str(b, "addressLine1"),
                asEntered ? "as entered" : Json.str(b, "city"), asEntered ? "NA" : Json.str(b, "state"), Json.str(b, "zip"), Json.str(b, "phone"), false);
        if (problem == null && !"US".equalsIgnoreCase(Json.str(b, "country", ""))) problem = "country must be US";
        if (problem != null) return Reply.json(400, Json.obj("apiStatus", 400, "error", problem));
        String addressId = id != null ? id : db.nextId("A");
        JsonObject a = Json.obj("addressId", addressId, "firstName", Json.str(b, "firstName"), "lastName", Json.str(b, "lastName"),
                "addressLine1", Json.str(b, "addressLine1"), "addressLine2", Json.str(b, "addressLine2"), "city", Json.str(b, "city"),
                "state", Json.str(b, "state").toUpperCase(), "zip", Json.str(b, "zip"), "country", "US", "phone", Json.str(b, "phone"));
        u.addresses.put(addressId, a);
        if (Json.bool(b, "primary") || u.primaryAddressId == null) u.primaryAddressId = addressId;
        for (JsonObject other : u.addresses.values()) other.addProperty("primary", Json.str(other, "addressId").equals(u.primaryAddressId));
        return Reply.json(Json.obj("addressId", addressId, "apiStatus", 200));
    }

    private Reply deleteAddress(Call c) {
        Db.User u = c.requireUser();
        if (u.addresses.remove(c.param(0)) == null) throw Reply.fail(404, "address_not_found", "No address " + c.param(0));
        if (c.param(0).equals(u.primaryAddressId)) {
            u.primaryAddressId = u.addresses.isEmpty() ? null : u.addresses.keySet().iterator().next();
            if (u.primaryAddressId != null) u.addresses.get(u.primaryAddressId).addProperty("primary", true);
        }
        return Reply.json(c.param(0));
    }

    /** Verifies against the zip table: a known zip is ACCEPT (normalised), an unknown but well-formed one REVIEW, a bad one REJECT. */
    /** What the app shows a shopper for each reason the verifier doubts an address. */
    private static final Map<String, String> REASON_TEXT = Map.of("MISSING_STREET", "The street address is missing.",
            "INVALID_POSTAL_CODE", "The ZIP code is not valid.", "POSTAL_CODE_NOT_FOUND", "We could not find this ZIP code.");

    private Reply verifyAddress(Call c) {
        JsonObject a = Json.object(c.json(), "address");
        List<String> lines = new ArrayList<>();
        for (JsonElement e : Json.array(a, "address1")) if (!e.isJsonNull() && !e.getAsString().isBlank()) lines.add(e.getAsString().trim());
        String zip = Json.str(a, "postalCode", "").trim();
        List<String> reasons = new ArrayList<>();
        if (lines.isEmpty()) reasons.add("MISSING_STREET");
        if (!CartHandler.ZIP.matcher(zip).matches()) reasons.add("INVALID_POSTAL_CODE");
        String decision = !reasons.isEmpty() ? "REJECT" : db.zip(zip) == null ? "REVIEW" : "ACCEPT";
        if (decision.equals("REVIEW")) reasons.add("POSTAL_CODE_NOT_FOUND");
        JsonObject verified = null;
        if (decision.equals("ACCEPT")) {
            List<String> normal = new ArrayList<>();
            for (String l : lines) normal.add(titleCase(l));
            String region = Json.str(a, "region");
            // a verifier completes the city and state from the postal code when they are not sent
            JsonArray place = Json.object(db.data, "zips").getAsJsonArray(zip.substring(0, 5));
            verified = Json.obj("address1", normal, "city", Json.blank(Json.str(a, "city")) ? place.get(2).getAsString() : titleCase(Json.str(a, "city")),
                    "country", "US", "postalCode", zip, "region", Json.blank(region) ? place.get(3).getAsString() : region.toUpperCase());
        }
        return Reply.json(Json.obj("avsResult", Json.obj("decision", decision, "reasons", reasons), "verifiedAddress", verified,
                "unverifiedAddress", a, "message", decision.equals("ACCEPT") ? null : String.join(" ", reasons.stream().map(REASON_TEXT::get).toList())));
    }

    private static String titleCase(String s) {
        StringBuilder out = new StringBuilder();
        for (String w : s.trim().split("\\s+")) {
            if (out.length() > 0) out.append(' ');
            out.append(w.length() <= 2 && w.matches("[A-Za-z]+") && w.equals(w.toUpperCase()) ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1).toLowerCase());
        }
        return out.toString();
    }

    // ---- favourites ----

    private Db.FavList list(Db.User u, String id) {
        if (id == null) return db.defaultList(u);
        for (Db.FavList l : u.lists.values()) if (l.id.equals(id)) return l;
        throw Reply.fail(404, "list_not_found", "No favorites list " + id);
    }

    private JsonObject favItem(JsonObject fav, Db.User u) {
        List<String> in = new ArrayList<>();
        for (Db.FavList l : u.lists.values()) if (l.items.containsKey(Json.str(fav, "id"))) in.add(l.id);
        return Json.obj("id", Json.str(fav, "id"), "eCode", Json.str(fav, "eCode"), "sku", Json.str(fav, "sku"), "listIds", in);
    }

    private Reply favorites(Call c) {
        Db.User u = c.requireUser();
        Db.FavList l = list(u, c.q("listId"));
        JsonArray products = new JsonArray();
        for (JsonObject f : l.items.values()) products.add(favItem(f, u));
        return Reply.json(Json.obj("list", Json.obj("id", l.id, "displayName", l.name, "products", products)));
    }

    private Reply addFavorites(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        List<Db.FavList> targets = new ArrayList<>();
        targets.add(db.defaultList(u));
        for (JsonElement id : Json.array(b, "listIds")) { Db.FavList l = list(u, id.getAsString()); if (!targets.contains(l)) targets.add(l); }
        JsonArray added = new JsonArray();
        for (JsonElement e : Json.array(b, "productsList")) {
            JsonObject req = e.getAsJsonObject();
            JsonObject p = db.product(Json.str(req, "eCode"));
            if (p == null) throw Reply.fail(404, "product_not_found", "No product " + Json.str(req, "eCode"));
            String sku = Json.str(req, "sku");
            if (sku != null && (db.sku(sku) == null || db.sku(sku)[0] != p)) throw Reply.fail(400, "sku_mismatch", "Sku " + sku + " is not of " + Json.str(req, "eCode"));
            String favId = Json.str(p, "eCode") + (sku == null ? "" : "-" + sku);
            JsonObject fav = Json.obj("id", favId, "eCode", Json.str(p, "eCode"), "sku", sku);
            for (Db.FavList l : targets) {
                if (!l.items.containsKey(favId) && l.items.size() >= 100) throw Reply.fail(409, "list_full", "List " + l.name + " holds at most 100 products");
                l.items.put(favId, fav);
            }
            added.add(favItem(fav, u));
        }
        return Reply.json(Json.obj("products", added));
    }

    private Reply removeFavorites(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        List<String> ids = split(Json.str(b, "productIds"));
        List<String> listIds = split(Json.str(b, "listIds"));
        List<String> removed = new ArrayList<>();
        for (Db.FavList l : u.lists.values()) {
            if (!listIds.isEmpty() && !listIds.contains(l.id)) continue;
            for (String id : ids) if (l.items.remove(id) != null && !removed.contains(id)) removed.add(id);
        }
        return Reply.json(Json.obj("productIds", removed));
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    private JsonObject listJson(Db.FavList l) {
        return Json.obj("displayName", l.name, "accessToken", l.accessToken, "listVisibility", l.visible, "id", l.id, "defaultList", l.isDefault,
                "productCount", l.items.size(), "productCapacity", 100, "listCapacity", 20);
    }

    private Reply lists(Call c) {
        Db.User u = c.requireUser();
        db.defaultList(u);
        JsonArray out = new JsonArray();
        for (Db.FavList l : u.lists.values()) out.add(listJson(l));
        return Reply.json(Json.obj("lists", out));
    }

    private Reply upsertList(Call c, String id) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        String name = Json.str(b, "name");
        Db.FavList l;
        if (id == null) {
            if (Json.blank(name)) throw Reply.fail(400, "invalid_name", "name is required");
            if (u.lists.size() >= 20) throw Reply.fail(409, "too_many_lists", "At most 20 lists");
            l = new Db.FavList(db.nextId("L"), name.trim(), Json.bool(b, "listVisibility"), false);
            u.lists.put(l.id, l);
        } else {
            l = list(u, id);
            if (!Json.blank(name)) l.name = name.trim();
            l.visible = Json.bool(b, "listVisibility");
        }
        for (Db.FavList other : u.lists.values()) if (other != l && other.name.equalsIgnoreCase(l.name)) throw Reply.fail(409, "duplicate_name", "A list named " + l.name + " exists");
        return Reply.json(Json.obj("id", l.id, "name", l.name, "listVisibility", l.visible, "defaultList", l.isDefault));
    }

    private Reply shareList(Call c) {
        Db.User u = c.requireUser();
        Db.FavList l = list(u, c.param(0));
        if (l.accessToken == null) {
            l.accessToken = java.util.UUID.randomUUID().toString();
            db.sharedLists.put(l.accessToken, new String[] {u.id, l.id});
        }
        l.visible = true;
        return Reply.json(Json.obj("accessToken", l.accessToken));
    }

    private Reply publicList(Call c) {
        String[] ref = db.sharedLists.get(c.param(0));
        Db.User owner = ref == null ? null : db.users.get(ref[0]);
        Db.FavList l = owner == null ? null : owner.lists.get(ref[1]) != null ? owner.lists.get(ref[1]) : null;
        if (l == null) for (Db.FavList x : owner == null ? List.<Db.FavList>of() : owner.lists.values()) if (x.id.equals(ref[1])) l = x;
        if (l == null || !l.visible) throw Reply.fail(404, "list_not_found", "No shared list " + c.param(0));
        JsonArray products = new JsonArray();
        for (JsonObject f : l.items.values()) {
            JsonObject p = db.product(Json.str(f, "eCode"));
            products.add(Json.obj("eCode", Json.str(p, "eCode"), "sku", Json.str(f, "sku"), "name", Json.str(p, "name"),
                    "imageUrl", CatalogueHandler.image(c, p, null), "listPrice", Json.money(CatalogueHandler.listPrice(p)),
                    "offerPrice", Json.money(CatalogueHandler.offerPrice(p))));
        }
        return Reply.json(Json.obj("displayName", l.name, "listVisibility", l.visible, "products", products));
    }

    /** The favourites lookup by eCode (the "id" query, comma-joined): each known product with its price range and skus. */
    private Reply lookupFavorites(Call c) {
        JsonArray out = new JsonArray();
        for (String eCode : split(c.q("id"))) {
            JsonObject p = db.product(eCode);
            if (p == null) continue;
            JsonArray skus = new JsonArray();
            for (JsonElement e : Json.array(p, "skus")) {
                JsonObject s = e.getAsJsonObject();
                skus.add(Json.obj("skuId", Json.str(s, "skuId"), "partNumber", Json.str(s, "skuId"), "fullImageURL", CatalogueHandler.image(c, p, Json.str(s, "color")),
                        "defAttributes", List.of(Json.obj("name", "Color", "value", Json.str(s, "color")), Json.obj("name", Json.str(p, "sizeAttribute"), "value", Json.str(s, "size")))));
            }
            out.add(Json.obj("favoriteProduct", Json.obj("name", Json.str(p, "name"), "partNumber", eCode, "catEntryId", Json.str(p, "catEntryId"),
                    "parentCatEntryId", Json.str(p, "catEntryId"), "defAttributes", List.of(Json.obj("name", "Color", "value", String.join("|", CatalogueHandler.strings(Json.array(p, "colors"))))),
                    "prices", CatalogueHandler.prices(p), "quickViewEnabled", true), "skus", skus));
        }
        return Reply.json(out);
    }

    // ---- preferences ----

    /** The preference tree with only the options the user chose, per category. */
    private Reply preferences(Call c) {
        Db.User u = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonElement pe : Json.array(db.data, "preferenceOptions")) {
            JsonObject pref = pe.getAsJsonObject().deepCopy();
            JsonArray cats = new JsonArray();
            for (JsonElement ce : Json.array(pref, "categories")) {
                JsonObject cat = ce.getAsJsonObject();
                Integer chosen = u.preferences.get(cat.get("id").getAsInt());
                JsonArray options = new JsonArray();
                for (JsonElement oe : Json.array(cat, "options")) if (chosen != null && oe.getAsJsonObject().get("id").getAsInt() == chosen) options.add(oe);
                cat.add("options", options);
                cats.add(cat);
            }
            pref.add("categories", cats);
            out.add(pref);
        }
        return Reply.json(Json.obj("preferences", out));
    }

    private Reply updatePreference(Call c) {
        Db.User u = c.requireUser();
        JsonObject pref = null;
        for (JsonElement e : Json.array(db.data, "preferenceOptions")) if (e.getAsJsonObject().get("id").getAsString().equals(c.param(0))) pref = e.getAsJsonObject();
        if (pref == null) throw Reply.fail(404, "preference_not_found", "No preference " + c.param(0));
        for (JsonElement e : Json.array(c.json(), "preferences")) {
            int option = e.getAsJsonObject().get("optionId").getAsInt();
            int category = e.getAsJsonObject().get("categoryId").getAsInt();
            boolean valid = false;
            for (JsonElement ce : Json.array(pref, "categories")) {
                if (ce.getAsJsonObject().get("id").getAsInt() != category) continue;
                for (JsonElement oe : Json.array(ce.getAsJsonObject(), "options")) if (oe.getAsJsonObject().get("id").getAsInt() == option) valid = true;
            }
            if (!valid) throw Reply.fail(400, "invalid_option", "Option " + option + " is not in category " + category);
            u.preferences.put(category, option);
        }
        return Reply.ok();
    }

    private Reply updateSubscriptions(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        int[] v = {(int) Json.num(b, "mailSubscription", u.mailSubscription), (int) Json.num(b, "emailSubscription", u.emailSubscription),
                (int) Json.num(b, "textSubscription", u.textSubscription)};
        // the app's email frequencies: 1 none, 2 all emails, 3 once a month, 4 once a week
        for (int x : v) if (x < 0 || x > 4) throw Reply.fail(400, "invalid_frequency", "Frequencies are 0 to 4");
        if (v[2] == 2 && Json.blank(u.phone)) throw Reply.fail(409, "phone_required", "Add a phone number before text subscriptions");
        u.mailSubscription = v[0];
        u.emailSubscription = v[1];
        u.textSubscription = v[2];
        return Reply.ok();
    }

    /**
     * The partner's token-transfer page, where a member unlinks the partner (a plain stand-in page, as the sign-in page
     * is): transferId names the partner. Without login_hint it is a form asking for the member's email; with it (what the
     * member types there) the partner is unlinked from that member's account.
     */
    private Reply transferPage(Call c) {
        String partner = c.q("transferId", "").toLowerCase(), email = c.q("login_hint");
        if (partner.isEmpty() || Json.blank(c.q("permissionId"))) return Reply.error(400, "invalid_request", "transferId and permissionId are required");
        String text;
        if (Json.blank(email)) {
            text = "<form><p>Sign in to unlink " + partner + "</p><input type=\"hidden\" name=\"transferId\" value=\"" + partner + "\">"
                    + "<input type=\"hidden\" name=\"permissionId\" value=\"" + c.q("permissionId") + "\"><input type=\"email\" name=\"login_hint\">"
                    + "<button>Unlink</button></form>";
        } else {
            Db.User member = null;
            for (Db.User u : db.users.values()) if (u.email.equalsIgnoreCase(email.trim())) member = u;
            text = member != null && member.brandConnections.remove(partner) != null ? "<p>Your " + partner + " membership is unlinked.</p>"
                    : "<p>No " + partner + " membership is linked to this account.</p>";
        }
        return Reply.raw(200, ("<!DOCTYPE html><html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private Reply linkPartner(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        if (Json.blank(Json.str(b, "code")) || Json.blank(Json.str(b, "codeVerifier"))) throw Reply.fail(400, "invalid_grant", "code and codeVerifier are required");
        u.brandConnections.put(c.param(0).toLowerCase(), Json.str(b, "code"));
        return Reply.ok();
    }

}
