// Stands in for the app's back end (not available): the stand-in server's data. It reads the
// catalogue (products, categories, stores with stock, zip table, scheduler set-up, promotions)
// from catalogue.json on the class path and keeps every piece of user state in memory: tokens,
// identities, addresses, favourites, preferences, carts, checkouts, orders, booked slots.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Db {
    final JsonObject data;
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> stores = new ArrayList<>();
    private final Map<String, JsonObject> productByKey = new LinkedHashMap<>();
    private final Map<String, JsonObject[]> skuIndex = new LinkedHashMap<>();

    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, Cart> carts = new ConcurrentHashMap<>();
    final Map<String, Checkout> checkouts = new ConcurrentHashMap<>();
    final Map<String, String[]> sharedLists = new ConcurrentHashMap<>();
    final Set<String> bookedSlots = ConcurrentHashMap.newKeySet();
    final Map<String, JsonObject> appointments = new ConcurrentHashMap<>();
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    final List<JsonObject> logs = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    /** OAuth 1 sessions of the partner-keyed tracker calls (Garmin), by partner key + tracker id. */
    final Map<String, JsonObject> trackerSessions = new ConcurrentHashMap<>();
    /** Pick-up check-ins per store number (order numbers in arrival order). */
    final Map<String, List<String>> checkIns = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong(1000);

    Db() {
        try (InputStream in = Db.class.getClassLoader().getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue.json is not on the class path (stubs/backend/data)");
            data = Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : Json.array(data, "products")) {
            JsonObject p = e.getAsJsonObject();
            products.add(p);
            productByKey.put(Json.str(p, "eCode").toUpperCase(), p);
            productByKey.put(Json.str(p, "catEntryId"), p);
            for (JsonElement s : Json.array(p, "skus")) {
                JsonObject sku = s.getAsJsonObject();
                skuIndex.put(Json.str(sku, "skuId"), new JsonObject[] {p, sku});
                skuIndex.put(Json.str(sku, "catEntryId"), new JsonObject[] {p, sku});
            }
        }
        for (JsonElement e : Json.array(data, "categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : Json.array(data, "stores")) stores.add(e.getAsJsonObject());
    }

    String nextId(String prefix) { return prefix + sequence.incrementAndGet(); }

    // ---- catalogue look-ups ----

    /** A product by eCode or catEntryId (case-insensitive eCode), or null. */
    JsonObject product(String key) {
        if (key == null) return null;
        JsonObject p = productByKey.get(key.trim().toUpperCase());
        if (p == null && skuIndex.containsKey(key.trim())) p = skuIndex.get(key.trim())[0];
        return p;
    }

    /** {product, sku} for a sku id or a sku catEntryId, or null. */
    JsonObject[] sku(String skuId) { return skuId == null ? null : skuIndex.get(skuId.trim()); }

    JsonObject category(String key) {
        if (key == null) return null;
        for (JsonObject c : categories) {
            if (key.equalsIgnoreCase(Json.str(c, "categoryId")) || key.equalsIgnoreCase(Json.str(c, "identifier"))
                    || key.equalsIgnoreCase(Json.str(c, "seoUrl")) || key.equalsIgnoreCase(Json.str(c, "name"))) return c;
        }
        return null;
    }

    List<JsonObject> childCategories(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : categories) if (parentId.equals(Json.str(c, "parentId"))) out.add(c);
        return out;
    }

    /** True when the product sits in the category or one of its children. */
    boolean inCategory(JsonObject product, JsonObject category) {
        String id = Json.str(category, "categoryId");
        if (id.equals(Json.str(product, "categoryId"))) return true;
        JsonObject own = category(Json.str(product, "categoryId"));
        return own != null && id.equals(Json.str(own, "parentId"));
    }

    JsonObject store(String number) {
        if (number == null) return null;
        for (JsonObject s : stores) if (number.equals(Json.str(s, "storeNumber"))) return s;
        return null;
    }

    int storeStock(JsonObject store, String skuId) {
        JsonObject stock = Json.object(store, "stock");
        return stock.has(skuId) ? stock.get(skuId).getAsInt() : 0;
    }

    /** lat/lng of a five-digit zip from the zip table, or null. */
    double[] zip(String zip) {
        if (zip == null) return null;
        String z = zip.trim();
        if (z.length() > 5) z = z.substring(0, 5);
        JsonObject zips = Json.object(data, "zips");
        if (!zips.has(z)) return null;
        JsonArray ll = zips.getAsJsonArray(z);
        return new double[] {ll.get(0).getAsDouble(), ll.get(1).getAsDouble()};
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    JsonObject promotionByCode(String code) {
        for (JsonElement e : Json.array(data, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (code != null && (code.equalsIgnoreCase(Json.str(p, "code")) || code.equals(Json.str(p, "discountId")))) return p;
        }
        return null;
    }

    // ---- users ----

    static final class User {
        final String id;
        String email;
        String firstName;
        String lastName;
        String phone;
        final String scorecard;
        boolean newAccount = true;
        String primaryAddressId;
        final Map<String, JsonObject> addresses = new LinkedHashMap<>();
        final Map<String, FavList> lists = new LinkedHashMap<>();
        final Map<Integer, Integer> preferences = new LinkedHashMap<>();
        final Map<String, String> brandConnections = new LinkedHashMap<>();
        final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
        final Map<String, JsonObject> reservationEntries = new LinkedHashMap<>();
        final Map<String, JsonObject> textUpdates = new LinkedHashMap<>();
        final List<JsonObject> recentAnswers = new ArrayList<>();
        /** Connected move-program trackers by tracker id: {connectedAt (epoch ms), deviceId, platform, lastSync}. */
        final Map<String, JsonObject> trackers = new LinkedHashMap<>();
        /** Issue dates (ISO) of the reward certificates earned so far, oldest first. */
        final List<String> rewardIssueDates = new ArrayList<>();
        /** Mail and text: 1 is off, 2 on, as the app reads them. */
        int mailSubscription = 1, emailSubscription = 1, textSubscription = 1, rewardDeliveryMethod = 1;
        double bonusPoints;
        String cartId;

        User(String id, String email, String scorecard) {
            this.id = id;
            this.email = email;
            this.scorecard = scorecard;
        }
    }

    static final class FavList {
        final String id;
        String name;
        boolean visible;
        final boolean isDefault;
        String accessToken;
        final Map<String, JsonObject> items = new LinkedHashMap<>();

        FavList(String id, String name, boolean visible, boolean isDefault) {
            this.id = id;
            this.name = name;
            this.visible = visible;
            this.isDefault = isDefault;
        }
    }

    /** The user of an email, made on first sign-in. */
    synchronized User signIn(String email) {
        String key = email.trim().toLowerCase();
        for (User u : users.values()) {
            if (key.equals(u.email.toLowerCase())) {
                u.newAccount = false;
                return u;
            }
        }
        String id = "auth0|" + Integer.toHexString(key.hashCode() & 0x7fffffff) + sequence.incrementAndGet();
        String scorecard = String.format("%012d", Math.abs((long) key.hashCode() * 7919L) % 1_000_000_000_000L);
        User u = new User(id, email.trim(), scorecard);
        u.lists.put("default", new FavList(nextId("L"), "My Favorites", false, true));
        // A shopper with a pick-up order ready at a store (catalogue "pickupOrders") has it from the first sign-in on.
        for (JsonElement e : Json.array(data, "pickupOrders"))
            if (key.equals(Json.str(e.getAsJsonObject(), "email"))) u.orders.add(e.getAsJsonObject().getAsJsonObject("order").deepCopy());
        users.put(id, u);
        return u;
    }

    String issueToken(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The user whose ScoreCard number this is, or null. */
    User userByScorecard(String scorecard) {
        if (scorecard == null) return null;
        for (User u : users.values()) if (scorecard.trim().equals(u.scorecard)) return u;
        return null;
    }

    User userForToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    FavList defaultList(User u) {
        for (FavList l : u.lists.values()) if (l.isDefault) return l;
        FavList l = new FavList(nextId("L"), "My Favorites", false, true);
        u.lists.put(l.id, l);
        return l;
    }

    // ---- carts and checkouts ----

    static final class Line {
        final String sku;
        int quantity;
        String bopisStore;
        String fulfilment = "STH";
        String sddZip;
        /** Engraving of a personalized product: {personalizedLabelList, style, personalizedNumber}. */
        JsonObject personalization;
        /** Design id of a customized product (the customizer's document). */
        String designId;

        Line(String sku, int quantity) {
            this.sku = sku;
            this.quantity = quantity;
        }
    }

    static final class Cart {
        final String id;
        final Map<String, Line> lines = new LinkedHashMap<>();

        Cart(String id) { this.id = id; }
    }

    static final class Checkout {
        final String orderId;
        final String checkoutKey;
        final String cartId;
        final String userId;
        JsonObject shipping, billing;
        JsonObject proxyPickup;
        JsonObject gift;
        boolean giftingEnabled;
        final List<String> promoCodes = new ArrayList<>();
        /** Gift cards put on the checkout: {lastFour, type}. */
        final List<JsonObject> giftCards = new ArrayList<>();
        final Map<Integer, String> selectedModes = new LinkedHashMap<>();
        /** A wallet (PayPal) payment applied with its nonce: {nonce, deviceData, email}. */
        JsonObject walletPayment;
        /** A card waiting on its 3-DS step: the authorisation plus its threeDSCustomerId. */
        JsonObject pendingThreeDS;
        String placedOrderNumber;
        /** The tip put on the checkout (dollars) and the text-order opt-in chosen with it. */
        double tip;
        boolean textOrderOptIn;
        /** The text-update enrolment made for the open checkout, by its order id (as a user's orders keep theirs). */
        final Map<String, JsonObject> textUpdates = new LinkedHashMap<>();

        Checkout(String orderId, String checkoutKey, String cartId, String userId) {
            this.orderId = orderId;
            this.checkoutKey = checkoutKey;
            this.cartId = cartId;
            this.userId = userId;
        }
    }
}
