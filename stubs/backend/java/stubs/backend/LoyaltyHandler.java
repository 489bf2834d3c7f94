// Stands in for the app's back end (not available): loyalty endpoints. Points are computed from
// the user's placed orders and the cart sent (points per dollar, gold tier over a yearly sales
// threshold, a reward certificate every N points), with the rules in catalogue.json "loyalty".
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class LoyaltyHandler {
    private final Db db;

    LoyaltyHandler(Db db) { this.db = db; }

    void register(Router r) {
        r.add("POST", "myaccount/services/redirectingservice/pointcalculationservice/v1/Points/order", this::estimate);
        r.add("POST", "myaccount/services/redirectingservice/pointcalculationservice/v2/Points/order", this::estimate);
        r.add("POST", "api/v1/loyalty/points/estimate", this::estimate);
        r.add("GET", "api/v1/customer/loyalty", this::summary);
        r.add("GET", "api/v1/customer/scorecard/{}/rewards", this::rewards);
        r.add("GET", "api/v1/customer/scorecard/{}", this::scorecard);
        r.add("GET", "api/v1/customer/rewards/{}", this::rewards);
        r.add("GET", "api/v1/customer/offers", this::offers);
        r.add("POST", "api/v1/customer/bonus-points", this::bonus);
        r.add("POST", "api/v1/athlete/partners/{}/token", this::partnerToken);
        r.add("GET", "v1/points/history", this::history);
    }

    private JsonObject rules() { return Json.object(db.data, "loyalty"); }

    static double yearSales(Db.User u) {
        double s = 0;
        String year = String.valueOf(LocalDate.now().getYear());
        for (JsonObject o : u.orders) if (Json.str(o, "placedDate", "").startsWith(year)) s += Json.num(o, "subTotal", 0);
        return s;
    }

    static boolean gold(Db db, Db.User u) {
        return u != null && yearSales(u) >= Json.num(Json.object(db.data, "loyalty"), "goldSalesThreshold", 500);
    }

    static double pointsFor(Db db, Db.User u, double amount) {
        JsonObject rules = Json.object(db.data, "loyalty");
        double rate = gold(db, u) ? Json.num(rules, "goldPointsPerDollar", 1.5) : Json.num(rules, "pointsPerDollar", 1);
        return Math.floor(Math.max(0, amount) * rate);
    }

    private Reply estimate(Call c) {
        JsonObject b = c.json();
        Db.User u = c.user();
        JsonArray items = Json.array(Json.object(b, "cart"), "items");
        if (items.size() == 0) throw Reply.fail(400, "empty_cart", "cart.items is required");
        double total = 0;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            double line = Json.num(it, "totalUnitPrice", Json.num(it, "unitPrice", 0) * Json.num(it, "quantity", 1));
            total += line;
            lines.add(Json.obj("description", (int) pointsFor(db, u, line) + " points on " + Json.str(it, "sku", Json.str(it, "ecode"))));
        }
        double discounts = Json.num(Json.object(b, "pricing"), "totalDiscounts", 0);
        double points = pointsFor(db, u, total - discounts);
        List<JsonObject> header = new ArrayList<>();
        header.add(Json.obj("description", (gold(db, u) ? "Gold: " : "") + (int) points + " points on this order"));
        if (discounts > 0) header.add(Json.obj("description", "Discounts of $" + Json.money(discounts) + " earn no points"));
        return Reply.json(Json.obj("totalPoints", points, "detailPointRules", lines, "headerPointRules", header, "apiStatus", 200));
    }

    private double balance(Db.User u) {
        double earned = u.bonusPoints;
        return earned % Json.num(rules(), "rewardEvery", 300);
    }

    private int rewardsEarned(Db.User u) {
        return (int) Math.floor(u.bonusPoints / Json.num(rules(), "rewardEvery", 300));
    }

    private Reply summary(Call c) {
        Db.User u = c.requireUser();
        return Reply.json(Json.obj("currentPointBalance", balance(u), "isGold", gold(db, u), "currentYearSales", Json.round(yearSales(u)),
                "masterCustomerId", u.scorecard, "tierExpiration", gold(db, u) ? (LocalDate.now().getYear() + 1) + "-12-31T23:59:59" : null));
    }

    private Reply scorecard(Call c) {
        Db.User u = c.requireUser();
        double every = Json.num(rules(), "rewardEvery", 300);
        return Reply.json(Json.obj("accountTypeId", gold(db, u) ? 2 : 1, "currentPointBalance", balance(u), "pointsToNextReward", every - balance(u),
                "currentRewardTier", 0.0, "nextRewardTier", every, "rewards_count", String.valueOf(rewardsEarned(u)),
                "rewardAmount", rewardsEarned(u) * Json.num(rules(), "rewardAmount", 10), "apiStatus", 200));
    }

    /** RewardsResponseDTO: the certificates earned (one every rewardEvery points, valid 60 days from issue) and the offers; ?activeOnly=true leaves out expired ones. */
    private Reply rewards(Call c) {
        Db.User u = c.requireUser();
        synchronized (u) {
            while (u.rewardIssueDates.size() < rewardsEarned(u)) u.rewardIssueDates.add(LocalDate.now().toString());
        }
        boolean activeOnly = "true".equalsIgnoreCase(c.q("activeOnly"));
        JsonArray out = new JsonArray();
        for (int i = 0; i < u.rewardIssueDates.size(); i++) {
            LocalDate issued = LocalDate.parse(u.rewardIssueDates.get(i));
            LocalDate expires = issued.plusDays(60);
            boolean expired = expires.isBefore(LocalDate.now());
            if (activeOnly && expired) continue;
            out.add(Json.obj("rewardCertificateNumber", u.scorecard + "-" + (i + 1), "issueDate", issued.toString(), "expirationDate", expires.toString(),
                    "status", expired ? "EXPIRED" : "ACTIVE", "rewardAmount", Json.num(rules(), "rewardAmount", 10),
                    "onlineCertificateCode", "RW" + Integer.toHexString((u.id + i).hashCode()).toUpperCase()));
        }
        return Reply.json(Json.obj("rewards", out, "offers", offerList()));
    }

    /** Offers are the promotions the user may use (signed-in ones included), as OfferDTO; each expires at the end of a day (date and time). */
    private JsonArray offerList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(db.data, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            Integer id = null;
            try { id = Integer.valueOf(Json.str(p, "discountId")); } catch (NumberFormatException ignored) { }
            out.add(Json.obj("offerId", id, "rewardCertificateCode", Json.str(p, "code"), "description", Json.str(p, "description"),
                    "expirationDate", LocalDate.now().plusDays(30).atTime(23, 59, 59).toString(), "status", "ACTIVE"));
        }
        return out;
    }

    private Reply offers(Call c) {
        c.requireUser();
        return Reply.json(offerList());
    }

    /** Body: a points amount (a number, or {"points": n}); at most 500 per call. */
    private Reply bonus(Call c) {
        Db.User u = c.requireUser();
        String body = c.body.trim();
        double points = body.startsWith("{") ? Json.num(c.json(), "points", -1) : body.isEmpty() ? -1 : Double.parseDouble(body.replace("\"", ""));
        if (points <= 0 || points > 500) throw Reply.fail(400, "invalid_points", "Bonus points must be 1 to 500");
        u.bonusPoints += points;
        return Reply.ok();
    }

    private Reply partnerToken(Call c) {
        Db.User u = c.requireUser();
        String token = db.issueToken(u);
        u.brandConnections.put(c.param(0).toLowerCase(), token);
        return Reply.json(Json.obj("partner", c.param(0), "token", token, "expiresIn", 3600));
    }

    /** The signed-in user's points history: one earning entry per placed order, newest first. */
    private Reply history(Call c) {
        Db.User u = c.requireUser();
        List<JsonObject> out = new ArrayList<>();
        long id = 1;
        for (JsonObject o : u.orders) {
            String number = Json.str(o, "orderNumber", "0");
            String date = Json.str(o, "placedDate", LocalDate.now().toString());
            double subTotal = Json.num(o, "subTotal", 0);
            long header;
            try { header = Long.parseLong(number.replaceAll("\\D", "")); } catch (NumberFormatException e) { header = id; }
            out.add(Json.obj("pointId", id++, "transactionHeaderId", header, "totalAmount", subTotal,
                    "points", (int) pointsFor(db, u, subTotal), "reasonId", 1, "reason", "Online purchase " + number,
                    "transactionType", "ONLINE", "storeNumber", 0, "transactionDate", date, "createdDate", date, "effectiveDate", date));
        }
        return Reply.json(Json.obj("points", out));
    }
}
