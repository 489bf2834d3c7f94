// Stands in for the app's back end (not available): cart, checkout, payment and order endpoints.
// A cart keeps lines per user (bearer token) or per guest cart cookie (DCSG-CART); a checkout
// over that cart prices it (promo codes, ship modes, state tax), validates addresses and the
// payment, and on submit becomes an order that order history shows. Card payments are a plain
// stand-in: Luhn check, expiry, numbers ending in 0002 refused, ending in 1091 need a 3-DS step.
// PayPal is a plain stand-in too (PayPalHandler): a wallet nonce (for one checkout) or the wallet checkout call pays the
// open checkout. Orders answer in the order-history shape (purchases paged by offset) and the
// order-details shape; pick-up orders list their ready lines and take store check-ins.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CartHandler {
    static final String CART_COOKIE = "DCSG-CART";
    private final Db db;
    private final Map<String, JsonObject> guestOrders = new ConcurrentHashMap<>();
    private final PayPalHandler payPal = new PayPalHandler();

    CartHandler(Db db) { this.db = db; }

    void register(Router r) {
        // cart (CartEndpoints)
        r.add("GET", "api/v1/carts/current", c -> { Db.Cart cart = existingCart(c);
            if (cart == null) throw Reply.fail(400, "cart_not_found", "The shopper has no cart yet"); return cartReply(c, cart); });
        r.add("POST", "api/v1/carts/current/items", this::addItem);
        r.add("PATCH", "api/v1/carts/current/items/{}", this::setQuantity);
        r.add("DELETE", "api/v1/carts/current/items/{}", this::removeItem);
        r.add("PUT", "api/v1/carts/current/items/{}/procure", this::procure);
        r.add("PUT", "api/v1/carts/items/{}/deliverymethod", this::deliveryMethod);
        r.add("POST", "api/v1/carts/{}/estimateddelivery", this::estimatedDelivery);
        r.add("GET", "api/v1/carts/{}/edd", c -> edd(c, cartByAnyId(c, c.param(0)), db.checkouts.get(c.param(0))));
        r.add("GET", "api/v1/checkouts/{}/edd", c -> { Db.Checkout co = checkout(c, c.param(0)); return edd(c, db.carts.computeIfAbsent(co.cartId, Db.Cart::new), co); });
        r.add("GET", "api/v1/edd", this::skuEdd);
        // checkout
        r.add("POST", "api/v1/checkouts", this::createCheckout);
        r.add("PATCH", "api/v1/checkouts/{}", c -> view(c, checkout(c, c.param(0))));
        r.add("POST", "api/v1/checkouts/{}/addresses", this::addAddress);
        r.add("PUT", "api/v1/checkouts/{}/proxy-pickup", this::proxyPickup);
        r.add("DELETE", "api/v1/checkouts/{}/proxy-pickup", c -> { Db.Checkout co = checkout(c, c.param(0)); co.proxyPickup = null; return view(c, co); });
        r.add("PUT", "api/v1/checkouts/{}/promotion/cart/{}", this::applyPromo);
        r.add("DELETE", "api/v1/checkouts/{}/promotion/cart/{}", this::removePromo);
        r.add("PUT", "api/v1/checkouts/{}/v2/gifts/details", this::giftDetails);
        r.add("PUT", "api/v1/checkouts/{}/v2/gifts", c -> { Db.Checkout co = checkout(c, c.param(0)); co.giftingEnabled = true; return view(c, co); });
        r.add("DELETE", "api/v1/checkouts/{}/v2/gifts", c -> { Db.Checkout co = checkout(c, c.param(0)); co.giftingEnabled = false; co.gift = null; return view(c, co); });
        r.add("PUT", "api/v1/checkouts/{}/shipping/selected/groups/{}/mode", this::shipMode);
        r.add("POST", "api/v1/checkouts/{}/submit", this::submit);
        r.add("PUT", "api/v1/checkouts/{}/tip", this::tip);
        r.add("POST", "api/v1/payments/authorizations", this::authorizeCheckout);
        r.add("POST", "api/v1/payments/paypal/nonce", this::paypalNonce);
        r.add("POST", "api/v1/payments/paypal/checkout", this::paypalCheckout);
        r.add("GET", "api/v1/payments/paypal/client-token", c -> payPal.clientToken(c, openCheckout(c)));
        payPal.register(r);
        // saved payment methods (PaymentsEndpoint takes its path from the caller: served here)
        r.add("POST", "api/v1/payment-methods", this::savePayment);
        r.add("POST", "api/v1/payment-methods/3ds", this::completeThreeDS);
        r.add("POST", "api/v1/payment-methods/{}", this::updatePayment);
        r.add("GET", "api/v1/payment-methods", this::getPayment);
        r.add("DELETE", "api/v1/payment-methods/{}", this::deletePayment);
        // classic checkout (CheckoutApi): the shopper's open checkout, found by its CHECKOUTSESSION cookie or the cart
        r.add("GET", "api/v1/checkout", this::classicGet);
        r.add("POST", "api/v1/checkout/addresses", c -> addAddress(c, classicCheckout(c)));
        r.add("PUT", "api/v1/checkout/scorecard", c -> view(c, classicCheckout(c)));
        r.add("PUT", "api/v1/checkout/promotion/{}", c -> applyPromo(c, classicCheckout(c), c.param(0)));
        r.add("DELETE", "api/v1/checkout/promotion/{}", c -> removePromo(c, classicCheckout(c), c.param(0)));
        r.add("PUT", "api/v1/checkout/gifts/details", c -> giftDetails(c, classicCheckout(c)));
        r.add("PUT", "api/v1/checkout/gifts", c -> { Db.Checkout co = classicCheckout(c); co.giftingEnabled = true; return view(c, co); });
        r.add("DELETE", "api/v1/checkout/gifts", c -> { Db.Checkout co = classicCheckout(c); co.giftingEnabled = false; co.gift = null; return view(c, co); });
        r.add("PUT", "api/v1/checkout/proxy-pickup", c -> proxyPickup(c, classicCheckout(c)));
        r.add("PUT", "api/v1/checkout/giftcard", this::classicGiftCard);
        r.add("DELETE", "api/v1/checkout/proxy-pickup", c -> { Db.Checkout co = classicCheckout(c); co.proxyPickup = null; return view(c, co); });
        r.add("PUT", "api/v1/checkout/shipping/selected/groups/{}/mode", c -> shipMode(c, classicCheckout(c), c.param(0)));
        r.add("POST", "api/v1/checkout/payments", this::classicPayment);
        r.add("DELETE", "api/v1/checkout/payments/{}", this::classicRemovePayment);
        // order history
        r.add("GET", "api/v1/orders", this::orders);
        r.add("GET", "api/v1/orders/pickup/summary", this::pickupSummary);
        r.add("POST", "api/v1/orders/pickup/checkin", this::checkIn);
        r.add("GET", "api/v1/orders/{}", this::order);
        // missing-points claims (CreditAccountEndpoints)
        r.add("POST", "api/v1/customer/scorecard/{}/credit", this::creditClaim);
    }

    // ---- cart ----

    /** The caller's cart: the signed-in user's, else the guest cart of the cart cookie (made on first use). */
    Db.Cart cart(Call c) {
        Db.User u = c.user();
        if (u != null) {
            if (u.cartId == null) {
                String guest = c.cookie(CART_COOKIE);
                u.cartId = guest != null && db.carts.containsKey(guest) ? guest : db.nextId("C");
            }
            return db.carts.computeIfAbsent(u.cartId, Db.Cart::new);
        }
        String id = c.cookie(CART_COOKIE);
        if (id == null) id = c.header("X-Cart-Id");
        if (id == null) id = db.nextId("C");
        return db.carts.computeIfAbsent(id, Db.Cart::new);
    }

    /** The caller's cart when one exists (the user's, else the cart cookie's), or null. */
    Db.Cart existingCart(Call c) {
        Db.User u = c.user();
        if (u != null && u.cartId != null) return db.carts.get(u.cartId);
        String id = c.cookie(CART_COOKIE);
        if (id == null) id = c.header("X-Cart-Id");
        Db.Cart guest = id == null ? null : db.carts.get(id);
        if (guest != null && u != null) u.cartId = guest.id;
        return guest;
    }

    private static String mode(Db.Line l) { return "STH".equals(l.fulfilment) ? "SHIP" : "SDD".equals(l.fulfilment) ? "SAMEDAY" : l.fulfilment; }

    /** The cart in the app's CartResponse shape; messaging names lines whose stock no longer covers them. */
    private Reply cartReply(Call c, Db.Cart cart) {
        JsonArray lines = new JsonArray();
        List<String> messaging = new ArrayList<>();
        double subtotal = 0;
        int count = 0;
        for (Db.Line l : cart.lines.values()) {
            JsonObject[] ps = db.sku(l.sku);
            double unit = CatalogueHandler.offerPrice(ps[0]);
            int available = l.bopisStore != null ? db.storeStock(db.store(l.bopisStore), l.sku) : (int) Json.num(ps[1], "onlineStock", 0);
            if (available < l.quantity) messaging.add("Only " + available + " left of " + Json.str(ps[0], "name"));
            subtotal += unit * l.quantity;
            count += l.quantity;
            lines.add(Json.obj("sku", l.sku, "skuBase", Json.str(ps[0], "catEntryId"), "eCode", Json.str(ps[0], "eCode"), "name", Json.str(ps[0], "name"),
                    "quantity", l.quantity, "price", Json.money(unit), "priceTotal", Json.money(unit * l.quantity),
                    "images", List.of(CatalogueHandler.image(c, ps[0], Json.str(ps[1], "color"))),
                    "attributes", Json.obj("Color", Json.str(ps[1], "color"), Json.str(ps[0], "sizeAttribute"), Json.str(ps[1], "size")),
                    "procure", Json.obj("mode", mode(l), "store", "SDD".equals(l.fulfilment) ? null : l.bopisStore, "zipcode", l.sddZip),
                    "personalized", l.personalization, "myCustomizerDoc", l.designId, "isPreOrder", false,
                    "isSameDayDelivery", "SDD".equals(l.fulfilment), "availability", available));
        }
        return Reply.json(Json.obj("cartItemList", lines, "messaging", messaging, "count", count, "total", Json.money(subtotal), "apiStatus", 200))
                .header("Set-Cookie", CART_COOKIE + "=" + cart.id + "; Path=/")
                .header("Set-Cookie", "cartCount=" + count + "; Path=/");
    }

    private Reply addItem(Call c) {
        JsonObject body = c.json();
        JsonObject[] ps = db.sku(Json.str(body, "sku", Json.str(body, "skuId")));
        if (ps == null) throw Reply.fail(404, "sku_not_found", "Unknown sku " + Json.str(body, "sku"));
        int qty = (int) Json.num(body, "quantity", 1);
        if (qty < 1) throw Reply.fail(400, "invalid_quantity", "Quantity must be at least 1");
        Db.Cart cart = cart(c);
        String skuId = Json.str(ps[1], "skuId");
        Db.Line line = cart.lines.computeIfAbsent(skuId, s -> new Db.Line(s, 0));
        JsonObject procure = Json.object(body, "procure");
        String mode = Json.str(procure, "mode", "SHIP").toUpperCase();
        if (mode.equals("SAMEDAY")) mode = "SDD";
        String store = mode.equals("BOPIS") || mode.equals("BOPL") ? Json.str(procure, "store") : null;
        if ((mode.equals("BOPIS") || mode.equals("BOPL")) && store == null) throw Reply.fail(400, "store_required", "procure.store is required for pick-up");
        int have = store != null ? db.storeStock(requireStore(store), skuId) : (int) Json.num(ps[1], "onlineStock", 0);
        if (line.quantity + qty > have) {
            if (line.quantity == 0) cart.lines.remove(skuId);
            throw Reply.fail(409, "insufficient_stock", "Only " + have + " left of sku " + skuId);
        }
        JsonObject personalization = Json.object(body, "personalization");
        if (personalization.size() > 0) {
            JsonArray labels = Json.array(personalization, "personalizedLabelList");
            if (labels.size() == 0) throw Reply.fail(400, "invalid_personalization", "personalization.personalizedLabelList is required");
            for (JsonElement e : labels) if (e.getAsString().length() > 20) throw Reply.fail(400, "invalid_personalization", "A personalized line holds at most 20 characters");
        }
        line.quantity += qty;
        if (store != null) { line.bopisStore = store; line.fulfilment = mode; }
        if (mode.equals("SDD")) applyProcure(line, procure);
        if (personalization.size() > 0) line.personalization = personalization;
        if (!Json.blank(Json.str(body, "designId"))) line.designId = Json.str(body, "designId");
        return cartReply(c, cart);
    }

    /** PUT .../procure: {"mode": "SHIP"|"BOPIS"|"BOPL"|"SAMEDAY" (or "SDD"), "store", "zipcode"}. */
    private Reply procure(Call c) {
        Db.Cart cart = cart(c);
        Db.Line line = cart.lines.get(c.param(0));
        if (line == null) throw Reply.fail(404, "item_not_in_cart", "Sku " + c.param(0) + " is not in the cart");
        applyProcure(line, c.json());
        return cartReply(c, cart);
    }

    private void applyProcure(Db.Line line, JsonObject procure) {
        String mode = Json.str(procure, "mode", "SHIP").toUpperCase();
        if (mode.equals("SAMEDAY")) mode = "SDD";
        JsonObject body = new JsonObject();
        if (mode.equals("BOPIS") || mode.equals("BOPL")) { body.addProperty(mode.toLowerCase(), "true"); body.addProperty("store", Json.str(procure, "store")); }
        else if (mode.equals("SDD")) { body.addProperty("sdd", true); body.addProperty("zipcode", Json.str(procure, "zipcode")); }
        else if (!mode.equals("SHIP")) throw Reply.fail(400, "invalid_mode", "Unknown procure mode " + mode);
        changeFulfilment(line, body);
    }

    private Reply setQuantity(Call c) {
        Db.Cart cart = cart(c);
        Db.Line line = cart.lines.get(c.param(0));
        if (line == null) throw Reply.fail(404, "item_not_in_cart", "Sku " + c.param(0) + " is not in the cart");
        int qty = (int) Json.num(c.json(), "quantity", line.quantity);
        if (qty <= 0) cart.lines.remove(line.sku);
        else {
            int have = line.bopisStore != null ? db.storeStock(requireStore(line.bopisStore), line.sku) : (int) Json.num(db.sku(line.sku)[1], "onlineStock", 0);
            if (qty > have) throw Reply.fail(409, "insufficient_stock", "Only " + have + " left of sku " + line.sku);
            line.quantity = qty;
        }
        return cartReply(c, cart);
    }

    private Reply removeItem(Call c) {
        Db.Cart cart = cart(c);
        if (cart.lines.remove(c.param(0)) == null) throw Reply.fail(404, "item_not_in_cart", "Sku " + c.param(0) + " is not in the cart");
        return cartReply(c, cart);
    }

    private JsonObject requireStore(String number) {
        JsonObject s = db.store(number);
        if (s == null) throw Reply.fail(404, "store_not_found", "No store " + number);
        return s;
    }

    /** Body: {"bopis"|"bopl": "true", "store": id} pick-up; {"sdd": true, "zipcode": zip} same-day; {} ship to me. */
    private Reply deliveryMethod(Call c) {
        Db.Cart cart = cart(c);
        Db.Line line = cart.lines.get(c.param(0));
        if (line == null) throw Reply.fail(404, "item_not_in_cart", "Sku " + c.param(0) + " is not in the cart");
        changeFulfilment(line, c.json());
        return cartReply(c, cart);
    }

    private void changeFulfilment(Db.Line line, JsonObject body) {
        if (Json.bool(body, "bopis") || Json.bool(body, "bopl")) {
            JsonObject store = requireStore(Json.str(body, "store"));
            int have = db.storeStock(store, line.sku);
            if (have < line.quantity) throw Reply.fail(409, "insufficient_store_stock", Json.str(store, "name") + " has " + have + " of sku " + line.sku);
            line.bopisStore = Json.str(store, "storeNumber");
            line.fulfilment = Json.bool(body, "bopl") ? "BOPL" : "BOPIS";
            line.sddZip = null;
        } else if (Json.bool(body, "sdd")) {
            String zip = Json.str(body, "zipcode");
            double[] ll = db.zip(zip);
            if (ll == null) throw Reply.fail(400, "invalid_zip", "Unknown zip " + zip);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject s : db.stores) {
                double d = Db.miles(ll[0], ll[1], Json.num(s, "lat", 0), Json.num(s, "lng", 0));
                if (d < best && db.storeStock(s, line.sku) >= line.quantity) { best = d; nearest = s; }
            }
            if (nearest == null || best > 25) throw Reply.fail(409, "sdd_unavailable", "Same-day delivery is not available to " + zip);
            line.fulfilment = "SDD";
            line.sddZip = zip;
            line.bopisStore = Json.str(nearest, "storeNumber");
        } else {
            line.fulfilment = "STH";
            line.bopisStore = null;
            line.sddZip = null;
        }
    }

    /** Per-sku delivery windows of every ship mode for the cart's ship-to-me and same-day lines. */
    private Reply edd(Call c, Db.Cart cart, Db.Checkout co) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (Db.Line l : cart.lines.values()) {
            JsonArray list = new JsonArray();
            if ("SDD".equals(l.fulfilment)) list.add(Json.obj("eddServiceLevel", "SDD", "shippingModeServiceLevel", "SDD", "promiseStartEddDate", today.toString(), "promiseEndEddDate", today.toString()));
            else if ("STH".equals(l.fulfilment)) {
                for (JsonElement e : Json.array(db.data, "shipModes")) {
                    JsonObject m = e.getAsJsonObject();
                    int days = (int) Json.num(m, "days", 7);
                    list.add(Json.obj("eddServiceLevel", Json.str(m, "shipMethod"), "shippingModeServiceLevel", Json.str(m, "shipMethod"),
                            "promiseStartEddDate", businessDays(today, Math.max(1, days - 2)).toString(), "promiseEndEddDate", businessDays(today, days).toString()));
                }
            }
            out.add(Json.obj("sku", l.sku, "estimatedDeliveryList", list));
        }
        return Reply.json(Json.obj("skuEstimatedDeliveryList", out));
    }

    /** GET api/v1/edd?skus=&zipCode=: service levels with min/max business days; none for unknown skus or zips. */
    private Reply skuEdd(Call c) {
        double[] ll = db.zip(c.q("zipCode"));
        JsonArray out = new JsonArray();
        for (String sku : c.q("skus", "").split(",")) {
            if (sku.isBlank()) continue;
            JsonObject[] ps = db.sku(sku.trim());
            JsonArray levels = new JsonArray();
            if (ps != null && ll != null && Json.num(ps[1], "onlineStock", 0) > 0) {
                for (JsonElement e : Json.array(db.data, "shipModes")) {
                    JsonObject m = e.getAsJsonObject();
                    int days = (int) Json.num(m, "days", 7);
                    levels.add(Json.obj("serviceLevel", Json.str(m, "shipMethod"), "minDays", Math.max(1, days - 2), "maxDays", days, "showEstimatedDelivery", true));
                }
            }
            out.add(Json.obj("sku", sku.trim(), "serviceLevelInfo", levels));
        }
        return Reply.json(Json.obj("estimatedDeliveryDates", out));
    }

    private Db.Cart cartByAnyId(Call c, String id) {
        Db.Checkout co = db.checkouts.get(id);
        if (co != null) return db.carts.computeIfAbsent(co.cartId, Db.Cart::new);
        Db.Cart cart = db.carts.get(id);
        return cart != null ? cart : cart(c);
    }

    private Reply estimatedDelivery(Call c) {
        Db.Cart cart = cartByAnyId(c, c.param(0));
        Db.Checkout co = db.checkouts.get(c.param(0));
        JsonObject mode = modeFor(co == null ? null : co.selectedModes.get(1));
        JsonArray skus = new JsonArray();
        LocalDate today = LocalDate.now();
        for (Db.Line l : cart.lines.values()) {
            if (!"STH".equals(l.fulfilment)) continue;
            int days = (int) Json.num(mode, "days", 7);
            skus.add(Json.obj("sku", l.sku, "dates", List.of(businessDays(today, Math.max(1, days - 2)).toString(), businessDays(today, days).toString())));
        }
        JsonArray groups = new JsonArray();
        if (skus.size() > 0) groups.add(Json.obj("skuList", skus));
        return Reply.json(Json.obj("estimatedDelivery", Json.obj("groups", groups)));
    }

    static LocalDate businessDays(LocalDate from, int days) {
        LocalDate d = from;
        int left = days;
        while (left > 0) {
            d = d.plusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) left--;
        }
        return d;
    }

    // ---- checkout ----

    private Reply createCheckout(Call c) {
        Db.Cart cart = cart(c);
        Db.User u = c.user();
        for (Db.Checkout existing : db.checkouts.values()) {
            if (existing.cartId.equals(cart.id) && existing.placedOrderNumber == null) return view(c, existing);
        }
        Db.Checkout co = new Db.Checkout(db.nextId("ORD"), java.util.UUID.randomUUID().toString(), cart.id, u == null ? null : u.id);
        if (u != null && u.primaryAddressId != null) {
            JsonObject a = u.addresses.get(u.primaryAddressId);
            co.shipping = checkoutAddress(a, u.email);
            co.billing = co.shipping;
        }
        db.checkouts.put(co.orderId, co);
        return view(c, co).header("Set-Cookie", "CHECKOUTSESSION=" + co.orderId + "; Path=/").header("Set-Cookie", CART_COOKIE + "=" + cart.id + "; Path=/");
    }

    private static JsonObject checkoutAddress(JsonObject a, String email) {
        String line = Json.str(a, "addressLine1") + (Json.blank(Json.str(a, "addressLine2")) ? "" : " " + Json.str(a, "addressLine2"));
        return Json.obj("firstName", Json.str(a, "firstName"), "lastName", Json.str(a, "lastName"), "address", line, "city", Json.str(a, "city"),
                "state", Json.str(a, "state"), "zipcode", Json.str(a, "zip"), "country", Json.str(a, "country"), "phone", Json.str(a, "phone"),
                "email", email, "editable", true);
    }

    private Db.Checkout checkout(Call c, String orderId) {
        Db.Checkout co = db.checkouts.get(orderId);
        if (co == null) throw Reply.fail(404, "checkout_not_found", "No checkout " + orderId);
        if (co.userId != null) {
            Db.User u = c.user();
            if (u == null || !u.id.equals(co.userId)) throw Reply.fail(403, "forbidden", "The checkout belongs to another shopper");
        }
        if (co.placedOrderNumber != null) throw Reply.fail(409, "checkout_closed", "Checkout " + orderId + " became order " + co.placedOrderNumber);
        return co;
    }

    /**
     * The classic checkout carries no order id in its paths: the open checkout named by the CHECKOUTSESSION cookie,
     * else (no cookie) the open one of the shopper's cart. 426 when the cookie names no checkout or there is none (the
     * checkout key expired): the session cookie goes.
     */
    private Db.Checkout classicCheckout(Call c) {
        String session = c.cookie("CHECKOUTSESSION");
        if (session != null && db.checkouts.containsKey(session)) return checkout(c, session);
        Db.Cart cart = session == null ? existingCart(c) : null;
        if (cart != null) {
            for (Db.Checkout existing : db.checkouts.values()) {
                if (existing.cartId.equals(cart.id) && existing.placedOrderNumber == null) return checkout(c, existing.orderId);
            }
        }
        Reply.Failure expired = Reply.fail(426, "checkout_expired", "The checkout session has expired");
        expired.reply.header("Set-Cookie", "CHECKOUTSESSION=; Max-Age=0; Path=/");
        throw expired;
    }

    /**
     * GET checkout: the classic app has no create call, its first read opens the cart's checkout (as POST checkouts
     * does). A session whose checkout became an order reads that order (its confirmation) until the cart fills again.
     */
    private Reply classicGet(Call c) {
        String s = c.cookie("CHECKOUTSESSION");
        Db.Cart cart = existingCart(c);
        if (s != null && placedClassic.containsKey(s) && (cart == null || cart.lines.isEmpty())) return Reply.json(placedClassic.get(s));
        Db.Checkout named = s == null ? null : db.checkouts.get(s);
        if (cart != null && (s == null || named != null && named.placedOrderNumber != null)) return createCheckout(c);
        return view(c, classicCheckout(c));
    }

    /** Classic checkouts as they stood when their order was placed (by checkout id): the confirmation reads them. */
    private final Map<String, JsonObject> placedClassic = new ConcurrentHashMap<>();

    /**
     * POST checkout/payments: pays the classic checkout with the card given (Adyen fields; plain digits are read, see
     * authorize) or, with savePaymentRequestOption UseSavedTender, the saved card whose id is in encryptedCardNumber,
     * then places its order. SaveForLater keeps a new card on the signed-in shopper's account.
     */
    private Reply classicPayment(Call c) {
        Db.Checkout co = classicCheckout(c);
        JsonObject b = c.json();
        Db.User u = c.user();
        JsonObject card;
        if ("UseSavedTender".equals(Json.str(b, "savePaymentRequestOption"))) {
            if (u == null || !u.paymentMethods.containsKey(Json.str(b, "encryptedCardNumber", ""))) throw Reply.fail(404, "payment_method_not_found", "No saved card " + Json.str(b, "encryptedCardNumber"));
            card = u.paymentMethods.get(Json.str(b, "encryptedCardNumber"));
            if (!Json.bool(card, "verified")) throw Reply.fail(402, "payment_not_verified", "The card's 3-DS step is not complete");
        } else {
            JsonObject in = b.deepCopy();
            if (co.billing != null) in.addProperty("cardHolderName", (Json.str(co.billing, "firstName", "") + " " + Json.str(co.billing, "lastName", "")).trim());
            card = authorize(in);
            if ("THREE_DS_REQUIRED".equals(Json.str(card, "status"))) throw Reply.fail(402, "three_ds_required", "The card needs its 3-DS step");
        }
        if ("DECLINED".equals(Json.str(card, "status"))) throw Reply.fail(402, "payment_declined", "The card was refused by the issuer");
        JsonObject snapshot = Json.parse(new String(view(c, co).body, StandardCharsets.UTF_8));
        JsonObject order = place(c, co, Json.obj("authorizedCard", card));
        if (u != null && "SaveForLater".equals(Json.str(b, "savePaymentRequestOption"))) {
            JsonObject saved = card.deepCopy();
            String id = db.nextId("PM");
            saved.addProperty("id", id);
            saved.addProperty("isDefault", u.paymentMethods.isEmpty());
            saved.addProperty("verified", true);
            u.paymentMethods.put(id, saved);
        }
        snapshot.addProperty("orderNumber", Json.str(order, "orderNumber"));
        snapshot.getAsJsonObject("pricing").addProperty("orderID", Json.str(order, "orderNumber"));
        snapshot.add("payment", Json.obj("paymentProcessor", Json.obj("paymentType", Json.str(card, "cardType"), "processor", "stand-in"), "resiliency", false));
        placedClassic.put(co.orderId, snapshot);
        return Reply.json(Json.obj("payments", List.of(Json.obj("paymentType", Json.str(card, "cardType"), "lastFour", Json.str(card, "lastFour"),
                "status", "AUTHORIZED", "amount", order.get("grandTotal")))));
    }

    /** DELETE checkout/payments/{id}: removes a saved card of the signed-in shopper. */
    private Reply classicRemovePayment(Call c) {
        classicCheckout(c);
        Db.User u = c.requireUser();
        JsonObject removed = u.paymentMethods.remove(c.param(0));
        if (removed == null) throw Reply.fail(404, "payment_method_not_found", "No payment method " + c.param(0));
        if (Json.bool(removed, "isDefault") && !u.paymentMethods.isEmpty()) u.paymentMethods.values().iterator().next().addProperty("isDefault", true);
        return Reply.ok();
    }

    /** A gift card put on the classic checkout: refused unless its number passes the Luhn check and its PIN has 4 digits. */
    private Reply classicGiftCard(Call c) {
        Db.Checkout co = classicCheckout(c);
        JsonObject b = c.json();
        String number = Json.str(b, "number", "").replaceAll("\\s", "");
        String pin = Json.str(b, "pin", "").trim();
        if (!number.matches("\\d{16,19}") || !luhn(number)) return Reply.json(400, Json.obj("error", "invalid_gift_card", "message", "The gift card number is not valid"));
        if (!pin.matches("\\d{4}")) return Reply.json(400, Json.obj("error", "invalid_gift_card_pin", "message", "The PIN must have 4 digits"));
        String last4 = number.substring(number.length() - 4);
        for (JsonObject g : co.giftCards) if (last4.equals(Json.str(g, "lastFour"))) return Reply.json(409, Json.obj("error", "gift_card_applied", "message", "Gift card ending " + last4 + " is already applied"));
        co.giftCards.add(Json.obj("lastFour", last4, "type", "GIFT_CARD"));
        return view(c, co);
    }

    static final java.util.regex.Pattern ZIP = java.util.regex.Pattern.compile("\\d{5}(-\\d{4})?");
    static final java.util.regex.Pattern EMAIL = java.util.regex.Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final java.util.regex.Pattern STATE = java.util.regex.Pattern.compile("[A-Za-z]{2}");

    /** Required fields and formats of an address; the first problem found, or null. */
    static String addressProblem(String first, String last, String line1, String city, String state, String zip, String phone, boolean phoneRequired) {
        if (Json.blank(first)) return "firstName is required";
        if (Json.blank(last)) return "lastName is required";
        if (Json.blank(line1)) return "address is required";
        if (Json.blank(city)) return "city is required";
        if (Json.blank(state) || !STATE.matcher(state.trim()).matches()) return "state must be a two-letter code";
        if (Json.blank(zip) || !ZIP.matcher(zip.trim()).matches()) return "zipcode must be 5 digits or ZIP+4";
        if (phoneRequired && (Json.blank(phone) || phone.replaceAll("\\D", "").length() != 10)) return "phone must have 10 digits";
        if (!phoneRequired && !Json.blank(phone) && phone.replaceAll("\\D", "").length() != 10) return "phone must have 10 digits";
        return null;
    }

    private Reply addAddress(Call c) { return addAddress(c, checkout(c, c.param(0))); }

    private Reply addAddress(Call c, Db.Checkout co) {
        JsonObject a = c.json();
        String problem = addressProblem(Json.str(a, "firstName"), Json.str(a, "lastName"), Json.str(a, "address"), Json.str(a, "city"),
                Json.str(a, "state"), Json.str(a, "zipcode"), Json.str(a, "phone"), true);
        if (problem == null && !Json.blank(Json.str(a, "email")) && !EMAIL.matcher(Json.str(a, "email")).matches()) problem = "email is not valid";
        if (problem == null && !Json.blank(Json.str(a, "country")) && !"US".equalsIgnoreCase(Json.str(a, "country"))) problem = "only US addresses are served";
        if (problem != null) return Reply.json(400, Json.obj("error", "invalid_address", "message", problem));
        JsonObject stored = Json.obj("firstName", Json.str(a, "firstName"), "lastName", Json.str(a, "lastName"), "address", Json.str(a, "address"),
                "city", Json.str(a, "city"), "state", Json.str(a, "state").toUpperCase(), "zipcode", Json.str(a, "zipcode"),
                "country", Json.str(a, "country", "US"), "phone", Json.str(a, "phone"), "email", Json.str(a, "email"), "editable", true);
        String type = c.header("type");
        if ("billing".equalsIgnoreCase(type)) co.billing = stored;
        else if ("shipping".equalsIgnoreCase(type)) co.shipping = stored;
        else { co.shipping = stored; co.billing = stored; }
        return view(c, co);
    }

    private Reply proxyPickup(Call c) { return proxyPickup(c, checkout(c, c.param(0))); }

    private Reply proxyPickup(Call c, Db.Checkout co) {
        JsonObject b = c.json();
        if (Json.blank(Json.str(b, "firstName")) || Json.blank(Json.str(b, "lastName"))) throw Reply.fail(400, "invalid_proxy", "firstName and lastName are required");
        if (Json.blank(Json.str(b, "email")) || !EMAIL.matcher(Json.str(b, "email")).matches()) throw Reply.fail(400, "invalid_proxy", "email is not valid");
        co.proxyPickup = Json.obj("firstName", Json.str(b, "firstName"), "lastName", Json.str(b, "lastName"), "email", Json.str(b, "email"));
        return view(c, co);
    }

    private Reply applyPromo(Call c) { return applyPromo(c, checkout(c, c.param(0)), c.param(1)); }

    private Reply applyPromo(Call c, Db.Checkout co, String code) {
        JsonObject promo = db.promotionByCode(code);
        if (promo == null) return Reply.json(400, Json.obj("error", "invalid_promo", "message", "Promo code " + code + " is not valid"));
        if ("loggedIn".equals(Json.str(promo, "audience")) && c.user() == null)
            return Reply.json(400, Json.obj("error", "promo_requires_sign_in", "message", "Sign in to use " + code));
        double subtotal = subtotal(c, db.carts.computeIfAbsent(co.cartId, Db.Cart::new));
        if (subtotal < Json.num(promo, "minSubtotal", 0))
            return Reply.json(400, Json.obj("error", "promo_threshold_not_met", "message", "Spend $" + Json.money(Json.num(promo, "minSubtotal", 0)) + " to use " + code));
        String canonical = Json.str(promo, "code");
        if (!co.promoCodes.contains(canonical)) co.promoCodes.add(canonical);
        return view(c, co);
    }

    private Reply removePromo(Call c) { return removePromo(c, checkout(c, c.param(0)), c.param(1)); }

    private Reply removePromo(Call c, Db.Checkout co, String code) {
        JsonObject promo = db.promotionByCode(code);
        if (promo == null || !co.promoCodes.remove(Json.str(promo, "code"))) throw Reply.fail(404, "promo_not_applied", "Promo " + code + " is not applied");
        return view(c, co);
    }

    private Reply giftDetails(Call c) { return giftDetails(c, checkout(c, c.param(0))); }

    private Reply giftDetails(Call c, Db.Checkout co) {
        JsonObject b = c.json();
        String message = Json.str(b, "message", "");
        if (message.length() > 240) throw Reply.fail(406, "gift_message_too_long", "A gift message holds at most 240 characters");
        if (Json.blank(Json.str(b, "recipient")) || Json.blank(Json.str(b, "name"))) throw Reply.fail(400, "invalid_gift", "name and recipient are required");
        co.giftingEnabled = true;
        co.gift = Json.obj("recipient", Json.str(b, "recipient"), "name", Json.str(b, "name"), "message", message);
        return view(c, co);
    }

    /** The tip on the checkout: a non-negative dollar amount; the checkout total includes it. */
    private Reply tip(Call c) {
        Db.Checkout co = checkout(c, c.param(0));
        JsonObject b = c.json();
        double tip;
        try {
            tip = Double.parseDouble(Json.str(b, "tipAmount", "").replace("$", "").trim());
        } catch (NumberFormatException e) {
            throw Reply.fail(400, "invalid_tip", "tipAmount must be a dollar amount");
        }
        if (tip < 0 || Double.isNaN(tip) || Double.isInfinite(tip)) throw Reply.fail(400, "invalid_tip", "tipAmount must not be negative");
        co.tip = Json.round(tip);
        co.textOrderOptIn = Json.bool(b, "textOrderOptIn");
        return view(c, co);
    }

    private Reply shipMode(Call c) {
        return shipMode(c, checkout(c, c.param(0)), c.param(1));
    }

    private Reply shipMode(Call c, Db.Checkout co, String groupParam) {
        int group;
        try { group = Integer.parseInt(groupParam); } catch (NumberFormatException e) { throw Reply.fail(400, "invalid_group", "Group " + groupParam); }
        if (group != 1) throw Reply.fail(404, "group_not_found", "Only the ship-to-me group (1) has selectable modes");
        String method = Json.str(c.json(), "shipMethod", Json.str(c.json(), "name"));
        if (modeFor(method) == null || !method.equals(Json.str(modeFor(method), "shipMethod"))) throw Reply.fail(400, "invalid_ship_mode", "Unknown ship method " + method);
        co.selectedModes.put(group, method);
        return view(c, co);
    }

    private JsonObject modeFor(String method) {
        JsonArray modes = Json.array(db.data, "shipModes");
        for (JsonElement e : modes) if (e.getAsJsonObject().get("shipMethod").getAsString().equals(method)) return e.getAsJsonObject();
        return modes.get(0).getAsJsonObject();
    }

    // ---- pricing ----

    private JsonObject item(Call c, Db.Line l) {
        JsonObject[] ps = db.sku(l.sku);
        JsonObject p = ps[0], s = ps[1];
        double unit = CatalogueHandler.offerPrice(p);
        return Json.obj("sku", l.sku, "ecode", Json.str(p, "eCode"), "unitPrice", Json.money(unit), "quantity", l.quantity,
                "totalUnitPrice", Json.money(unit * l.quantity), "listPrice", Json.money(CatalogueHandler.listPrice(p)),
                "description", List.of(Json.str(p, "name"), "Color: " + Json.str(s, "color"), Json.str(p, "sizeAttribute") + ": " + Json.str(s, "size")),
                "manufacturer", Json.str(p, "brand"), "bopisStore", l.bopisStore,
                "images", List.of(CatalogueHandler.image(c, p, Json.str(s, "color"))), "preSale", false, "procure", l.fulfilment);
    }

    private double subtotal(Call c, Db.Cart cart) {
        double total = 0;
        for (Db.Line l : cart.lines.values()) total += CatalogueHandler.offerPrice(db.sku(l.sku)[0]) * l.quantity;
        return Json.round(total);
    }

    /** Prices the checkout: {subtotal, discounts, shipping, tax, total, promos[]}. */
    private JsonObject price(Call c, Db.Checkout co, Db.Cart cart) {
        double subtotal = subtotal(c, cart);
        double discount = 0;
        JsonArray promos = new JsonArray();
        for (String code : co.promoCodes) {
            JsonObject promo = db.promotionByCode(code);
            if (subtotal < Json.num(promo, "minSubtotal", 0)) continue;
            double amount = Json.round(Math.min(subtotal - discount, Json.num(promo, "amountOff", 0) + subtotal * Json.num(promo, "percentOff", 0) / 100));
            discount += amount;
            promos.add(Json.obj("description", Json.str(promo, "description"), "code", code, "discountId", Json.str(promo, "discountId"),
                    "amount", Json.money(amount), "type", Json.num(promo, "percentOff", 0) > 0 ? "PERCENT" : "AMOUNT", "discountLevel", "ORDER"));
        }
        boolean ships = false;
        for (Db.Line l : cart.lines.values()) if ("STH".equals(l.fulfilment)) ships = true;
        double shipping = 0;
        if (ships) {
            JsonObject mode = modeFor(co.selectedModes.get(1));
            shipping = modePrice(mode, subtotal);
        }
        String state = co.shipping != null ? Json.str(co.shipping, "state") : null;
        if (state == null) for (Db.Line l : cart.lines.values()) if (l.bopisStore != null) state = Json.str(db.store(l.bopisStore), "state");
        JsonObject rates = Json.object(db.data, "taxRates");
        double rate = state != null && rates.has(state) ? rates.get(state).getAsDouble() : rates.get("DEFAULT").getAsDouble();
        double tax = Json.round((subtotal - discount + shipping) * rate);
        double total = Json.round(subtotal - discount + shipping + tax + co.tip);
        return Json.obj("subtotal", subtotal, "discount", Json.round(discount), "shipping", shipping, "tax", tax, "tip", co.tip, "total", total, "promos", promos, "ships", ships);
    }

    private static double modePrice(JsonObject mode, double subtotal) {
        String freeOver = Json.str(mode, "freeOver");
        return freeOver != null && subtotal >= Double.parseDouble(freeOver) ? 0 : Json.num(mode, "price", 0);
    }

    /** The open checkout as the app reads it; pricing.orderID names its order (the app's session keeps it as the checkout's order id). */
    private Reply view(Call c, Db.Checkout co) {
        Db.Cart cart = db.carts.computeIfAbsent(co.cartId, Db.Cart::new);
        JsonArray items = new JsonArray();
        JsonArray groupItems = new JsonArray();
        JsonArray pickupItems = new JsonArray();
        for (Db.Line l : cart.lines.values()) {
            items.add(item(c, l));
            ("STH".equals(l.fulfilment) ? groupItems : pickupItems).add(Json.obj("sku", l.sku, "gtgtEligible", false));
        }
        JsonObject pr = price(c, co, cart);
        double subtotal = pr.get("subtotal").getAsDouble();
        JsonArray availableGroups = new JsonArray();
        JsonArray selectedGroups = new JsonArray();
        if (groupItems.size() > 0) {
            JsonArray modes = new JsonArray();
            String selected = Json.str(modeFor(co.selectedModes.get(1)), "shipMethod");
            for (JsonElement e : Json.array(db.data, "shipModes")) {
                JsonObject m = e.getAsJsonObject();
                modes.add(Json.obj("shipMethod", Json.str(m, "shipMethod"), "description", Json.str(m, "description"),
                        "unitPrice", Json.money(modePrice(m, subtotal)), "estimateDate", businessDays(LocalDate.now(), (int) Json.num(m, "days", 7)).toString(),
                        "isSelected", Json.str(m, "shipMethod").equals(selected)));
                if (Json.str(m, "shipMethod").equals(selected)) selectedGroups.add(Json.obj("groupNumber", 1, "mode", modes.get(modes.size() - 1)));
            }
            availableGroups.add(Json.obj("groupNumber", 1, "groupName", "Ship To Me", "shipClass", "STANDARD", "items", groupItems, "modes", modes));
        }
        if (pickupItems.size() > 0) {
            JsonObject pickup = Json.obj("shipMethod", "BOPIS", "description", "Free Store Pickup", "unitPrice", "0.00", "isSelected", true);
            availableGroups.add(Json.obj("groupNumber", 2, "groupName", "Store Pickup", "shipClass", "BOPIS", "items", pickupItems, "modes", List.of(pickup)));
            selectedGroups.add(Json.obj("groupNumber", 2, "mode", pickup));
        }
        boolean modern = c.path.startsWith("api/v1/checkouts"); // the modern checkout's rows are typed as the modern cart reads them
        JsonArray summary = new JsonArray();
        summary.add(summaryLine(modern ? "ESTIMATED_TOTAL" : "TOTAL", "Order Total", pr.get("total").getAsDouble(), null));
        summary.add(summaryLine(modern ? "ORDER_SUBTOTAL" : "SUBTOTAL", "Subtotal", pr.get("subtotal").getAsDouble(), null));
        for (JsonElement e : pr.getAsJsonArray("promos")) {
            JsonObject p = e.getAsJsonObject();
            summary.add(Json.obj("type", modern ? "ORDER_PROMOTION" : "PROMOTION", "displayText", Json.str(p, "description"), "displayAmount", "-$" + Json.str(p, "amount"),
                    "removable", true, "informational", false, "promoId", Json.str(p, "discountId"), "promoCode", Json.str(p, "code")));
        }
        if (pr.get("ships").getAsBoolean()) summary.add(summaryLine(modern ? "ESTIMATED_SHIPPING" : "SHIPPING", "Shipping", pr.get("shipping").getAsDouble(), null));
        summary.add(summaryLine(modern ? "ESTIMATED_TAX" : "TAX", "Estimated Tax", pr.get("tax").getAsDouble(), null));
        if (co.tip > 0) summary.add(summaryLine("TIP", "Tip", co.tip, null));
        Db.User u = co.userId == null ? null : db.users.get(co.userId);
        JsonObject addresses = Json.obj("SHIPPING", co.shipping, "BILLING", co.billing,
                co.shipping != null && co.shipping == co.billing ? "SHIPPINGBILLING" : "_", co.shipping != null && co.shipping == co.billing ? co.shipping : null);
        return Reply.json(Json.obj("checkoutKey", co.checkoutKey, "orderId", co.orderId, "checkoutSchema", "v3", "channel", "app",
                "store", firstPickupStore(cart), "shopper", Json.obj("identityId", u == null ? null : u.id, "type", u == null ? "GUEST" : "REGISTERED",
                        "attributesList", List.of()),
                "cart", Json.obj("cartId", co.cartId, "items", items, "paypalable", pr.get("total").getAsDouble() > 0),
                "shipping", Json.obj("available", Json.obj("groups", availableGroups), "selected", Json.obj("groups", selectedGroups)),
                "promotion", Json.obj("cart", Json.obj("promotions", pr.getAsJsonArray("promos"))),
                "scoreCard", u == null ? null : Json.obj("number", u.scorecard),
                "pricing", Json.obj("orderID", co.orderId, "currency", "USD", "totalUnit", Json.money(pr.get("subtotal").getAsDouble()), "totalShipping", pr.get("shipping").getAsDouble(),
                        "totalTax", pr.get("tax").getAsDouble(), "totalDiscounts", Json.money(pr.get("discount").getAsDouble()), "total", pr.get("total").getAsDouble()),
                "orderSummary", summary, "addresses", addresses,
                "payment", Json.obj("giftCards", co.giftCards, "paymentProcessor", Json.obj("paymentType", "CREDIT_CARD", "processor", "stand-in"), "resiliency", false),
                "proxyPickup", co.proxyPickup,
                "tip", Json.obj("tipAmount", Json.money(co.tip), "procure", co.textOrderOptIn ? "TEXT_ORDER_OPT_IN" : null),
                "gift", Json.obj("giftingEnabled", co.giftingEnabled, "recipient", co.gift == null ? null : Json.str(co.gift, "recipient"),
                        "name", co.gift == null ? null : Json.str(co.gift, "name"), "message", co.gift == null ? null : Json.str(co.gift, "message"))));
    }

    private static JsonObject summaryLine(String type, String text, double amount, String promo) {
        return Json.obj("type", type, "displayText", text, "displayAmount", "$" + Json.money(amount), "removable", false, "informational", false,
                "promoId", promo, "promoCode", promo);
    }

    private String firstPickupStore(Db.Cart cart) {
        for (Db.Line l : cart.lines.values()) if (l.bopisStore != null) return l.bopisStore;
        return null;
    }

    // ---- payment ----

    static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    static String cardType(String n) {
        if (n.startsWith("4")) return "VISA";
        if (n.matches("5[1-5].*|2[2-7].*")) return "MASTERCARD";
        if (n.matches("3[47].*")) return "AMEX";
        if (n.startsWith("6")) return "DISCOVER";
        return "UNKNOWN";
    }

    private static String digits(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Json.str(o, k);
            if (CardEncryption.read(v) != null) v = CardEncryption.read(v);
            if (v != null && v.replaceAll("[\\s-]", "").matches("\\d+")) return v.replaceAll("[\\s-]", "");
        }
        return null;
    }

    /**
     * Authorises a card: {status AUTHORIZED|DECLINED|THREE_DS_REQUIRED, message, card fields}; invalid input fails with 400.
     * Takes plain fields (cardNumber, expirationMonth/Year, cvv, cardHolderName) or the app's SavePaymentMethodRequestDTO
     * (encrypted* fields, lastFour, cardType, billingAddress). Encrypted fields are read with the stand-in's key
     * (CardEncryption); other values that are not plain digits cannot be read: then the rules run on lastFour only (no
     * check digit, no expiry).
     */
    static JsonObject authorize(JsonObject card) {
        String number = digits(card, "cardNumber", "number", "encryptedCardNumber");
        String lastFour;
        if (number != null) {
            if (number.length() < 13 || number.length() > 19) throw Reply.fail(400, "invalid_card_number", "Card number must have 13 to 19 digits");
            if (!luhn(number)) throw Reply.fail(400, "invalid_card_number", "Card number fails the check digit");
            lastFour = number.substring(number.length() - 4);
        } else {
            lastFour = Json.str(card, "lastFour", "");
            if (!lastFour.matches("\\d{4}")) throw Reply.fail(400, "invalid_card_number", "A card number or lastFour is required");
        }
        String m = digits(card, "expirationMonth", "encryptedExpiryMonth"), y = digits(card, "expirationYear", "encryptedExpiryYear");
        int month = m == null ? -1 : Integer.parseInt(m), year = y == null ? -1 : Integer.parseInt(y);
        if (year >= 0 && year < 100) year += 2000;
        if (number != null || m != null || y != null) {
            if (month < 1 || month > 12 || year < 2000) throw Reply.fail(400, "invalid_expiry", "expiry month and year are required");
            if (YearMonth.of(year, month).isBefore(YearMonth.now())) throw Reply.fail(400, "card_expired", "The card expired " + month + "/" + year);
        }
        String cvv = Json.str(card, "cvv", Json.str(card, "securityCode", digits(card, "encryptedSecurityCode")));
        if (cvv != null && !cvv.matches("\\d{3,4}")) throw Reply.fail(400, "invalid_cvv", "cvv must have 3 or 4 digits");
        JsonObject billing = Json.object(card, "billingAddress");
        String holder = Json.str(card, "cardHolderName", Json.str(card, "nameOnCard"));
        if (Json.blank(holder) && billing.size() > 0) holder = (Json.str(billing, "firstName", "") + " " + Json.str(billing, "lastName", "")).trim();
        if (Json.blank(holder)) throw Reply.fail(400, "invalid_card_holder", "cardHolderName (or billingAddress names) is required");
        if (billing.size() > 0) {
            String problem = addressProblem(Json.str(billing, "firstName"), Json.str(billing, "lastName"), Json.str(billing, "addressLine1"),
                    Json.str(billing, "city"), Json.str(billing, "state"), Json.str(billing, "zipCode"), Json.str(billing, "phoneNumber"), false);
            if (problem != null) throw Reply.fail(400, "invalid_billing_address", problem);
        }
        String status = lastFour.endsWith("0002") ? "DECLINED" : lastFour.endsWith("1091") ? "THREE_DS_REQUIRED" : "AUTHORIZED";
        String type = number != null ? cardType(number) : Json.str(card, "cardType", "UNKNOWN").toUpperCase();
        return Json.obj("status", status, "message", status.equals("DECLINED") ? "The card was refused by the issuer" : null,
                "cardType", type, "lastFour", lastFour, "expirationMonth", month < 0 ? null : month, "expirationYear", year < 0 ? null : year,
                "cardHolderName", holder);
    }

    /** POST payment-methods/3ds: the user's card waiting on its 3-DS step passes it. */
    private Reply completeThreeDS(Call c) {
        Db.User u = c.requireUser();
        for (JsonObject pm : u.paymentMethods.values()) {
            if (!"THREE_DS_REQUIRED".equals(Json.str(pm, "status"))) continue;
            pm.addProperty("status", "AUTHORIZED");
            pm.addProperty("verified", true);
            return Reply.json(Json.obj("id", Json.str(pm, "id"), "status", "AUTHORIZED"));
        }
        throw Reply.fail(404, "no_pending_3ds", "No card is waiting on a 3-DS step");
    }

    /** The caller's open checkout: the CHECKOUTSESSION cookie's, else the one over the caller's cart. */
    private Db.Checkout openCheckout(Call c) {
        String id = c.cookie("CHECKOUTSESSION");
        if (id != null && db.checkouts.containsKey(id)) return checkout(c, id);
        Db.Cart cart = cart(c);
        for (Db.Checkout co : db.checkouts.values()) if (co.cartId.equals(cart.id) && co.placedOrderNumber == null) return checkout(c, co.orderId);
        throw Reply.fail(404, "checkout_not_found", "No open checkout for this cart");
    }

    /**
     * POST payments/authorizations: authorises the card given (or, with threeDSCustomerId, the card whose 3-DS step is
     * now done; with neither, the user's default saved, verified card) for the open checkout and places its order; the
     * reply is the checkout as CheckoutResponse (orderId = the checkout's id, pricing.orderID = the order number).
     * A card that needs a 3-DS step answers 402 with the threeDSCustomerId to come back with.
     */
    private Reply authorizeCheckout(Call c) {
        Db.Checkout co = openCheckout(c);
        JsonObject b = c.json();
        JsonObject body = new JsonObject();
        if (b.has("card") && b.get("card").isJsonObject()) {
            JsonObject card = b.getAsJsonObject("card");
            JsonObject billing = Json.object(card, "billingAddress");
            if (co.billing == null && billing.size() > 0) {
                co.billing = Json.obj("firstName", Json.str(billing, "firstName"), "lastName", Json.str(billing, "lastName"),
                        "address", (Json.str(billing, "addressLine1", "") + " " + Json.str(billing, "addressLine2", "")).trim(), "city", Json.str(billing, "city"),
                        "state", Json.str(billing, "state"), "zipcode", Json.str(billing, "zipCode"), "country", Json.str(billing, "country", "US"),
                        "phone", Json.str(billing, "phoneNumber"), "email", Json.str(card, "emailAddress"), "editable", true);
            }
            JsonObject auth = authorize(card);
            if ("THREE_DS_REQUIRED".equals(Json.str(auth, "status"))) {
                String id = db.nextId("3DS");
                auth.addProperty("threeDSCustomerId", id);
                co.pendingThreeDS = auth;
                String payload = Base64.getEncoder().encodeToString(Json.obj("threeDSCustomerId", id, "challenge", "otp").toString().getBytes(StandardCharsets.UTF_8));
                return Reply.json(402, Json.obj("error", "three_ds_required", "message", "The card needs a 3-D Secure step", "apiStatus", 402,
                        "ui_messaging", Json.obj("message", "Your bank needs to confirm this card"), "threeDSCustomerId", id,
                        "threeDSAuthenticationRequestPayload", payload, "threeds_authentication_request_payload", payload));
            }
            body.add("authorizedCard", auth);
        } else if (!Json.blank(Json.str(b, "threeDSCustomerId"))) {
            JsonObject pending = co.pendingThreeDS;
            if (pending == null || !Json.str(b, "threeDSCustomerId").equals(Json.str(pending, "threeDSCustomerId")))
                throw Reply.fail(404, "no_pending_3ds", "No card of this checkout waits on 3-DS step " + Json.str(b, "threeDSCustomerId"));
            pending.addProperty("status", "AUTHORIZED");
            co.pendingThreeDS = null;
            body.add("authorizedCard", pending);
        } else {
            Db.User u = c.requireUser();
            for (JsonObject pm : u.paymentMethods.values()) if (Json.bool(pm, "isDefault")) body.addProperty("paymentMethodId", Json.str(pm, "id"));
            if (!body.has("paymentMethodId")) throw Reply.fail(400, "no_payment", "A card or a default saved card is required");
        }
        if (Json.bool(b, "shippingAddressRequired") && co.shipping == null) throw Reply.fail(400, "missing_shipping_address", "A shipping address is required");
        return checkoutResponse(co, place(c, co, body));
    }

    /** A placed checkout in the app's CheckoutResponse shape. */
    private Reply checkoutResponse(Db.Checkout co, JsonObject order) {
        JsonObject addr = Json.obj("SHIPPING", co.shipping, "BILLING", co.billing,
                "SHIPPINGBILLING", co.shipping != null && co.shipping == co.billing ? co.shipping : null);
        JsonArray summary = new JsonArray();
        summary.add(Json.obj("label", "Total", "displayAmount", "$" + Json.money(order.get("grandTotal").getAsDouble())));
        summary.add(Json.obj("label", "Subtotal", "displayAmount", "$" + Json.money(order.get("subTotal").getAsDouble())));
        for (JsonElement e : order.getAsJsonArray("adjustments")) summary.add(Json.obj("label", Json.str(e.getAsJsonObject(), "longDescription"),
                "displayAmount", "-$" + Json.money(-e.getAsJsonObject().get("amount").getAsDouble()), "promoId", Json.str(e.getAsJsonObject(), "description")));
        summary.add(Json.obj("label", "Shipping", "displayAmount", "$" + Json.money(order.get("totalShippingCharge").getAsDouble())));
        summary.add(Json.obj("label", "Tax", "displayAmount", "$" + Json.money(order.get("totalTax").getAsDouble())));
        Db.User u = co.userId == null ? null : db.users.get(co.userId);
        return Reply.json(Json.obj("checkoutKey", co.checkoutKey, "orderId", co.orderId, "addresses", addr, "scoreCard", u == null ? null : Json.obj("number", u.scorecard),
                "pricing", Json.obj("orderID", Json.str(order, "orderNumber"), "total", order.get("grandTotal"), "subtotal", order.get("subTotal")),
                "orderSummary", summary, "gift", Json.obj("isGiftingEnabled", co.giftingEnabled, "message", co.gift == null ? null : Json.str(co.gift, "message"),
                        "name", co.gift == null ? null : Json.str(co.gift, "name"), "recipient", co.gift == null ? null : Json.str(co.gift, "recipient"))));
    }

    /** The unplaced checkout in the CheckoutResponse shape (pricing.orderID stays null until the order is placed). */
    private Reply openCheckoutResponse(Call c, Db.Checkout co) {
        Db.Cart cart = db.carts.computeIfAbsent(co.cartId, Db.Cart::new);
        JsonObject pr = price(c, co, cart);
        JsonArray summary = new JsonArray();
        summary.add(Json.obj("label", "Total", "displayAmount", "$" + Json.money(pr.get("total").getAsDouble())));
        summary.add(Json.obj("label", "Subtotal", "displayAmount", "$" + Json.money(pr.get("subtotal").getAsDouble())));
        for (JsonElement e : pr.getAsJsonArray("promos")) summary.add(Json.obj("label", Json.str(e.getAsJsonObject(), "description"),
                "displayAmount", "-$" + Json.str(e.getAsJsonObject(), "amount"), "promoId", Json.str(e.getAsJsonObject(), "discountId")));
        if (pr.get("ships").getAsBoolean()) summary.add(Json.obj("label", "Shipping", "displayAmount", "$" + Json.money(pr.get("shipping").getAsDouble())));
        summary.add(Json.obj("label", "Tax", "displayAmount", "$" + Json.money(pr.get("tax").getAsDouble())));
        Db.User u = co.userId == null ? null : db.users.get(co.userId);
        return Reply.json(Json.obj("checkoutKey", co.checkoutKey, "orderId", co.orderId,
                "addresses", Json.obj("SHIPPING", co.shipping, "BILLING", co.billing, "SHIPPINGBILLING", co.shipping != null && co.shipping == co.billing ? co.shipping : null),
                "scoreCard", u == null ? null : Json.obj("number", u.scorecard),
                "pricing", Json.obj("orderID", null, "total", pr.get("total"), "subtotal", pr.get("subtotal")), "orderSummary", summary,
                "gift", Json.obj("isGiftingEnabled", co.giftingEnabled, "message", co.gift == null ? null : Json.str(co.gift, "message"),
                        "name", co.gift == null ? null : Json.str(co.gift, "name"), "recipient", co.gift == null ? null : Json.str(co.gift, "recipient"))));
    }

    // ---- PayPal (plain stand-in: the wallet's approval is taken as given) ----

    /** Wallet nonces applied, with the checkout each was applied to. */
    private final Map<String, String> usedNonces = new ConcurrentHashMap<>();

    /** A wallet AddressRequest {firstName, lastName, line1, city, state, postalCode, country, email, phone} as a checkout address, or null when blank. */
    private static JsonObject walletAddress(JsonObject a) {
        if (a == null || Json.blank(Json.str(a, "line1"))) return null;
        String problem = addressProblem(Json.str(a, "firstName"), Json.str(a, "lastName"), Json.str(a, "line1"), Json.str(a, "city"),
                Json.str(a, "state"), Json.str(a, "postalCode"), Json.str(a, "phone"), false);
        if (problem != null) throw Reply.fail(400, "invalid_address", problem);
        return Json.obj("firstName", Json.str(a, "firstName"), "lastName", Json.str(a, "lastName"), "address", Json.str(a, "line1"), "city", Json.str(a, "city"),
                "state", Json.str(a, "state").toUpperCase(), "zipcode", Json.str(a, "postalCode"), "country", Json.str(a, "country", "US"),
                "phone", Json.blank(Json.str(a, "phone")) ? null : Json.str(a, "phone"), "email", Json.blank(Json.str(a, "email")) ? null : Json.str(a, "email"), "editable", false);
    }

    /** POST paypal/nonce: applies a nonce PayPal gave out (to one checkout) and the addresses chosen in the wallet to the open checkout. */
    private Reply paypalNonce(Call c) {
        Db.Checkout co = openCheckout(c);
        JsonObject b = c.json();
        String nonce = Json.str(b, "nonce");
        if (Json.blank(nonce)) throw Reply.fail(400, "missing_nonce", "nonce is required");
        if (!payPal.issued(nonce)) throw Reply.fail(422, "unknown_nonce", "This wallet nonce was not issued by PayPal");
        String first = usedNonces.putIfAbsent(nonce, co.orderId);
        if (first != null && !first.equals(co.orderId)) throw Reply.fail(409, "nonce_used", "This wallet nonce was used on another checkout");
        JsonObject shipping = walletAddress(Json.object(b, "shippingAddress"));
        JsonObject billing = walletAddress(Json.object(b, "billingAddress"));
        if (shipping != null) co.shipping = shipping;
        if (billing != null) co.billing = billing;
        else if (co.billing == null && shipping != null) co.billing = shipping;
        String email = billing != null ? Json.str(billing, "email") : shipping != null ? Json.str(shipping, "email") : null;
        co.walletPayment = Json.obj("status", "AUTHORIZED", "cardType", "PAYPAL", "lastFour", null, "nonce", nonce,
                "deviceData", Json.str(b, "deviceData"), "email", email);
        return openCheckoutResponse(c, co);
    }

    /**
     * POST paypal/checkout {amount, shippingAddressRequired}: pays the open checkout with the wallet and places its order.
     * The nonce applied before is used; without one this call stands in for the wallet's approval.
     */
    private Reply paypalCheckout(Call c) {
        Db.Checkout co = openCheckout(c);
        JsonObject b = c.json();
        Db.Cart cart = db.carts.computeIfAbsent(co.cartId, Db.Cart::new);
        double total = price(c, co, cart).get("total").getAsDouble();
        double amount = Json.num(b, "amount", -1);
        if (amount < 0) throw Reply.fail(400, "missing_amount", "amount is required");
        if (Math.abs(amount - total) > 0.005) throw Reply.fail(409, "amount_mismatch", "The checkout total is $" + Json.money(total) + ", not $" + Json.money(amount));
        if (Json.bool(b, "shippingAddressRequired") && co.shipping == null) throw Reply.fail(400, "missing_shipping_address", "A shipping address is required");
        if (co.billing == null && co.shipping != null) co.billing = co.shipping;
        JsonObject wallet = co.walletPayment != null ? co.walletPayment
                : Json.obj("status", "AUTHORIZED", "cardType", "PAYPAL", "lastFour", null, "nonce", null, "email", co.billing == null ? null : Json.str(co.billing, "email"));
        JsonObject body = new JsonObject();
        body.add("authorizedCard", wallet);
        return checkoutResponse(co, place(c, co, body));
    }

    private Reply savePayment(Call c) {
        Db.User u = c.requireUser();
        JsonObject body = c.json();
        JsonObject auth = authorize(body);
        String id = db.nextId("PM");
        String status = Json.str(auth, "status");
        String payload = null;
        if (status.equals("THREE_DS_REQUIRED")) {
            payload = Base64.getEncoder().encodeToString(Json.obj("paymentMethodId", id, "challenge", "otp").toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!status.equals("DECLINED")) {
            auth.addProperty("id", id);
            auth.addProperty("isDefault", Json.bool(body, "isDefault") || u.paymentMethods.isEmpty());
            auth.addProperty("verified", status.equals("AUTHORIZED"));
            if (Json.bool(body, "isDefault")) for (JsonObject pm : u.paymentMethods.values()) pm.addProperty("isDefault", false);
            u.paymentMethods.put(id, auth);
        }
        return Reply.json(status.equals("DECLINED") ? 402 : 200, Json.obj("id", status.equals("DECLINED") ? null : id, "status", status,
                "message", Json.str(auth, "message"), "threeDSAuthenticationRequestPayload", payload));
    }

    /** Updates a saved card (expiry, holder, default) or, with "threeDSResult": "passed", completes its 3-DS step. */
    private Reply updatePayment(Call c) {
        Db.User u = c.requireUser();
        JsonObject pm = u.paymentMethods.get(c.param(0));
        if (pm == null) throw Reply.fail(404, "payment_method_not_found", "No payment method " + c.param(0));
        JsonObject body = c.json();
        if (body.has("threeDSResult")) {
            boolean passed = "passed".equalsIgnoreCase(Json.str(body, "threeDSResult"));
            pm.addProperty("verified", passed);
            pm.addProperty("status", passed ? "AUTHORIZED" : "DECLINED");
        }
        if (body.has("expirationMonth") || body.has("expirationYear")) {
            int month = (int) Json.num(body, "expirationMonth", pm.get("expirationMonth").getAsInt());
            int year = (int) Json.num(body, "expirationYear", pm.get("expirationYear").getAsInt());
            if (month < 1 || month > 12 || YearMonth.of(year < 100 ? year + 2000 : year, month).isBefore(YearMonth.now()))
                throw Reply.fail(400, "invalid_expiry", "The new expiry is not valid");
            pm.addProperty("expirationMonth", month);
            pm.addProperty("expirationYear", year < 100 ? year + 2000 : year);
        }
        if (!Json.blank(Json.str(body, "cardHolderName"))) pm.addProperty("cardHolderName", Json.str(body, "cardHolderName"));
        if (Json.bool(body, "isDefault")) {
            for (JsonObject other : u.paymentMethods.values()) other.addProperty("isDefault", false);
            pm.addProperty("isDefault", true);
        }
        return Reply.json(Json.obj("id", c.param(0), "status", Json.str(pm, "status"), "message", null));
    }

    private Reply getPayment(Call c) {
        Db.User u = c.requireUser();
        List<JsonObject> all = new ArrayList<>(u.paymentMethods.values());
        if (all.isEmpty()) throw Reply.fail(404, "no_payment_method", "No saved payment method");
        int index = c.qInt("index", -1);
        JsonObject pm = null;
        if (index >= 0 && index < all.size()) pm = all.get(index);
        if (pm == null) for (JsonObject p : all) if (Json.bool(p, "isDefault")) pm = p;
        if (pm == null) pm = all.get(0);
        return Reply.json(Json.obj("id", Json.str(pm, "id"), "cardType", Json.str(pm, "cardType"), "lastFour", Json.str(pm, "lastFour"),
                "expirationMonth", pm.get("expirationMonth"), "expirationYear", pm.get("expirationYear"),
                "cardHolderName", Json.str(pm, "cardHolderName"), "isDefault", Json.bool(pm, "isDefault")));
    }

    private Reply deletePayment(Call c) {
        Db.User u = c.requireUser();
        JsonObject removed = u.paymentMethods.remove(c.param(0));
        if (removed == null) throw Reply.fail(404, "payment_method_not_found", "No payment method " + c.param(0));
        if (Json.bool(removed, "isDefault") && !u.paymentMethods.isEmpty()) u.paymentMethods.values().iterator().next().addProperty("isDefault", true);
        return Reply.ok();
    }

    // ---- submit and orders ----

    /** Body: {"paymentMethodId": id} (a saved, verified card) or {"card": {cardNumber, expirationMonth, expirationYear, cvv, cardHolderName}}. */
    private Reply submit(Call c) {
        return Reply.json(201, place(c, checkout(c, c.param(0)), c.json()));
    }

    private JsonObject place(Call c, Db.Checkout co, JsonObject body) {
        Db.Cart cart = db.carts.computeIfAbsent(co.cartId, Db.Cart::new);
        if (cart.lines.isEmpty()) throw Reply.fail(409, "empty_cart", "The cart is empty");
        JsonObject pr = price(c, co, cart);
        if (pr.get("ships").getAsBoolean() && co.shipping == null) throw Reply.fail(400, "missing_shipping_address", "A shipping address is required");
        if (co.billing == null) throw Reply.fail(400, "missing_billing_address", "A billing address is required");
        for (Db.Line l : cart.lines.values()) {
            int have = l.bopisStore != null ? db.storeStock(db.store(l.bopisStore), l.sku) : (int) Json.num(db.sku(l.sku)[1], "onlineStock", 0);
            if (have < l.quantity) throw Reply.fail(409, "insufficient_stock", "Only " + have + " left of sku " + l.sku);
        }
        JsonObject card;
        Db.User u = c.user();
        String pmId = Json.str(body, "paymentMethodId");
        if (body.has("authorizedCard")) card = body.getAsJsonObject("authorizedCard");
        else if (pmId != null) {
            if (u == null || !u.paymentMethods.containsKey(pmId)) throw Reply.fail(404, "payment_method_not_found", "No payment method " + pmId);
            card = u.paymentMethods.get(pmId);
            if (!Json.bool(card, "verified")) throw Reply.fail(402, "payment_not_verified", "The card's 3-DS step is not complete");
        } else {
            card = authorize(Json.object(body, "card"));
            if ("THREE_DS_REQUIRED".equals(Json.str(card, "status")))
                throw Reply.fail(402, "three_ds_required", "Save the card and complete its 3-DS step first");
        }
        if ("DECLINED".equals(Json.str(card, "status"))) throw Reply.fail(402, "payment_declined", "The card was refused by the issuer");
        // take stock
        for (Db.Line l : cart.lines.values()) {
            if (l.bopisStore != null) {
                JsonObject stock = Json.object(db.store(l.bopisStore), "stock");
                stock.addProperty(l.sku, stock.get(l.sku).getAsInt() - l.quantity);
            } else {
                JsonObject sku = db.sku(l.sku)[1];
                sku.addProperty("onlineStock", (int) Json.num(sku, "onlineStock", 0) - l.quantity);
            }
        }
        String number = db.nextId("40");
        JsonArray items = new JsonArray();
        boolean pickup = false;
        for (Db.Line l : cart.lines.values()) {
            JsonObject it = item(c, l);
            JsonObject[] ps = db.sku(l.sku);
            boolean atStore = l.bopisStore != null && !"SDD".equals(l.fulfilment);
            pickup |= atStore;
            String image = it.getAsJsonArray("images").get(0).getAsString();
            JsonObject recipient = atStore ? Json.obj("firstName", co.proxyPickup != null ? Json.str(co.proxyPickup, "firstName") : Json.str(co.billing, "firstName"),
                    "lastName", co.proxyPickup != null ? Json.str(co.proxyPickup, "lastName") : Json.str(co.billing, "lastName"),
                    "address", Json.obj("address1", Json.str(db.store(l.bopisStore), "street1"), "address2", Json.str(db.store(l.bopisStore), "name"),
                            "city", Json.str(db.store(l.bopisStore), "city"), "state", Json.str(db.store(l.bopisStore), "state"),
                            "postalCode", Json.str(db.store(l.bopisStore), "zip"), "country", "US"), "phone", Json.str(co.billing, "phone"))
                    : co.shipping == null ? null : Json.obj("firstName", Json.str(co.shipping, "firstName"), "lastName", Json.str(co.shipping, "lastName"),
                    "address", Json.obj("address1", Json.str(co.shipping, "address"), "city", Json.str(co.shipping, "city"), "state", Json.str(co.shipping, "state"),
                            "postalCode", Json.str(co.shipping, "zipcode"), "country", Json.str(co.shipping, "country", "US")), "phone", Json.str(co.shipping, "phone"));
            String method = "BOPIS".equals(l.fulfilment) ? "Bopis" : "BOPL".equals(l.fulfilment) ? "BOPL Delivery" : "SDD".equals(l.fulfilment) ? "Same Day Delivery" : "Ship To Home";
            String edd = "SDD".equals(l.fulfilment) ? LocalDate.now().toString() : "STH".equals(l.fulfilment)
                    ? businessDays(LocalDate.now(), (int) Json.num(modeFor(co.selectedModes.get(1)), "days", 7)).toString() : null;
            items.add(Json.obj("imageIdentifier", image.substring(image.lastIndexOf('/') + 1).replaceAll("\\.[A-Za-z]+$", ""), "imageUrl", image,
                    "name", Json.str(ps[0], "name"), "sku", l.sku, "eCode", Json.str(ps[0], "eCode"),
                    "status", "BOPIS".equals(l.fulfilment) ? "Ready for Pickup" : "Processing", "deliveryMethod", method,
                    "trackingNumber", null, "trackingUrl", null, "trackingStatus", null, "trackingLocation", null, "quantity", l.quantity,
                    "unitPrice", Double.parseDouble(Json.str(it, "unitPrice")), "totalPrice", Double.parseDouble(Json.str(it, "totalUnitPrice")),
                    "estimatedDelivery", edd,
                    "attributes", List.of(Json.obj("key", "Color", "value", Json.str(ps[1], "color")), Json.obj("key", Json.str(ps[0], "sizeAttribute"), "value", Json.str(ps[1], "size"))),
                    "fulfillmentStore", l.bopisStore, "preOrder", false, "shippingRecipient", recipient,
                    "proxyDetails", atStore ? co.proxyPickup : null,
                    // pick-up summary state of the line: store stock is held at once; ship-to-store waits on the transfer
                    "pickupState", "BOPIS".equals(l.fulfilment) ? "ready_for_pickup" : "BOPL".equals(l.fulfilment) ? "in_transit" : null));
        }
        JsonArray adjustments = new JsonArray();
        for (JsonElement e : pr.getAsJsonArray("promos")) {
            JsonObject p = e.getAsJsonObject();
            adjustments.add(Json.obj("amount", -Double.parseDouble(Json.str(p, "amount")), "description", Json.str(p, "code"), "longDescription", Json.str(p, "description")));
        }
        String store = firstPickupStore(cart);
        JsonObject storeRow = store == null ? null : db.store(store);
        String lastFour = Json.str(card, "lastFour");
        JsonObject order = Json.obj("orderNumber", number, "placedDate", OffsetDateTime.now().withNano(0).format(PLACED_DATE), "status", "Processing",
                "trackingNumber", null, "trackingUrl", null, "subTotal", pr.get("subtotal").getAsDouble(), "totalShippingCharge", pr.get("shipping").getAsDouble(),
                "totalTax", pr.get("tax").getAsDouble(), "grandTotal", pr.get("total").getAsDouble(), "updatedTotal", pr.get("total").getAsDouble(),
                "zipCode", Json.str(co.billing, "zipcode"), "orderType", !pickup ? "STH" : pr.get("ships").getAsBoolean() ? "MIXED" : "BOPIS",
                "items", items, "adjustments", adjustments, "manualAdjustments", List.of(),
                "payments", List.of(Json.obj("paymentType", Json.str(card, "cardType"),
                        "number", lastFour == null ? Json.str(card, "email") : "************" + lastFour, "amount", pr.get("total").getAsDouble())),
                "storeInfo", storeRow == null ? null : Json.obj("storeName", Json.str(storeRow, "name"), "storeNumber", store, "address1", Json.str(storeRow, "street1"),
                        "address2", Json.str(storeRow, "street2"), "city", Json.str(storeRow, "city"), "state", Json.str(storeRow, "state"),
                        "zipCode", Json.str(storeRow, "zip"), "phoneNumber", Json.str(storeRow, "phone")),
                "storeChain", "GG", "source", pickup ? "app_store_pickup" : "app", "email", Json.str(co.billing, "email"),
                "apiStatus", 200);
        if (u != null) {
            double points = LoyaltyHandler.pointsFor(db, u, pr.get("subtotal").getAsDouble() - pr.get("discount").getAsDouble());
            order.addProperty("creditedTo", u.id);
            u.orders.add(0, order);
            u.bonusPoints += points;
        } else guestOrders.put(number, order);
        co.placedOrderNumber = number;
        cart.lines.clear();
        return order;
    }

    static final java.time.format.DateTimeFormatter PLACED_DATE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    /**
     * GET orders?pageNumber&pageSize&orderHistoryOffset: a page of the user's online orders (newest first), from
     * orderHistoryOffset (0-based) or else from (pageNumber - 1) * pageSize. lastOrderHistoryIndex is the one-based
     * position of the page's last online order; there are no in-store purchases, so lastPurchaseIndex is null.
     */
    private Reply orders(Call c) {
        Db.User u = c.requireUser();
        int size = Math.max(1, c.qInt("pageSize", 10));
        int offset = c.q("orderHistoryOffset") != null ? c.qInt("orderHistoryOffset", 0) : (Math.max(1, c.qInt("pageNumber", 1)) - 1) * size;
        if (offset < 0) throw Reply.fail(400, "invalid_offset", "orderHistoryOffset must not be negative");
        JsonArray out = new JsonArray();
        int last = offset;
        for (int i = offset; i < u.orders.size() && out.size() < size; i++) {
            JsonObject o = u.orders.get(i);
            out.add(Json.obj("purchaseNumber", Json.str(o, "orderNumber"), "purchaseDate", Json.str(o, "placedDate"), "grandTotal", o.get("grandTotal"),
                    "status", Json.str(o, "status"), "purchaseType", "ONLINE", "storeInfo", o.get("storeInfo"), "storeChain", Json.str(o, "storeChain")));
            last = i + 1;
        }
        return Reply.json(Json.obj("purchases", out, "lastOrderHistoryIndex", out.size() == 0 ? null : last, "lastPurchaseIndex", null));
    }

    /** A signed-in user's own order, or a guest order looked up with its billing zip (?zipCode=). */
    private Reply order(Call c) {
        JsonObject o = findOrder(c, c.param(0));
        if (o == null) return Reply.json(404, Json.obj("apiStatus", 404, "error", "Order " + c.param(0) + " not found"));
        return Reply.json(o);
    }

    private JsonObject findOrder(Call c, String number) {
        Db.User u = c.user();
        if (u != null) for (JsonObject o : u.orders) if (number.equals(Json.str(o, "orderNumber"))) return o;
        JsonObject guest = guestOrders.get(number);
        if (guest != null && c.q("zipCode", "").equals(Json.str(guest, "zipCode"))) return guest;
        return null;
    }

    /** The user's recent orders with their lines' ship modes, states and stores (checked-in lines become checked_in). */
    private Reply pickupSummary(Call c) {
        Db.User u = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject o : u.orders) {
            JsonArray lines = new JsonArray();
            boolean allDone = true;
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                String method = Json.str(it, "deliveryMethod");
                String shipMode = "Bopis".equals(method) ? "Bopis" : "BOPL Delivery".equals(method) ? "Bopl" : "Same Day Delivery".equals(method) ? "SameDay" : "Ship";
                String state = Json.str(it, "pickupState", "processing");
                if (!"checked_in".equals(state)) allDone = false;
                lines.add(Json.obj("shipMode", shipMode, "state", state, "storeNumber", Json.str(it, "fulfillmentStore")));
            }
            out.add(Json.obj("orderNumber", Json.str(o, "orderNumber"), "state", allDone ? "complete" : Json.str(o, "status").toLowerCase(),
                    "source", Json.str(o, "source"), "lineItems", lines));
        }
        return Reply.json(out);
    }

    /** Body: {storeNumber, details, type (curbside|instore), zipCode, orderNumber}: checks the order's ready pick-up lines in at the store. */
    private Reply checkIn(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        String number = Json.str(b, "orderNumber");
        JsonObject order = null;
        for (JsonObject o : u.orders) if (Json.str(o, "orderNumber").equals(number)) order = o;
        if (order == null) throw Reply.fail(404, "order_not_found", "No order " + number);
        String store = String.valueOf((long) Json.num(b, "storeNumber", -1));
        String type = Json.str(b, "type", "").toLowerCase();
        if (!type.equals("curbside") && !type.equals("instore") && !type.equals("in_store")) throw Reply.fail(400, "invalid_type", "type must be curbside or instore");
        if (type.equals("curbside") && Json.blank(Json.str(b, "details"))) throw Reply.fail(400, "missing_details", "Curbside check-in needs the vehicle details");
        int ready = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (store.equals(Json.str(it, "fulfillmentStore")) && "ready_for_pickup".equals(Json.str(it, "pickupState"))) {
                it.addProperty("pickupState", "checked_in");
                it.addProperty("status", "Checked In");
                ready++;
            }
        }
        if (ready == 0) throw Reply.fail(409, "nothing_to_pick_up", "Order " + number + " has no line ready for pick-up at store " + store);
        List<String> queue = db.checkIns.computeIfAbsent(store, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
        queue.add(number);
        String at = OffsetDateTime.now().withNano(0).format(PLACED_DATE);
        order.add("checkIn", Json.obj("type", type, "details", Json.str(b, "details"), "time", at));
        return Reply.json(Json.obj("status", "success", "queuePosition", queue.size(), "timeCheckedIn", at));
    }

    /**
     * POST customer/scorecard/{chain}/credit: a claim for points missing from a purchase. Online orders are found by
     * number (transactionId); date (MM/dd/yyyy) and amount (grand total, to the cent) must match. A guest order is
     * credited to the claimant once; an order placed signed in earned its points already. There are no in-store purchase
     * records, so a claim with a store or register number finds none.
     */
    private Reply creditClaim(Call c) {
        Db.User u = c.requireUser();
        JsonObject b = c.json();
        String id = Json.str(b, "transactionId");
        if (Json.blank(id) || Json.blank(Json.str(b, "transactionDate")) || !b.has("saleAmount"))
            throw Reply.fail(400, "invalid_claim", "transactionDate, transactionId and saleAmount are required");
        String status;
        // the purchase date as the app's date picker writes it (MM/dd/yyyy), as the order's yyyy-MM-dd
        String date = Json.str(b, "transactionDate").trim();
        String day = date.matches("\\d{2}/\\d{2}/\\d{4}") ? date.substring(6) + "-" + date.substring(0, 5).replace('/', '-') : null;
        JsonObject order = guestOrders.get(id.trim());
        if (order == null) for (Db.User other : db.users.values()) for (JsonObject o : other.orders) if (id.trim().equals(Json.str(o, "orderNumber"))) order = o;
        if (order == null || !Json.blank(Json.str(b, "storeNumber")) || !Json.blank(Json.str(b, "registerNumber"))) status = "ORDER_NOT_FOUND";
        else if (day == null || !Json.str(order, "placedDate").startsWith(day) || Math.abs(Json.num(b, "saleAmount", -1) - Json.num(order, "grandTotal", 0)) > 0.005) status = "ORDER_INFO_MISMATCH";
        else if (order.has("creditedTo")) status = "ORDER_ALREADY_CREDITED";
        else {
            double discount = 0;
            for (JsonElement e : order.getAsJsonArray("adjustments")) discount -= e.getAsJsonObject().get("amount").getAsDouble();
            u.bonusPoints += LoyaltyHandler.pointsFor(db, u, Json.num(order, "subTotal", 0) - discount);
            order.addProperty("creditedTo", u.id);
            status = "SUCCESS";
        }
        String message = switch (status) {
            case "SUCCESS" -> "The purchase was credited to ScoreCard " + u.scorecard;
            case "ORDER_NOT_FOUND" -> "No purchase " + id;
            case "ORDER_INFO_MISMATCH" -> "The date or amount does not match purchase " + id;
            default -> "Purchase " + id + " was credited already";
        };
        return Reply.json(Json.obj("status", status, "message", message));
    }
}
