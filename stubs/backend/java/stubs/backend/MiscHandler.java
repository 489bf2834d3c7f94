// Stands in for the app's back end (not available): the remaining endpoints - logs, the caller's
// IP, order text updates, product reservations (draws), device-fingerprint registration and the
// product/content images (a small PNG per image path, coloured from the path, so image URLs of the
// catalogue load).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import javax.imageio.ImageIO;

final class MiscHandler {
    private final Db db;

    MiscHandler(Db db) { this.db = db; }

    void register(Router r) {
        r.add("POST", "api/v1/logs", this::log);
        r.add("GET", "api/v1/network/ip", c -> Reply.json(Json.obj("ip", c.exchange.getRemoteAddress().getAddress().getHostAddress())));
        r.add("POST", "api/v1/externalcomms/textupdates", this::submitText);
        r.add("GET", "api/v1/externalcomms/textupdates/{}", this::fetchText);
        r.add("DELETE", "api/v1/externalcomms/textupdates/{}", c -> { Map<String, JsonObject> kept = textUpdates(c, c.param(0));
            if (kept == null || kept.remove(c.param(0)) == null) throw Reply.fail(404, "not_found", "No text updates for " + c.param(0)); return Reply.ok(); });
        r.add("GET", "api/v1/reservations", this::reservations);
        r.add("GET", "api/v1/reservations/{}", c -> Reply.json(reservation(c, find(c.param(0)))));
        r.add("POST", "api/v1/reservations/{}/entry", this::enter);
        r.add("DELETE", "api/v1/reservations/{}/entry", this::leave);
        r.add("GET", "api/v1/content/release-calendar", this::releaseCalendar);
        r.add("POST", "accertify/registration", c -> { db.logs.add(Json.obj("accertify", c.body)); return Reply.json(Json.obj("status", "registered")); });
        r.add("POST", "accertify/logs", c -> { db.logs.add(Json.obj("accertify", c.body)); return Reply.ok(); });
        r.add("GET", "images/{*}", this::image);
        r.add("POST", "api/v1/devices/registration", this::registerDevice);
    }

    private Reply log(Call c) {
        JsonObject b = c.json();
        for (String f : new String[] {"device", "deviceId", "application", "os", "logType"}) if (Json.blank(Json.str(b, f))) throw Reply.fail(400, "missing_field", f + " is required");
        JsonObject data = Json.object(b, "data");
        if (Json.blank(Json.str(data, "message"))) throw Reply.fail(400, "missing_field", "data.message is required");
        db.logs.add(b);
        return Reply.json(Json.obj("status", "logged " + db.logs.size()));
    }

    private JsonObject findOrder(Db.User u, String number) {
        for (JsonObject o : u.orders) if (number.equals(Json.str(o, "orderNumber"))) return o;
        return null;
    }

    /**
     * The text updates kept for the order or open checkout a text-update call names: an order's are its owner's, an open
     * checkout's (the classic checkout sends its order id before the order is placed) the checkout's own. The app sends
     * the partner keys and no user token, so with the keys the number is looked up across all users and checkouts; a
     * signed-in caller only finds their own.
     */
    private Map<String, JsonObject> textUpdates(Call c, String number) {
        Db.User u = c.user();
        if (u == null && (Json.blank(c.header("partner_key")) || Json.blank(c.header("secret_key"))))
            throw Reply.fail(401, "unauthorized", "A bearer token or the partner_key and secret_key headers are required");
        if (number == null) return null;
        Db.Checkout co = db.checkouts.get(number);
        if (co != null && co.placedOrderNumber == null && (u == null || u.id.equals(co.userId))) return co.textUpdates;
        if (u != null) return findOrder(u, number) != null ? u.textUpdates : null;
        for (Db.User other : db.users.values()) if (findOrder(other, number) != null) return other.textUpdates;
        return null;
    }

    private Reply submitText(Call c) {
        JsonObject b = c.json();
        String number = Json.str(b, "orderNumber");
        Map<String, JsonObject> kept = textUpdates(c, number);
        if (kept == null) throw Reply.fail(404, "order_not_found", "No order or open checkout " + number);
        // without a phone number the one already enrolled for the order is kept (turning updates on again)
        JsonObject enrolled = kept.get(number);
        String phone = Json.str(b, "phoneNumber", enrolled == null ? "" : Json.str(enrolled, "phoneNumber")).replaceAll("\\D", "");
        if (phone.length() != 10) throw Reply.fail(400, "invalid_phone", "phoneNumber must have 10 digits");
        int status = (int) Json.num(b, "optStatus", 1);
        JsonObject t = Json.obj("orderNumber", number, "phoneNumber", phone, "optStatus", status, "orderId", Math.abs(number.hashCode() % 1_000_000));
        kept.put(number, t);
        return Reply.json(t);
    }

