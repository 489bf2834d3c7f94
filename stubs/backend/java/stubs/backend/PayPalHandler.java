// Stands in for PayPal's payment service (through the Braintree SDK; not available), a plain stand-in: the client
// token the back end hands the app points the SDK here; this answers the SDK's configuration, payment-resource and
// tokenize calls and serves the approval page the SDK opens in the browser. The payer is the checkout's own (its
// address and contact, else none); a nonce is given only for a payment resource the payer approved.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PayPalHandler {
    private static final String API = "paypal/client_api";
    /** Authorization fingerprints of the client tokens given out, with the checkout each was given for. */
    private final Map<String, Db.Checkout> fingerprints = new ConcurrentHashMap<>();
    /** Payment resources by their token: {fingerprint, amount, returnUrl, cancelUrl, approved}. */
    private final Map<String, JsonObject> resources = new ConcurrentHashMap<>();
    /** Nonces given out. */
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();

    void register(Router r) {
        r.add("GET", API + "/v1/configuration", c -> Reply.json(Json.obj("clientApiUrl", c.base() + "/" + API, "environment", "development",
                "merchantId", "golfgalaxy", "paypalEnabled", fingerprint(c.q("authorizationFingerprint")) != null,
                "paypal", Json.obj("displayName", "Golf Galaxy", "clientId", "golfgalaxy", "environment", "development", "currencyIsoCode", "USD"))));
        r.add("POST", API + "/v1/paypal_hermes/create_payment_resource", this::createPaymentResource);
        r.add("GET", "paypal/checkoutnow", this::approvalPage);
        r.add("GET", "paypal/checkoutnow/{}", this::decide);
        r.add("POST", API + "/v1/payment_methods/paypal_accounts", this::tokenize);
    }

    /** The client token for [co]: the SDK's form (base64 JSON with configUrl and authorizationFingerprint). */
    Reply clientToken(Call c, Db.Checkout co) {
        String fingerprint = UUID.randomUUID().toString().replace("-", "");
        fingerprints.put(fingerprint, co);
        String token = Json.obj("version", 2, "authorizationFingerprint", fingerprint, "configUrl", c.base() + "/" + API + "/v1/configuration").toString();
        return Reply.json(Json.obj("clientToken", Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8))));
    }

    /** Whether [nonce] was given out here (for an approved payment). */
    boolean issued(String nonce) { return nonces.contains(nonce); }

    private Db.Checkout fingerprint(String fingerprint) {
        return fingerprint == null ? null : fingerprints.get(fingerprint);
    }

    private static Reply sdkError(int status, String message) {
        return Reply.json(status, Json.obj("error", Json.obj("message", message), "fieldErrors", Json.arr(java.util.List.of())));
    }

    /** POST create_payment_resource {amount, currency_iso_code, return_url, cancel_url, authorization_fingerprint}. */
    private Reply createPaymentResource(Call c) {
        JsonObject b = c.json();
        String fp = Json.str(b, "authorization_fingerprint", Json.str(b, "authorizationFingerprint"));
        if (fingerprint(fp) == null) return sdkError(401, "Unknown authorization fingerprint");
        String amount = Json.str(b, "amount", "");
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) return sdkError(422, "Amount is not a valid amount: '" + amount + "'");
        if (!"USD".equals(Json.str(b, "currency_iso_code")) || Json.blank(Json.str(b, "return_url")) || Json.blank(Json.str(b, "cancel_url")))
            return sdkError(422, "currency_iso_code USD, return_url and cancel_url are required");
        String token = "EC-" + UUID.randomUUID().toString().replace("-", "").substring(0, 17).toUpperCase();
        resources.put(token, Json.obj("fingerprint", fp, "amount", Double.parseDouble(amount), "returnUrl", Json.str(b, "return_url"),
                "cancelUrl", Json.str(b, "cancel_url"), "approved", false));
        return Reply.json(Json.obj("paymentResource", Json.obj("paymentToken", token, "redirectUrl", c.base() + "/paypal/checkoutnow?token=" + token)));
    }

    /** The page the browser shows: the payee, the amount, and the payer's two choices. */
    private Reply approvalPage(Call c) {
        String token = c.q("token", "");
        JsonObject res = resources.get(token);
        if (res == null) return Reply.raw(404, "Unknown payment".getBytes(StandardCharsets.UTF_8), "text/plain");
        String html = "<html><body><h1>Pay Golf Galaxy $" + Json.money(res.get("amount").getAsDouble()) + "</h1>"
                + "<a id=\"approve\" href=\"/paypal/checkoutnow/approve?token=" + token + "\">Pay Now</a> "
                + "<a id=\"cancel\" href=\"/paypal/checkoutnow/cancel?token=" + token + "\">Cancel and return to Golf Galaxy</a></body></html>";
        return Reply.raw(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The payer's choice: approve (the resource can then be tokenized) or cancel; either redirects back to the app. */
    private Reply decide(Call c) {
        String token = c.q("token", "");
        JsonObject res = resources.get(token);
        boolean approve = "approve".equals(c.param(0));
        if (res == null || !approve && !"cancel".equals(c.param(0))) return Reply.raw(404, new byte[0], "text/plain");
        res.addProperty("approved", approve);
        String back = Json.str(res, approve ? "returnUrl" : "cancelUrl");
        return Reply.raw(302, new byte[0], "text/plain").header("Location", back + (back.contains("?") ? "&" : "?") + "token=" + token);
    }

    /** POST payment_methods/paypal_accounts: the approved resource named by the return link becomes a nonce with its payer. */
    private Reply tokenize(Call c) {
        JsonObject b = c.json();
        Db.Checkout co = fingerprint(Json.str(b, "authorizationFingerprint", Json.str(b, "authorization_fingerprint")));
        if (co == null) return sdkError(401, "Unknown authorization fingerprint");
        String webUrl = Json.str(Json.object(Json.object(b, "paypalAccount"), "response"), "webURL", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&]token=([^&]+)").matcher(webUrl);
        JsonObject res = m.find() ? resources.get(m.group(1)) : null;
        if (res == null || !Json.bool(res, "approved")) return sdkError(422, "The payment was not approved");
        resources.remove(m.group(1));
        String nonce = UUID.randomUUID().toString();
        nonces.add(nonce);
        JsonObject a = co.shipping != null ? co.shipping : co.billing;
        JsonObject address = a == null ? null : Json.obj("recipientName", Json.str(a, "firstName") + " " + Json.str(a, "lastName"),
                "line1", Json.str(a, "address"), "city", Json.str(a, "city"), "state", Json.str(a, "state"), "postalCode", Json.str(a, "zipcode"),
                "countryCode", Json.str(a, "country", "US"));
        String email = a == null ? null : Json.str(a, "email");
        JsonObject payer = Json.obj("email", email, "firstName", a == null ? null : Json.str(a, "firstName"), "lastName", a == null ? null : Json.str(a, "lastName"),
                "phone", a == null ? null : Json.str(a, "phone"), "payerId", co.orderId, "shippingAddress", address, "billingAddress", address);
        return Reply.json(Json.obj("paypalAccounts", java.util.List.of(Json.obj("type", "PayPalAccount", "nonce", nonce, "description", "PayPal", "default", false,
                "details", Json.obj("email", email, "correlationId", Json.str(Json.object(b, "paypalAccount"), "correlationId"), "payerInfo", payer)))));
    }
}