    private Reply fetchText(Call c) {
        Map<String, JsonObject> kept = textUpdates(c, c.param(0));
        JsonObject t = kept == null ? null : kept.get(c.param(0));
        String phone = c.q("phone", "").replaceAll("\\D", "");
        if (t == null || (!phone.isEmpty() && !phone.equals(Json.str(t, "phoneNumber")))) throw Reply.fail(404, "not_found", "No text updates for " + c.param(0));
        return Reply.json(t);
    }

    /** Keeps the device (push token, app, os) per native device id; push itself is a stand-in (nothing is sent). */
    private Reply registerDevice(Call c) {
        JsonObject b = c.json();
        String id = Json.str(b, "nativeDeviceId");
        if (Json.blank(id)) return Reply.json(400, Json.obj("message", null, "apiStatus", 400, "error", "nativeDeviceId is required"));
        if (Json.blank(Json.str(Json.object(b, "application"), "pushToken"))) return Reply.json(400, Json.obj("apiStatus", 400, "error", "application.pushToken is required"));
        boolean known = db.devices.put(id, b) != null;
        return Reply.json(Json.obj("message", known ? "Device updated" : "Device registered", "apiStatus", 200));
    }

    // ---- reservations ----

    private JsonObject find(String ecode) {
        for (JsonElement e : Json.array(db.data, "reservations")) if (Json.str(e.getAsJsonObject(), "ecode").equalsIgnoreCase(ecode)) return e.getAsJsonObject();
        throw Reply.fail(404, "reservation_not_found", "No reservation for " + ecode);
    }

    private static long at(JsonObject r, String key) {
        return Instant.now().truncatedTo(ChronoUnit.DAYS).plus((long) Json.num(r, key, 0), ChronoUnit.DAYS).toEpochMilli();
    }

    private JsonObject reservation(Call c, JsonObject r) {
        long now = System.currentTimeMillis();
        long start = at(r, "startOffsetDays"), end = at(r, "endOffsetDays");
        Db.User u = c.user();
        JsonObject entry = u == null ? null : u.reservationEntries.get(Json.str(r, "ecode"));
        return Json.obj("ecode", Json.str(r, "ecode"), "startDateTime", start, "endDateTime", end, "launchDateTime", at(r, "launchOffsetDays"),
                "status", now < start ? "COMING_SOON" : now <= end ? "OPEN" : "CLOSED", "entry", entry);
    }

    private Reply reservations(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(db.data, "reservations")) out.add(reservation(c, e.getAsJsonObject()));
        return Reply.json(out);
    }

    /**
     * The footwear release calendar: every golf shoe is a release, launched on its added date, or for a shoe with a
     * draw on the draw's launch day, with the draw's window and a cta that follows it (none before, "Enter" while
     * open, "Closed" after). Dates and times are written in the calendar's zone (ET).
     */
    private Reply releaseCalendar(Call c) {
        if (!"footwear-release-calendar".equals(c.q("name"))) throw Reply.fail(404, "page_not_found", "No calendar " + c.q("name"));
        java.time.ZoneId et = java.time.ZoneId.of("America/New_York");
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"), time = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        long now = System.currentTimeMillis();
        JsonArray releases = new JsonArray();
        for (JsonObject p : db.products) {
            if (!"golf-shoes".equals(Json.str(p, "category"))) continue;
            JsonObject r = null;
            for (JsonElement e : Json.array(db.data, "reservations")) if (Json.str(e.getAsJsonObject(), "ecode").equalsIgnoreCase(Json.str(p, "eCode"))) r = e.getAsJsonObject();
            java.time.ZonedDateTime launch = r == null ? java.time.LocalDate.parse(Json.str(p, "addedDate")).atTime(10, 0).atZone(et)
                    : Instant.ofEpochMilli(at(r, "launchOffsetDays")).atZone(et);
            JsonObject release = Json.obj("title", Json.str(p, "name"), "brand", Json.str(p, "brand"), "category", "Golf", "image", CatalogueHandler.image(c, p, null),
                    "launchDate", launch.format(day), "launchTime", launch.format(time), "price", "$" + Json.money(CatalogueHandler.offerPrice(p)),
                    "soldOut", CatalogueHandler.onlineStock(p) <= 0);
            if (r == null) {
                release.add("cta", Json.tree(java.util.List.of(Json.obj("linkTitle", "Shop Now", "link", CatalogueHandler.seoUrl(p)))));
            } else {
                java.time.ZonedDateTime start = Instant.ofEpochMilli(at(r, "startOffsetDays")).atZone(et), end = Instant.ofEpochMilli(at(r, "endOffsetDays")).atZone(et);
                release.add("reservationDetails", Json.tree(java.util.List.of(Json.obj("reservationEcode", Json.str(r, "ecode"), "reservationStartDate", start.format(day),
                        "reservationStartTime", start.format(time), "reservationEndDate", end.format(day), "reservationEndTime", end.format(time)))));
                if (now >= start.toInstant().toEpochMilli())
                    release.add("cta", Json.tree(java.util.List.of(Json.obj("linkTitle", now <= end.toInstant().toEpochMilli() ? "Enter" : "Closed", "link", "/reservations/" + Json.str(r, "ecode")))));
            }
            releases.add(release);
        }
        JsonArray out = new JsonArray();
        out.add(Json.obj("content", Json.obj("sneakerRelease", releases)));
        return Reply.json(out);
    }

    private Reply enter(Call c) {
        Db.User u = c.requireUser();
        JsonObject r = find(c.param(0));
        long now = System.currentTimeMillis();
        if (now < at(r, "startOffsetDays") || now > at(r, "endOffsetDays")) throw Reply.fail(409, "draw_closed", "The draw is not open");
        if (u.reservationEntries.containsKey(Json.str(r, "ecode"))) throw Reply.fail(409, "already_entered", "Already entered");
        JsonObject b = c.json();
        JsonObject[] ps = db.sku(Json.str(b, "sku"));
        if (ps == null || !Json.str(ps[0], "eCode").equalsIgnoreCase(Json.str(r, "ecode"))) throw Reply.fail(400, "invalid_sku", "Sku is not of " + Json.str(r, "ecode"));
        if (!u.addresses.containsKey(Json.str(b, "shippingAddressId", "")) || !u.addresses.containsKey(Json.str(b, "billingAddressId", "")))
            throw Reply.fail(400, "invalid_address", "billingAddressId and shippingAddressId must be saved addresses");
        if (!u.paymentMethods.containsKey(Json.str(b, "paymentId", ""))) throw Reply.fail(400, "invalid_payment", "paymentId must be a saved payment method");
        u.reservationEntries.put(Json.str(r, "ecode"), Json.obj("id", db.nextId("E"), "identityId", u.id, "ecode", Json.str(r, "ecode"), "sku", Json.str(b, "sku"),
                "billingAddressId", Json.str(b, "billingAddressId"), "shippingAddressId", Json.str(b, "shippingAddressId"), "paymentId", Json.str(b, "paymentId"),
                "accertifyId", Json.str(b, "accertifyId"), "isWinner", false));
        return Reply.json(reservation(c, r));
    }

    private Reply leave(Call c) {
        Db.User u = c.requireUser();
        JsonObject r = find(c.param(0));
        if (u.reservationEntries.remove(Json.str(r, "ecode")) == null) throw Reply.fail(404, "no_entry", "Not entered");
        return Reply.ok();
    }

    /** A 64x64 PNG whose colour comes from the path (the colour named in it when known). */
    private Reply image(Call c) throws IOException {
        String path = c.param(0).toLowerCase();
        Color color = new Color(path.hashCode() & 0xffffff);
        String[][] named = {{"black", "222222"}, {"white", "f4f4f4"}, {"navy", "1f2a44"}, {"gray", "8a8d91"}, {"silver", "c0c0c0"}, {"red", "c8102e"},
                {"blue", "2f6db5"}, {"green", "2e7d32"}, {"gold", "c9a227"}, {"brown", "6d4c41"}, {"yellow", "f2d024"}};
        for (String[] n : named) if (path.contains("_" + n[0])) color = new Color(Integer.parseInt(n[1], 16));
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.raw(200, out.toByteArray(), "image/png");
    }
}
